/*
 * Shows a filter popup below an anchor view, with min/max price fields, a grid whose item clicks
 * go to the caller's listener, and confirm and clear buttons. Both buttons write into the shared
 * ConditionGood instance and reload the GoodListFragment tagged "goodlist" through its presenter
 * with LOAD_TYPE.REFRESH. The popup is built once in init, from the constructor, and show() drops
 * it below the given anchor.
 */
package com.fenrovo.app.modules.good.ui.popwin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ConditionGood;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.modules.good.presenter.IGoodListPresenter;
import com.fenrovo.app.modules.good.ui.GoodListFragment;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PopupConditionView {


    private TagFlowLayout tabCondition;
    private RippleView btnClearAll;
    private EditText editMaxPrice;
    private EditText editMinPrice;

    private View view;
    private RippleView btnSure;

    private PopupWindow popupWindow;
    private BaseActivity context;
    AdapterView.OnItemClickListener listener;
    /**
     * Used as the popup's width; the height wraps its content.
     */
    private int width;

    private NoScrollGridView list;


    public PopupConditionView(BaseActivity context, AdapterView.OnItemClickListener lister, int width) {
        this.context = context;
        this.listener = lister;
        this.width = width;
        init();
    }

    private void init() {
        // popupWindow is null only on the first call, so the view is inflated and wired only once.
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_win_condition, null);
            btnClearAll = (RippleView) view.findViewById(R.id.btnClearAll);
            editMaxPrice = (EditText) view.findViewById(R.id.editMaxPrice);
            editMinPrice = (EditText) view.findViewById(R.id.editMinPrice);
            this.view = view.findViewById(R.id.view);
            btnSure = (RippleView) view.findViewById(R.id.btnSure);
            list = (NoScrollGridView) view.findViewById(android.R.id.list);

            tabCondition = (TagFlowLayout) view.findViewById(R.id.tabCondition);

            // Same grid as the list field, since both look up android.R.id.list. The item listener
            // is attached through this local.
            NoScrollGridView listView = (NoScrollGridView) view.findViewById(android.R.id.list);

            // A tap on the R.id.view area closes the popup without applying any filter.
            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            listView.setOnItemClickListener(listener);
            popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            // Both bounds are written only when both fields are filled. Entering only min "10"
            // leaves any earlier bounds in ConditionGood as they were, yet the list still reloads.
            // The fragment tagged "goodlist" must exist and be a GoodListFragment.
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String maxPrice = editMaxPrice.getText().toString();
                    String minPrice = editMinPrice.getText().toString();
                    if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
                        ConditionGood.get().setCommodity_bprice(minPrice);
                        ConditionGood.get().setCommodity_eprice(maxPrice);
                    }
                    GoodListFragment fg = (GoodListFragment) context.getSupportFragmentManager().findFragmentByTag("goodlist");
                    IGoodListPresenter mpreListPresenter = fg.getmPresenter();
                    mpreListPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.REFRESH);
                    popupWindow.dismiss();

                }
            });

            // The fields are read before being cleared, and clearSift always runs. The list
            // reloads and the popup closes only if both fields held text, so otherwise the popup
            // stays open and the list is not refreshed.
            btnClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String maxPrice = editMaxPrice.getText().toString();
                    String minPrice = editMinPrice.getText().toString();
                    editMaxPrice.setText("");
                    editMinPrice.setText("");
                    ConditionGood.get().clearSift();
                    if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
                        GoodListFragment fg = (GoodListFragment) context.getSupportFragmentManager().findFragmentByTag("goodlist");
                        IGoodListPresenter mpreListPresenter = fg.getmPresenter();
                        mpreListPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.REFRESH);
                        popupWindow.dismiss();
                    }

                }
            });

        }

    }


    public void show(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    public void close() {
        popupWindow.dismiss();
    }


    /**
     * Binds each Brand to a checkbox in item_pop_condition, checked from isSelect and labelled
     * with its name.
     */
    class ConditionAdapter extends CommonAdapter<Brand> {


        public ConditionAdapter(Context context, List<Brand> datas) {
            super(context, R.layout.item_pop_condition, datas);

        }

        @Override
        public void convert(ViewHolder holder, Brand brand) {
            CheckBox box = holder.getView(R.id.conditionBox);
            box.setChecked(brand.isSelect());
            box.setText(brand.getName());
        }
    }
}
