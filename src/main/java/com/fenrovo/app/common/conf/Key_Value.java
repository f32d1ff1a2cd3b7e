/*
 * Constant holder. Each nested class collects the extra keys and codes for one screen, so callers
 * write, for example, Key_Value.OtherUserCenterActivity.userid.
 */
package com.fenrovo.app.common.conf;

/**
 * Intent extra keys and request/result codes, grouped by the screen that reads them.
 */
public class Key_Value {

    public static class SocialPostCommentActivity {
        /**
         * Each key string carries a screen-specific prefix, so extras meant for different screens
         * cannot collide.
         */
        public static final String post = "post_comment_post";
        public static final String post_comment_id = "post_comment_id";
        public static final String post_comment_parent_id = "post_comment_parent_id";
        /**
         * The two codes differ (701 and 702), so an onActivityResult handler can tell them apart.
         */
        public static final int request_code = 701;
        public static final int sucess_code = 702;
    }

    public static class SocialCommentListActivey {
        public static final String post = "comment_list_post";
    }

    public static class OtherUserCenterActivity {
        public static final String userid = "other_user_id";
        public static final String username = "other_user_name";
        public static final String headimgUrl = "other_user_headimg";
        public static final String areaId = "other_user_area_id";
    }
}
