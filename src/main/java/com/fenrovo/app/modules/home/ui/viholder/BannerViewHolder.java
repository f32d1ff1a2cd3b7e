/*
 * Wraps a carousel whose root view is the Banner itself and sizes it to a fixed ratio of the
 * screen width. It auto-plays every six seconds. Taps map to a bean that opens either a product
 * page or a web page.
 */
package com.fenrovo.app.modules.home.ui.viholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.app.App;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.youth.banner.Banner;

import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public Banner banner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        banner = (Banner) itemView;

        // The height is screen width × 5/18, rounded by adding 0.5 before the int cast. For
        // example, a 1080-pixel width gives 300 pixels.
        banner.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getWith(App.getContext()) * 5 / 18 + 0.5)));
        banner.isAutoPlay(true);
        banner.setDelayTime(6000);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
    }

    /**
     * A new listener replaces the old one on every call. The callback's position is treated as
     * 1-based, so position 1 reads itemClick.get(0).
     */
    public void setItemClick(final List<Index.OperateBanners0001Bean> itemClick) {
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                intent(itemClick.get(position - 1));

            }
        });
    }

    private void intent(Index.OperateBanners0001Bean bean) {
        // Nothing opens when both the sale id and the path are empty. Otherwise a non-empty sale
        // id takes priority and opens product details, and the web path is used only when the sale
        // id is empty.
        if (!(TextUtils.isEmpty(bean.getCommodity_sale_id())&TextUtils.isEmpty(bean.getOperate_banners_path()))) {
            if(TextUtils.isEmpty(bean.getCommodity_sale_id())){
                IntentUtils.openWeb(((Activity) itemView.getContext()), bean.getOperate_banners_path());
            }else{
                IntentUtils.showGoodDetails(((Activity) itemView.getContext()), bean.getCommodity_sale_id());
            }
        }
    }
}
