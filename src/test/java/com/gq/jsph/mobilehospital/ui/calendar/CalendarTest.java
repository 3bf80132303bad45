/*
 * Drives the calendar screen under Robolectric: day cells are found by walking the view tree, the
 * month heading is read from its text view, and the month and year buttons are clicked. The test
 * checks a six-week grid starting on a Monday, moves by month and year and back, and shows that a
 * day in the next month does not close the screen while today's does and returns the formatted
 * date. pick is shared with other tests that need to choose a date through the real screen.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Depth-first walk, so cells are collected in layout order; the first-row check below relies
     * on that order.
     */
    private static void collect(View view, List<DayView> cells) {
        if (view instanceof DayView) {
            cells.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /**
     * Matches only cells of the month being shown, because the grid also holds days of the
     * neighbouring months with the same numbers; returns null if none matches.
     */
    private static DayView cell(CalendayActivity calendar, int day) {
        List<DayView> cells = new ArrayList<DayView>();
        collect(calendar.rootLayout, cells);
        for (DayView cell : cells) {
            if (cell.month == calendar.currentMonth && cell.day == day) {
                return cell;
            }
        }
        return null;
    }

    private static String top(CalendayActivity calendar) {
        return ((TextView) calendar.findViewById(R.id.Top_Date)).getText().toString();
    }

    /** Opens the calendar a caller started, goes back some months, taps a day and gives the result. */
    public static Intent pick(Intent started, int monthsBack, int day) {
        CalendayActivity calendar = Robolectric.buildActivity(CalendayActivity.class, started).setup().get();
        for (int i = 0; i < monthsBack; i++) {
            calendar.findViewById(R.id.btn_pre_month).performClick();
        }
        cell(calendar, day).performClick();
        assertTrue(calendar.isFinishing());
        return shadowOf(calendar).getResultIntent();
    }

    @Test
    public void movesByMonthAndYearAndPicksOnlyActiveDays() {
        CalendayActivity calendar = Robolectric.buildActivity(CalendayActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        // The heading is year, a dash and a two-digit month; Calendar months count from zero,
        // hence the plus one, so a month index of 2 shows as 03.
        String month = String.format("%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        assertEquals(month, top(calendar));
        List<DayView> cells = new ArrayList<DayView>();
        collect(calendar.rootLayout, cells);
        // Six rows of seven days give 42 cells.
        assertEquals(42, cells.size());
        DayView first = cells.get(0);
        // The first cell, which may belong to the previous month, is a Monday.
        assertEquals(Calendar.MONDAY, new GregorianCalendar(first.year, first.month, first.day).get(Calendar.DAY_OF_WEEK));
        // Day 1 of the shown month falls in the first row, at an index below 7.
        assertTrue(cells.indexOf(cell(calendar, 1)) < 7);

        calendar.findViewById(R.id.btn_next_month).performClick();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DATE, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(String.format("%d-%02d", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), top(calendar));
        // Tapping a day of the next month is ignored, so the screen stays open.
        cell(calendar, 15).performClick();
        assertFalse(calendar.isFinishing());
        // A year back and a year forward return to the next month, and one month back returns to
        // the current month.
        calendar.findViewById(R.id.btn_pre_year).performClick();
        calendar.findViewById(R.id.btn_next_year).performClick();
        calendar.findViewById(R.id.btn_pre_month).performClick();
        assertEquals(month, top(calendar));

        cell(calendar, today.get(Calendar.DATE)).performClick();
        assertTrue(calendar.isFinishing());
        // The picked date comes back in the date extra, in the format DateUtils.formatDate gives.
        assertEquals(DateUtils.formatDate(today.getTime()), shadowOf(calendar).getResultIntent().getStringExtra("date"));
    }
}
