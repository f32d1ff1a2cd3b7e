/*
 * Builds the promotion entries for one product from its GoodDetails and turns them into inflated
 * row views. The constructor caches the commodity info and fills listActive once, so later changes
 * to goodDetails are not reflected. getActiveCount, getActiveList and hasJoinActive all read that
 * same list, and getActiveView inflates one item_active_good row per entry.
 */
package com.fenrovo.app.modules.good.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ActiveItem;
import com.fenrovo.app.bean.GoodDetails;
import com.fenrovo.app.common.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdp {

    GoodDetails.CommodityInfoBean info;
    GoodDetails goodDetails;

    public ActiveAdp(GoodDetails goodDetails) {
        this.goodDetails = goodDetails;
        info = goodDetails.getCommodity_info();
        initActiveList();
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor calls initActiveList, even though it is declared below the constructor.
     */
    List<ActiveItem> listActive = new ArrayList<>();


    private void initActiveList() {
        //赠送
        if (isFreegift()) {
            // The free-gift text joins the sale number, the gift name in single quotes and the
            // gift number, e.g. sale number 2, name X and gift number 1 give 买2件,送'X'1件.
            ActiveItem item = new ActiveItem("赠", "买" + info.getCommodity_sale_number() + "件,送'" + info.getFreegift_sale_name
                    () + "'" + info.getFreegift_sale_number() + "件");
            listActive.add(item);
        }
        //满赠
        if (isFullgift()) {
            // Both checks can pass, so the list holds zero, one or two entries, with the free-gift
            // entry first. This entry passes the group list itself rather than a composed string.
            ActiveItem item = new ActiveItem("赠", info.getFullgift_group_list());
            listActive.add(item);
        }
    }

    public int getActiveCount() {
        return listActive.size();
    }

    public List<ActiveItem> getActiveList() {
        return listActive;
    }

    public boolean hasJoinActive() {
        return VerifyUtil.isNotNullArray(listActive);
    }

    public List<View> getActiveView(Context context, boolean isOneLine) {
        List<ActiveItem> listData = getActiveList();
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < listData.size(); i++) {
            ActiveItem item = listData.get(i);
            // With a null parent, the layout_* attributes on the root of item_active_good are not
            // applied.
            View view = inflater.inflate(R.layout.item_active_good, null);
            TextView descForActive = (TextView) view.findViewById(R.id.descForActive);
            TextView iconName = (TextView) view.findViewById(R.id.iconName);
            // One-line mode limits the description to a single line at the layout's text size.
            // Otherwise the text size is forced to 14dp and the line count is left as the layout
            // sets it.
            if (isOneLine) {
                descForActive.setLines(1);
            } else {
                descForActive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            descForActive.setText(item.getDesc());
            iconName.setText(item.getName());

            views.add(view);
        }

        return views;
    }

    public List<View> getActiveView(Context context) {
        return getActiveView(context, true);
    }

    /**
     * An entry is added only when this name, or the group id below, is non-empty;
     * TextUtils.isEmpty treats null as empty.
     */
    private boolean isFreegift() {
        return !TextUtils.isEmpty(goodDetails.getCommodity_info().getFreegift_sale_name
                ());
    }

    private boolean isFullgift() {
        return !TextUtils.isEmpty(goodDetails.getCommodity_info().getFullgift_group_id());
    }

}
