/*
 * Success popup built in code instead of from a layout. A full-screen translucent FrameLayout
 * holds a centred red-bag image inside a RelativeLayout root. A touch-down anywhere on the frame
 * dismisses the popup, the image serves as the click-to-dismiss view, and the frame is the
 * animated view. NewUserRedPacketView shows this popup after a successful claim.
 */
package com.fenrovo.app.modules.redpackets.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrovo.app.R;

import razerdp.basepopup.BasePopupWindow;

public class RedPackViewSucess extends BasePopupWindow {

    FrameLayout layout;
    ImageView imageView;

    public RedPackViewSucess(Activity context) {
        super(context);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return imageView;
    }

    @Override
    public View getPopupView() {
        RelativeLayout root = new RelativeLayout(mContext);
        // Both the root and the frame fill the window, so the translucent background covers the
        // whole screen.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout = new FrameLayout(mContext);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent_dialog));
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The popup is dismissed on the first touch-down, without waiting for the finger
                // to lift.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                // Returning false leaves the touch event unconsumed, so the event still goes on to
                // other handlers.
                return false;
            }
        });
        imageView = new ImageView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centring the image with WRAP_CONTENT keeps it at its drawable size in the middle of the
        // dimmed frame.
        params.gravity = Gravity.CENTER;
        imageView.setImageResource(R.drawable.red_bag);
        imageView.setLayoutParams(params);
        layout.removeAllViews();
        layout.addView(imageView);
        root.addView(layout);
        return root;
    }

    @Override
    public View getAnimaView() {
        return layout;
    }
}
