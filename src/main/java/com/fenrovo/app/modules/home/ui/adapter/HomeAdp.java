/*
 * Lays out the home screen as six fixed rows, all read from one Index object: a banner carousel, a
 * service menu, a seckill-and-recommend block, posts, social activities and a commodity-type menu.
 * getItemViewType turns each position into a view type, and rows 2 to 4 fall back to EMPTY when
 * their data list is empty. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * picks the binding by holder class. The seckill block runs a countdown; when the countdown
 * finishes, row 2 is rebound a second later so the timer is rebuilt against the current time.
 */
package com.fenrovo.app.modules.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.draravik.timer.view.base.OnCountDownTimerListener;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.bean.SeckillGroupItem;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.home.ui.viholder.ActiveViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.BannerViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.ClassMeunViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.EmptyViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.HomePostViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.HomeSocialActiveViewHolder;
import com.fenrovo.app.modules.home.ui.viholder.MeunViewHolder;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 列表条目数
     */
    private static final int ORTHERVIEW_COUNT = 6;
    private static final int BANNER = 0;
    private static final int MEUN = 1;
    private static final int ACTIVE = 4;

    /**
     * CLASSMEUN is a view type, while ACTIVEPOSITION is the adapter position of the seckill row;
     * both happen to be 2.
     */
    private static final int CLASSMEUN = 2;
    private static final int ACTIVEPOSITION = 2;
    private static final int EMPTY = 5;
    private static final int SOCIAL=6;
    private static final int ACTIVESOCISAL=7;
    /**
     * Default view type for each position; the switch in getItemViewType overrides positions 2 to
     * 4, and negative positions return BANNER before any lookup.
     */
    private static Map<Integer, Integer> VIEWTYPE = new HashMap<>();

    static {
        VIEWTYPE.put(-1, BANNER);
        VIEWTYPE.put(0, BANNER);
        VIEWTYPE.put(1, MEUN);
        VIEWTYPE.put(2, ACTIVE);
        VIEWTYPE.put(3,SOCIAL);
        VIEWTYPE.put(4,ACTIVESOCISAL);
        VIEWTYPE.put(5, CLASSMEUN);
    }

    private Context context;
    /**
     * The only data source for every row; each bind reads it again.
     */
    Index index;

    public HomeAdp(Index index, Context context) {
        this.index = index;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: at position 3 with an empty post list, the switch returns EMPTY and the row
        // gets a bare View; at position 5 the map gives CLASSMEUN.
        if (position >= 0) {
            switch (position) {
                case 2:
                    return VerifyUtil.isNotNullArray(index.getOperate_banners_0003()) ? ACTIVE :  EMPTY;
                case 3:
                    return VerifyUtil.isNotNullArray(index.getDlcs_post())?SOCIAL:EMPTY;
                case 4:
                    return VerifyUtil.isNotNullArray(index.getDlcs_activity())?ACTIVESOCISAL:EMPTY;
                default:
                    return VIEWTYPE.get(position);
            }
        } else {
            return BANNER;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type that getItemViewType can return has a case, so the holder is not null for
        // positions 0 to 5.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case EMPTY:
                // An EMPTY row gets a plain View, and onBindViewHolder has no branch for
                // EmptyViewHolder, so nothing is bound to it.
                viewHolder = new EmptyViewHolder(new View(parent.getContext()));
                break;
            case MEUN:
                viewHolder = new MeunViewHolder(new LinearLayout(context));
                break;
            case BANNER:
                viewHolder = new BannerViewHolder(new Banner(context));
                break;
            case CLASSMEUN:
                viewHolder = new ClassMeunViewHolder(new LinearLayout(context));
                break;
            case ACTIVE:
                viewHolder = new ActiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_active_2, parent, false));
                break;
            case SOCIAL:
                viewHolder=new HomePostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_post,parent,false));
                break;
            case ACTIVESOCISAL:
                viewHolder=new HomeSocialActiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_social_active,parent,false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeunViewHolder) {
            MeunViewHolder bannerViewHolder = (MeunViewHolder) holder;
            // A new AdapterServe is set on each bind; the notice text is updated only when the
            // notice list is non-empty.
            bannerViewHolder.gridMeun.setAdapter(new AdapterServe(context));
           if (VerifyUtil.isNotNullArray(index.getOperate_notice())) {
                bannerViewHolder.setTextAdShow(index.getOperate_notice());
           }
        } else if (holder instanceof BannerViewHolder) {
			bindBanner((BannerViewHolder) holder);
        } else if (holder instanceof ClassMeunViewHolder) {
            ClassMeunViewHolder bannerViewHolder = (ClassMeunViewHolder) holder;
            // The same commodity-type list feeds both the grid adapter and the click handler, so a
            // clicked position lines up with the bean shown.
            bannerViewHolder.classMeun.setAdapter(new AdapterHomeCircle(context, index.getCommodity_type()));
            bannerViewHolder.setOnItemClickListener(index.getCommodity_type());
        } else if (holder instanceof ActiveViewHolder) {
            bindActive((ActiveViewHolder) holder);
        }else if (holder instanceof HomePostViewHolder){
            ((HomePostViewHolder)holder).bind(index.getDlcs_post());
        }else if(holder instanceof HomeSocialActiveViewHolder){
            ((HomeSocialActiveViewHolder)holder).bind(index.getDlcs_activity());

        }
    }


    /**
     * Shows the first seckill banner's image and sets up its timer. A missing or ended group hides
     * the timer; an open group counts down to its end time, and any other group counts down to its
     * start time. The millisecond difference is cast to int, so spans must stay below about 24.8
     * days.
     */
    private void bindActive(ActiveViewHolder holder) {
        ActiveViewHolder bannerViewHolder = holder;
        //主图显示就好
        if (VerifyUtil.isNotNullArray(index.getOperate_banners_0003())) {
            bannerViewHolder.setMainOnClick(index.getOperate_banners_0003());
            ImageUtils.loadGoodImage(context, index.getOperate_banners_0003().get(0).getOperate_banners_img_path(), bannerViewHolder.mainShowGood);
            long now = System.currentTimeMillis();
            // 判断是本场还是下场
            SeckillGroupItem seckill = index.getOperate_banners_0003().get(0)
                    .getSeckillGroupItem();
            if (seckill == null || seckill.getSeckill_group_etime() < now) {//秒杀活动不存在
                bannerViewHolder.hideTimer();
            } else {
                if (seckill.isOpen()) {
                    // 设置时间
                    bannerViewHolder.timerView.setDownTime((int) (seckill
                            .getSeckill_group_etime() - now));
                    // 设置时间字
                    bannerViewHolder.titleActive.setText(context.getString(
                            R.string.home_time_desc_info, "本场结束"));
                } else {
                    // 距离下次秒杀活动时间
                    bannerViewHolder.timerView.setDownTime((int) (seckill
                            .getSeckill_group_btime() - now));
                    // 距离下次秒杀时间字
                    bannerViewHolder.titleActive.setText(context.getString(
                            R.string.home_time_desc_info, "下场开始"));
                }
                // When the countdown ends, row ACTIVEPOSITION is refreshed on the main thread
                // after one second. This runs bindActive again with a new now, which moves the
                // timer to the next stage or hides it.
                bannerViewHolder.timerView.setDownTimerListener(new OnCountDownTimerListener() {
                    @Override
                    public void onFinish() {
                        Observable.just(ACTIVEPOSITION)
                                .delay(1000L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        notifyItemChanged(integer);
                                    }
                                });
                    }
                });
                bannerViewHolder.showTimer();
            }
        }
        //设置活动点击事件
        if (VerifyUtil.isNotNullArray(index.getOperate_banners_0002())) {
            bannerViewHolder.setActiveItemOnclick(index.getOperate_banners_0002());
        }
        bannerViewHolder.GoodView.setAdapter(new AdapterHomeRecommend(context, index.getOperate_banners_0002()));
    }

    /**
     * With banner beans present, each item handed to the loader is cast back to
     * OperateBanners0001Bean, and its path is resolved through ImageUtils.getImageUrl. Otherwise
     * the carousel shows one default drawable, loaded by resource id.
     */
    private void bindBanner(BannerViewHolder holder) {
        BannerViewHolder bannerViewHolder = holder;
        if (VerifyUtil.isNotNullArray(index.getOperate_banners_0001())) {
            bannerViewHolder.banner.setImages(index.getOperate_banners_0001(), new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object url) {
                    Index.OperateBanners0001Bean operateBanners0001Bean=(Index.OperateBanners0001Bean)url;
                    Glide.with(context)
                            .load(ImageUtils.getImageUrl(operateBanners0001Bean.getOperate_banners_img_path()))
                            .into(view);
                }
            });
            bannerViewHolder.setItemClick(index.getOperate_banners_0001());
        } else {
            // Autoplay is turned off because the fallback carousel holds a single image.
            bannerViewHolder.banner.isAutoPlay(false);
            bannerViewHolder.banner.setImages(new Integer[]{
                    R.drawable.default_bearn
            }, new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object url) {

					Glide.with(context).load((Integer)url).into(view);
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		// Always six rows; rows with no data still count and are drawn as EMPTY.
		return ORTHERVIEW_COUNT;
	}
}
