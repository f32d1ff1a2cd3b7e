package com.fenrovo.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadow of TabHost keeps tabs in a list of its own and never adds their indicator
 * views to the TabWidget, which the main screen's FragmentTabHost relies on. These shadows implement
 * nothing, so the real TabHost and TabSpec run (robolectric.properties names them).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
