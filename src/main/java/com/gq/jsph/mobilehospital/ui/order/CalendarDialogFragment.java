/*
 * Shows a date picker in an untitled dialog for an activity that must implement FragmentCallback.
 * The range comes from the "startdate" and "enddate" Date arguments, each falling back to one
 * month before or after now when absent or not a Date, and taps go to a listener built around this
 * fragment; callback holds the host activity only between onAttach and onDetach.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.callback.FragmentCallback;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialogFragment extends DialogFragment {

    FragmentCallback callback;

    CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarDateListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity that is not a FragmentCallback fails at once with
        // IllegalStateException rather than later when a date is picked.
        if (this.getActivity() instanceof FragmentCallback) {
            callback = (FragmentCallback) this.getActivity();
        } else {
            throw new IllegalStateException("Activity must implements FragmentCallback!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Date startDate = null;
        try {
            startDate = (Date) this.getArguments().getSerializable("startdate");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        Date endDate = null;
        try {
            endDate = (Date) this.getArguments().getSerializable("enddate");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        CalendarPickerView calendarPickerView = (CalendarPickerView) inflater.inflate(R.layout.fragment_calendar_view,
                container, false);

        if (startDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startDate = calendar.getTime();
        }
        if (endDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            endDate = calendar.getTime();
        }
        calendarPickerView.init(startDate, endDate);
        // Clears the picker's listener for taps on dates outside the range.
        calendarPickerView.setOnInvalidDateSelectedListener(null);
        calendarPickerView.setOnDateSelectedListener(dateSelectedListener);

        return calendarPickerView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment does not keep the detached activity alive.
        callback = null;
    }
}
