/*
 * Holds the display values of one review entry: who wrote it, the star rating, the review text,
 * the view, comment and like counts, and a picture. It is filled either through the nine-argument
 * constructor or field by field with setters, and it has no logic beyond storing and returning
 * values.
 */
package com.fenrovo.app.bean;

public class Favorites {

    /**
     * head_icon  :图像
     * estimate_name  :评价者名字
     * estimate_flexibleRatingBar   :评价星级
     * estimate_deta   :评价者用户简要信息：
     * estimate_text   :商品评价文字
     * estimate_see   :观看人数
     * estimate_num   :评论条数
     * praise_num   :点赞人数
     * not_img   :图片
     */

    private String head_icon;//图像
    private String estimate_name;//评价者名字
    /**
     * Boxed Float, so it is null until set. Unboxing a null here to a float throws
     * NullPointerException, so check it before passing it to anything that takes a primitive.
     */
    private Float estimate_flexibleRatingBar;//评价星级
    private String estimate_deta;//评价者用户简要信息：
    private String estimate_text;//商品评价文字
    /**
     * The three counts are kept as text and shown as given. Any arithmetic needs parsing first,
     * and non-numeric text then fails with NumberFormatException.
     */
    private String estimate_see;//观看人数
    private String estimate_num;//评论条数
    private String praise_num;//点赞人数
    private String not_img;//图片
    /**
     * Leaves all nine fields null until the setters run.
     */
    public Favorites() {
    }

    //带参数的构造函数
    public Favorites(String head_icon, String estimate_name, Float estimate_flexibleRatingBar, String estimate_deta, String estimate_text, String estimate_see, String estimate_num, String praise_num, String not_img) {
        // Arguments map to fields by position. Eight of the nine are String, so swapped arguments
        // still compile and silently land in the wrong field.
        this.head_icon = head_icon;
        this.estimate_name = estimate_name;
        this.estimate_flexibleRatingBar = estimate_flexibleRatingBar;
        this.estimate_deta = estimate_deta;
        this.estimate_text = estimate_text;
        this.estimate_see = estimate_see;
        this.estimate_num = estimate_num;
        this.praise_num = praise_num;
        this.not_img = not_img;
    }

    public String getHead_icon() {
        return head_icon;
    }
    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }
    public String getEstimate_name() {
        return estimate_name;
    }
    public void setEstimate_name(String estimate_name) {
        this.estimate_name = estimate_name;
    }
    public Float getEstimate_flexibleRatingBar() {
        return estimate_flexibleRatingBar;
    }
    public void setEstimate_flexibleRatingBar(Float estimate_flexibleRatingBar) {
        this.estimate_flexibleRatingBar = estimate_flexibleRatingBar;
    }
    public String getEstimate_deta() {
        return estimate_deta;
    }
    public void setEstimate_deta(String estimate_deta) {
        this.estimate_deta = estimate_deta;
    }
    public String getEstimate_text() {
        return estimate_text;
    }
    public void setEstimate_text(String estimate_text) {
        this.estimate_text = estimate_text;
    }
    public String getEstimate_see() {
        return estimate_see;
    }
    public void setEstimate_see(String estimate_see) {
        this.estimate_see = estimate_see;
    }
    public String getEstimate_num() {
        return estimate_num;
    }
    public void setEstimate_num(String estimate_num) {
        this.estimate_num = estimate_num;
    }
    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }
    public String getNot_img() {
        return not_img;
    }

    public void setNot_img(String not_img) {
        this.not_img = not_img;
    }
}
