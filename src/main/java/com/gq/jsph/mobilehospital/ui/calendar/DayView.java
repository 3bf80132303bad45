/*
 * Draws one day cell of the calendar at a fixed size and passes clicks to a listener. Its
 * background, text colour and opacity come from the state that setDayInfo stores, with the colours
 * read from static fields of the activity. DayClickHandler reads the package-visible year, month,
 * day and active fields.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 日历中的一格：画出日期数字，颜色随今天、周末、是否本月和是否可选而变
 */
class DayView extends View {

	private final int width;
	private final int height;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnDayClickListener listener;

	int year;
	int month;
	int day;
	boolean active;
	private boolean today;
	private boolean holiday;
	private int currentMonth;

	DayView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		setClickable(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// The text is one third of the cell height, e.g. 20 for a 60-pixel cell.
		paint.setTextSize(height / 3f);
	}

	void setOnDayClickListener(OnDayClickListener listener) {
		this.listener = listener;
	}

	void setDayInfo(int year, int month, int day, Boolean isToday, Boolean isHoliday, int currentMonth,
			boolean isActive, boolean isFuture, boolean isSaturday, boolean isSunday) {
		this.year = year;
		this.month = month;
		this.day = day;
		// isToday and isHoliday are unboxed here, so a null for either throws
		// NullPointerException.
		this.today = isToday;
		this.holiday = isHoliday;
		this.currentMonth = currentMonth;
		this.active = isActive;
		// Requests a redraw, because onDraw reads only the stored fields.
		invalidate();
	}

	@Override
	public boolean performClick() {
		// super.performClick runs the normal click handling first; the day listener is called
		// after it, and the method reports the click as handled even when no listener is set.
		super.performClick();
		if (listener != null) {
			listener.onDayClick(this);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always takes the size given to the constructor.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Today's colour wins over the holiday colour when a day is both.
		canvas.drawColor(today ? CalendayActivity.todayBgColor
				: holiday ? CalendayActivity.holidayBgColor : CalendayActivity.dayBgColor);
		paint.setColor(month == currentMonth ? CalendayActivity.thisMonthFontColor
				: CalendayActivity.otherMonthFontColor);
		// Days that can't be selected are drawn faint, at an alpha of 80 out of 255.
		paint.setAlpha(active ? 255 : 80);
		// Centres the baseline vertically; ascent is negative, e.g. height 60, ascent -15 and
		// descent 4 give (60+15-4)/2 = 35.5.
		canvas.drawText(String.valueOf(day), width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
