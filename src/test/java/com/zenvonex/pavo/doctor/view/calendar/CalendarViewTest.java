/*
 * Checks under Robolectric that CalendarView, shown for May 2024 with one marked day, paints that
 * day differently from the others. It also checks that a tapped day is reported as selected and
 * then unselected, that clicking ">" moves the grid on a month and reports that month, and that
 * setting the days alone calls no listener.
 */
package com.zenvonex.pavo.doctor.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    /**
     * Turns each listener call into one line in a shared list, so the assertions check both the
     * order of the callbacks and how many there were.
     */
    static class Recorder implements CalendarView.OnDateSelectedListener, CalendarView.OnDateChangedListener {
        final List<String> events = new ArrayList<String>();

        @Override
        public void onDateSelected(Date date) {
            events.add("selected " + format(date));
        }

        @Override
        public void onDateUnselected(Date date) {
            events.add("unselected " + format(date));
        }

        @Override
        public void onDateChanged(Date date) {
            events.add("changed " + format(date));
        }

        @Override
        public void onDateReset(Date date) {
            events.add("reset " + format(date));
        }
    }

    /**
     * The month is 1-based and nothing is zero-padded: Calendar.MONTH is 0 for January, so 15 May
     * 2024 (MONTH 4) gives "2024-5-15".
     */
    static String format(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text, or null if there is none. Because the match is exact, "1" does not match "10".
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the cell's background is not a plain color, and
     * NullPointerException if the cell has no background.
     */
    static int background(TextView cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void marksDaysReportsTappedDayAndMonthChange() {
        CalendarView calendarView = new CalendarView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        calendarView.setOnDateSelectedListener(recorder);
        calendarView.setOnDateChangedListener(recorder);

        Calendar marked = Calendar.getInstance();
        // The hour, minute and second are set to zero, but the milliseconds keep the current
        // time's value.
        marked.set(2024, Calendar.MAY, 10, 0, 0, 0);
        List<Calendar> days = new ArrayList<Calendar>();
        days.add(marked);
        calendarView.setCalendarDays(2024, Calendar.MAY, true, false, days);

        // Recorder listens for both kinds of event, so an empty list shows that setCalendarDays
        // reported neither a change nor a selection.
        assertEquals("the marked days come without a month-change call", 0, recorder.events.size());
        // Day 10 is marked and day 11 is not, so their cells must have different colors.
        assertNotEquals(background(findText(calendarView, "11")), background(findText(calendarView, "10")));

        findText(calendarView, "15").performClick();
        // Clicking the same cell a second time undoes the selection, which gives the "unselected"
        // event checked below.
        findText(calendarView, "15").performClick();
        findText(calendarView, ">").performClick();
        // May has 31 days and June has 30, so the absence of a "31" cell shows the month has moved
        // forward.
        assertNull("the shown month is June", findText(calendarView, "31"));

        assertEquals("selected 2024-5-15", recorder.events.get(0));
        assertEquals("unselected 2024-5-15", recorder.events.get(1));
        // The change is reported with the first day of the newly shown month.
        assertEquals("changed 2024-6-1", recorder.events.get(2));
        assertEquals(3, recorder.events.size());
    }
}
