/*
 * Shows a full-width popup at the bottom of an activity's window saying no location is available,
 * with a button that opens the location search screen. The popup does not take focus. The
 * constructor inflates and configures the popup once, and show, hide and updata then act only on
 * that same window. The popup's height is fixed when it is constructed and cannot change later.
 */
package com.fenrovo.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.modules.user.ui.Activty_Search_Location;
import com.fenrovo.app.view.button.RippleView;

/**
 * 未定位的时候显示未定位的错误布局
 */
public class NotLocationErrorView {

    /**
     * Held as an activity because it both starts the search screen and supplies the decor view the
     * popup is anchored to.
     */
    private AppCompatActivity content;
    private PopupWindow window;
    private TextView error_hint;
    private ImageView icon_error;
    private RippleView error_but;

    public NotLocationErrorView(Context content,int setpopupHeight) {
        if (!(content instanceof AppCompatActivity)){
            // Other contexts are rejected here, before the cast, since an application context has
            // no window to anchor the popup to.
            throw new RuntimeException("传入的content 必须来自activity上下文");
        }
        this.content = (AppCompatActivity) content;
        init(setpopupHeight);
    }

    @SuppressWarnings("ResourceType")
    private void init(int popupHeight) {
        View view = LayoutInflater.from(content).inflate(R.layout.fragment_error,null);
        icon_error = (ImageView) view.findViewById(R.id.icon_error);
        error_hint = (TextView) view.findViewById(R.id.error_hint);
        // Width fills the parent while height comes from the caller, so the popup covers only a
        // band of that height at the bottom.
        window = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,popupHeight);
        window.setOutsideTouchable(false);//点击其他区域不消失
        window.setFocusable(false); //不获取焦点
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);

        view.findViewById(R.id.error_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen but leaves the popup showing; call hide to dismiss it.
                content.startActivity(new Intent(content, Activty_Search_Location.class));
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });

    }

    //显示
    public void show(String Msg){
        error_hint.setText(Msg);
        // Anchored to the activity's decor view with bottom gravity and no offset.
        window.showAtLocation(content.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    //显示
    public void show(){
        // Shows with whatever hint text the layout or the last show(String) call left.
        window.showAtLocation(content.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    //隐藏
    public void hide(){
        window.dismiss();
    }

    //更新
    public void updata(){
        // Asks the window to reapply its current state.
        window.update();
    }
}
