/*
 * Builds the home shortcut menu and a scrolling notice strip in code. The root must be a
 * LinearLayout, which is stacked vertically with a four-column grid first. The holder handles grid
 * taps itself, sending grid position 0–3 to the matching activity in classes. setTextAdShow can be
 * called repeatedly: each call swaps in a freshly built notice row below the grid. The constructor
 * stores the context for later use by setTextAdShow and onItemClick.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.utils.Dp;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.other.ui.SetingActivity;
import com.fenrovo.app.modules.social.ui.SocialActiveActivity;
import com.fenrovo.app.modules.social.ui.TopicListActivity;
import com.fenrovo.app.view.list.NoScrollGridView;
import com.fenrovo.app.view.text.TextViewAD;

import java.util.List;

public class MeunViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
    public NoScrollGridView gridMeun;
    LinearLayout viewGroup;
    LinearLayout layoutInfo;
    /**
     * Grid positions index this array directly, so the grid adapter must list exactly these four
     * destinations in the same order.
     */
    Class[] classes = {GoodListActivity.class, SocialActiveActivity.class,TopicListActivity.class,SetingActivity.class};
    public Context context;
    static final private int GOODLIST = 0;

    public MeunViewHolder(View itemView) {
        super(itemView);
        viewGroup = (LinearLayout) itemView;
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        viewGroup.setBackgroundColor(Color.WHITE);
        viewGroup.setGravity(Gravity.CENTER_VERTICAL);
        viewGroup.setVerticalGravity(Gravity.FILL_VERTICAL);
        gridMeun = initMeun(itemView.getContext());
        context = itemView.getContext();
        viewGroup.addView(gridMeun);
        gridMeun.setOnItemClickListener(this);
    }

    /**
     * Removes the row from the previous call before building a new one, so repeated binds leave
     * only one notice strip. Because it is added after the grid, the strip always sits below the
     * menu.
     */
    public void setTextAdShow(List<Index.OperateNoticeBean> text) {
        context.getResources();
        viewGroup.removeView(layoutInfo);
        layoutInfo = new LinearLayout(context);
        layoutInfo.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Dp.dip2px(10);
        layoutInfo.setPadding(margin, margin, margin, margin);
        layoutInfo.setLayoutParams(layout);
        ImageView imageV = new ImageView(context);
        // The notice icon is fixed at 50dp wide by 20dp tall, converted to pixels through
        // Utils.dip2px.
        imageV.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(context, 50), Utils.dip2px(context, 20)));
        imageV.setImageResource(R.drawable.news_title);
        layoutInfo.addView(imageV);
        TextViewAD textAd = new TextViewAD(context);
        textAd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        textAd.setBackColor(Color.GRAY);
        textAd.setFrontColor(Color.GRAY);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(margin, 0, 0, 0);
        textAd.setLayoutParams(param);
        // The notice list is handed to the scrolling text view, which shows 9dp gray text with a
        // 10dp left margin after the icon.
        textAd.setmTexts(text);
        layoutInfo.addView(textAd);
        viewGroup.addView(layoutInfo);
    }

    private NoScrollGridView initMeun(Context context) {
        NoScrollGridView meun = new NoScrollGridView(context);
        // Four columns, matching the four entries in classes.
        meun.setNumColumns(4);

        meun.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return meun;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        context.startActivity(new Intent(context, classes[position]));
    }

}
