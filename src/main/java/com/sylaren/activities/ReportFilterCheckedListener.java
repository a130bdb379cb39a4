/*
 * Forwards each check-state change of a report filter toggle to
 * ReportListActivity.customDateChecked, together with the layout, text view, calendar and second
 * text view fixed at construction, so one activity method can serve several toggles, each tied to
 * its own views.
 */
package com.sylaren.activities;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public final class ReportFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Receives every forwarded change; the listener keeps no state of its own beyond these
     * references.
     */
    private final ReportListActivity activity;
    private final LinearLayout layout;
    private final TextView textView;
    private final Calendar calendar;
    private final TextView otherTextView;

    public ReportFilterCheckedListener(ReportListActivity activity, LinearLayout layout, TextView textView, Calendar calendar, TextView otherTextView) {
        this.activity = activity;
        this.layout = layout;
        this.textView = textView;
        this.calendar = calendar;
        this.otherTextView = otherTextView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.customDateChecked(this.layout, this.textView, this.calendar, this.otherTextView, compoundButton, isChecked);
    }
}
