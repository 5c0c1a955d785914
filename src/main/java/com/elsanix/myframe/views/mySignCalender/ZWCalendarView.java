/*
 * Draws a month calendar as a 7-column grid: row 0 holds the week-day names starting with Sunday,
 * and the days fill the rows below, so the height is split into 7 equal rows. year and month hold
 * the month shown, and selectYear, selectMonth and selectDay hold the chosen day, which is ringed
 * only while its month is shown. Month moves go through showMonth and taps through select, and
 * each redraws and tells the listener. onDraw and onTouchEvent use the same cell arithmetic, so a
 * change to one must be made in the other.
 */
package com.elsanix.myframe.views.mySignCalender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 签到日历
 * One month as a grid under a week-day row. Days whose "yyyy-MM-dd" key is true in the sign
 * records are marked with a filled circle, today's number is coloured and the tapped day is
 * ringed. The listener hears the shown month (month 1-12) whenever it changes and the tapped day.
 */
public class ZWCalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SIGN_COLOR = 0xFFFAC02D;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Taken once at construction, so "today" does not advance past midnight while the view exists.
     */
    private final Calendar today = Calendar.getInstance();
    private int year = today.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is 0-based, so adding 1 gives the 1-12 month used everywhere else in the
     * class.
     */
    private int month = today.get(Calendar.MONTH) + 1;
    private int selectYear = year, selectMonth = month, selectDay = today.get(Calendar.DAY_OF_MONTH);
    /**
     * Keys are "yyyy-MM-dd"; only Boolean.TRUE marks a day, and missing or false entries leave it
     * plain.
     */
    private Map<String, Boolean> signRecords = new HashMap<>();
    private SelectListener selectListener;

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        // Reports the month at once so the listener learns what is shown; passing null throws
        // here.
        selectListener.change(year, month);
    }

    public void setSignRecords(Map<String, Boolean> signRecords) {
        // The map is kept by reference, so entries added to it later show at the next redraw.
        this.signRecords = signRecords;
        invalidate();
    }

    public void showPreviousMonth() {
        // January goes back to December of the year before; showNextMonth mirrors this from
        // December.
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void showNextMonth() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /**
     * 回到今天所在的月份并选中今天
     */
    public void backToday() {
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1;
        // Skips showMonth, and its change callback, when today's month is already shown.
        if (y != year || m != month) {
            showMonth(y, m);
        }
        // select uses the shown year and month, which are today's after the step above.
        select(today.get(Calendar.DAY_OF_MONTH));
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    private void select(int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        invalidate();
        if (selectListener != null) {
            Calendar c = Calendar.getInstance();
            // month - 1 turns the 1-12 month back into Calendar's 0-based month; only the date
            // matters, as just DAY_OF_WEEK is read.
            c.set(year, month - 1, day);
            selectListener.select(year, month, day, c.get(Calendar.DAY_OF_WEEK));
        }
    }

    /**
     * 本月1号前面的空格数（周日为第一列）
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time so only the date set below counts.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0-6 blank cells; a
        // month starting on a Wednesday (4) leaves 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The real month length, e.g. 29 for February in a leap year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square by default: the width is the preferred height, capped by AT_MOST and replaced
        // under EXACTLY.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Seven rows: the header plus up to six weeks. A 31-day month starting on Saturday fills
        // cells 6 to 36, and cell 36 sits in week row 36 / 7 = 5, the sixth.
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        paint.setTextSize(cellHeight * 0.35f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so half of ascent + descent, negated, moves the baseline to centre
        // the text on the given y.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 + textOffset, paint);
        }
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            // Cell 10 lands in column 10 % 7 = 3 and week row 10 / 7 = 1; the extra 1.5 skips the
            // header row and reaches the cell's centre, so cy is 2.5 row heights.
            float cx = cellWidth * (cell % 7 + 0.5f), cy = cellHeight * (cell / 7 + 1.5f);
            // Locale.US keeps ASCII digits in the key whatever the device locale.
            boolean signed = Boolean.TRUE.equals(signRecords.get(String.format(Locale.US, "%04d-%02d-%02d", year, month, day)));
            boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1 && day == today.get(Calendar.DAY_OF_MONTH);
            if (signed) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(SIGN_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            if (year == selectYear && month == selectMonth && day == selectDay) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(SIGN_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            // A signed day gets white text on its filled circle, today otherwise gets the accent
            // colour, and other days dark grey.
            paint.setColor(signed ? 0xFFFFFFFF : isToday ? SIGN_COLOR : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reverses onDraw's grid: with firstColumn 3, a tap in the second week row (row 1
            // after the header) at column 1 gives day 1 * 7 + 1 - 3 + 1 = 6.
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + column - firstColumn() + 1;
            // Rejects the header row, the blank cells before day 1 and after the last day, and
            // column 7, which a tap at the right edge can give.
            if (row >= 0 && column < 7 && day >= 1 && day <= daysInMonth()) {
                select(day);
            }
        }
        // Returning true for every event claims the gesture, so the ACTION_UP that selects a day
        // is delivered.
        return true;
    }

    public interface SelectListener {
        /**
         * 选中的年月日，week 为 Calendar.DAY_OF_WEEK
         */
        void select(int year, int month, int day, int week);

        /**
         * 当前显示的年月
         */
        void change(int year, int month);
    }
}
