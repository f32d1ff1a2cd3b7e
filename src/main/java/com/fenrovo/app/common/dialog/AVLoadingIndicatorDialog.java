/*
 * Shows a small transparent-themed dialog holding a progress spinner. onCreate inflates the
 * progress_avld layout, looks up its views and gives the window a fixed size; show then makes the
 * spinner visible and dismiss hides it, so the spinner is shown only while the dialog is.
 */
package com.fenrovo.app.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrovo.app.R;

public class AVLoadingIndicatorDialog extends AlertDialog {

    private LinearLayout body;
    private TextView mMessageView;
    private ProgressBar progress;
    private TextView message;

    public AVLoadingIndicatorDialog(Context context) {
        super(context, R.style.TranspDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_avld);
        body = (LinearLayout) findViewById(R.id.body);
        message = (TextView) findViewById(R.id.message);
        progress = (ProgressBar) findViewById(R.id.progress);
        mMessageView = (TextView) findViewById(R.id.message);
        // 修改宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height both read the same dialog dimension, so the window is always square.
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog);
        lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog);
        lp.alpha = 1;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss can run before the first show, when onCreate has not yet assigned progress.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
    }

    @Override
    public void show() {
        super.show();
        // The first super.show() runs onCreate, so progress is assigned by this point.
        progress.setVisibility(View.VISIBLE);
    }
}
