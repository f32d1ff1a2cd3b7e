// Replacement for razerdp's BasePopupWindow: a full-screen PopupWindow over the activity holding the subclass's popup view.
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected Activity mContext;
    protected View mPopupView;
    protected PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;

    /** Builds the popup view at once, so subclasses can call findViewById right after super(). */
    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** Animation started on getAnimaView() when shown; may be null. */
    protected abstract Animation getShowAnimation();

    /** View whose click closes the popup; may be null. */
    protected abstract View getClickToDismissView();

    /** Called once from the constructor. */
    public abstract View getPopupView();

    public abstract View getAnimaView();

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation animation = getShowAnimation();
        View animaView = getAnimaView();
        if (animation != null && animaView != null) {
            animaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /** Vertical slide from start to end (px) over durationMillis. */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
