/*
 * Carries one community post between the server data, the list screens and Android Parcels, along
 * with the author's display data and its attached images. Callers read state through getters and
 * also through derived helpers: isTopic checks post_type, isImg and getType check the image list,
 * getPost_inuser_name masks the name and getListUlr builds image URLs. getListUlr caches its
 * result in the package-private field array. That field is written to and read from the Parcel, so
 * a restored copy keeps the same URL list. writeToParcel and the Parcel constructor must list the
 * fields in the same order and with the same types; the nested PostImgBean follows the same rule.
 */
package com.fenrovo.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

public class SocialBean implements Parcelable {

    private String community_id;
    private String post_id;
    private String post_title;
    private String post_content;
    private String post_inuser;
    private long post_indate;
    private int post_isessence;
    private int post_istop;
    private int post_isreview;
    private int post_isdel;
    private int post_click_num;
    private int post_comment_num;
    private int post_agree_num;
    private int post_disagree_num;
    private int post_inform_num;
    /**
     * isTopic compares this field with the string "2", so the value must be sent as text, not as a
     * number.
     */
    private String post_type;//2：话题
    /**
     * Controls how getListUlr builds URLs: when true, each image's big path is used as is; when
     * false, it goes through ImageUrl.creatSocialImageUrl. It is public and has no setter, so
     * callers assign it directly, and they must do so before the first getListUlr call because the
     * list is cached.
     */
    public boolean localFile = false;

    private String post_inuser_headicon;
    private String post_inuser_name;
    private List<PostImgBean> post_img; //动态的图片集合

