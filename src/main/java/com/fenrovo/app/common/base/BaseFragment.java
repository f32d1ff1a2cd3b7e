/*
 * Base fragment that carries out BaseView by forwarding toasts, progress and the error view to its
 * host activity, so the host must be a BaseActivity. It forwards resume and destroy to mPresenter
 * when one is set. It hides the host's error view on pause and on destroy, so the popup does not
 * stay up once the fragment goes away.
 */
package com.fenrovo.app.common.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.view.layout.ErroView;
import com.socks.library.KLog;

public class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected static final String TAG = "DuoRa";
    protected T mPresenter;

    public void setToolBarTitle(Object title, View view) {
        try {
            // Looks the title up inside the given view rather than the activity, so it works on
            // the fragment's own layout; failures are swallowed.
            TextView tx = (TextView)  view.findViewById(R.id.text_title);
            if (title instanceof String) {
                tx.setText((String) title);
            } else if (title instanceof Integer) {
                tx.setText((Integer) title);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The cast throws ClassCastException if the host is another Activity type. Once the fragment
     * is detached it returns null, so the forwarding methods below then throw
     * NullPointerException; only showProgress catches that.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toastErro(String msg) {
        getBaseActivity().toastErro(msg);
    }

    public static void LOG(String msg) {
        KLog.e(TAG, msg);
    }

    @Override
    public void toast(String msg) {
        getBaseActivity().toast(msg);
    }

    @Override
    public void showProgress() {

        try {
            getBaseActivity().showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        getBaseActivity().hideProgress();
    }

    @Override
    public void showErroView(int ico, String msg) {
        getBaseActivity().showErroView(ico, msg);
        // Loading is hidden as well, so an error shown here replaces a spinner left over from the
        // failed request.
        getBaseActivity().hideProgress();
    }

    @Override
    public void showErroView(String msg) {
        getBaseActivity().showErroView(msg);
    }

    @Override
    public void hideErroView() {
        getBaseActivity().hideErroView();
    }

    public ErroView getErroView() {
        return getBaseActivity().getErroView();
    }

    public T getmPresenter() {
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideErroView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        getBaseActivity().hideErroView();
    }

    protected void showMsgDialog(String title, String msg, String button1Sure, String button2Cancle, SweetAlertDialog.OnSweetClickListener listene) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText(button1Sure)
                .setCancelText(button2Cancle)
                .setConfirmClickListener(listene);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
