// Replacement for the qqtheme AndroidPicker library: a two-column picker whose second column follows the first.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class LinkagePicker extends ColumnPicker {

    private final ArrayList<String> firstList;
    private final ArrayList<ArrayList<String>> secondList;
    private NumberPicker first, second;
    private OnLinkageListener listener;

    public LinkagePicker(Activity activity, ArrayList<String> firstList, ArrayList<ArrayList<String>> secondList) {
        super(activity);
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createColumns(LinearLayout row) {
        first = column(row);
        second = column(row);
        fill(first, firstList, 0);
        fillSecond();
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
    }

    private ArrayList<String> seconds() {
        int i = first.getValue();
        return i < secondList.size() ? secondList.get(i) : new ArrayList<String>();
    }

    private void fillSecond() {
        fill(second, seconds(), 0);
    }

    /** The third value is always "" (two columns). */
    @Override
    protected void onSubmit() {
        if (listener != null && !firstList.isEmpty()) {
            listener.onPicked(firstList.get(first.getValue()), item(seconds(), second.getValue()), "");
        }
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