    public String getCommunity_id() {
        return community_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_inuser() {
        return post_inuser;
    }

    public long getPost_indate() {
        return post_indate;
    }

    public int getPost_isessence() {
        return post_isessence;
    }

    public int getPost_istop() {
        return post_istop;
    }

    public int getPost_isreview() {
        return post_isreview;
    }

    public int getPost_isdel() {
        return post_isdel;
    }

    public int getPost_click_num() {
        return post_click_num;
    }

    public int getPost_comment_num() {
        return post_comment_num;
    }

    public int getPost_agree_num() {
        return post_agree_num;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public int getPost_disagree_num() {
        return post_disagree_num;
    }

    public int getPost_inform_num() {
        return post_inform_num;
    }

    //根据类型判断是否为话题
    public boolean isTopic() {
        // The null check is redundant with "2".equals but harmless; a null or any other value,
        // such as "1", yields false.
        return post_type != null && "2".equals(post_type);
    }

    /**
     * Wraps the title in hash marks, so a title "abc" becomes "#abc#"; because this is string
     * concatenation, a null title yields "#null#".
     */
    public String getTopic() {
        return "#" + post_title + "#";
    }


    public String getPost_inuser_headicon() {
        return post_inuser_headicon;
    }


    public void setPost_inuser_headicon(String post_inuser_headicon) {
        this.post_inuser_headicon = post_inuser_headicon;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setPost_indate(long post_indate) {
        this.post_indate = post_indate;
    }

    public void setPost_inuser(String post_inuser) {
        this.post_inuser = post_inuser;
    }

    public void setPost_agree_num(int post_agree_num) {
        this.post_agree_num = post_agree_num;
    }

    /**
     * True only when VerifyUtil.isNotNullArray accepts post_img; getType relies on this to choose
     * the layout kind.
     */
    public boolean isImg() {
        return VerifyUtil.isNotNullArray(post_img);
    }


    public String getPost_inuser_name() {
        // When VerifyUtil.isMobileNO accepts the name, characters at indexes 3 to 6 are replaced
        // by "****" and the first three and everything from index 7 are kept. The masked value is
        // stored back into the field, so later calls, writeToParcel and any serializer see the
        // masked form, and the original is not kept. substring(7, ...) requires at least 7
        // characters.
        if (VerifyUtil.isMobileNO(post_inuser_name) && !TextUtils.isEmpty(post_inuser_name)) {
            post_inuser_name = post_inuser_name.substring(0, 3) + "****" + post_inuser_name.substring(7, post_inuser_name.length());
        }
        return post_inuser_name;
    }


    public void setPost_inuser_name(String post_inuser_name) {
        this.post_inuser_name = post_inuser_name;
    }

    /**
     * Returns 2 when the post has images and 1 otherwise, using the same test as isImg.
     */
    public int getType() {
        return isImg() ? 2 : 1;
    }

    public List<PostImgBean> getPost_img() {
        return post_img;
    }

    public void setPost_img(List<PostImgBean> post_img) {
        this.post_img = post_img;
    }


    /**
     * Holds the URL list built once by getListUlr. It is package-private and is written to and
     * restored from the Parcel, so once it is non-null, later changes to post_img or localFile are
     * not reflected.
     */
    List<String> array;

    /**
     * Builds the list lazily on the first call by walking post_img in order and mapping each big
     * path, either the raw path or the ImageUrl result, based on localFile. It needs post_img to
     * be non-null on that first call. Every later call returns the same cached list instance.
     */
    public List<String> getListUlr() {
        if (array == null) {
            array = new ArrayList<>();
            for (PostImgBean item : post_img) {
                array.add(localFile ? item.getPost_img_path_big() : ImageUrl.creatSocialImageUrl(item.getPost_img_path_big()));
            }
        }
        return array;
    }


    /**
     * Describes one image of a post: ids, name, format, size, big and small paths and an order
     * value. It carries these fields through a Parcel in a fixed order.
     */
    public static class PostImgBean implements Parcelable {
        private String post_id;
        private String post_img_id;
        private String post_img_name;
        private String post_img_format;
        private String post_img_size;
        private String post_img_path_big;
        private String post_img_path_small;
        private int post_img_order;


        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getPost_img_id() {
            return post_img_id;
        }

        public void setPost_img_id(String post_img_id) {
            this.post_img_id = post_img_id;
        }

        public String getPost_img_name() {
            return post_img_name;
        }

        public void setPost_img_name(String post_img_name) {
            this.post_img_name = post_img_name;
        }

        public String getPost_img_format() {
            return post_img_format;
        }

        public void setPost_img_format(String post_img_format) {
            this.post_img_format = post_img_format;
        }

        public String getPost_img_size() {
            return post_img_size;
        }

        public void setPost_img_size(String post_img_size) {
            this.post_img_size = post_img_size;
        }

        public String getPost_img_path_big() {
            return post_img_path_big;
        }

        public void setPost_img_path_big(String post_img_path_big) {
            this.post_img_path_big = post_img_path_big;
        }

        public String getPost_img_path_small() {
            return post_img_path_small;
        }

        public void setPost_img_path_small(String post_img_path_small) {
            this.post_img_path_small = post_img_path_small;
        }

        public int getPost_img_order() {
            return post_img_order;
        }

        public void setPost_img_order(int post_img_order) {
            this.post_img_order = post_img_order;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.post_id);
            dest.writeString(this.post_img_id);
            dest.writeString(this.post_img_name);
            dest.writeString(this.post_img_format);
            dest.writeString(this.post_img_size);
            dest.writeString(this.post_img_path_big);
            dest.writeString(this.post_img_path_small);
            dest.writeInt(this.post_img_order);
        }

        public PostImgBean() {
        }

        protected PostImgBean(Parcel in) {
            this.post_id = in.readString();
            this.post_img_id = in.readString();
            this.post_img_name = in.readString();
            this.post_img_format = in.readString();
            this.post_img_size = in.readString();
            this.post_img_path_big = in.readString();
            this.post_img_path_small = in.readString();
            this.post_img_order = in.readInt();
        }

        /**
         * Used by SocialBean's createTypedArrayList to rebuild the image list from a Parcel.
         */
        public static final Parcelable.Creator<PostImgBean> CREATOR = new Parcelable.Creator<PostImgBean>() {
            @Override
            public PostImgBean createFromParcel(Parcel source) {
                return new PostImgBean(source);
            }

            @Override
            public PostImgBean[] newArray(int size) {
                return new PostImgBean[size];
            }
        };
    }

    public SocialBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.community_id);
        dest.writeString(this.post_id);
        dest.writeString(this.post_title);
        dest.writeString(this.post_content);
        dest.writeString(this.post_inuser);
        dest.writeLong(this.post_indate);
        dest.writeInt(this.post_isessence);
        dest.writeInt(this.post_istop);
        dest.writeInt(this.post_isreview);
        dest.writeInt(this.post_isdel);
        dest.writeInt(this.post_click_num);
        dest.writeInt(this.post_comment_num);
        dest.writeInt(this.post_agree_num);
        dest.writeInt(this.post_disagree_num);
        dest.writeInt(this.post_inform_num);
        dest.writeString(this.post_type);
        // Parcel here stores the boolean as one byte: 1 for true, 0 for false. The constructor
        // maps any non-zero byte back to true.
        dest.writeByte(this.localFile ? (byte) 1 : (byte) 0);
        dest.writeString(this.post_inuser_headicon);
        dest.writeString(this.post_inuser_name);
        dest.writeTypedList(this.post_img);
        // The cached URL list is written too, even when it is null, so the receiver does not
        // rebuild it.
        dest.writeStringList(this.array);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; a mismatch would shift every
     * later value.
     */
    protected SocialBean(Parcel in) {
        this.community_id = in.readString();
        this.post_id = in.readString();
        this.post_title = in.readString();
        this.post_content = in.readString();
        this.post_inuser = in.readString();
        this.post_indate = in.readLong();
        this.post_isessence = in.readInt();
        this.post_istop = in.readInt();
        this.post_isreview = in.readInt();
        this.post_isdel = in.readInt();
        this.post_click_num = in.readInt();
        this.post_comment_num = in.readInt();
        this.post_agree_num = in.readInt();
        this.post_disagree_num = in.readInt();
        this.post_inform_num = in.readInt();
        this.post_type = in.readString();
        this.localFile = in.readByte() != 0;
        this.post_inuser_headicon = in.readString();
        this.post_inuser_name = in.readString();
        // Rebuilds the images through PostImgBean.CREATOR, which pairs with writeTypedList on the
        // writing side.
        this.post_img = in.createTypedArrayList(PostImgBean.CREATOR);
        this.array = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SocialBean> CREATOR = new Parcelable.Creator<SocialBean>() {
        @Override
        public SocialBean createFromParcel(Parcel source) {
            return new SocialBean(source);
        }

        @Override
        public SocialBean[] newArray(int size) {
            return new SocialBean[size];
        }
    };
}
