// Replacement for the qqtheme AndroidPicker library: a one-column picker over a list of options.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends ColumnPicker {

    private final List<String> options;
    private NumberPicker wheel;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = Arrays.asList(options);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createColumns(LinearLayout row) {
        wheel = column(row);
        fill(wheel, options, 0);
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !options.isEmpty()) {
            listener.onOptionPicked(options.get(wheel.getValue()));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
