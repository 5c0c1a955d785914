/*
 * Shows, on each show call, an AlertDialog with a row of NumberPicker wheels limited to the years
 * from startDate to endDate. The first value is clamped into that range, and changing the year or
 * month resets the day wheel's maximum to that month's length. On 确定 the wheels are read into a
 * Calendar, clamped to the range again and formatted for the ResultHandler. setMode and setIsLoop
 * take effect only at the next show, because the pickers are built there.
 */
package com.elsanix.myframe.views.timeselect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器
 * A dialog of number wheels (year, month, day and, in YMDHM mode, hour and minute) between the
 * start and end times given as "yyyy-MM-dd HH:mm". 确定 hands the choice to the ResultHandler in
 * the same form (YMD mode gives "yyyy-MM-dd 00:00").
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    /**
     * Used both for parsing and for the result; parse also accepts a leading part of it.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler resultHandler;
    /**
     * Parsed once in the constructor; these are the ends of the allowed range.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private MODE mode = MODE.YMDHM;
    /**
     * Whether the wheels wrap from their maximum back to their minimum.
     */
    private boolean isLoop = true;
    /**
     * Rebuilt on each show and read by the dialog's listeners; hourPicker and minutePicker are
     * only set in YMDHM mode.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.resultHandler = resultHandler;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * @param time 初始选中的时间，可只给前面一段（如 "2000" 选中2000年1月1日）；null 为当前时间
     */
    public void show(String time) {
        Calendar selected = time == null ? Calendar.getInstance() : parse(time);
        // Example: with start 2020-01-01 00:00, show("2000") starts the wheels at the start time.
        if (selected.before(startCalendar)) {
            selected = (Calendar) startCalendar.clone();
        } else if (selected.after(endCalendar)) {
            selected = (Calendar) endCalendar.clone();
        }
        LinearLayout layout = new LinearLayout(context);
        // Only the year wheel follows the range; months and days always span their full range, so
        // a date outside it can still be chosen, and the 确定 handler clamps it.
        yearPicker = addPicker(layout, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        monthPicker = addPicker(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The first day maximum comes from the month initially selected.
        dayPicker = addPicker(layout, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (mode == MODE.YMDHM) {
            hourPicker = addPicker(layout, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
            minutePicker = addPicker(layout, 0, 59, selected.get(Calendar.MINUTE));
        }
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                // E.g. year 2024 and month 2 give a maximum of 29.
                dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // The loop setting is applied again after the maximum changes.
                dayPicker.setWrapSelectorWheel(isLoop);
            }
        };
        // Only year and month affect the number of days, so the other wheels need no listener.
        yearPicker.setOnValueChangedListener(monthDays);
        monthPicker.setOnValueChangedListener(monthDays);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        // clear zeroes seconds and milliseconds, so the result compares exactly
                        // with the range ends.
                        c.clear();
                        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                                mode == MODE.YMDHM ? hourPicker.getValue() : 0, mode == MODE.YMDHM ? minutePicker.getValue() : 0);
                        if (c.before(startCalendar)) {
                            // Assigns the range end itself; it is only read for formatting below.
                            c = startCalendar;
                        } else if (c.after(endCalendar)) {
                            c = endCalendar;
                        }
                        resultHandler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(c.getTime()));
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm" 或其开头一段
     */
    private static Calendar parse(String time) {
        // Starts from the current time, so when parsing fails that time is returned and the
        // ParseException is only printed.
        Calendar calendar = Calendar.getInstance();
        try {
            // The pattern is cut to the input's length, so "2000" parses with "yyyy" as 1 January
            // 2000 00:00 and "2000-05" with "yyyy-MM"; longer input uses the full pattern. time
            // must not be null, as its length is read.
            calendar.setTime(new SimpleDateFormat(FORMAT.substring(0, Math.min(time.length(), FORMAT.length())), Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
