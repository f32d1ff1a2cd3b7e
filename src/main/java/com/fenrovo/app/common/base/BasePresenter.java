/*
 * Lifecycle hooks a screen passes to its presenter, plus isShow.
 */
package com.fenrovo.app.common.base;

public interface BasePresenter{
        void onResume();
        void onCreat();
        void onDestroy();
        boolean isShow();
}
