/*
 * Keeps the current customer as one process-wide static instance. It is loaded lazily from
 * PrefUtils, written back by init and cleared by logout. The static helpers getToken, getUid and
 * isLogin all go through getUser.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import com.fenrovo.app.common.utils.PrefUtils;
import com.google.gson.annotations.SerializedName;

public class User {

    private String customer_openid;
    private String customer_name;
    private String customer_password;
    /**
     * Gson maps the JSON key customer_id into uid and customer_token into token.
     */
    @SerializedName("customer_id")
    private String uid;
    @SerializedName("customer_token")
    private String token;
    private String customer_unionid;
    private String customer_gender;
    private String customer_birthday;
    private String customer_headicon;
    private String customer_email;
    private String customer_score;
    private String customer_grade;
    private String customer_phone;
    private int customer_new;
    /**
     * Reads through getUser, which never returns null, so this never fails; it returns null when
     * no token is stored.
     */
    public static String getToken() {
        return getUser().token;
    }

    public String getCustomer_unionid() {
        return customer_unionid;
    }

    /**
     * Only the value 1 counts as new; 0 or any other value is false.
     */
    public boolean isNewUser() {
        return customer_new == 1;
    }
    public static String getUid() {
        return getUser().uid;
    }

    /**
     * Logged in means a non-empty token; an empty User created by getUser reports false.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUser().token);
    }

    private static User user;

    /**
     * On first use, or after logout, it loads the saved user from PrefUtils. When none is saved,
     * it substitutes a blank User, so callers always get an object.
     */
    public static User getUser() {
        if (user == null) {
            user = PrefUtils.getUser();
            if (user == null) {
                user = new User();
            }
        }
        return user;
    }

    /**
     * Replaces the in-memory user and persists it; a null argument leaves both the memory and the
     * preferences unchanged.
     */
    public static void init(User user) {
        if (user != null) {
            User.user = user;
            PrefUtils.savaUser(User.user);
        }
    }

    private User() {
    }

    /**
     * Clears the cached instance and the saved preferences; the next getUser call reloads from
     * PrefUtils.
     */
    public static void logout() {
        if (user != null) {
            user = null;
        }
        PrefUtils.clearUser();
    }

    public String getCustomer_openid() {
        return customer_openid;
    }

    /**
     * Replaces only the in-memory instance and does not persist it, unlike init.
     */
    public static void setUser(User user) {
        User.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_password() {
        return customer_password;
    }

    public void setCustomer_password(String customer_password) {
        this.customer_password = customer_password;
    }

    public String token() {
        return token;
    }

    public String getCustomer_gender() {
        return customer_gender;
    }

    public void setCustomer_gender(String customer_gender) {
        this.customer_gender = customer_gender;
    }

    public String getCustomer_birthday() {
        return customer_birthday;
    }

    public void setCustomer_birthday(String customer_birthday) {
        this.customer_birthday = customer_birthday;
    }

    public String getCustomer_headicon() {
        return customer_headicon;
    }

    public void setCustomer_headicon(String customer_headicon) {
        this.customer_headicon = customer_headicon;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getCustomer_score() {
        return customer_score;
    }

    public void setCustomer_score(String customer_score) {
        this.customer_score = customer_score;
    }

    public String getCustomer_grade() {
        return customer_grade;
    }

    public void setCustomer_grade(String customer_grade) {
        this.customer_grade = customer_grade;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }
}
