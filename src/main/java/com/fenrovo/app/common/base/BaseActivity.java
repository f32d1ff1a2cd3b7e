/*
 * Base activity that carries out the shared BaseView calls: toasts, one reusable loading dialog, a
 * popup error view and confirm dialogs. It sets up a toolbar with a back action after creation and
 * forwards resume and destroy to mPresenter when a subclass has set one. It pairs Umeng page
 * tracking between onResume and onPause. Its EventBus handler reacts to a successful registration
 * by fetching a red packet, and shows a popup when the server reports success.
 */
package com.fenrovo.app.common.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.conf.Events;
import com.fenrovo.app.common.dialog.AVLoadingIndicatorDialog;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.common.utils.RxBus;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.redpackets.ui.RedPackViewSucess;
import com.fenrovo.app.view.layout.ErroView;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * Description:BaseActivity
 */
public class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, SensorEventListener {
    protected static final String TAG = "DuoRa";
    ErroView erroView;
    AVLoadingIndicatorDialog pDialog;
    protected T mPresenter;
    protected Toolbar toolbar;
    private SensorManager sensorManager;
    private Observable<Boolean> mFinishObservable;
    private Observable<String> observable;

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void toast(String msg) {
        Utils.toast(getActivity(), msg, Toast.LENGTH_LONG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only for String events, and only while this activity is registered with EventBus; other
     * event names are ignored.
     */
    @Subscribe
    public void OnEvent(final String eventName) {

        if (Events.REGISTER_SUCESS.equals(eventName)) {
            new RedPackModelImpl().getRedPack(new RequestCallback1<ResponseBase<RedInfo>>() {
                @Override
                public void requestSuccess(ResponseBase<RedInfo> data) {
                    if (data.isSuccess()) {
                        new RedPackViewSucess(BaseActivity.this.getActivity()).showPopupWindow();
                    }
                }
            });

        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused; the showing check keeps repeated calls from
        // calling show twice.
        if (pDialog == null) {
            pDialog = new AVLoadingIndicatorDialog(getActivity());
            pDialog.setMessage("Loading");
        }
        if (!pDialog.isShowing())
            pDialog.show();
    }

    @Override
    public void hideProgress() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void showErroView(int ico, String msg) {
        if (erroView == null)
            erroView = new ErroView(getActivity());
        // The retry listener is set again on each call; tapping it posts "request" on RxBus under
        // the tag "request".
        erroView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("request", "request");
            }
        });
        if (!erroView.getPopupWindow().isShowing())
            erroView.show(ico, msg);
    }

    @Override
    public void showErroView(String msg) {
        // msg is used only when this call creates the view; when the view already exists, it is
        // shown as it is.
        if (erroView == null)
            erroView = new ErroView(getActivity(), msg);
        if (!erroView.getPopupWindow().isShowing())
            erroView.show();
    }

    @Override
    public void hideErroView() {
        if (erroView != null && erroView.getPopupWindow().isShowing())
            erroView.dismiss();
    }

    public ErroView getErroView() {
        return erroView;
    }

    public T getmPresenter() {
        return mPresenter;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so a subclass's setContentView has already placed the toolbar;
        // layouts without R.id.toolbar skip this, and setTitle("") clears the default action bar
        // title.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                setTitle("");
                btnFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void btnFinish() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * A String is set as text and an Integer as a string resource id; other types are ignored, and
     * any exception, such as a layout with no text_title, is swallowed.
     */
    public void setToolBarTitle(Object title) {
        try {
            TextView tx = (TextView) findViewById(R.id.text_title);
            if (title instanceof String) {
                tx.setText((String) title);
            } else if (title instanceof Integer) {
                tx.setText((Integer) title);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void toastErro(String msg) {
        Utils.toast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zhuge is initialised on every resume; onPageStart here pairs with onPageEnd in onPause
        // under the same class simple name.
        ZhugeSDK.getInstance().init(getApplicationContext());
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.get().unregister("request", observable);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only when showing, and its reference is cleared only then; any
        // failure during cleanup is printed rather than thrown.
        try {
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
            if (erroView != null && erroView.getPopupWindow().isShowing()) {
                erroView.dismiss();
                erroView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showMsgDialog(String title, String msg, String button1Sure, String button2Cancle, SweetAlertDialog.OnSweetClickListener listene) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText(button1Sure)
                .setCancelText(button2Cancle)
                .setConfirmClickListener(listene);
        // Tapping outside the dialog cancels it without calling the confirm listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * edit val
     */
    protected boolean isEmpty(String val) {
        return TextUtils.isEmpty(val);
    }

    protected boolean isEmpty(EditText val) {
        return TextUtils.isEmpty(val.getText().toString());
    }

    /**
     * Returns the field's text when it is not empty; otherwise throws MsgException carrying
     * erromsg, so a caller can read several fields in a row and stop at the first empty one.
     */
    public String getEditVal(EditText ed, String erromsg) throws MsgException {
        String val = ed.getText().toString();
        if (isEmpty(val)) {
            throw new MsgException(erromsg);
        } else {
            return val;
        }
    }
}
