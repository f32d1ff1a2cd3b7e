/*
 * Lets the user file an after-sales request for one good of an order, with an optional
 * description, a return type, a quantity and photos. onCreate binds the views and builds the photo
 * grid, then init parses the good from the intent, fills the summary and seeds httpParasm with the
 * order id, sale id, a count of "1" and a default return type. The radio group, the quantity
 * stepper and the submit handler then overwrite entries in that shared map. Submit hands the map
 * and the imgs list to the presenter. commitSuccess posts a sticky ServiceGoodEvent and closes the
 * screen.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseAbsListAdapter;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.event.ServiceGoodEvent;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.order.presenter.ISalesServicefoGoodPresenter;
import com.fenrovo.app.modules.order.presenter.SalesServicefoGoodPresenterImpl;
import com.fenrovo.app.modules.order.view.ISalesServicefoGoodView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.google.gson.Gson;
import com.zhy.base.adapter.ViewHolder;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SalesServicefoGoodActivity extends BaseActivity<ISalesServicefoGoodPresenter> implements ISalesServicefoGoodView, View.OnClickListener {

    /**
     * Intent extra holding the good as CarItem JSON; KEY_id names the extra holding the order id.
     */
    public static final String KEY_GOOD = "car_id";
    public static final String KEY_id = "_id";


    /**
     * Parsed in init from the KEY_GOOD extra; later read for its good_number, price and sale id.
     */
    CarItem good;
    /**
     * Backs the photo grid: picked file paths followed by an "end" marker once a selection has
     * been made, and passed as-is to the presenter on submit.
     */
    List<String> imgs = new ArrayList<>();
    private NoScrollGridView girdPhoto;
    private EditText editContent;
    private TextView textSpec;
    private RadioButton radioType1, radioType2;

    private BaseAbsListAdapter<String> gridPhotoAdater;
    private RippleView submitM;
    private LinearLayout btnSelectPhoto;
    private TextView textconfimgoodprice;
    private TextView textconfimgoodnumber;

    private TextView btnAddNumber;
    private RelativeLayout LayoutNumber;
    private TextView btndelete;
    private EditText textNumber;

    private RadioGroup groupType;
    private TextView goodTitle;
    private Order order;
    private ImageView imgconfirmsrc;
    String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savle_for_good);
        LayoutNumber = (RelativeLayout) findViewById(R.id.LayoutNumber);
        btnAddNumber = (TextView) findViewById(R.id.btnAddNumber);
        textNumber = (EditText) findViewById(R.id.textNumber);
        btndelete = (TextView) findViewById(R.id.btn_delete);
        groupType = (RadioGroup) findViewById(R.id.groupType);

        submitM = (RippleView) findViewById(R.id.submitM);
        girdPhoto = (NoScrollGridView) findViewById(R.id.girdPhoto);
        btnSelectPhoto = (LinearLayout) findViewById(R.id.btnSelectPhoto);
        editContent = (EditText) findViewById(R.id.editContent);
        radioType2 = (RadioButton) findViewById(R.id.radioType2);
        radioType1 = (RadioButton) findViewById(R.id.radioType1);
        textconfimgoodprice = (TextView) findViewById(R.id.text_confim_good_price);
        textconfimgoodnumber = (TextView) findViewById(R.id.text_confim_good_number);
        textSpec = (TextView) findViewById(R.id.textSpec);
        goodTitle = (TextView) findViewById(R.id.goodTitle);
        imgconfirmsrc = (ImageView) findViewById(R.id.img_confirm_src);


        btnSelectPhoto.setOnClickListener(this);
        submitM.setOnClickListener(this);

        // initAdapter must run before init, because the grid adapter has to exist before any photo
        // result can refresh it.
        initAdapter();
        init();
        setToolBarTitle("申请售后");
    }

    private void init() {
        String json = getIntent().getStringExtra(KEY_GOOD);
        orderId = getIntent().getStringExtra(KEY_id);
        good = new Gson().fromJson(json, CarItem.class);
        // With only one unit there is nothing to choose, so the stepper is hidden and
        // commodity_count keeps its seeded "1", since submit only reads textNumber when
        // good_number is not 1.
        if (good.getGood_number() == 1) {
            LayoutNumber.setVisibility(View.GONE);
        } else {
            onClickEditNumberLister lister = new onClickEditNumberLister();
            btnAddNumber.setOnClickListener(lister);
            btndelete.setOnClickListener(lister);
        }
        goodTitle.setText(good.getTitle());
        textconfimgoodprice.setText("￥ " + good.getPrice());
        textSpec.setText(good.getCommodity_tags_rela());
        textconfimgoodnumber.setText(getString(R.string.good_number_order, good.getGood_number()));
        ImageUtils.load(getActivity(), ImageUtils.getImageUrl(good.getImageUrl()), imgconfirmsrc);
        mPresenter = new SalesServicefoGoodPresenterImpl(this);

        // The map is already built at construction, so it exists here even though its declaration
        // sits further down the class.
        httpParasm.put("indent_id", orderId);
        httpParasm.put("commodity_sale_id", good.getCommodity_sale_id());
        httpParasm.put("commodity_count", "1");
        // Default return type, sent unchanged unless the user checks a radio button.
        httpParasm.put("indent_back_type", "-10");
        groupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button's tag string becomes the return type; commitSuccess later
                // parses it with Integer.valueOf, so it has to be numeric.
                httpParasm.put("indent_back_type", findViewById(radioGroup.getCheckedRadioButtonId()).getTag().toString());
            }
        });

    }

    private void initAdapter() {
        gridPhotoAdater = new BaseAbsListAdapter<String>(getActivity(), R.layout.item_image, imgs) {
            @Override
            public void convert(ViewHolder holder, String s) {
                ImageView v = holder.getView(R.id.imageView);
                ViewGroup.LayoutParams la = v.getLayoutParams();
                // Each cell is a square whose side is the Utils.getWith width divided by the
                // grid's column count, e.g. 1080 / 3 = 360 px.
                int lenght = Utils.getWith(getActivity()) / girdPhoto.getNumColumns();
                la.height = lenght;
                la.width = lenght;
                v.setLayoutParams(la);
                // "end" marks the trailing "add picture" cell
                if ("end".equals(s)) {
                    v.setBackgroundResource(R.drawable.add_pic2);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Routes the add cell through the activity's own click handler, so it
                            // still opens the selector after btnSelectPhoto has been hidden.
                            SalesServicefoGoodActivity.this.onClick(btnSelectPhoto);
                        }
                    });
                } else {
                    Glide.with(getActivity()).load(new File(s)).
                            override(lenght, lenght)
                            .into(v);
                }
            }
        };
        girdPhoto.setAdapter(gridPhotoAdater);
    }

    @Override
    public void commitSuccess() {
        // Reports which order, good and return type were filed; the type is read back from the
        // map, where it is stored as a string.
        EventBus.getDefault().postSticky(new ServiceGoodEvent(orderId, good.getCommodity_sale_id(),Integer.valueOf(httpParasm.get("indent_back_type").toString())));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 4132 that ended with RESULT_OK are handled; an empty or
        // missing selection leaves the grid and the select button unchanged.
        if (requestCode == 4132 && resultCode == RESULT_OK) {

            ArrayList<String> imagesPath = data.getStringArrayListExtra("selected_result");
            if (imagesPath != null && imagesPath.size() > 0) {
                // A new pick replaces earlier photos rather than adding to them, and "end" is
                // appended last so the add cell follows them, e.g. 2 picks give 3 cells.
                imgs.clear();
                imagesPath.add("end");
                imgs.addAll(imagesPath);
                gridPhotoAdater.notifyDataSetChanged();
                btnSelectPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 增加或者减少数量
     */
    class onClickEditNumberLister implements View.OnClickListener {
        /**
         * Keeps textNumber between 1 and good_number: minus stops at 1 and plus stops at the
         * limit, e.g. with 3 units the taps go 1, 2, 3 and further plus taps are ignored.
         */
        @Override
        public void onClick(View view) {
            int number;
            try {
                number = Integer.valueOf(textNumber.getText().toString());
            } catch (NumberFormatException e) {
                textNumber.setText("1");
                return;
            }
            if (view == btndelete) {
                if (number == 1) {
                    return;
                }
                textNumber.setText(String.valueOf(--number));
            } else if (view == btnAddNumber) {
                if (number < good.getGood_number()) {
                    textNumber.setText(String.valueOf(++number));
                }
            }
        }
    }

    /**
     * Request parameters shared by init, the radio listener and submit, keyed by the server field
     * names.
     */
    private Map<String, Object> httpParasm = new HashMap<>();

    @Override
    public void onClick(View view) {
        if (view == btnSelectPhoto) {
            ImageSelector imageSelector = ImageSelector.getInstance();
            // Opens the selector for at most 6 images in a 3-column grid with the camera offered;
            // its result comes back through onActivityResult.
            imageSelector.setSelectModel(1)
                    .setMaxCount(6)
                    .setGridColumns(3)
                    .setShowCamera(true)
                    .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                    .startSelect(this);
        } else if (view == submitM) {
            // The description is put into the map only when non-empty, so a blank box sends no
            // indent_back_desc.
            if (!TextUtils.isEmpty(editContent.getText().toString())) {
                httpParasm.put("indent_back_desc", editContent.getText().toString());
            }

            // Multi-unit goods send whatever textNumber holds at submit time.
            if (good.getGood_number() != 1) {
                String number = textNumber.getText().toString();
                httpParasm.put("commodity_count", number);
            }
            mPresenter.commint(httpParasm, imgs);
        }
    }
}
