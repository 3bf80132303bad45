/*
 * Shows a six-week month grid for picking a day and marks which days count as active. onCreate
 * builds a row of week names and 42 DayViews. updateMonthView then rewinds the shared static
 * currentCalendar from the shown month back to the Monday that opens its grid. updateDayViews
 * walks a cursor from there across the views in row order, setting each day's today, weekend,
 * selected and active flags. The month and year buttons are wired to separate listener objects
 * built around this activity, and rangeMode, set by startForResult, chooses between a
 * past-three-months window and a next-two-weeks window for active days.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class CalendayActivity extends Activity {

	/**
	 * Static and shared by every instance. updateMonthView reads its month and year, then leaves
	 * it on the first cell of the grid, which is where updateDayViews starts its walk.
	 */
	public static Calendar currentCalendar = Calendar.getInstance();// 获取当前日期
	/**
	 * These colors are read from resources only at the end of onCreate; before that every one of
	 * them is 0.
	 */
	public static int weekBgColor = 0, dayBgColor = 0, holidayBgColor = 0, otherMonthFontColor = 0, thisMonthFontColor = 0,
			todayBgColor = 0, specialReminderColor = 0, commonReminderColor = 0, weekFontColor = 0;
	
	/**
	 * 0 selects the past-three-months window in updateDayViews and any other value selects the
	 * next-two-weeks window; startForResult resets it to 0 before each launch.
	 */
	static int rangeMode = 0;
	private LinearLayout gridLayout = null;
	/**
	 * Holds the 42 DayViews in row-major order, so index i is the cell i days after the first grid
	 * cell.
	 */
	private ArrayList dayViews = new ArrayList();
	Calendar today = Calendar.getInstance();
	/**
	 * A reused walker that updateDayViews moves one day per cell, kept separate so that
	 * currentCalendar itself is not advanced.
	 */
	private Calendar cursor = Calendar.getInstance();

	Calendar selectedDate = Calendar.getInstance();
	int currentMonth = 0;
	int currentYear = 0;

	private int firstDayOfWeek = Calendar.MONDAY;
	private int screenWidth = 0;
	/**
	 * Width and height of every day cell, derived from screenWidth in onCreate.
	 */
	private int cellSize = 0;

	TextView topDateView = null;
	ImageView preMonthButton = null;
	ImageView nextMonthButton = null;
	ImageView preYearButton = null;
	ImageView nextYearButton = null;
	LinearLayout rootLayout = null;
	LinearLayout infoLayout = null;
	ArrayList items = null;
	Hashtable itemCache = new Hashtable();
	Boolean[] flags = null;
	Calendar firstCell = null;
	Calendar lastCell = null;
	int selectedIndex = -1;
	String headerText = "";

	private OnDayClickListener dayClickListener = new DayClickHandler(this);

	// Whole days between two dates, ignoring the time of day. Rounded, so a day that a clock
	// change makes an hour shorter or longer still counts as one.
	static int daysBetween(Calendar start, Calendar end) {
		Calendar startCopy = (Calendar) start.clone();
		Calendar endCopy = (Calendar) end.clone();
		clearTime(startCopy);
		clearTime(endCopy);
		// The sign follows start minus end, so a start three days after the end gives 3 and the
		// reverse gives -3.
		return Math.round((startCopy.getTimeInMillis() - endCopy.getTimeInMillis()) / 86400000f);
	}

	public static Calendar addGridDays(Calendar first) {
		// Adding to a clone leaves the caller's first cell unchanged.
		Calendar last = (Calendar) first.clone();
		// The grid has 6 rows of 7, so the last of its 42 cells is 41 days after the first.
		last.add(Calendar.DATE, 41);
		return last;
	}

	private LinearLayout createRow(int orientation) {
		LinearLayout row = new LinearLayout(this);
		row.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		row.setOrientation(orientation);
		return row;
	}
	
	/**
	 * The cast requires context to be an Activity, and the picked result comes back to it under
	 * requestCode.
	 */
	public static void startForResult(Context context, int requestCode) {
		rangeMode = 0 ;
		Intent intent = new Intent(context, CalendayActivity.class); 
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Writes the year-month header and rewinds currentCalendar from the 1st of its month to the
	 * first day of that week. It must run after topDateView is bound.
	 */
	final void updateMonthView() {

		int currentDayOfWeek = 0;
		int shift;

		currentMonth = currentCalendar.get(Calendar.MONTH);
		currentYear = currentCalendar.get(Calendar.YEAR);

		currentCalendar.set(Calendar.DATE, 1);
		currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
		currentCalendar.set(Calendar.MINUTE, 0);
		currentCalendar.set(Calendar.SECOND, 0);

		// Months are zero-based, so one is added, and months below 10 get a leading zero: index 2
		// shows as -03 and index 10 as -11.
		if (currentCalendar.get(Calendar.MONTH) + 1 > 9) {
			topDateView.setText(currentCalendar.get(Calendar.YEAR) + "" + "-"
					+ (currentCalendar.get(Calendar.MONTH) + 1));
		} else {
			topDateView.setText(currentCalendar.get(Calendar.YEAR) + "" + "-0"
					+ (currentCalendar.get(Calendar.MONTH) + 1));
		}

		// With Monday first, DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Sunday is lifted to 8
		// so that subtracting 2 gives 0 for Monday through 6 for Sunday. For example, a month
		// starting on Wednesday (4) gives 2, so the grid starts two days earlier, on Monday.
		if (firstDayOfWeek == Calendar.MONDAY) {
			currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
			if (currentDayOfWeek == Calendar.SUNDAY) {
				currentDayOfWeek = 8;
			}
			currentDayOfWeek -= 2;
		}

		// With Sunday first, subtracting 1 gives 0 for Sunday through 6 for Saturday.
		if (firstDayOfWeek == Calendar.SUNDAY) {
			currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
			currentDayOfWeek--;
		}

		shift = currentDayOfWeek < 0 ? 6 : currentDayOfWeek;
		currentCalendar.add(Calendar.DATE, -shift);
	}

	/**
	 * The time is zeroed in place.
	 */
	static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Refreshes every DayView from currentCalendar onward and returns the view whose date equals
	 * selectedDate, or null if none matches. It needs updateMonthView to have run and the grid to
	 * be built.
	 */
	final DayView updateDayViews() {
		DayView selectedView = null;

		// A zero timestamp is treated as no selection.
		boolean hasSelection = selectedDate.getTimeInMillis() != 0L;
		int selectYear = selectedDate.get(Calendar.YEAR);
		int selectMonth = selectedDate.get(Calendar.MONTH);
		int selectDay = selectedDate.get(Calendar.DATE);
		cursor.setTimeInMillis(currentCalendar.getTimeInMillis());
		for (int i = 0; i < dayViews.size(); i++) {

			int year = cursor.get(Calendar.YEAR);
			int month = cursor.get(Calendar.MONTH);
			int day = cursor.get(Calendar.DATE);
			int dayOfWeek = cursor.get(Calendar.DAY_OF_WEEK);

			DayView view = (DayView) dayViews.get(i);

			boolean isToday = false;
			boolean isFuture = false;

			if ((today.get(Calendar.YEAR) == year) && (today.get(Calendar.MONTH) == month)
					&& (today.get(Calendar.DATE) == day)) {
				isToday = true;
			} else {
				isToday = false;
			}

			// Compares the full timestamps of the today field and the cursor, not just their
			// dates.
			isFuture = today.before(cursor);
			boolean isWeekHoliday = false;
			boolean isSaturday = false;
			boolean isSunday = false;
			if (dayOfWeek == Calendar.SATURDAY) {
				isWeekHoliday = true;
				isSaturday = true;
			}

			if (dayOfWeek == Calendar.SUNDAY) {
				isWeekHoliday = true;
				isSunday = true;
			}

			boolean isSelected = false;
			if ((hasSelection) && (selectDay == day)
					&& (selectMonth == month) && (selectYear == year)) {
				isSelected = true;
			} else {
				isSelected = false;
			}

			view.setSelected(isSelected);
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			// Cleared before the year, month and day are set, so this copy sits at midnight with
			// no leftover fields.
			Calendar cursorCalendar = Calendar.getInstance();
			cursorCalendar.clear();
			cursorCalendar.set(Calendar.YEAR, year);
			cursorCalendar.set(Calendar.MONTH, month);
			cursorCalendar.set(Calendar.DAY_OF_MONTH, day);
			
			boolean isActive = false;
			// In mode 0 a day is active when it is neither after today nor earlier than three
			// months back. With today on the 20th, the 20th is active, the 21st is not, and
			// neither is a day more than three months earlier.
			if (rangeMode == 0) {
				Calendar threeMonthAgoCalendar = Calendar.getInstance();
				threeMonthAgoCalendar.set(Calendar.HOUR, 0);
				threeMonthAgoCalendar.set(Calendar.MINUTE, 0);
				threeMonthAgoCalendar.set(Calendar.SECOND, 0);
				threeMonthAgoCalendar.add(Calendar.MONTH, -3);
				isActive = !(cursorCalendar.after(today) || threeMonthAgoCalendar
						.after(cursorCalendar));
			}
			else {
				// In the other modes a day is active only if it is strictly after today and before
				// the point 14 days ahead, so today itself is never active here.
				Calendar twoWeekAfterCalendar = Calendar.getInstance();
				twoWeekAfterCalendar.set(Calendar.HOUR, 0);
				twoWeekAfterCalendar.set(Calendar.MINUTE, 0);
				twoWeekAfterCalendar.set(Calendar.SECOND, 0);
				twoWeekAfterCalendar.add(Calendar.DATE, 14);
				isActive = (today.compareTo(cursorCalendar) < 0 && cursorCalendar.compareTo(twoWeekAfterCalendar) < 0);
			}

			// The 42 cells are distinct days, so at most one of them can match the selection.
			selectedView = isSelected == true ? view : selectedView;
			view.setDayInfo(year, month, day, Boolean.valueOf(isToday),
					Boolean.valueOf(isWeekHoliday), this.currentMonth,
					isActive, isFuture, isSaturday, isSunday);
			// Advances one day for the next cell.
			cursor.add(Calendar.DATE, 1);
		}
		// Redraws the grid once, after all cells are updated.
		gridLayout.invalidate();
		return selectedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, hence before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Adding one makes seven cells cover the width: a 720-pixel screen gives 720/7 = 102, plus
		// 1 = 103, and 7 × 103 = 721.
		cellSize = screenWidth / 7 + 1;

		rootLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.calendar_main, null);
		setContentView(rootLayout);

		topDateView = (TextView) findViewById(R.id.Top_Date);
		preMonthButton = (ImageView) findViewById(R.id.btn_pre_month);
		nextMonthButton = (ImageView) findViewById(R.id.btn_next_month);
		preMonthButton.setOnClickListener(new PreMonthClickListener(this));
		nextMonthButton.setOnClickListener(new NextMonthClickListener(this));

		preYearButton = (ImageView) findViewById(R.id.btn_pre_year);
		nextYearButton = (ImageView) findViewById(R.id.btn_next_year);
		preYearButton.setOnClickListener(new PreYearClickListener(this));
		nextYearButton.setOnClickListener(new NextYearClickListener(this));

		int i;
		today.setTimeInMillis(System.currentTimeMillis());
		today.setFirstDayOfWeek(firstDayOfWeek);

		// The shown month starts from selectedDate when it holds a time, and otherwise from now.
		if (selectedDate.getTimeInMillis() == 0L) {

			currentCalendar.setTimeInMillis(System.currentTimeMillis());
			currentCalendar.setFirstDayOfWeek(firstDayOfWeek);

		} else {
			currentCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
			currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
		}
		// Runs before the grid exists, since it needs only topDateView and currentCalendar.
		updateMonthView();

		gridLayout = createRow(LinearLayout.VERTICAL);
		gridLayout.setBackgroundColor(Color.argb(255, 105, 105, 103));
		LinearLayout row = createRow(LinearLayout.HORIZONTAL);
		for (i = 0; i < 7; i++) {
			WeekHeaderView weekHeader = new WeekHeaderView(this, cellSize);
			weekHeader.setText(CalendarUtils.getWeekName(i, firstDayOfWeek));
			row.addView(weekHeader);
		}
		gridLayout.addView(row);
		dayViews.clear();

		// Six rows of seven cells give the 42 views that updateDayViews fills in row order.
		for (int week = 0; week < 6; week++) {

			LinearLayout dayRow = createRow(LinearLayout.HORIZONTAL);

			for (int day = 0; day < 7; day++) {

				DayView dayView = new DayView(this, cellSize, cellSize);
				dayView.setOnDayClickListener(dayClickListener);
				dayViews.add(dayView);
				dayRow.addView(dayView);
			}
			gridLayout.addView(dayRow);
		}
		rootLayout.addView(gridLayout);

		// Called only after the grid is built, because it walks dayViews; focus goes to the
		// selected day if it is on screen.
		DayView selectedView = updateDayViews();
		if (selectedView != null) {
			selectedView.requestFocus();
		}

		LinearLayout.LayoutParams fillParentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		ScrollView scrollView = new ScrollView(this);
		infoLayout = createRow(LinearLayout.VERTICAL);
		infoLayout.setPadding(5, 2, 0, 0);
		rootLayout.setBackgroundColor(Color.WHITE);
		// firstCell is computed from the current month, regardless of selectedDate, using the same
		// Monday-first rule as updateMonthView.
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DATE, 1);
		first.set(Calendar.HOUR_OF_DAY, 0);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.setFirstDayOfWeek(Calendar.MONDAY);

		// Monday gives 0, and Sunday gives -1, which becomes 6.
		int shift = first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
		if (shift < 0) {
			shift = 6;
		}
		first.add(Calendar.DATE, -shift);
		firstCell = first;
		Calendar today = Calendar.getInstance();

		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.setFirstDayOfWeek(Calendar.MONDAY);
		// Replaces the today field with a midnight copy; the earlier updateDayViews call used the
		// unrounded value.
		this.today = today;

		// lastCell is 41 days after firstCell, which is the grid's final cell.
		lastCell = addGridDays(firstCell);

		scrollView.addView(infoLayout, fillParentParams);

		rootLayout.addView(scrollView);
		// Started only after infoLayout, firstCell, lastCell and today have been assigned.
		new LoadThread(this).start();
		
		weekBgColor = getResources().getColor(R.color.Calendar_WeekBgColor);
		dayBgColor = getResources().getColor(R.color.Calendar_DayBgColor);
		holidayBgColor = getResources().getColor(R.color.isHoliday_BgColor);
		otherMonthFontColor = getResources().getColor(R.color.unPresentMonth_FontColor);
		thisMonthFontColor = getResources().getColor(R.color.isPresentMonth_FontColor);
		todayBgColor = getResources().getColor(R.color.isToday_BgColor);
		specialReminderColor = getResources().getColor(R.color.specialReminder);
		commonReminderColor = getResources().getColor(R.color.commonReminder);
		weekFontColor = getResources().getColor(R.color.Calendar_WeekFontColor);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
