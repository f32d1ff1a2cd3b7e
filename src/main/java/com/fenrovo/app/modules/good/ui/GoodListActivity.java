/*
 * Product list screen: a class list on the side, a GoodListFragment in the content frame and a
 * bottom cart bar showing item count and total price. The cart figures change by three routes: a
 * server count request on create and resume (logged-in users only), RxBus "upate_car" posts that
 * carry full totals, and EventBus AddCarSingleEvnet events that add one item by parsing the text
 * on screen. RxBus "calsss" posts refill the class list, and tapping a class moves the selection
 * and reloads the fragment. onDestroy releases every subscription that onCreate registers.
 */
package com.fenrovo.app.modules.good.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.event.AddCarSingleEvnet;
import com.fenrovo.app.common.event.NoGoodEvent;
import com.fenrovo.app.common.utils.RxBus;
import com.fenrovo.app.modules.good.model.GoodCarModelImpl;
import com.fenrovo.app.modules.good.model.IGoodCarModel;
import com.fenrovo.app.modules.good.ui.adapter.GoodClassAdapter;
import com.fenrovo.app.modules.good.ui.popwin.PopupitView;
import com.fenrovo.app.modules.home.ui.SearchActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.github.mmin18.widget.FlexLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    protected FrameLayout content;
    protected ListView listgoodclass;

    private TextView carNumber, textcarinfo, textcountprice;

    private Button btngotobuy;

    Observable observable;

    private GoodClassAdapter adapterClass;

    private Toolbar toolbar;

    private FlexLayout flexbottom;

    private LinearLayout viewMain;

    private LinearLayout layoutbtncar;

    PopupitView popupitView;

    private Observable<CarCountBean> carObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Toast.makeText(getActivity(), savedInstanceState.getString("key"), Toast.LENGTH_SHORT).show();
        }
        setContentView(R.layout.activity_good_list);
        viewMain = (LinearLayout) findViewById(R.id.viewMain);
        layoutbtncar = (LinearLayout) findViewById(R.id.layout_btn_car);
        carNumber = (TextView) findViewById(R.id.carNumber);
        content = (FrameLayout) findViewById(R.id.content);
        btngotobuy = (Button) findViewById(R.id.btn_goto_buy);
        textcountprice = (TextView) findViewById(R.id.text_count_price);

        flexbottom = (FlexLayout) findViewById(R.id.flexbottom);
        textcarinfo = (TextView) findViewById(R.id.text_car_info);
        listgoodclass = (ListView) findViewById(R.id.list_good_class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        initView();
        // Uses EventBus's default thread mode, so the @Subscribe handlers below run on the posting
        // thread; they set view text, so posts must come from the main thread.
        EventBus.getDefault().register(this);
        flexbottom.setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        findViewById(R.id.layout_btn_car).setOnClickListener(this);
        // carModel must exist before init(), because init calls requestCarcount, which uses it.
        carModel = new GoodCarModelImpl();
        init();
        // The price is shown as "0" at first. The AddCarSingleEvnet handler later splits this text
        // on "￥", so the string resource must put "￥" before the amount and nowhere earlier.
        textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, "0")));
        observable = RxBus.get().register("calsss", List.class);
        // Results are delivered on the main thread because the callback notifies the adapter; the
        // posted list is copied into datas instead of being kept.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List>() {
                    @Override
                    public void call(List data) {
                        List<ClassItem> lists = data;
                        datas.clear();
                        datas.addAll(lists);
                        adapterClass.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Looking the fragment up by its "goodlist" tag reuses one the FragmentManager restored on
        // recreation, instead of adding a second copy.
        goodListFragment = (GoodListFragment) getSupportFragmentManager().findFragmentByTag("goodlist");
        if (goodListFragment == null) {
            goodListFragment = initGoodListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, goodListFragment, "goodlist").commit();
        }
        setToolBarTitle("商品列表");


        carObservable = RxBus.get().register("upate_car", CarCountBean.class);
        carObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CarCountBean>() {
            @Override
            public void call(CarCountBean data) {
                textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, data.getShopcart_count_price())));
                carNumber.setText(String.valueOf(data.getShopcart_count()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // A positive "cardNUmber" extra opens the cart editor straight away.
        int count = getIntent().getIntExtra("cardNUmber", 0);
        if (count > 0) {
            startActivity(new Intent(this, CarEditActivity.class));
        }

    }

    /**
     * Empty here and protected; it runs after the views are found and before any listener is
     * attached.
     */
    protected void initView() {

    }

    protected GoodListFragment initGoodListFragment() {
        // Called only when no fragment tagged "goodlist" exists yet.
        return GoodListFragment.getInstance(1);
    }

    protected GoodListFragment goodListFragment;

    public int[] getCarEndLacation() {
        // Holds the x and y of carNumber in window coordinates.
        int[] positon = new int[2];
        carNumber.getLocationInWindow(positon);
        return positon;
    }

    @Subscribe
    public void onEvent(AddCarSingleEvnet evetnName) {
        // Example: count "2" and price text "…￥12.50" split into ["…", "12.50"]; an item price of
        // "3" gives 15.5, shown as "15.50", and the count becomes 3. Locale.US keeps the decimal
        // mark a dot so the next parse succeeds; below 1 the "#.00" pattern gives ".50", which
        // Double.valueOf still reads.
        int count = Integer.valueOf(carNumber.getText().toString());
        String[] split = textcountprice.getText().toString().split("￥");
        double price = Double.valueOf(split[1]);
        price += Double.valueOf(evetnName.getData().getPrice());
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, df.format(price))));
        carNumber.setText(String.valueOf(count + 1));
    }


    @Subscribe
    public void onEvent(String evetnName) {
        if ("add_sign".equals(evetnName)) {
            // Shrinks the badge from 1.3x to normal size around a point 10% into its width and
            // height; setFillAfter keeps the final frame.
            Animation mScaleAnimation = new ScaleAnimation(1.3f, 1f, 1.3f,
                    1f, Animation.RELATIVE_TO_SELF, 0.1f,
                    Animation.RELATIVE_TO_SELF, 0.1f);
            mScaleAnimation.setDuration(500);
            mScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mScaleAnimation.setFillAfter(true);
            carNumber.startAnimation(mScaleAnimation);

        } else if ("no_good".equals(evetnName)) {
            //没有货
        }

    }

    @Subscribe
    public void onEvent(NoGoodEvent event) {
        //没有货的事件
        if (popupitView == null) {
            popupitView = new PopupitView(this);
        }
        // The popup is built on first use and reused for later events, then closed in onDestroy.
        popupitView.show(carNumber, event.getItem());

    }


    private void init() {
        adapterClass = new GoodClassAdapter(this, datas);
        listgoodclass.setOnItemClickListener(this);
        listgoodclass.setAdapter(adapterClass);
        btngotobuy.setOnClickListener(this);
        requestCarcount();
    }

    public void requestCarcount() {
        // When logged out nothing is requested, so the figures on screen stay as they are.
        if (User.isLogin()) {
            carModel.count(new RequestCallback1<ResponseBase<CarCountBean>>() {
                @Override
                public void requestSuccess(ResponseBase<CarCountBean> data) {
                    textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, data.getData().getShopcart_count_price())));
                    carNumber.setText(String.valueOf(data.getData().getShopcart_count()));
                }
            });
        }
    }

    public void show() {
        if (viewMain.getVisibility() == View.GONE) {
            viewMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the totals every time the screen comes back to the foreground.
        requestCarcount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each unregister passes the same key and Observable that onCreate registered.
        RxBus.get().unregister("calsss", observable);
        RxBus.get().unregister("upate_car", carObservable);
        if (popupitView != null) {
            popupitView.close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only changed in place by clear and addAll, never reassigned, since the class adapter was
     * built on this list in init.
     */
    ArrayList<ClassItem> datas = new ArrayList<>();
    IGoodCarModel carModel;

    @Override
    public void onClick(View view) {


        // All three cart controls share one path: logged-out users go to the account screen,
        // logged-in users with a count of 0 get a toast, and everyone else opens the cart editor.
        if (view.getId() == R.id.flexbottom || view == btngotobuy || view == layoutbtncar) {

            if (User.isLogin()) {
                if (Integer.valueOf(carNumber.getText().toString()) == 0)
                    toast("当前购物车没有商品哟,请您抓紧时间选购吧O(∩_∩)O");
                else {
                    Intent intent = new Intent(this, CarEditActivity.class);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(getActivity(), Activity_Check_Account.class));
            }
        } else if (view.getId() == R.id.btnSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears the flag on the item returned by getDataLast, marks the tapped item, then has the
        // fragment reload with that item's id.
        adapterClass.getDataLast().is_selcect = false;
        datas.get(position).is_selcect = true;
        adapterClass.notifyDataSetChanged();
        goodListFragment.reLoadClassType(datas.get(position).getId());
    }

}
