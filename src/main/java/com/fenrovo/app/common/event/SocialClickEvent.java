/*
 * Pairs the clicked View with its SocialBean; getId reads the view's id, so a null view makes it
 * throw.
 */
package com.fenrovo.app.common.event;

import android.view.View;

import com.fenrovo.app.bean.SocialBean;

public class SocialClickEvent {

    public View view;
    public SocialBean bean;

    public SocialClickEvent(View view, SocialBean bean) {
        this.view = view;
        this.bean = bean;
    }

    public int getId() {
        return view.getId();
    }

    public SocialBean getBean() {
        return bean;
    }
}
