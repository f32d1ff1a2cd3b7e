// Replacement for the qqtheme AndroidPicker library: shared base of its pickers, a dialog of NumberPicker columns with OK/Cancel.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public abstract class ColumnPicker {

    protected final Activity activity;
    private AlertDialog dialog;

    protected ColumnPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the columns (with column()) into the given row. */
    protected abstract void createColumns(LinearLayout row);

    /** Called when OK is pressed. */
    protected abstract void onSubmit();

    /**
     * Each call builds a new centred AlertDialog with OK and Cancel buttons. The library's pickers
     * open as a bottom popup with their own title bar, so the library's text, colour and animation
     * setters have no counterpart here.
     */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        createColumns(row);
        dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected NumberPicker column(LinearLayout row) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows items in the column with the given index selected (clamped). */
    protected static void fill(NumberPicker picker, List<String> items, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        picker.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
        picker.setWrapSelectorWheel(false);
    }

    protected static String item(List<String> items, int index) {
        return index < items.size() ? items.get(index) : "";
    }
}
