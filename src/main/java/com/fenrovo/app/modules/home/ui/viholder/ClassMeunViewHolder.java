/*
 * Builds a category section in code rather than from a layout file. The row root must be a
 * LinearLayout; it gets a white background, a 5dp top margin and vertical orientation. A fixed
 * title with a leading icon goes on top, followed by a three-column grid whose adapter is set
 * elsewhere. Tapping a grid cell opens the goods list filtered by the chosen category's id and
 * parent id, which are read from the most recently bound list.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.utils.Dp;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.view.list.NoScrollGridView;

import java.util.List;

public class ClassMeunViewHolder extends RecyclerView.ViewHolder {
    public NoScrollGridView classMeun;
    private List<Index.CommodityTypeBean> commodityTypes;

    public ClassMeunViewHolder(View itemView) {
        super(itemView);
        LinearLayout viewGroup = (LinearLayout) itemView;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, Dp.dip2px(5), 0, 0);
        viewGroup.setLayoutParams(params);
        viewGroup.setBackgroundColor(Color.WHITE);
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        // Children are added in this order so that the title sits above the grid.
        viewGroup.addView(initTitle(itemView.getContext()));
        classMeun = initMeun(itemView.getContext());
        viewGroup.addView(classMeun);
    }


    /**
     * The title indents 5dp on the left and has 5dp of padding above and below, with text at 13dp.
     */
    private View initTitle(Context context) {
        TextView title = new TextView(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.crile);
        // setCompoundDrawables draws the drawable using its existing bounds, so the bounds are set
        // to the drawable's minimum size first. Without this step the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(drawable, null, null, null);
        title.setCompoundDrawablePadding(Dp.dip2px(6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int mar = Dp.dip2px(5);
        layoutParams.setMargins(mar, 0, 0, 0);
        title.setPadding(0, mar, 0, mar);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        title.setLayoutParams(layoutParams);
        title.setText("逛商圈");
        return title;
    }

    /**
     * The grid has three columns and a 10dp margin on each side, and it stretches to full width.
     */
    private NoScrollGridView initMeun(Context context) {
        NoScrollGridView meun = new NoScrollGridView(context);
        meun.setNumColumns(3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int mar = Dp.dip2px(10);
        layoutParams.setMargins(mar, 0, mar, 0);
        meun.setLayoutParams(layoutParams);
        return meun;
    }

    /**
     * The listener is attached only once. Later calls just swap commodityTypes, which the existing
     * listener reads at click time. The click position indexes that list directly.
     */
    public void setOnItemClickListener(final List<Index.CommodityTypeBean> commodity_type) {
        commodityTypes = commodity_type;
        if (classMeun.getOnItemClickListener() == null) {
            classMeun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The "class_id" and "class_pid" extras carry the category id and its parent
                    // id to GoodListActivity.
                    Intent intent = new Intent(parent.getContext(), GoodListActivity.class);
                    intent.putExtra("class_id",commodityTypes.get(position).getCommodity_type_id());
                    intent.putExtra("class_pid",commodityTypes.get(position).getCommodity_type_pid());
                    parent.getContext().startActivity(intent);
                }
            });
        }
    }
}
