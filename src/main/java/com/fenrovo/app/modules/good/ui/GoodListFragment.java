/*
 * Shows a paged product list for the category ids taken from the host activity's intent, as a
 * single-column list or a grid with the column count given by the fragment argument. Every load
 * goes through the presenter with request parameters built from the shared ConditionGood filter,
 * and the presenter calls back into initGoodList, erro, addCar and initClass. The isload flag set
 * by those callbacks decides whether the endless-scroll listener asks for another page or shows
 * the end footer. A successful add-to-cart flies the item's thumbnail toward the cart position
 * reported by GoodListActivity, on a transparent overlay attached to the window's decor view and
 * detached in onDestroyView.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cundong.loading.LoadingFooter;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.utils.RecyclerViewStateUtils;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.ConditionGood;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.common.utils.RxBus;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.good.presenter.GoodListPresenterImpl;
import com.fenrovo.app.modules.good.ui.adapter.GoodListAdapter;
import com.fenrovo.app.modules.good.ui.popwin.PopupConditionView;
import com.fenrovo.app.modules.good.ui.popwin.PopupSortView;
import com.fenrovo.app.modules.good.ui.popwin.PopupSpecSelectView;
import com.fenrovo.app.modules.good.view.IGoodListView;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.view.button.RippleView;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodListFragment extends BaseFragment<GoodListPresenterImpl>
        implements View.OnClickListener, IGoodListView {
    /**
     * Argument key for the grid column count, written by getInstance and read in onCreate.
     */
    private static final String KEY_COUNT = "_KEY_COUNT";
    /**
     * True while more pages may exist; cleared when the server answers code 2 or a page comes back
     * shorter than Const._REQUEST_CONNT, and reset by reLoadClassType.
     */
    private boolean isload = true;
    PopupSortView poWin;
    PopupConditionView popupConditionView;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    ArrayList<GoodItem> datas = new ArrayList<GoodItem>();
    private RecyclerView listviewgoods;
    private FrameLayout animation_viewGroup;
    private GoodListAdapter mGoodAdapter;
    private TextView message;
    private ImageView icoerro;
    private LinearLayout noData;
    LinearLayoutManager layoutManager;
    private com.andexert.library.RippleView btncondition, btnsort;
    private RippleView btnReLoad;
    /**
     * Item row whose add-to-cart button was last tapped; addCar looks up the thumbnail inside it
     * to find where the flying image starts.
     */
    private View lastClckView = null;
    private int AnimationDuration = 1000,// 动画的执行时间
            number = 0;// 正在执行的动画的数量
    private boolean isClean = false;// 是否清除了动画
    private String classType;

    /**
     * Number of columns; 1 gives a vertical LinearLayoutManager, anything larger gives a
     * GridLayoutManager with that many spans.
     */
    private int intShowCount = 1;

    /**
     * Stores the column count in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back with a default of 1.
     */
    public static GoodListFragment getInstance(int count) {
        GoodListFragment fg = new GoodListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COUNT, count);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onCreateView → initView → initAdapter picks the layout manager from
        // this value.
        intShowCount = getArguments().getInt(KEY_COUNT, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_good_list, container, false);
        btnReLoad = (RippleView) rootView.findViewById(R.id.btnReLoad);
        noData = (LinearLayout) rootView.findViewById(R.id.noData);
        message = (TextView) rootView.findViewById(R.id.message);
        icoerro = (ImageView) rootView.findViewById(R.id.ico_erro);
        btncondition = (com.andexert.library.RippleView) rootView.findViewById(R.id.btn_condition);
        btnsort = (com.andexert.library.RippleView) rootView.findViewById(R.id.btn_sort);
        listviewgoods = (RecyclerView) rootView.findViewById(R.id.listview_goods);
        // The overlay lives on the activity window rather than inside rootView, so the animated
        // image can move over the whole screen, including the cart outside this fragment.
        animation_viewGroup = createAnimLayout();
        initView();
        return rootView;
    }


    private void initView() {
        initAdapter();
        iniLister();
        btnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads from the first page using whatever filter is currently stored in
                // ConditionGood.
                mPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.REFRESH);
            }
        });
        // Category ids come from the hosting activity's intent; a missing extra yields null, which
        // is passed straight to the presenter.
        String class_id = getActivity().getIntent().getStringExtra("class_id");
        String class_pid = getActivity().getIntent().getStringExtra("class_pid");
        mPresenter = new GoodListPresenterImpl(this, class_id, class_pid);

    }

    /**
     * @param drawable       组件的图片
     * @param start_location 动画的开始位置
     */
    private void doAnim(Drawable drawable, int[] start_location) {
        // If the overlay was marked for clearing, old finished views are removed before the new
        // one is added; the finally block resets the flag even when removal throws.
        if (!isClean) {
            setAnim(drawable, start_location);
        } else {
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = false;
            }

        }
    }

    /**
     * @return 创建动画层
     */
    private FrameLayout createAnimLayout() {
        // Builds a full-size, transparent FrameLayout and adds it on top of the decor view's
        // existing children, so it covers the whole window.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将要在动画层添加的View添加到动画层中
     *
     * @param vg       动画层
     * @param view     要移动的View
     * @param location 动画的开始位置
     * @return 添加到动画层的View
     */
    private View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
        // Window coordinates become top/left margins inside the full-window overlay, placing the
        // copy exactly over the original thumbnail; the copy is a fixed 70dp square.
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utils.dip2px(getActivity(),
                70), Utils.dip2px(getActivity(), 70));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 动画的具体实现
     *
     * @param drawable       动画的图
     * @param start_location 动画的开始位置
     */
    private void setAnim(Drawable drawable, int[] start_location) {
//        图片缩小动画
        Animation mScaleAnimation = new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.1f);
        // Scale goes from 1.5x down to nothing, pivoting near the top-left corner (10% of its own
        // size), so the image shrinks toward the point it is moving to.
        mScaleAnimation.setDuration(AnimationDuration);
        mScaleAnimation.setFillAfter(true);
