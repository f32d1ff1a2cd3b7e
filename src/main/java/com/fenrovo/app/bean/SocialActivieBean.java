/*
 * Models one activity as parsed data: text fields, times held as longs, integer counters and
 * flags, the author, and two nested lists for enrolments and images. Each field has a plain getter
 * and setter that store and return the value unchanged, and the list getters hand back the stored
 * list itself rather than a copy. Three fields are protected, and SocialActivieDetails reads two
 * of them directly: its hasJoin() walks activity_enroll, and its getFroms() parses
 * activity_enroll_field as JSON. The nested ActivityEnrollBean and ActivityImgBean are static
 * classes of the same plain shape, one per list entry.
 */
package com.fenrovo.app.bean;

import java.util.List;

/**
 * 活动Bean
 */
public class SocialActivieBean {

    private String activity_id;
    private String activity_title;
    private String activity_content;
    private String activity_address;
    private String activity_desc;
    /**
     * The author id, activity_inuser_name and activity_inuser_headicon are separate fields, so
     * changing one does not update the others.
     */
    private String activity_inuser;
    /**
     * Date and time fields are longs with no unit or zone handling here, and an unset time reads
     * as 0.
     */
    private long activity_indate;
    private long activity_starttime;
    private long activity_endtime;
    private long activity_enroll_endtime;
    /**
     * The total is kept apart from activity_enroll_num and from the size of activity_enroll.
     * Nothing in this class keeps the three consistent.
     */
    private int activity_enroll_total;
    /**
     * The head and detail paths are stored strings. Nothing here builds a full address from them
     * or checks them.
     */
    private String activity_head_path;
    private String activity_detail_path;
    /**
     * Raw JSON text of the enrol form. SocialActivieDetails.getFroms() parses it into a List of
     * AcFromField with Gson, so its shape must match that type or parsing throws.
     */
    protected String activity_enroll_field;
    /**
     * These flags are ints, and no value is interpreted here. The meaning of each number is left
     * to the code that reads them.
     */
    private int activity_isessence;
    private int activity_istop;
    private int activity_isreview;
    private int activity_isdel;
    /**
     * Counters are plain ints that the setters replace wholesale. There is no increment method, so
     * a local change means getting the value, adding to it and setting it back.
     */
    private int activity_click_num;
    private int activity_agree_num;
    private int activity_disagree_num;
    private int activity_inform_num;
    private int activity_enroll_num;
    private String activity_inuser_name;
    /**
     * Typed as Object, so a deserializer may store whatever form the value arrives in. Callers
     * must check its runtime type before using it.
     */
    private Object activity_inuser_headicon;
    /**
     * Read by SocialActivieDetails.hasJoin(), which compares each entry's activity_enroll_user
     * with the logged-in user id. Every entry therefore needs a non-null user when that check
     * runs.
     */
    protected List<ActivityEnrollBean> activity_enroll;
    /**
     * Not read by SocialActivieDetails. Like activity_enroll, it is protected and returned without
     * copying.
     */
    protected List<ActivityImgBean> activity_img;

    private String activity_type_id;
    private String community_id;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    /**
     * Returns Object even though the field and setter use String. Callers get the same String back
     * but must cast it or call toString().
     */
    public Object getActivity_type_id() {
        return activity_type_id;
    }

