// Replacement for the qqtheme AndroidPicker library: a year/month/day picker giving zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Only the year, month and day layout exists. The library also offers year-month and month-day
 * modes chosen by a second constructor argument.
 */
public class DatePicker extends ColumnPicker {

    private int startYear, endYear;
    private int year, month, day;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        startYear = 1900;
        endYear = year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    @Override
    protected void createColumns(LinearLayout row) {
        yearWheel = column(row);
        monthWheel = column(row);
        dayWheel = column(row);
        fill(yearWheel, numbers(startYear, endYear, "%d"), year - startYear);
        fill(monthWheel, numbers(1, 12, "%02d"), month - 1);
        fillDays(day - 1);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(change);
        monthWheel.setOnValueChangedListener(change);
    }

    private void fillDays(int selected) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getValue(), monthWheel.getValue(), 1);
        fill(dayWheel, numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"), selected);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(startYear + yearWheel.getValue()),
                    String.format(Locale.US, "%02d", monthWheel.getValue() + 1),
                    String.format(Locale.US, "%02d", dayWheel.getValue() + 1));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
