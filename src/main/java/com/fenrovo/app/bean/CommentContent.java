/*
 * Holds one comment on a post: ids for the comment, its parent and the comment it replies to, the
 * author and time, the text, several counters, and the name and text of the replied-to comment. It
 * can be passed between Android components as a Parcelable. writeToParcel writes sixteen fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. post_title, post_content and the isEmpty flag are not in the parcel, so an object rebuilt
 * from a parcel has the two strings null and the flag false.
 */
package com.fenrovo.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentContent implements Parcelable {

    /**
     * post_title and post_content have getters but no setters and are not parceled, so code
     * outside this class can set them only by reflection.
     */
    private String post_title;
    private String post_content;
    private String post_id;
    private String post_comment_id;
    private String post_comment_parent_id;
    private String post_comment_reply_id;
    private String post_comment_inuser;
    /**
     * A long, so the parcel writes and reads it with writeLong and readLong, at the sixth
     * position.
     */
    private long post_comment_indate;
    private String post_comment_content;
    private int post_comment_isread;
    private int post_comment_isdel;
    private int post_comment_agree_num;
    private int post_comment_disagree_num;
    private int post_comment_infrom_num;
    private String post_inuser_name;
    private String post_inuser_headicon;
    private String reply_post_inuser_name;
    private String reply_post_comment_content;

    public String getPost_title() {
        return post_title;
    }

    public String getPost_content() {
        return post_content;
    }

    public CommentContent() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read onto the wrong field.
     */
    protected CommentContent(Parcel in) {
        post_id = in.readString();
        post_comment_id = in.readString();
        post_comment_parent_id = in.readString();
        post_comment_reply_id = in.readString();
        post_comment_inuser = in.readString();
        post_comment_indate = in.readLong();
        post_comment_content = in.readString();
        post_comment_isread = in.readInt();
        post_comment_isdel = in.readInt();
        post_comment_agree_num = in.readInt();
        post_comment_disagree_num = in.readInt();
        post_comment_infrom_num = in.readInt();
        post_inuser_name = in.readString();
        post_inuser_headicon = in.readString();
        reply_post_inuser_name = in.readString();
        reply_post_comment_content = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<CommentContent> CREATOR = new Creator<CommentContent>() {
        @Override
        public CommentContent createFromParcel(Parcel in) {
            return new CommentContent(in);
        }

        @Override
        public CommentContent[] newArray(int size) {
            return new CommentContent[size];
        }
    };
    /**
     * Returns the public isEmpty field as callers left it; nothing in this class ever sets it to
     * true.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Public, so callers set it directly rather than through a setter.
     */
    public boolean isEmpty = false;

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_comment_id() {
        return post_comment_id;
    }

    public void setPost_comment_id(String post_comment_id) {
        this.post_comment_id = post_comment_id;
    }

    public String getPost_comment_parent_id() {
        return post_comment_parent_id;
    }

    public void setPost_comment_parent_id(String post_comment_parent_id) {
        this.post_comment_parent_id = post_comment_parent_id;
    }

    public String getPost_comment_reply_id() {
        return post_comment_reply_id;
    }

    public void setPost_comment_reply_id(String post_comment_reply_id) {
        this.post_comment_reply_id = post_comment_reply_id;
    }

    public String getPost_comment_inuser() {
        return post_comment_inuser;
    }

    public void setPost_comment_inuser(String post_comment_inuser) {
        this.post_comment_inuser = post_comment_inuser;
    }

    public long getPost_comment_indate() {
        return post_comment_indate;
    }

    public void setPost_comment_indate(long post_comment_indate) {
        this.post_comment_indate = post_comment_indate;
    }

    public String getPost_comment_content() {
        return post_comment_content;
    }

    public void setPost_comment_content(String post_comment_content) {
        this.post_comment_content = post_comment_content;
    }

    public int getPost_comment_isread() {
        return post_comment_isread;
    }

    public void setPost_comment_isread(int post_comment_isread) {
        this.post_comment_isread = post_comment_isread;
    }

    public int getPost_comment_isdel() {
        return post_comment_isdel;
    }

    public void setPost_comment_isdel(int post_comment_isdel) {
        this.post_comment_isdel = post_comment_isdel;
    }

    public int getPost_comment_agree_num() {
        return post_comment_agree_num;
    }

    public void setPost_comment_agree_num(int post_comment_agree_num) {
        this.post_comment_agree_num = post_comment_agree_num;
    }

    public int getPost_comment_disagree_num() {
        return post_comment_disagree_num;
    }

    public void setPost_comment_disagree_num(int post_comment_disagree_num) {
        this.post_comment_disagree_num = post_comment_disagree_num;
    }

    public int getPost_comment_infrom_num() {
        return post_comment_infrom_num;
    }

    public void setPost_comment_infrom_num(int post_comment_infrom_num) {
        this.post_comment_infrom_num = post_comment_infrom_num;
    }

    public String getPost_inuser_name() {
        return post_inuser_name;
    }

    public void setPost_inuser_name(String post_inuser_name) {
        this.post_inuser_name = post_inuser_name;
    }

    public String getPost_inuser_headicon() {
        return post_inuser_headicon;
    }

    public void setPost_inuser_headicon(String post_inuser_headicon) {
        this.post_inuser_headicon = post_inuser_headicon;
    }

    public String getReply_post_inuser_name() {
        return reply_post_inuser_name;
    }

    public void setReply_post_inuser_name(String reply_post_inuser_name) {
        this.reply_post_inuser_name = reply_post_inuser_name;
    }

    public String getReply_post_comment_content() {
        return reply_post_comment_content;
    }

    public void setReply_post_comment_content(String reply_post_comment_content) {
        this.reply_post_comment_content = reply_post_comment_content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(post_id);
        dest.writeString(post_comment_id);
        dest.writeString(post_comment_parent_id);
        dest.writeString(post_comment_reply_id);
        dest.writeString(post_comment_inuser);
        dest.writeLong(post_comment_indate);
        dest.writeString(post_comment_content);
        // The five int values follow the long and the content string, in the same order the
        // constructor reads them.
        dest.writeInt(post_comment_isread);
        dest.writeInt(post_comment_isdel);
        dest.writeInt(post_comment_agree_num);
        dest.writeInt(post_comment_disagree_num);
        dest.writeInt(post_comment_infrom_num);
        dest.writeString(post_inuser_name);
        dest.writeString(post_inuser_headicon);
        dest.writeString(reply_post_inuser_name);
        dest.writeString(reply_post_comment_content);
    }
}
