/*
 * View contract that receives an update decision together with a File, and exposes its Activity.
 */
package com.fenrovo.app.modules.home.view;

import android.app.Activity;

import com.fenrovo.app.common.base.BaseView;

import java.io.File;

public interface IUpdateView extends BaseView {

    void update(boolean isneedupdate, File file);

    Activity getContext();
}
