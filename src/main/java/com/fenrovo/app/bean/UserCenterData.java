/*
 * A list of mixed row objects, where each element's class (UserInfo, Title, Empty, or a post or
 * activity bean) tells a reader which kind of row it is. The nested classes are plain holders.
 */
package com.fenrovo.app.bean;

import java.util.ArrayList;

/**
 * Rows of another user's page, in order: UserInfo, Title, posts (SocialBean) or Empty, Title, activities
 * (SocialActivieBean) or Empty.
 */
public class UserCenterData extends ArrayList<Object> {

    /**
     * Same as size(): it counts every row, titles and empty markers included.
     */
    public int getCount() {
        return size();
    }

    /**
     * Mutable through setters, unlike Title and Empty, whose text is fixed at construction.
     */
    public static class UserInfo {
        private String username;
        private String imageurl;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }

    public static class Title {
        private String title;

        public Title(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Takes the place of a section's items when there are none, and carries the message to show.
     */
    public static class Empty {
        private String msg;

        public Empty(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