//        图片
        ImageView iview = new ImageView(getActivity());
        iview.setImageDrawable(drawable);
//        将图片放入动画
        View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
//        设置透明度
        view.setAlpha(0.6f);
//        获取末尾的坐标
        int[] end_location = ((GoodListActivity) getActivity()).getCarEndLacation();
//        移动动画
        int endX = -(start_location[0] - end_location[0]);
        int endY = end_location[1] - start_location[1];
        Animation mTranslateAnimation = new TranslateAnimation(0, endX, 0, endY);
        mTranslateAnimation.setDuration(AnimationDuration);
//        组合
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.setFillAfter(true);
        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mAnimationSet.setInterpolator(new BounceInterpolator());
//        设置事件
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counts overlapping flights, so the overlay is cleared only after the last one
                // finishes and never while another image is still moving.
                number++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished flight posts the "add_sign" string event, once per flight.
                EventBus.getDefault().post("add_sign");
                number--;
                if (number == 0) {
                    isClean = true;
                    // Clearing is posted through the handler instead of done here, so child views
                    // are not removed from inside the animation callback that is still running.
                    myHandler.sendEmptyMessage(0);
                }
            }
        });
        view.startAnimation(mAnimationSet);
    }

    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment; message 0 empties the overlay and clears the flag.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        animation_viewGroup.removeAllViews();
                    } catch (Exception e) {

                    }
                    isClean = false;
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onLowMemory() {
        // Drops any leftover animation copies to free their drawables.
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The overlay was added to the activity's decor view, so it must be detached here;
        // otherwise each recreated view would stack another overlay on the window.
        ViewGroup parent = (ViewGroup) animation_viewGroup.getParent();
        if (parent != null) {
            parent.removeView(animation_viewGroup);
        }
        super.onDestroyView();
    }

    private void initAdapter() {
        mGoodAdapter = new GoodListAdapter(getActivity(), datas, intShowCount);
        // Wrapping the adapter lets RecyclerViewStateUtils attach the loading or end footer below
        // the products.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mGoodAdapter);
        if (intShowCount > 1) {
            listviewgoods.setLayoutManager(new GridLayoutManager(getActivity(), intShowCount));
            listviewgoods.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each cell gets divider_size on the left and bottom; even positions get no
                    // left gap, which in a two-column grid keeps the first column flush with the
                    // edge.
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.divider_size);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.divider_size);
                    if (parent.getChildLayoutPosition(view) % 2 == 0)
                        outRect.left = 0;
                }
            });
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listviewgoods.setLayoutManager(layoutManager);

            listviewgoods.addItemDecoration(new HorizontalDividerItemDecoration.
                    Builder(getActivity()).color(Color.parseColor("#eeeeee")).sizeResId(R.dimen.divider).build());
        }
        listviewgoods.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // Drives paging: reaching the bottom triggers onLoadNextPage below.
        listviewgoods.addOnScrollListener(new GoodListScrollListener());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private class GoodListScrollListener extends EndlessRecyclerOnScrollListener {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A footer already in Loading state means a request is in flight, so a second NEXT
            // request is not sent.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listviewgoods);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            } else {
                if (isload) {
                    // The footer is switched to Loading right after the request starts;
                    // initGoodList or erro later moves it to Normal or NetWorkError.
                    mPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.NEXT);
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), listviewgoods, Const._REQUEST_CONNT,
                            LoadingFooter.State.Loading, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), listviewgoods, Const._REQUEST_CONNT,
                            LoadingFooter.State.TheEnd, null);

                }
            }
        }
    }

    public void reLoadClassType(String type) {
        // Reloads only when the type actually changes; type must not be null. The new type is
        // written into the shared ConditionGood, so later sort, retry and paging requests use it
        // too.
        if (!type.equals(ConditionGood.get().getCommodity_type())) {
            // Paging state is reset because the new category starts from its first page.
            RecyclerViewStateUtils.setFooterViewState(listviewgoods, LoadingFooter.State.Normal);
            isload = true;
            mPresenter.load(ConditionGood.get().setCommodity_type(type).getHttpParams(), LOAD_TYPE.REFRESH);
        }
    }

    private void iniLister() {
        btnsort.setOnClickListener(this);
        btncondition.setOnClickListener(this);
//        绑定添加购物车点击事件
        mGoodAdapter.setOnInViewClickListener(R.id.btn_add_to_cart, new BaseRecyclerViewAdapter.onViewClickLister() {
            @Override
            public void OnClick(Object value, int position, View view, View parentV) {
                // Guests are sent to the account screen; logged-in users can add only items with
                // at least one unit in stock, always a quantity of "1".
                if (User.isLogin()) {
                    GoodItem v = (GoodItem) value;
                    if (v.getCommodity_stock_count() >= 1) {
                        mPresenter.addCar(position, v, "1");
                        lastClckView = parentV;
                    } else {
                        toast("没有库存了");
                    }
                } else {
                    startActivity(new Intent(getActivity(), Activity_Check_Account.class));
                }

            }
        });
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener<GoodItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodItem o, int position) {
//移动端商品详情
                toDetails(o.getCommodity_sale_id(), o);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodItem o, int position) {
                return false;
            }
        });


    }


    private void showWinSort() {

        // The sort popup is built once on first use, twice the sort button's width; the chosen
        // row's text view tag becomes the sort order and the list reloads from the top.
        if (poWin == null) {
            poWin = new PopupSortView(getActivity(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ConditionGood.get().setCommodity_order(view.findViewById(R.id.text).getTag().toString());
                    mPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.REFRESH);
                    poWin.close();
                }
            }, btnsort.getWidth() * 2);
        }
        poWin.show(btnsort);

    }

    private void showConitionPopWin() {
        // Built once and anchored to the sort button like the sort popup; its item listener has an
        // empty body.
        if (popupConditionView == null) {
            popupConditionView = new PopupConditionView(
                    (BaseActivity) getActivity(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                }
            }, btnsort.getWidth() * 2);
        }
        popupConditionView.show(btnsort);


    }

    private PopupSpecSelectView specSelectView;

    private void showWinSpec(GoodItem v) {
        specSelectView = new PopupSpecSelectView(getActivity(), v);
    }


