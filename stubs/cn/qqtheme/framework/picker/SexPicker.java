// Replacement for the qqtheme AndroidPicker library: an option picker of the sexes (male, female, not told).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女", "保密"});
    }
}
