/*
 * Wraps a centered popup that shows an error message, an icon and an action button over an
 * activity, and does not close on outside touches. It can be made through three constructors, or
 * through the Build class, which collects the activity, icon, message, button text and listener
 * and passes them to the full constructor. Every constructor ends in init, which inflates the
 * layout once and applies only the values that were actually set. show, dismiss and setListener
 * then all act on that single popup.
 */
package com.fenrovo.app.view.layout;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.view.button.RippleView;

/**
 * 提示性错误控件ErroView
 */
public class ErroView {
    //错误文本内容
    private String textMesg;
    //错误在txt的textMesg位置
    private TextView message;
    //图标 在 icoerro的位置
    private ImageView icoerro;
    //弹出窗口
    private PopupWindow popupWindow;
    //上下文 只能为activity
    private Activity context;
    //按钮文本
    private String btnText;
    //按钮事件
    private View.OnClickListener listener;
    //按钮    RippleView 的 btbAction
    private RippleView btnAction;
    //图标
    private int ico;

    /**
     * 构造build
     */
    public static class Build{
        //错误文本内容
        private String message;
        //图标
        private int ico = 0;//默认没有图标
        //按钮文本
        private String buttonText;
        //按钮事件
        private View.OnClickListener listener;
        //错误的上下文
        private Activity content;
        public Build(Activity content) {
            this.content = content;
        }
        public Build setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        /**
         * Accepts only an AppCompatActivity, though the Build constructor takes any Activity;
         * whichever is set last is used.
         */
        public Build setContent(AppCompatActivity context) {
            this.content = context;
            return this;
        }

        public Build setMessage(String content) {
            this.message = content;
            return this;
        }

        public Build setIco(int ico) {
            this.ico = ico;
            return this;
        }

        public Build setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fields left unset arrive as null or zero, and init skips them, so the layout's own text
         * and icon stay visible.
         */
        public ErroView creat(){
            return new ErroView(content,ico,buttonText,message,listener);
        }
    }


    /**
     * Only the activity is set, so init applies nothing beyond the layout defaults; use show(int,
     * String) or setListener afterwards to fill it in.
     */
    public ErroView(Context content) {
        // Non-activity contexts are rejected because show anchors the popup to the activity's
        // window.
        if (!(content instanceof Activity)){
            throw new RuntimeException("传入的content 必须来自activity上下文");
        }
        this.context = (Activity)content;
        init();
    }


    /**
     * 只自定义内容
     * @param context
     * @param textMesg
     */
    public ErroView(Activity context,String textMesg){
        this.textMesg = textMesg;
        this.context = context;
        init();
    }

    public ErroView(Activity context,int ico,String btnText,String msg,View.OnClickListener listener){
        this.context = context;
        this.ico = ico;
        this.btnText = btnText;
        this.listener = listener;
        this.textMesg = msg;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.erro_view,null);
        btnAction = (RippleView) view.findViewById(R.id.btnAction);
        message = (TextView) view.findViewById(R.id.message);
        icoerro = (ImageView) view.findViewById(R.id.ico_erro);

        // The last argument false makes the popup non-focusable, so it does not take input focus
        // from the activity.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT,false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);//点击其他区域不消失

        // Zero means no icon was given, and the layout's image stays.
        if (ico != 0){
            icoerro.setImageResource(ico);
        }

        // Null or empty text keeps the layout's own button label; the message below follows the
        // same rule.
        if (!TextUtils.isEmpty(btnText)){
            btnAction.setText(btnText);
        }
        if(!TextUtils.isEmpty(textMesg)){
            message.setText(textMesg);
        }

        // Without a listener, the button does nothing until setListener is called.
        if (listener != null){
            btnAction.setOnClickListener(listener);
        }

    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    //关闭
    public void dismiss(){
        popupWindow.dismiss();
    }

    /**
     * 显示
     * @param message
     */
    public void show(int ico,String message){
        // Overwrites the message and icon given at construction for this and later showings.
        this.message.setText(message);
        this.icoerro.setImageResource(ico);
        // Centered on the activity's decor view with no offset.
        popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.CENTER,0,0);
    }

    //是否显示
    public boolean isShow(){
        return popupWindow.isShowing();
    }

    //获取按钮的引用
    public RippleView getBtnAction() {
        return btnAction;
    }

    public void show(){
        // Unlike show(int, String), this anchors to the decor view's root view and then calls
        // update to refresh the window's layout.
        popupWindow.showAtLocation(context.getWindow().getDecorView().getRootView(),Gravity.CENTER,0,0);
        popupWindow.update();
    }

    public void setListener(View.OnClickListener listener){
        this.listener = listener;
        // Stores the listener and applies it at once, replacing any listener passed in at
        // construction.
        btnAction.setOnClickListener(listener);
    }
}