//    打开商品详情
    private void toDetails(String goodId, GoodItem v) {
        // The detail screen receives the sale id, the whole item serialised to JSON with Gson, and
        // the two fixed "top"/"bottom" layout strings.
        Intent intent = new Intent(getActivity(), Activity_GoodDetails.class);
        intent.putExtra("top", "ScrollView");
        intent.putExtra("bottom", "ViewPager");
        intent.putExtra("goodId", goodId);
        intent.putExtra("goodinfo", new Gson().toJson(v));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the sort and condition buttons register this fragment as their listener.
        if (btnsort == view) {
            showWinSort();
        } else if (view == btncondition) {
            showConitionPopWin();
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }


    @Override
    public void initClass(List<ClassItem> data) {
        // An empty or null list is ignored; otherwise the first class id goes to the adapter and
        // the whole list is posted on RxBus under the tag "calsss".
        if (data!=null&&data.size()>0) {
            mGoodAdapter.setClassType(data.get(0).getId());
            RxBus.get().post("calsss",data);
        }
    }

    @Override
    public void initGoodList(ResponseBaseList<GoodItem> data, LOAD_TYPE type) {
        // A refresh clears the old rows first; code 2 is treated as an empty category, so paging
        // stops and the empty view is shown.
        if (type == LOAD_TYPE.REFRESH) {
            mGoodAdapter.clear();
            if (data.getCode() == 2) {
                isload = false;
                message.setText("该分类暂无商品");
                noData.setVisibility(View.VISIBLE);
            } else {
//            当有新数据刷新时，重置列表顶部位置
                listviewgoods.scrollToPosition(0);
                noData.setVisibility(View.GONE);
            }
        } else {
            // On a next-page load, code 2 only stops further paging; rows already shown stay.
            if (data.getCode() == 2)
                isload = false;

        }

        if (data.isSuccess()) {
            // A full page suggests more data: with _REQUEST_CONNT at 10, a page of 10 keeps isload
            // true and a page of 7 sets it false. This overrides the code-2 setting whenever the
            // response also reports success.
            isload = data.getDatas().size() >= Const._REQUEST_CONNT ? true : false;
            mGoodAdapter.addAll(data.getDatas());
        }


        // Always returns the footer to Normal so the next scroll to the bottom can trigger another
        // request.
        RecyclerViewStateUtils.setFooterViewState(listviewgoods, LoadingFooter.State.Normal);
    }

    @Override
    public int getCount() {
        // Counts the list handed to GoodListAdapter in initAdapter.
        return datas.size();
    }

    @Override
    public void addCar(boolean isSuccess, int position) {
        if (isSuccess) {
            // Rows are redrawn first; then the thumbnail inside the last tapped row supplies the
            // drawable and window position where the flying image starts.
            mGoodAdapter.notifyDataSetChanged();
//            带动画
            ImageView imgview = (ImageView) lastClckView.findViewById(R.id.img_good_thum);
            int[] startPosition = new int[2];
            imgview.getLocationInWindow(startPosition);
            doAnim(imgview.getDrawable(), startPosition);
        } else {
            toast("添加失败");
        }
    }

    @Override
    public void loadBrand(List<Brand> list) {
        //暂不处理
    }

    @Override
    public List<GoodItem> getData() {
        return datas;

    }

    @Override
    public void erro(String msg, LOAD_TYPE type) {
        // A failed refresh shows the message in the empty view; a failed next-page load shows a
        // network-error footer instead.
        if (type == LOAD_TYPE.REFRESH) {
            message.setText(msg);
            noData.setVisibility(View.VISIBLE);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), listviewgoods, Const._REQUEST_CONNT,
                    LoadingFooter.State.NetWorkError, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // loading more
                            RecyclerViewStateUtils.setFooterViewState(listviewgoods,
                                    LoadingFooter.State.Loading);
                            mPresenter.load(ConditionGood.get().getHttpParams(), LOAD_TYPE.NEXT);
                        }
                    });
        }

    }


}
