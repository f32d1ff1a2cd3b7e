/*
 * Binds a home-page promotion block made of one featured image, a grid of promoted items and a
 * countdown timer with its title. The adapter passes in banner lists through the two set methods,
 * and both click handlers read the latest list from a field at click time. Each click goes through
 * intent, which opens a web page or a product page depending on whether the bean carries a sale
 * id. hideTimer and showTimer stop or start the countdown and also hide or show the timer and its
 * title.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravik.timer.view.HomeTimerView;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.view.list.NoScrollGridView;

import java.util.List;

public class ActiveViewHolder extends RecyclerView.ViewHolder {
    public NoScrollGridView GoodView;
    public HomeTimerView timerView;
    public ImageView mainShowGood;
    public TextView titleActive;

    public ActiveViewHolder(View itemView) {
        super(itemView);
        GoodView = (NoScrollGridView) itemView.findViewById(R.id.recommend);
        mainShowGood = (ImageView) itemView.findViewById(R.id.tejia);
        timerView = (HomeTimerView) itemView.findViewById(R.id.timerView);
        titleActive=(TextView)itemView.findViewById(R.id.titleActive);
    }

    View.OnClickListener listener;
    private List<Index.OperateBanners0003Bean> mainBanners;
    private List<Index.OperateBanners0002Bean> activeBanners;

    /**
     * The list is stored in a field, but the listener is created only once, so a recycled holder
     * keeps its listener and that listener reads whatever list was bound last. A click always
     * opens element 0, so the list must hold at least one bean when the image is tapped.
     */
    public void setMainOnClick(final List<Index.OperateBanners0003Bean> operate_banners_0003) {
        mainBanners = operate_banners_0003;
        if(listener==null){
            listener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent(mainBanners.get(0));
                }
            };
            mainShowGood.setOnClickListener(listener);
        }
    }

    /**
     * Receives 0002 and 0003 beans as well, so both types are accepted where the 0001 type is
     * declared. An empty sale id sends the user to the banner path in a web view; any other value
     * opens that product's detail page. The view context must be an Activity.
     */
    private void intent(Index.OperateBanners0001Bean bean) {
        if (TextUtils.isEmpty(bean.getCommodity_sale_id())) {
            IntentUtils.openWeb((Activity) GoodView.getContext(), bean.getOperate_banners_path());
        } else {
            IntentUtils.showGoodDetails(((Activity) GoodView.getContext()), bean.getCommodity_sale_id());
        }
    }

    /**
     * Follows the same once-only listener pattern as setMainOnClick. The grid position indexes
     * activeBanners directly, so the grid adapter must list items in the same order.
     */
    public void setActiveItemOnclick(final List<Index.OperateBanners0002Bean> operate_banners_0002) {
        activeBanners = operate_banners_0002;
        if (GoodView.getOnItemClickListener() == null) {
            GoodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent(activeBanners.get(position));
                }
            });
        }

    }

    /**
     * Cancels the countdown before hiding it, so a hidden timer does not keep running.
     */
    public void hideTimer() {
        timerView.cancelDownTimer();
        titleActive.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);

    }

    public void showTimer() {
        timerView.startDownTimer();
        titleActive.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.VISIBLE);

    }
}
