/*
 * Tinker application delegate that starts the app in onBaseContextAttached. That method installs
 * MultiDex, builds the Dagger component, installs Tinker, stores itself as the static instance,
 * sets up logging, analytics, the Sugar ORM, crash reporting and the shared Retrofit, then starts
 * a patch check. The static URL prefixes are read by the rest of the app, and both setImageurl
 * variants overwrite all four together. getApp and getContext only work once onBaseContextAttached
 * has run; before that getContext throws a NullPointerException. onCreate adds nothing beyond the
 * superclass.
 */
package com.fenrovo.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.fenrovo.app.common.Log.MyLogImp;
import com.fenrovo.app.common.conf.RetrofitManager;
import com.fenrovo.app.common.utils.CrashHandler;
import com.fenrovo.app.common.utils.SampleApplicationContext;
import com.fenrovo.app.common.utils.TinkerManager;
import com.fenrovo.app.modules.other.presenter.BugFixPresenterImpl;
import com.fenrovo.app.modules.other.presenter.IBugFixPresenter;
import com.orm.SugarContext;
import com.pgyersdk.crash.PgyCrashManager;
import com.socks.library.KLog;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Retrofit;

public class App extends DefaultApplicationLike {



    /**
     * Set in onBaseContextAttached after initTinker; stays null until then.
     */
    private static App sApplicationContext;

    public static Retrofit retrofit;

    public static void setRetrofit(Retrofit re) {
        retrofit = re;
    }

    /**
     * Cleared by MainFragmentActivity.update after it shows the install dialog, so that dialog
     * appears at most once per process.
     */
    public static boolean firsCheck = true;
    /* *
     * flag=true 为测试
     * false 为正式
     */
    public static void setImageurl(boolean flag) {
        // Picks between two hard-coded server sets; every call overwrites all four prefixes,
        // whatever values they held before.
        if (flag) {
            TEST_IMG_CODE="http://192.168.1.241:8081/shop_ci/customer/customer/imageCode.action?customer_phone=";
            IMG_HOST_PEX ="http://192.168.1.244:8080/shop/headicon/";
            GOOD_IMG = "http://192.168.1.244:8080/shop/";
            IMG_CODE = "http://192.168.1.244:8080/customer/customer/imageCode.action?customer_phone=";
        } else {
            TEST_IMG_CODE="http://www.shop.example:8081/shop_ci/customer/customer/imageCode.action?customer_phone=";
            IMG_HOST_PEX = "http://www.shop.example:8080/shop/headicon/";
            GOOD_IMG = "http://www.shop.example:8080/shop/";
            IMG_CODE =  "http://www.shop.example:8080/customer/customer/imageCode.action?customer_phone=";
        }

    }

    /**
     * Points the four URL prefixes at the shop server whose API base URL (".../shop_ci/") is host.
     */
    public static void setImageurl(String host) {
        // The regex strips a trailing "shop_ci/" only when it ends the string, so a host of base +
        // "shop_ci/" gives root = base. A host without that suffix is used unchanged as root.
        String root = host.replaceFirst("shop_ci/$", "");
        TEST_IMG_CODE = host + "customer/customer/imageCode.action?customer_phone=";
        IMG_HOST_PEX = root + "shop/headicon/";
        GOOD_IMG = root + "shop/";
        IMG_CODE = root + "customer/customer/imageCode.action?customer_phone=";
    }

    /**
     * Unlike the other three, this default is a literal rather than being built from
     * BuildConfig.IMGHOST.
     */
    public static String TEST_IMG_CODE = "http://www.shop.example/shop_ci/customer/customer/imageCode.action?customer_phone=";
    public static String IMG_HOST_PEX = BuildConfig.IMGHOST + "shop/headicon/";
    public static String GOOD_IMG = BuildConfig.IMGHOST + "shop/";
    public static String IMG_CODE = BuildConfig.IMGHOST + "customer/customer/imageCode.action?customer_phone=";

    public static Retrofit getRetrofit() {
        // Lazily fills the shared Retrofit when nothing has been set yet. onBaseContextAttached
        // normally sets it first, so this branch only runs if getRetrofit is called earlier.
        if (retrofit == null) {
            retrofit = RetrofitManager.getInstance(1).getRetrofit();
        }
        return retrofit;
    }

    private IBugFixPresenter fixPresenter;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }


    public static App getApp() {
        return sApplicationContext;
    }

    public static Context getContext() {
        return sApplicationContext.getApplication();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed before any class in a secondary dex is touched, so it comes
        // before the Dagger component and Tinker.
        MultiDex.install(base);
        appComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .build();
        initTinker();
        // Assigned only after initTinker, so code that runs during Tinker installation and calls
        // getApp() still gets null.
        sApplicationContext = this;
        KLog.init(BuildConfig.DEBUG);
        MobclickAgent.setDebugMode(BuildConfig.DEBUG);



        SugarContext.init(getApplication());

        initZhuGe();

        CrashHandler.getInstance().init(getApplication());
        PgyCrashManager.register(getApplication());


        // Built eagerly here so screens get the already-set instance rather than relying on
        // getRetrofit's lazy branch.
        App.setRetrofit(RetrofitManager.getInstance(1).getRetrofit());
        // Where a host setting is given, image and page URLs follow it too.
        if (System.getProperty(RetrofitManager.HOST_PROPERTY) != null) {
            setImageurl(RetrofitManager.host());
        }



        fixPresenter = new BugFixPresenterImpl();
        // Runs last, after Retrofit and the URL prefixes have been set.
        fixPresenter.checkFix();

    }

    private void initZhuGe() {
    }

    private void initTinker() {
        // The same Application object is stored in both static holders for Tinker's helper
        // classes.
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        //should set before tinker is installed
        TinkerManager.setUpgradeRetryEnable(true);
        //optional set logIml, or you can use default debug log
        TinkerInstaller.setLogIml(new MyLogImp());
        //installTinker after load multiDex
        TinkerManager.installTinker(this);
    }

    private AppComponent appComponent;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
