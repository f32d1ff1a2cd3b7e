/*
 * Callback interface with a single onFinish method for countdown completion.
 */
package com.draravik.timer.view.base;

public interface OnCountDownTimerListener {

    void onFinish();
}
