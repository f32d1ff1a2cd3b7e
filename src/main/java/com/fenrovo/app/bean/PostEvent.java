package com.fenrovo.app.bean;

/**
 * Sticky EventBus event: a post was published.
 */
public class PostEvent {

    public String post_id;
    public SocialBean bean;

    public PostEvent(String post_id, SocialBean bean) {
        this.post_id = post_id;
        this.bean = bean;
    }
}
