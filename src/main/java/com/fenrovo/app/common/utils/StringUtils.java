/*
 * String helpers for masking, padding with spaces, and building Markdown and HTML text from a
 * social activity's details. The HTML builder combines the small getH, getP and getImage
 * formatters, and values are inserted as given.
 */
package com.fenrovo.app.common.utils;

import android.text.TextUtils;

import com.fenrovo.app.App;
import com.fenrovo.app.bean.SocialActivieBean;
import com.fenrovo.app.bean.SocialActivieDetails;
import com.fenrovo.app.common.base.ImageUrl;

/**
 * 字符串截取替换
 */
public class StringUtils {
    /**
     * Keeps the first and last characters and stars the middle, so abcd gives a**d; for two or
     * fewer characters every occurrence of the first character becomes a star, so ab gives *b and
     * aa gives **. res must not be empty, because charAt(0) throws on an empty string.
     */
    public static String replace(String res) {
        String str;
        if (res.length() > 2) {
            StringBuilder ss = new StringBuilder();
            ss.append(res.substring(0, 1));
            for (int i = 0; i < res.length() - 2; i++) {
                ss.append("*");
            }
            str = ss.append(res.substring(res.length() - 1, res.length())).toString();
        } else {
            str = res.replace(res.charAt(0), '*');
        }
        return str;
    }

    public static String reqlecTab(String sour) {
        String s;
        if (TextUtils.isEmpty(sour)) {
            s = "";
        } else {

            // Two spaces for each character plus eight more pairs, so abc gives 11 pairs, which is
            // 22 spaces; null or empty input returns an empty string.
            int lenght = sour.length() + 8;
            String datai = "  ";
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < lenght; i++) {
                buffer.append(datai);
            }
            s = buffer.toString();
        }
        return s;
    }

    public static String getMarkText(SocialActivieDetails details) {
        StringBuffer buffer = new StringBuffer();
        // Times are formatted through Utils from their string forms, and the enroll deadline is
        // wrapped in backticks so it renders as inline code.
        buffer.append("#### 主题:" + details.getActivity_title())
                .append("\n")
                .append("> 活动描述：" + details.getActivity_desc())
                .append("\n\n")

                .append("> 活动时间：" + Utils.getTime_YY_mm_dd_H_M(String.valueOf(details.getActivity_starttime())) + " 至 " + Utils.getTime_YY_mm_dd_H_M(String.valueOf(details.getActivity_endtime())))
                .append("\n\n")

                .append("> 截止报名时间：`" + Utils.getTime(String.valueOf(details.getActivity_enroll_endtime())) + "`")
                .append("\n\n")

                .append("##### 活动内容:")
                .append("\n")
                .append(details.getActivity_content());

        return buffer.toString();
    }

    private static String getMarkDowmImage(String url) {
        return "![image](" + url + ")\n";
    }


    public static String getHtmlText(SocialActivieDetails details) {
        StringBuffer buffer = new StringBuffer();
        buffer
                .append(getH(3, details.getActivity_title()))
                .append(getP(details.getActivity_content()))
        ;
        // Images are added only when the list is not empty, each as an img tag with the width from
        // Utils.getWith and the URL built from the big image path.
        if (VerifyUtil.isNotNullArray(details.getActivity_img())) {
            for (SocialActivieBean.ActivityImgBean item : details.getActivity_img()) {
                buffer.append(getImage(Utils.getWith(App.getContext()), ImageUrl.creatGoodImageUrl(item.getActivity_img_path_big())));
            }
        }
        return buffer.toString();
    }


    private static String getH(int h, String v) {
        // getH(3, "T") gives <h3>T</h3>.
        return String.format("<h%d>%s</h%d>", h, v, h);
    }

    public static String getP(String v) {
        return String.format("<p>%s</p>", v);
    }

    public static String getImage(int width, String url) {
        // A width of 360 and a url u give <img src="u" width="360px"  />.
        return String.format("<img src=\"%s\" width=\"%dpx\"  />", url, width);
    }
}
