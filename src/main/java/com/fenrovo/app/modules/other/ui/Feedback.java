/*
 * An activity with no layout or behaviour of its own; its one override passes both bundles
 * straight to the base class.
 */
package com.fenrovo.app.modules.other.ui;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.fenrovo.app.common.base.BaseActivity;

public class Feedback extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }
}
