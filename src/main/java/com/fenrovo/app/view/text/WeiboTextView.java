/*
 * Colours each #topic# and @name in text set on this TextView with foreground spans. It uses the
 * default link colour, or colorPrimary when there is no link colour.
 */
package com.fenrovo.app.view.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrovo.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态文字：#话题# 与 @用户名 以链接色显示
 */
public class WeiboTextView extends TextView {
    /**
     * A topic is a # followed by one or more characters that are neither # nor a newline, then a
     * closing #. A mention is an @ followed by characters up to whitespace, @, #, or an ASCII or
     * full-width colon.
     */
    private static final Pattern TAGS = Pattern.compile("#[^#\\n]+#|@[^\\s@#:：]+");

    public WeiboTextView(Context context) {
        super(context);
    }

    public WeiboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text is passed straight through with no span work.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        ColorStateList link = getLinkTextColors();
        int color = link != null ? link.getDefaultColor() : ContextCompat.getColor(getContext(), R.color.colorPrimary);
        SpannableString span = new SpannableString(text);
        Matcher m = TAGS.matcher(text);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A NORMAL buffer type is turned into SPANNABLE; any other type is kept.
        super.setText(span, type == BufferType.NORMAL ? BufferType.SPANNABLE : type);
    }
}
