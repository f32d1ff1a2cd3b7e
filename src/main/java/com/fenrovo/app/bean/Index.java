/*
 * Holds seven lists that together form one payload: commodity types, three banner lists, dlcs
 * posts and activities, and operate notices. Each list is typed either by a nested bean or by
 * SocialBean or SocialActivieBean. The nested banner beans form a chain in which 0003 extends
 * 0002, which extends 0001, so every banner type carries the same four string fields and only 0003
 * adds a seckillGroupItem. Fields carry no serialization annotations, so a name-based mapper binds
 * them by their exact snake-case spelling, and renaming a field changes its key. Getters hand back
 * the stored list itself, so a caller that edits it edits this object's state.
 */
package com.fenrovo.app.bean;

import java.util.List;

public class Index {
    /**
     * Every list starts null and stays null until its setter or a mapper fills it, so callers must
     * check before iterating.
     */
    private List<CommodityTypeBean> commodity_type;
    private List<OperateBanners0003Bean> operate_banners_0003;
    private List<OperateBanners0002Bean> operate_banners_0002;
    private List<OperateBanners0001Bean> operate_banners_0001;
    private List<SocialBean> dlcs_post;
    private List<SocialActivieBean> dlcs_activity;
    private List<OperateNoticeBean>operate_notice;

    public List<SocialBean> getDlcs_post() {
        return dlcs_post;
    }

    public void setDlcs_post(List<SocialBean> dlcs_post) {
        this.dlcs_post = dlcs_post;
    }

    public List<SocialActivieBean> getDlcs_activity() {
        return dlcs_activity;
    }

    public void setDlcs_activity(List<SocialActivieBean> dlcs_activity) {
        this.dlcs_activity = dlcs_activity;
    }

    /**
     * Written on one line, but it works like the other accessor pairs: the getter returns the
     * stored reference and the setter replaces it.
     */
    public List<OperateNoticeBean>getOperate_notice(){return operate_notice;}
    public void setOperate_notice( List<OperateNoticeBean>operate_notice){this. operate_notice=operate_notice;}
    public List<CommodityTypeBean> getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(List<CommodityTypeBean> commodity_type) {
        this.commodity_type = commodity_type;
    }

    public List<OperateBanners0003Bean> getOperate_banners_0003() {
        return operate_banners_0003;
    }

    public void setOperate_banners_0003(List<OperateBanners0003Bean> operate_banners_0003) {
        this.operate_banners_0003 = operate_banners_0003;
    }

    public List<OperateBanners0002Bean> getOperate_banners_0002() {
        return operate_banners_0002;
    }

    public void setOperate_banners_0002(List<OperateBanners0002Bean> operate_banners_0002) {
        this.operate_banners_0002 = operate_banners_0002;
    }

    public List<OperateBanners0001Bean> getOperate_banners_0001() {
        return operate_banners_0001;
    }

    public void setOperate_banners_0001(List<OperateBanners0001Bean> operate_banners_0001) {
        this.operate_banners_0001 = operate_banners_0001;
    }

    /**
     * Title and description of one notice, both plain strings with no defaults.
     */
    public static class OperateNoticeBean{
        private String notice_title;
        private String notice_desc;

        public String getNotice_title() {
            return notice_title;
        }

        public void setNotice_title(String notice_title) {
            this.notice_title = notice_title;
        }

        public String getNotice_desc() {
            return notice_desc;
        }

        public void setNotice_desc(String notice_desc) {
            this.notice_desc = notice_desc;
        }
    }

    /**
     * One commodity type, with an id, order, name, desc, pid and path.
     */
    public static class CommodityTypeBean {
        private String commodity_type_id;
        /**
         * Primitive int, unlike the string fields beside it, so it cannot be null and a missing
         * value reads as 0.
         */
        private int commodity_type_order;
        private String commodity_type_name;
        private String commodity_type_desc;
        private String commodity_type_pid;
        private String commodity_type_path;

        public String getCommodity_type_id() {
            return commodity_type_id;
        }

        public void setCommodity_type_id(String commodity_type_id) {
            this.commodity_type_id = commodity_type_id;
        }

        public int getCommodity_type_order() {
            return commodity_type_order;
        }

        public void setCommodity_type_order(int commodity_type_order) {
            this.commodity_type_order = commodity_type_order;
        }

        public String getCommodity_type_name() {
            return commodity_type_name;
        }

        public void setCommodity_type_name(String commodity_type_name) {
            this.commodity_type_name = commodity_type_name;
        }

        public String getCommodity_type_desc() {
            return commodity_type_desc;
        }

        public void setCommodity_type_desc(String commodity_type_desc) {
            this.commodity_type_desc = commodity_type_desc;
        }

        public String getCommodity_type_pid() {
            return commodity_type_pid;
        }

        public void setCommodity_type_pid(String commodity_type_pid) {
            this.commodity_type_pid = commodity_type_pid;
        }

        public String getCommodity_type_path() {
            return commodity_type_path;
        }

        public void setCommodity_type_path(String commodity_type_path) {
            this.commodity_type_path = commodity_type_path;
        }
    }

    /**
     * Inherits the four string fields of OperateBanners0001Bean through OperateBanners0002Bean and
     * adds only the seckillGroupItem reference.
     */
    public static class OperateBanners0003Bean extends OperateBanners0002Bean {

        /**
         * Has no access modifier, so code in this package can read or write it directly as well as
         * through the accessors below.
         */
        SeckillGroupItem seckillGroupItem;

        public SeckillGroupItem getSeckillGroupItem() {
            return seckillGroupItem;
        }

        public void setSeckillGroupItem(SeckillGroupItem seckillGroupItem) {
            this.seckillGroupItem = seckillGroupItem;
        }
    }


    /**
     * Adds no members, so its instances hold exactly the four fields of OperateBanners0001Bean
     * while remaining a separate type in the list declarations and in the parent of
     * OperateBanners0003Bean.
     */
    public static class OperateBanners0002Bean extends OperateBanners0001Bean {
    }

    /**
     * Base banner bean holding a name, an image path, a commodity sale id and a path, all strings
     * that default to null.
     */
    public static class OperateBanners0001Bean {
        private String operate_banners_name;
        private String operate_banners_img_path;

        private String commodity_sale_id;

        private String operate_banners_path;

        public String getOperate_banners_name() {
            return operate_banners_name;
        }

        public void setOperate_banners_name(String operate_banners_name) {
            this.operate_banners_name = operate_banners_name;
        }

        public String getOperate_banners_img_path() {
            return operate_banners_img_path;
        }

        public void setOperate_banners_img_path(String operate_banners_img_path) {
            this.operate_banners_img_path = operate_banners_img_path;
        }


        public String getCommodity_sale_id() {
            return commodity_sale_id;
        }

        public void setCommodity_sale_id(String commodity_sale_id) {
            this.commodity_sale_id = commodity_sale_id;
        }

        public String getOperate_banners_path() {
            return operate_banners_path;
        }

        public void setOperate_banners_path(String operate_banners_path) {
            this.operate_banners_path = operate_banners_path;
        }
    }
}
