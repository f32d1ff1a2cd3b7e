/*
 * Holds the text for one listed item: a title, a subtitle, an image URL and a column type, all
 * kept as strings. Each field has a plain getter and setter with no checks, so any value, null
 * included, is stored and returned exactly as given.
 */
package com.fenrovo.app.bean;

public class BusinessCircle {

    private String cirele_good_title;//标题
    private String cirele_good_resume;//副标题
    private String cirele_good_icon;//图片URL
    private String cirele_good_type;//栏目类型

    public String getCirele_good_title() {
        return cirele_good_title;
    }

    public void setCirele_good_title(String cirele_good_title) {
        this.cirele_good_title = cirele_good_title;
    }

    public String getCirele_good_resume() {
        return cirele_good_resume;
    }

    public void setCirele_good_resume(String cirele_good_resume) {
        this.cirele_good_resume = cirele_good_resume;
    }

    public String getCirele_good_icon() {
        return cirele_good_icon;
    }

    public void setCirele_good_icon(String cirele_good_icon) {
        this.cirele_good_icon = cirele_good_icon;
    }

    public String getCirele_good_type() {
        return cirele_good_type;
    }

    public void setCirele_good_type(String cirele_good_type) {
        this.cirele_good_type = cirele_good_type;
    }
}
