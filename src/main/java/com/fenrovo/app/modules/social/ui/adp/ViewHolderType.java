/*
 * Shared view-type codes for post and comment rows in this package's adapters.
 */
package com.fenrovo.app.modules.social.ui.adp;

public interface ViewHolderType {

    /*正常图片信息*/
    public static final int NORMAL_TEM = 1;
    public static final int NORMAL_IMG = 2;
    /*评论内容item*/
    public static final int COMMENT_CONTENT = 3;
    /*评论标题item*/
    public static final int COMMENT_TITLE_COUNT = 4;
}
