/*
 * UI actions presenters and callbacks use: progress, error views and toasts.
 */
package com.fenrovo.app.common.base;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showErroView(String msg);

    void showErroView(int erroimg,String msg);

    void hideErroView();

    void toastErro(String msg);

    void toast(String msg);


}
