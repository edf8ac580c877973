/*
 * Lays out three NumberPicker wheels side by side for day, month and year. Month names stand in
 * for 1 to 12, and years cover the last 80. Whenever the month or year wheel moves, fitDays sets
 * the day wheel's range to that month's length; the day wheel has no listener of its own. getTime
 * formats the current wheel values, day first.
 */
package com.norveto.project.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Three wheels (day, month, year) for a birth date; getTime() gives it as dd-MM-yyyy, the form
 * printed on the KTP.
 */
public class DatePickerView extends LinearLayout {
    /**
     * setDisplayedValues needs exactly one entry per value in 1..12, so this array must keep
     * twelve names.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt",
            "Nov", "Des"};
    public NumberPicker dayPicker;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Blocking descendant focus keeps the wheels' text fields from taking focus and opening
        // the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        dayPicker = wheel(1, 31, 1);
        monthPicker = wheel(1, 12, 1);
        monthPicker.setDisplayedValues(MONTHS);
        // If the current year is Y, the range is Y-80 to Y and the wheel starts at Y-25.
        yearPicker = wheel(thisYear - 80, thisYear, thisYear - 25);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        monthPicker.setOnValueChangedListener(fitDays);
        yearPicker.setOnValueChangedListener(fitDays);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 makes the three wheels share the row equally.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(picker, params);
        return picker;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        // clear removes the current time fields so the result depends only on year and month.
        // Calendar months are zero-based, hence the -1. February of a leap year gives 29.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // NumberPicker lowers a current value that is above the new maximum, so day 31 becomes 30
        // in a 30-day month.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public String getTime() {
        // Locale.US keeps the digits ASCII. For example, day 5 and month 3 give "05-03-" followed
        // by the four-digit year.
        return String.format(Locale.US, "%02d-%02d-%04d", dayPicker.getValue(), monthPicker.getValue(),
                yearPicker.getValue());
    }
}
