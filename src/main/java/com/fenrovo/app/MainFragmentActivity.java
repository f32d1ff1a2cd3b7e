/*
 * Sets up four bottom tabs from parallel arrays, so the tab name resource, the icons and the
 * fragment classes must stay in the same order. A location-error popup is overlaid while
 * PrefUtils.isLocation() is true. The user tab is gated behind a login screen, and the activity
 * reacts to EventBus string events. It also asks the update presenter for a new APK and offers to
 * install it, at most once per process.
 */
package com.fenrovo.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.good.ui.GoodListActivity;
import com.fenrovo.app.modules.home.ui.HomeFragment;
import com.fenrovo.app.modules.home.ui.ShopFragment;
import com.fenrovo.app.modules.home.ui.UserCenterFragment;
import com.fenrovo.app.modules.home.view.IMainActivityView;
import com.fenrovo.app.modules.other.presenter.UpdaeAppPresenterImpl;
import com.fenrovo.app.modules.other.presenter.UpdateAppPresenter;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.redpackets.ui.RedPackViewSucess;
import com.fenrovo.app.modules.social.ui.SocialHomeListFragment;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.modules.user.ui.Activty_Search_Location;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bottom-tab host. Tab 0 is home, 1 shop, 2 social, 3 user.
 */
public class MainFragmentActivity extends BaseActivity<UpdateAppPresenter> implements IMainActivityView{

    /**
     * These indices must match the positions in icoArray, fragmentsClass and R.array.tabName.
     */
    private static final int HOME = 0;
    private static final int SHOP_HOME = 1;
    private static final int SOCIAL = 2;

    boolean downComplect = false;
    private static final int USER = 3;
    private FragmentTabHost tabhost;
    private FrameLayout tabcontent;
    private FrameLayout realtabcontent;

    private String[] mTabNames;

