/*
 * Lists a shop's product categories. Selected rows get a white background and blue text; the
 * others get grey. While binding, convert records the selected item in dataLast, which getDataLast
 * exposes.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ClassItem;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * 商家商品分类
 */
public class GoodClassAdapter extends CommonAdapter<ClassItem> {

    /**
     * This is set only when a selected row is bound and is never cleared. It holds the most
     * recently bound selected item, or null if no selected item has been bound yet.
     */
    private ClassItem dataLast;

    private final int COLOR_SELECT_TEXT = Color.parseColor("#379fdc");
    private final int COLOR_UN_SELECT_TEXT = Color.parseColor("#757575");

    private final int SELECT_BG = Color.WHITE;
    private final int UN_SELECT_BG = Color.parseColor("#eeeeee");

    public GoodClassAdapter(Context context, List<ClassItem> datas) {
        super(context, R.layout.item_shop_good_class, datas);
    }

    public ClassItem getDataLast() {
        return dataLast;
    }

    @Override
    public void convert(ViewHolder holder, ClassItem classItem) {

        View holderView = holder.getConvertView();
        // The colour is applied to the whole row view, not only to the title.
        holderView.setBackgroundColor(classItem.is_selcect ? SELECT_BG : UN_SELECT_BG);

        TextView texttitle = (TextView) holderView.findViewById(R.id.text_title);
        texttitle.setTextColor(classItem.is_selcect ? COLOR_SELECT_TEXT : COLOR_UN_SELECT_TEXT);
        texttitle.setText(classItem.getName());
        if (classItem.is_selcect) {
            dataLast = classItem;
        }
    }
}
