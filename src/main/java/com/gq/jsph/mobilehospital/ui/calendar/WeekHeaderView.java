/*
 * Draws one week-day name cell of the calendar header at a fixed size, using the week colours from
 * the activity's static fields.
 */
package com.gq.jsph.mobilehospital.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 日历表头的一格：星期名
 */
class WeekHeaderView extends View {

	private final int size;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";

	WeekHeaderView(Context context, int size) {
		super(context);
		this.size = size;
		paint.setTextAlign(Paint.Align.CENTER);
		// The text size is a third of the cell width, e.g. 20 for size 60.
		paint.setTextSize(size / 3f);
	}

	void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The cell is half as tall as it is wide, e.g. size 60 gives 60x30.
		setMeasuredDimension(size, size / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(CalendayActivity.weekBgColor);
		paint.setColor(CalendayActivity.weekFontColor);
		// Centres the baseline in the half-height cell with the same ascent and descent formula as
		// DayView.
		canvas.drawText(text, size / 2f, (size / 2f - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