    public void setActivity_type_id(String activity_type_id) {
        this.activity_type_id = activity_type_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public String getActivity_inuser() {
        return activity_inuser;
    }

    public void setActivity_inuser(String activity_inuser) {
        this.activity_inuser = activity_inuser;
    }

    public long getActivity_indate() {
        return activity_indate;
    }

    public void setActivity_indate(long activity_indate) {
        this.activity_indate = activity_indate;
    }

    public long getActivity_starttime() {
        return activity_starttime;
    }

    public void setActivity_starttime(long activity_starttime) {
        this.activity_starttime = activity_starttime;
    }

    public long getActivity_endtime() {
        return activity_endtime;
    }

    public void setActivity_endtime(long activity_endtime) {
        this.activity_endtime = activity_endtime;
    }

    public long getActivity_enroll_endtime() {
        return activity_enroll_endtime;
    }

    public void setActivity_enroll_endtime(long activity_enroll_endtime) {
        this.activity_enroll_endtime = activity_enroll_endtime;
    }

    public int getActivity_enroll_total() {
        return activity_enroll_total;
    }

    public void setActivity_enroll_total(int activity_enroll_total) {
        this.activity_enroll_total = activity_enroll_total;
    }

    public String getActivity_head_path() {
        return activity_head_path;
    }

    public void setActivity_head_path(String activity_head_path) {
        this.activity_head_path = activity_head_path;
    }

    public String getActivity_detail_path() {
        return activity_detail_path;
    }

    public void setActivity_detail_path(String activity_detail_path) {
        this.activity_detail_path = activity_detail_path;
    }

    public String getActivity_enroll_field() {
        return activity_enroll_field;
    }

    public void setActivity_enroll_field(String activity_enroll_field) {
        this.activity_enroll_field = activity_enroll_field;
    }

    public int getActivity_isessence() {
        return activity_isessence;
    }

    public void setActivity_isessence(int activity_isessence) {
        this.activity_isessence = activity_isessence;
    }

    public int getActivity_istop() {
        return activity_istop;
    }

    public void setActivity_istop(int activity_istop) {
        this.activity_istop = activity_istop;
    }

    public int getActivity_isreview() {
        return activity_isreview;
    }

    public void setActivity_isreview(int activity_isreview) {
        this.activity_isreview = activity_isreview;
    }

    public int getActivity_isdel() {
        return activity_isdel;
    }

    public void setActivity_isdel(int activity_isdel) {
        this.activity_isdel = activity_isdel;
    }

    public int getActivity_click_num() {
        return activity_click_num;
    }

    public void setActivity_click_num(int activity_click_num) {
        this.activity_click_num = activity_click_num;
    }

    public int getActivity_agree_num() {
        return activity_agree_num;
    }

    public void setActivity_agree_num(int activity_agree_num) {
        this.activity_agree_num = activity_agree_num;
    }

    public int getActivity_disagree_num() {
        return activity_disagree_num;
    }

    public void setActivity_disagree_num(int activity_disagree_num) {
        this.activity_disagree_num = activity_disagree_num;
    }

    public int getActivity_inform_num() {
        return activity_inform_num;
    }

    public void setActivity_inform_num(int activity_inform_num) {
        this.activity_inform_num = activity_inform_num;
    }

    public int getActivity_enroll_num() {
        return activity_enroll_num;
    }

    public void setActivity_enroll_num(int activity_enroll_num) {
        this.activity_enroll_num = activity_enroll_num;
    }

    public String getActivity_inuser_name() {
        return activity_inuser_name;
    }

    public void setActivity_inuser_name(String activity_inuser_name) {
        this.activity_inuser_name = activity_inuser_name;
    }

    public Object getActivity_inuser_headicon() {
        return activity_inuser_headicon;
    }

    public void setActivity_inuser_headicon(Object activity_inuser_headicon) {
        this.activity_inuser_headicon = activity_inuser_headicon;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean
     * and what hasJoin() sees in the subclass.
     */
    public List<ActivityEnrollBean> getActivity_enroll() {
        return activity_enroll;
    }

    /**
     * Replaces the stored reference without copying, so later changes to the caller's list also
     * show here.
     */
    public void setActivity_enroll(List<ActivityEnrollBean> activity_enroll) {
        this.activity_enroll = activity_enroll;
    }

    /**
     * Same as getActivity_enroll: the live list is returned, and a null stays null.
     */
    public List<ActivityImgBean> getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(List<ActivityImgBean> activity_img) {
        this.activity_img = activity_img;
    }

    /**
     * One enrolment entry. activity_enroll_user is the id that hasJoin() matches against
     * User.getUid(), while the name and head icon are separate strings that are never checked
     * against it.
     */
    public static class ActivityEnrollBean {

        private String activity_enroll_id;
        private String activity_enroll_user;
        /**
         * Free-form text as received. Unlike the parent's activity_enroll_field, nothing here
         * parses it.
         */
        private String activity_enroll_info;
        /**
         * Enrolment time as a long, handled like the parent's time fields with no conversion here.
         */
        private long activity_enroll_time;
        private String activity_enroll_user_name;
        private String activity_enroll_user_headicon;
        /**
         * Stored separately from the parent's activity_id, and nothing here keeps the two equal.
         */
        private String activity_id;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_enroll_id() {
            return activity_enroll_id;
        }

        public void setActivity_enroll_id(String activity_enroll_id) {
            this.activity_enroll_id = activity_enroll_id;
        }

        public String getActivity_enroll_user() {
            return activity_enroll_user;
        }

        public void setActivity_enroll_user(String activity_enroll_user) {
            this.activity_enroll_user = activity_enroll_user;
        }

        public String getActivity_enroll_info() {
            return activity_enroll_info;
        }

        public void setActivity_enroll_info(String activity_enroll_info) {
            this.activity_enroll_info = activity_enroll_info;
        }

        public long getActivity_enroll_time() {
            return activity_enroll_time;
        }

        public void setActivity_enroll_time(long activity_enroll_time) {
            this.activity_enroll_time = activity_enroll_time;
        }

        public String getActivity_enroll_user_name() {
            return activity_enroll_user_name;
        }

        public void setActivity_enroll_user_name(String activity_enroll_user_name) {
            this.activity_enroll_user_name = activity_enroll_user_name;
        }

        public String getActivity_enroll_user_headicon() {
            return activity_enroll_user_headicon;
        }

        public void setActivity_enroll_user_headicon(String activity_enroll_user_headicon) {
            this.activity_enroll_user_headicon = activity_enroll_user_headicon;
        }
    }

    /**
     * One image entry of activity_img, with big and small path strings, a format string and an
     * integer order.
     */
    public static class ActivityImgBean {

        private String activity_img_id;
        /**
         * The name and size are Object rather than String or a number, so their runtime type
         * depends on how the data was deserialized.
         */
        private Object activity_img_name;
        private String activity_img_format;
        private Object activity_img_size;
        /**
         * Two separate paths are kept, and neither is derived from the other.
         */
        private String activity_img_path_big;
        private String activity_img_path_small;
        /**
         * The order value is only stored. No code in this class sorts the activity_img list by it,
         * so callers that need ordering must sort the list themselves.
         */
        private int activity_img_order;
        private String activity_id;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_img_id() {
            return activity_img_id;
        }

        public void setActivity_img_id(String activity_img_id) {
            this.activity_img_id = activity_img_id;
        }

        public Object getActivity_img_name() {
            return activity_img_name;
        }

        public void setActivity_img_name(Object activity_img_name) {
            this.activity_img_name = activity_img_name;
        }

        public String getActivity_img_format() {
            return activity_img_format;
        }

        public void setActivity_img_format(String activity_img_format) {
            this.activity_img_format = activity_img_format;
        }

        public Object getActivity_img_size() {
            return activity_img_size;
        }

        public void setActivity_img_size(Object activity_img_size) {
            this.activity_img_size = activity_img_size;
        }

        public String getActivity_img_path_big() {
            return activity_img_path_big;
        }

        public void setActivity_img_path_big(String activity_img_path_big) {
            this.activity_img_path_big = activity_img_path_big;
        }

        public String getActivity_img_path_small() {
            return activity_img_path_small;
        }

        public void setActivity_img_path_small(String activity_img_path_small) {
            this.activity_img_path_small = activity_img_path_small;
        }

        public int getActivity_img_order() {
            return activity_img_order;
        }

        public void setActivity_img_order(int activity_img_order) {
            this.activity_img_order = activity_img_order;
        }
    }
}
