// Replaces the RecyclerView header/footer library's list footer: shows loading, end-of-list or a tap-to-retry network error.
package com.cundong.loading;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setPadding(padding, 0, 0, 0);
        addView(mTextView);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * Normal hides the footer. Any state but NetWorkError drops the retry click listener.
     */
    public void setState(State state) {
        mState = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        mProgressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        if (state == State.Loading) {
            mTextView.setText("加载中...");
        } else if (state == State.TheEnd) {
            mTextView.setText("已经到底了");
        } else if (state == State.NetWorkError) {
            mTextView.setText("网络异常，点击重试");
        }
        if (state != State.NetWorkError) {
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
