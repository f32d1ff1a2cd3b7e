/*
 * A settings screen that shows the version and cache size, and hides logout for users who are not
 * logged in. One click handler dispatches on which view was tapped: logout, update check, about,
 * cache clearing or sharing. checkUpdate asks the server for the latest version and, if it is
 * newer, offers a download through the update presenter. update is the view callback that offers
 * to install a downloaded APK.
 */
package com.fenrovo.app.modules.other.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.fenrovo.app.BuildConfig;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.UpdateAppInfo;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.DataCleanManager;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.home.view.IMainActivityView;
import com.fenrovo.app.modules.other.model.AppModelImpl;
import com.fenrovo.app.modules.other.presenter.UpdaeAppPresenterImpl;
import com.fenrovo.app.modules.share.WeixinShare;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SetingActivity extends BaseActivity implements View.OnClickListener,IMainActivityView {

    private RelativeLayout layoutLogout;
    private RelativeLayout layoutabout;
    private TextView textCache;
    private RelativeLayout layoutimageclear;
    private RippleView btnUpdate;
    private TextView textVersion;
    /**
     * This is created in onCreate and used both for the download after the update dialog and as
     * the inherited mPresenter.
     */
    private UpdaeAppPresenterImpl appPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        textCache = (TextView) findViewById(R.id.textCache);
        btnUpdate = (RippleView) findViewById(R.id.btnUpdate);
        textVersion = (TextView) findViewById(R.id.textVersion);
        layoutLogout = (RelativeLayout) findViewById(R.id.layoutLogout);
        layoutabout = (RelativeLayout) findViewById(R.id.layout_about);
         findViewById(R.id.layoutShare).setOnClickListener(this);

        layoutimageclear = (RelativeLayout) findViewById(R.id.layout_image_clear);
        layoutimageclear.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        layoutLogout.setOnClickListener(this);
        layoutabout.setOnClickListener(this);
        String bebug = "";
        // The presenter is kept in the inherited mPresenter as well as the typed field, and
        // onCreat must run before update is called on it.
        mPresenter = appPresenter = new UpdaeAppPresenterImpl(this);
        appPresenter.onCreat();
        textVersion.setText("V 2.2.1" + bebug);
        try {
            // If reading the cache size throws, the label keeps its layout default and the screen
            // still opens.
            textCache.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setToolBarTitle("设置中心");
        // The logout row is hidden only when the screen is created, so a login while it is open
        // does not show it.
        if (!User.isLogin()) {
            layoutLogout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == layoutLogout) {
            User.logout();
            // Result code 633 tells the launching screen that the user logged out.
            setResult(633);
            finish();
        } else if (btnUpdate==v){
            checkUpdate();
        }else if(layoutabout == v){
            startActivity(new Intent(this,AboutActivity.class));
        }else if(v==layoutimageclear){
            // App caches are cleared at once, but Glide's disk cache runs on its own thread,
            // because Glide rejects clearDiskCache on the main thread. The toast can therefore
            // appear before that thread finishes.
            DataCleanManager.clearAllCache(getActivity());
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Glide.get(SetingActivity.this).clearDiskCache();
                }
            }).start();
            try {
                // deleteDatabase returns false for a missing database rather than throwing, so the
                // catch only guards other failures.
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            textCache.setText("无");
            toast("清除成功");
        }else if (v.getId()==R.id.layoutShare) {
            JSONObject eventObject= new JSONObject();
            try {
                eventObject.put("分享点击", "app分享");
                ZhugeSDK.getInstance().track(getActivity(), "分享", eventObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent weixin = new Intent(getActivity(), WeixinShare.class);
            weixin.putExtra("WEIXIN_URL_KEY", "http://www.app-site.example/apk/index.html?from=groupmessage&isappinstalled=0");
            startActivity(weixin);
        }

    }
    /**
     * Builds a fresh model for each tap, so each tap sends a new request.
     */
    private void checkUpdate() {
        AppModelImpl appModel = new AppModelImpl();
        appModel.checkAppVersion(new RequestCallback2<ResponseBaseList<UpdateAppInfo>>(this) {
            @Override
            public void requestSuccess(ResponseBaseList<UpdateAppInfo> data) {
                super.requestSuccess(data);
                // A failed response or an empty list gives no feedback here beyond whatever the
                // callback's base class does.
                if (data.isSuccess()) {
                    if (data.getDatas() != null && data.getDatas().size() > 0) {
                        // Only the first entry is compared. For example, a local code of 21
                        // against 22 shows the dialog, while 21 against 21 or 20 shows the
                        // up-to-date toast.
                        int version = data.getDatas().get(0).getVersion_no();
                        // VERSION_CODE is the displayed "V 2.2.1"; a larger version_no from the server
                        // counts as newer.
                        if (BuildConfig.VERSION_CODE < version) {
                            SweetAlertDialog waringDialog = new SweetAlertDialog(SetingActivity.this.getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("有新版本更新").setCancelText("下次").setConfirmText("下载体验");
                            waringDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // The dialog is dismissed before the presenter starts the
                                    // download. Its result comes back through update.
                                    appPresenter.update(false);
                                }
                            });
                            waringDialog.setCanceledOnTouchOutside(true);
                            waringDialog.show();
                        } else {
                            SetingActivity.this.toast("当前版本是最新版本");
                        }

                    }
                }
            }
        });
    }

    @Override
    public void update(boolean hasUpate, final File apkPath) {
        // The install dialog appears only if an update is flagged and the file exists on disk. In
        // any other case nothing is shown.
        if (hasUpate && apkPath != null && apkPath.exists()) {

            SweetAlertDialog sweetAlertDialog1 = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("下载完成");
            sweetAlertDialog1.setConfirmText("立即安装");
            sweetAlertDialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    IntentUtils.intallApk(getActivity(), apkPath);
                }
            });
            sweetAlertDialog1.setCanceledOnTouchOutside(true);
            sweetAlertDialog1.show();
        }
    }

    /**
     * Returns the activity itself as the context the view interface requires.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
