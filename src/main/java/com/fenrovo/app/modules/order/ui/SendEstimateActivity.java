/*
 * Lists every good of an order so the user can score and describe each one, then sends one comment
 * request per good. onCreate parses the Order JSON from the "order_json" extra and copies its
 * goods into the list backing EstimateOrderAdapter. The send button calls sendEstimate, which
 * shows progress and issues one presenter call per adapter item. sendSuccess counts the replies
 * and, after the last one, posts a sticky CommentSuccessEvent and finishes. A picker result is
 * shown either as a circular avatar or in SelectedImgAdapter, depending on isAvatorModel.
 */
package com.fenrovo.app.modules.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.event.CommentSuccessEvent;
import com.fenrovo.app.modules.order.presenter.ISendEstimatePresenter;
import com.fenrovo.app.modules.order.presenter.SendEstimatePresenterImpl;
import com.fenrovo.app.modules.order.ui.adapter.EstimateOrderAdapter;
import com.fenrovo.app.modules.order.view.SendEstimateView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.google.gson.Gson;

import io.github.lijunguan.imgselector.ImageSelector;
import io.github.lijunguan.imgselector.utils.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendEstimateActivity extends BaseActivity<ISendEstimatePresenter> implements View.OnClickListener, SendEstimateView {

    /**
     * Chooses where picked images go in onActivityResult: the first path as a round avatar when
     * true, otherwise the whole list into mAdapter.
     */
    boolean isAvatorModel;
    private SelectedImgAdapter mAdapter;
    ImageView mIvAvator;
    View mRlAvator;
    Toolbar mToolbar;
    private ListView orderList;
    private EstimateOrderAdapter adapter;
    private List<CarItem> data;
    private CarItem carItem;
    private Order order;
    private ImageView goodimg;
    private SmoothCheckBox checkbox_select_alipay;
    private ImageView butselectimg;
    private RecyclerView recyclerview;
    private String isAnonymity;
    /**
     * Number of successful replies counted by sendSuccess; it only ever increases.
     */
    private int answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        setToolBarTitle("评价");
        checkbox_select_alipay = (SmoothCheckBox) findViewById(R.id.checkbox_select_alipay);
        goodimg = (ImageView) findViewById(R.id.good_img);
        orderList = (ListView) findViewById(R.id.orderList);
        findViewById(R.id.send_estimate).setOnClickListener(this);

        setSupportActionBar(mToolbar);
        mPresenter = new SendEstimatePresenterImpl(this);
        String order1 = getIntent().getStringExtra("order_json");
        order = new Gson().fromJson(order1, Order.class);
        data = new ArrayList<>();
        // Each good is copied into a separate list for the adapter; carItem ends up pointing at
        // the last good.
        for (CarItem good : order.getGoodList()) {
            carItem = good;
            data.add(carItem);
        }
        adapter = new EstimateOrderAdapter(this,data);
        orderList.setAdapter(adapter);
    }

    public void testImageSelector() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        // Same picker setup as elsewhere: up to 6 images, 3 columns, camera offered, with the
        // result delivered through onActivityResult.
        imageSelector.setSelectModel(1)
                .setMaxCount(6)
                .setGridColumns(3)
                .setShowCamera(true)
                .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                .startSelect(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4132 with RESULT_OK is handled, and a null path list is ignored in
        // both branches.
        if (requestCode == 4132 && resultCode == RESULT_OK) {

            ArrayList<String> imagesPath = data.getStringArrayListExtra("selected_result");
            if (isAvatorModel && imagesPath != null) {
                mRlAvator.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(imagesPath.get(0))
                        .asBitmap()
                        .into(new BitmapImageViewTarget(mIvAvator) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The decoded bitmap is wrapped in a circular drawable before it
                                // is shown, so the avatar appears round.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mIvAvator.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } else if (imagesPath != null) {
                mAdapter.refreshData(imagesPath);
                KLog.e(imagesPath.size());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_estimate:
                sendEstimate();
                break;
            case R.id.but_select_img:
                testImageSelector();
                break;
        }
    }

    @Override
    public void sendEstimate() {
        showProgress();
        // The scores and descriptions are read from adapter.data, so the values the user edited in
        // the list rows are what gets sent.
        for (int i = 0;i<adapter.data.size();i++){
            // The anonymity flag comes from one checkbox, so every good gets the same value: "0"
            // when checked, "1" when not.
            if (checkbox_select_alipay.isChecked()) {
                isAnonymity = "0";
            } else {
                isAnonymity = "1";
            }

            mPresenter.sendEstimate(adapter.data.get(i).getId(), order.getId(), adapter.data.get(i).getComment_score(), adapter.data.get(i).getComment_desc(), isAnonymity, adapter.data.get(i).getCommodity_sale_id());
        }

    }

    @Override
    public void sendSuccess() {
        // One request goes out per good; the screen closes on the last answer.
        if (++answered < adapter.data.size()) {
            return;
        }
        EventBus.getDefault().postSticky(new CommentSuccessEvent(order.getId()));
        finish();
    }


    static class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.ImgViewHolder> {
        List<String> mData = new ArrayList<>();
        private RequestManager mRequestManager;
        public SelectedImgAdapter(RequestManager requestManager) {
            mRequestManager = requestManager;
        }

        @Override
        public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell is a square a third of the parent's width, e.g. 900 / 3 = 300 px.
            imageView.setLayoutParams(new GridLayoutManager.LayoutParams(parent.getWidth() / 3, parent.getWidth() / 3));
            return new ImgViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(ImgViewHolder holder, int position) {
            mRequestManager.load(mData.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public void refreshData(List<String> data){
            // The adapter keeps the caller's list object as its data rather than building its own,
            // then redraws every item.
            mData = data;
            notifyDataSetChanged();
        }


        static class ImgViewHolder extends RecyclerView.ViewHolder {

            public ImgViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
