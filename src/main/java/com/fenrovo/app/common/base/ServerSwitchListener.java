/*
 * Handles a choice in a list dialog: indices 0, 1 and 2 replace the app-wide Retrofit with the one
 * from RetrofitManager.getInstance(5), (4) or (3), and set the image url flag to false, true or
 * true. Any index shows a toast of "i" plus the index; for example, choosing 1 gives instance 4,
 * flag true and toast "i1". Other indices change nothing else.
 */
package com.fenrovo.app.common.base;

import android.content.DialogInterface;

import com.fenrovo.app.App;
import com.fenrovo.app.common.conf.RetrofitManager;

class ServerSwitchListener implements DialogInterface.OnClickListener {
    final BaseActivity baseActivity;

    ServerSwitchListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                App.setRetrofit(RetrofitManager.getInstance(5).getRetrofit());
                App.setImageurl(false);
                break;
            case 1:
                App.setRetrofit(RetrofitManager.getInstance(4).getRetrofit());
                App.setImageurl(true);
                break;
            case 2:
                App.setRetrofit(RetrofitManager.getInstance(3).getRetrofit());
                App.setImageurl(true);
                break;
        }
        baseActivity.toast("i" + i);
    }
}
