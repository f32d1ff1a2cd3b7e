/*
 * Holds four string fields for one recommended entry, as the table comment above the fields lists
 * them. Each has a plain getter and setter that do no checking or conversion.
 */
package com.fenrovo.app.bean;

public class Recommend {
    /**
     推荐商品名称    recommend_good_title    varchar    
     推荐商品详情	recommend_good_resume	varchar	
     推荐商品配图	recommend_good_icon	varchar	
     推荐商品Id或者店铺Id	recommend_good_type	varchar	
     */
    private String recommend_good_title;
    private String recommend_good_resume;
    private String recommend_good_icon;
    /**
     * Per the table comment, this one string carries either a goods id or a shop id. Nothing in
     * this class records which kind of id it holds.
     */
    private String recommend_good_type;

    public String getRecommend_good_title() {
        return recommend_good_title;
    }

    public void setRecommend_good_title(String recommend_good_title) {
        this.recommend_good_title = recommend_good_title;
    }

    public String getRecommend_good_resume() {
        return recommend_good_resume;
    }

    public void setRecommend_good_resume(String recommend_good_resume) {
        this.recommend_good_resume = recommend_good_resume;
    }

    public String getRecommend_good_icon() {
        return recommend_good_icon;
    }

    public void setRecommend_good_icon(String recommend_good_icon) {
        this.recommend_good_icon = recommend_good_icon;
    }

    public String getRecommend_good_type() {
        return recommend_good_type;
    }

    public void setRecommend_good_type(String recommend_good_type) {
        this.recommend_good_type = recommend_good_type;
    }
}
