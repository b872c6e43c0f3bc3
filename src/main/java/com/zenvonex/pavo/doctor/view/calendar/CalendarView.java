/*
 * Builds a month grid from plain TextViews: a header with previous and next buttons and a title, a
 * weekday row starting on Sunday, and 42 day cells reused for every month. The shown month, the
 * marked days and the selected day are held as state, and refresh repaints every cell from them.
 * setCalendarDays, the arrow buttons and day taps change that state, call refresh, and only then
 * call the listeners. Days are compared as integer keys built by dayKey, so the selection and
 * marks survive month changes and light up only in their own month.
 */
package com.zenvonex.pavo.doctor.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月历：标题栏（上月、年月、下月）、星期行和6行×7列的日期格，标出给定的日期。
 * <p>
 * 点击日期选中该日（onDateSelected），再次点击取消选中（onDateUnselected）；
 * 翻到其他月份时回调onDateChanged（该月1日），翻回今天所在的月份时回调onDateReset（今天）。
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * 月份改变监听
     */
    public interface OnDateChangedListener {
        void onDateChanged(Date date);

        void onDateReset(Date date);
    }

    /**
     * 日期选中监听
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private static final int COLOR_MARKED = Color.rgb(0xcc, 0xe8, 0xfb);
    private static final int COLOR_SELECTED = Color.rgb(0x2e, 0x8b, 0xef);
    private static final int COLOR_TODAY = Color.rgb(0xe0, 0x3c, 0x3c);

    private final TextView prevButton;
    private final TextView nextButton;
    private final TextView titleText;
    /**
     * Row-major: the cell at row r, column c is at index r*7+c. Six rows hold any month, since a
     * start offset of at most 6 plus 31 days needs 37 of the 42 cells.
     */
    private final TextView[] dayCells = new TextView[ROWS * 7];

    private int shownYear;
    private int shownMonth;
    /**
     * 标出的日期，yyyyMMdd形式（月份从0起）
     */
    private final Set<Integer> markedDays = new HashSet<Integer>();
    /**
     * 选中的日期，无则为-1
     */
    private int selectedDay = -1;

    private OnDateChangedListener dateChangedListener;
    private OnDateSelectedListener dateSelectedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 40 dp converted to pixels, used as the height of every cell.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        prevButton = createCell(context, "<");
        titleText = createCell(context, "");
        nextButton = createCell(context, ">");
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Weights of 1:5:1 give the title five sevenths of the width.
        header.addView(prevButton, new LayoutParams(0, cellHeight, 1));
        header.addView(titleText, new LayoutParams(0, cellHeight, 5));
        header.addView(nextButton, new LayoutParams(0, cellHeight, 1));
        addView(header);

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView text = createCell(context, weekDay);
            text.setTextColor(Color.GRAY);
            weekRow.addView(text, new LayoutParams(0, cellHeight, 1));
        }
        addView(weekRow);

        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = createCell(context, "");
                cell.setOnClickListener(this);
                dayCells[row * 7 + column] = cell;
                rowLayout.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(rowLayout);
        }

        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH);
        // Starts on the current month without calling any listener.
        refresh();
    }

    private static TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(16);
        cell.setTextColor(Color.BLACK);
        cell.setText(text);
        return cell;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /**
     * 标出日期
     *
     * @param year       年
     * @param month      月，从0起
     * @param showMonth  是否翻到该月显示
     * @param notify     翻月时是否回调OnDateChangedListener
     * @param markedDays 要标出的日期
     */
    public void setCalendarDays(int year, int month, boolean showMonth, boolean notify, List<Calendar> markedDays) {
        // Replaces the marked set rather than adding to it. Only the year, month and day of each
        // Calendar are kept, so times of day are ignored.
        this.markedDays.clear();
        if (markedDays != null) {
            for (Calendar day : markedDays) {
                this.markedDays.add(dayKey(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                        day.get(Calendar.DAY_OF_MONTH)));
            }
        }
        if (showMonth) {
            showMonth(year, month, notify);
        } else {
            // Repaints so that new marks show on the month already displayed.
            refresh();
        }
    }

    private static int dayKey(int year, int month, int day) {
        // The month is 0-based, so month 2, day 7 gives year*10000 + 207. Month and day each fit
        // in two digits, so different days give different keys.
        return year * 10000 + month * 100 + day;
    }

    private static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field first, so the result is midnight of that day in the default
        // time zone, with no leftover time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private Calendar firstOfShownMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth, 1);
        return calendar;
    }

    private void showMonth(int year, int month, boolean notify) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Reading the fields back after a lenient set normalizes out-of-range months: month -1
        // becomes 11 of the previous year and 12 becomes 0 of the next. The arrow buttons rely on
        // this.
        shownYear = calendar.get(Calendar.YEAR);
        shownMonth = calendar.get(Calendar.MONTH);
        refresh();
        if (!notify || dateChangedListener == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // Coming back to today's month reports today's date through onDateReset; any other month
        // reports its 1st through onDateChanged.
        if (today.get(Calendar.YEAR) == shownYear && today.get(Calendar.MONTH) == shownMonth) {
            dateChangedListener.onDateReset(toDate(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH)));
        } else {
            dateChangedListener.onDateChanged(calendar.getTime());
        }
    }

    /**
     * 按当前月份、标出和选中的日期重画日期格
     */
    private void refresh() {
        titleText.setText(shownYear + "年" + (shownMonth + 1) + "月");
        Calendar first = firstOfShownMonth();
        // Columns start on Sunday, so the offset is the number of blank cells before day 1: a
        // month starting on Wednesday has offset 3, and cell 3 shows 1.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        int today = dayKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int day = i - offset + 1;
            // Cells outside the month are blanked, untagged and disabled, so taps on them select
            // nothing.
            if (day < 1 || day > daysInMonth) {
                cell.setText("");
                cell.setTag(null);
                cell.setEnabled(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            int key = dayKey(shownYear, shownMonth, day);
            cell.setText(String.valueOf(day));
            // The tag holds the day number that onClick reads back.
            cell.setTag(day);
            cell.setEnabled(true);
            // The selected style wins over marking and over today's red text. The else branch also
            // resets the text color, so a cell that was selected earlier does not stay white.
            if (key == selectedDay) {
                cell.setBackgroundColor(COLOR_SELECTED);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(markedDays.contains(key) ? COLOR_MARKED : Color.TRANSPARENT);
                cell.setTextColor(key == today ? COLOR_TODAY : Color.BLACK);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prevButton) {
            showMonth(shownYear, shownMonth - 1, true);
        } else if (v == nextButton) {
            showMonth(shownYear, shownMonth + 1, true);
        } else if (v.getTag() instanceof Integer) {
            int day = (Integer) v.getTag();
            int key = dayKey(shownYear, shownMonth, day);
            Date date = toDate(shownYear, shownMonth, day);
            // Tapping the selected day again clears the selection; tapping any other day moves it
            // there, so at most one day is selected.
            boolean unselect = key == selectedDay;
            selectedDay = unselect ? -1 : key;
            // Repainted before the listener runs, so the listener sees the new selection on
            // screen.
            refresh();
            if (dateSelectedListener != null) {
                if (unselect) {
                    dateSelectedListener.onDateUnselected(date);
                } else {
                    dateSelectedListener.onDateSelected(date);
                }
            }
        }
    }
}
