/*
 * Shows a drop-down list of sort options in a PopupWindow and passes row taps to the caller's
 * listener. Either constructor stores the labels, icon ids, width and listener, then calls init to
 * inflate the list layout and create the window. show anchors the window under a view, and close
 * dismisses it only while it is showing. Row taps go only to the caller's listener and do not
 * dismiss the window here.
 */
package com.fenrovo.app.modules.good.ui.popwin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.good.ui.adapter.SortAdapter;

import java.util.Arrays;
import java.util.List;

public class PopupSortView {
    /**
     * Seven icon ids go with the default label list. The second constructor replaces them with two
     * ids, and whichever set is current is handed to SortAdapter with the labels.
     */
    private int[] icos = new int[]{R.drawable.sort_ico1, R.drawable.sort_ico2, R.drawable.sort_ico3, R.drawable.sort_ico4
            , R.drawable.sort_ico5, R.drawable.sort_ico6, R.drawable.sort_ico2};
    /**
     * When true, the second backdrop view is hidden instead of acting as a tap-to-dismiss area.
     */
    private boolean showFull = false;

    private PopupWindow popupWindow;
    private Context context;

    AdapterView.OnItemClickListener listener;
    private String[] data;

    public PopupSortView(Context context, AdapterView.OnItemClickListener listener, int width) {
        this.context = context;
        this.listener = listener;
        this.width = width;
        // The default labels come from the goodSort string array resource.
        data = context.getResources().getStringArray(R.array.goodSort);
        init();
    }

    /**
     * Any exception thrown during setup is printed and not rethrown.
     */
    public PopupSortView(Context context, String[] datas, boolean showFull, AdapterView.OnItemClickListener listener, int width) {
        try {
            this.context = context;
            this.listener = listener;
            this.width = width;
            this.icos = new int[]{R.drawable.sort_ico1, R.drawable.sort_ico2};
            this.showFull = showFull;
            this.data = datas;
            init();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private int width;

    /**
     * Builds the window only when none exists yet. The context must be a BaseActivity, or the cast
     * throws ClassCastException.
     */
    private void init() {
        if (popupWindow == null) {
            BaseActivity context = (BaseActivity) this.context;
            View view = LayoutInflater.from(context).inflate(R.layout.pop_win_list, null);
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            if (!showFull)
                view.findViewById(R.id.view2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            else
                view.findViewById(R.id.view2).setVisibility(View.GONE);
            // Arrays.asList wraps the array as a fixed-size list backed by it rather than copying
            // it.
            List<String> sortArray = Arrays.asList(data);
            listView.setAdapter(new SortAdapter(context, sortArray, icos));
            listView.setOnItemClickListener(listener);
            // A focusable window of the given width, with its height fitted to the list content.
            popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A non-null background together with outside-touchable lets a tap outside the window
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Needs init to have built the window, and displays it just below the anchor view.
     */
    public void show(View v) {
        popupWindow.showAsDropDown(v);
    }

    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