    /**
     * Indexed in parallel with fragmentsClass and the tab names by initTab.
     */
    private int[] icoArray = {R.drawable.select_tab_home, R.drawable.select_tab_shop, R.drawable.select_tab_life, R.drawable.select_tab_mine};
    private Class[] fragmentsClass = {HomeFragment.class, ShopFragment.class, SocialHomeListFragment.class, UserCenterFragment.class};
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);

        tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabcontent = (FrameLayout) findViewById(android.R.id.tabcontent);
        realtabcontent = (FrameLayout) findViewById(R.id.realtabcontent);
        EventBus.getDefault().register(this);
        MobclickAgent.setScenarioType(getActivity(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Posted so the check runs after the view is attached; PopupWindow.showAtLocation needs an
        // attached window token. By then init has run, so if the intent action was "register_1"
        // the current tab is SOCIAL, and a logged-in user gets no popup.
        realtabcontent.post(new Runnable() {
            @Override
            public void run() {
                if (PrefUtils.isLocation()) {
                    if (tabhost.getCurrentTab() == SOCIAL && User.isLogin()) {
                        // window is still null at this point, so this hide() does nothing; the
                        // popup is simply never created.
                        MainFragmentActivity.this.hide();
                    } else {
                        MainFragmentActivity.this.showPopwindow();

                    }
                }
            }
        });
        init();
        // The presenter is only created after init, so the tab host already exists if it calls
        // back into this view.
        mPresenter=new UpdaeAppPresenterImpl(this);
        mPresenter.onCreat();
        mPresenter.update(false);




    }

    @Override
    @Subscribe
    public void OnEvent(String event) {
        // Only two strings are handled and all other events are ignored. On a successful
        // registration the red-packet popup is shown, but only if the server reports success.
        if (Events.REGISTER_SUCESS.equals(event)) {
            new RedPackModelImpl().getRedPack(new RequestCallback1<ResponseBase<RedInfo>>() {
                @Override
                public void requestSuccess(ResponseBase<RedInfo> data) {
                    if (data.isSuccess()) {
                        new RedPackViewSucess(MainFragmentActivity.this.getActivity()).showPopupWindow();

                    }
                }
            });

        } else if ("home_social".equals(event)) {
            tabhost.setCurrentTab(SOCIAL);
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private void init() {
        // initTab indexes icoArray and fragmentsClass with each name's position, so a tab-name
        // array longer than four entries throws ArrayIndexOutOfBoundsException.
        mTabNames = getResources().getStringArray(R.array.tabName);
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        initTab(mTabNames, icoArray);
        // Returns false so the touch still selects the home tab. show() only re-displays a popup
        // that showPopwindow already created.
        tabhost.getTabWidget().getChildTabViewAt(HOME).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PrefUtils.isLocation()) {
                    MainFragmentActivity.this.show();
                }
                return false;
            }
        });
        // Setting a click listener here replaces the one the tab widget installs on its indicator,
        // so tapping opens GoodListActivity instead of selecting the shop tab.
        tabhost.getTabWidget().getChildTabViewAt(SHOP_HOME).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), GoodListActivity.class));
            }
        });
        tabhost.getTabWidget().getChildTabViewAt(USER).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MainFragmentActivity.this.hide();
                User.getUser();
                // Consuming the ACTION_UP by returning true keeps the tab from switching. The
                // login screen is opened with request code 6666, which onActivityResult uses to
                // move to the user tab after login.
                if (!User.isLogin() && motionEvent.getAction()==MotionEvent.ACTION_UP) {

                    Intent logIntent = new Intent(MainFragmentActivity.this, Activity_Check_Account.class);
                    MainFragmentActivity.this.startActivityForResult(logIntent, 6666);
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (getIntent() != null && "register_1".equals(getIntent().getAction())) {
            tabhost.setCurrentTab(SOCIAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the activity's window, before the EventBus is
        // unregistered.
        hide();
        EventBus.getDefault().unregister(this);
        ZhugeSDK.getInstance().flush(getApplicationContext());
    }

    private void show() {
        // Both helpers check for null because window is only created by showPopwindow.
        if (window != null && !window.isShowing()) {
            window.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private void hide() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private void initTab(String[] names, int[] ico) {

        for (int i = 0; i < names.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(names[i]).setIndicator(getBottomItemView(names[i], ico[i]));
            tabhost.addTab(tabSpec, fragmentsClass[i], null);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With presses at 0 ms and 1500 ms, the second press finishes the activity; with 0 ms
            // and 2500 ms, the toast shows again and the timer resets. Returning true consumes the
            // back key in both cases.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private View getBottomItemView(String name, int i) {

        // Inflated with a null parent, so the layout parameters on the item's root are not
        // applied; the tab widget supplies its own.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_tab_view, null);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        title.setText(name);
        // Here i is a drawable resource id from icoArray, not a position.
        image.setImageResource(i);
        return itemView;
    }

    /**
     * Null until showPopwindow runs; each call of showPopwindow replaces it with a new instance.
     */
    PopupWindow window;
    TextView error_hint;

    private void showPopwindow() {
        final View view = LayoutInflater.from(MainFragmentActivity.this).inflate(R.layout.fragment_error, null);
        error_hint = (TextView) view.findViewById(R.id.error_hint);

        Rect rectangle = new Rect();
        Window window1 = getWindow();
        // The visible frame is measured only to log its top offset; it does not affect the popup's
        // size or position.
        window1.getDecorView().getWindowVisibleDisplayFrame(rectangle);


        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        KLog.e(rectangle.top);
        window.setOutsideTouchable(false);
        // The popup is not focusable and ignores outside touches, so the tab bar below it still
        // receives touches such as the home and user tab listeners.
        window.setFocusable(false);
        // Semi-transparent black, with alpha 0xb0 out of 0xff.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        view.findViewById(R.id.error_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not checked in onActivityResult; only a result code of 633 or
                // 223 from this screen has an effect.
                startActivityForResult(new Intent(MainFragmentActivity.this, Activty_Search_Location.class), 1);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });


    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, so any screen returning 633 switches
        // to home, even a login that succeeded. The 6666 branch only acts when the user is now
        // logged in.
        if(resultCode==633) {
            tabhost.setCurrentTab(HOME);
        }else if (requestCode == 6666 && User.isLogin()) {
            tabhost.setCurrentTab(USER);
            hide();
        }else if(resultCode==223) {
            hide();
        }

    }

    @Override
    public void update(boolean hasUpate, final File apkPath) {
        // All three conditions are needed. A missing or absent file means there is nothing to
        // install, and App.firsCheck limits the prompt to once per process because it is static.
        if (hasUpate&&apkPath!=null&&apkPath.exists()) {
            if (App.firsCheck) {
                SweetAlertDialog sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("版本更新")
                        .setContentText("最新安装包已获取,是否立即安装体验?")
                        .setConfirmText("立即安装")
                        .setCancelText("下次再说")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                IntentUtils.intallApk(getActivity(),apkPath);
                            }
                        });

                // Touching outside the dialog dismisses it without installing. App.firsCheck is
                // still cleared, so the user is not asked again until the process restarts.
                sweetDialog.setCanceledOnTouchOutside(true);
                sweetDialog.show();
                App.firsCheck=false;
            }

        }
    }
}
