/*
 * Opens a time picker seeded with the current hour and minute when the dialog's time text is
 * clicked. The TimeSetListener it creates reads the binding, the format and the shared TimeOption
 * from this object's fields to record the pick.
 */
package com.mellavio.myttc.old.Activity;

import android.app.TimePickerDialog;
import android.view.View;

import app.ui.util.ErrorHandler;
import com.mellavio.myttc.old.databinding.TimeDialogBinding;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimeClickListener implements View.OnClickListener {
    final TripPlannerActivity activity;
    final SimpleDateFormat timeFormat;
    final TimeDialogBinding dialogBinding;
    final TimeOption option;

    TimeClickListener(TripPlannerActivity activity, TimeDialogBinding dialogBinding,
                             SimpleDateFormat timeFormat, TimeOption option) {
        this.activity=activity;
        this.dialogBinding=dialogBinding;
        this.timeFormat=timeFormat;
        this.option=option;
    }

    @Override
    public void onClick(View view) {
        try {
            final Calendar c = Calendar.getInstance();
            // The false argument shows the picker in 12-hour mode, which matches the hour format
            // the activity passes in.
            TimePickerDialog dpd = new TimePickerDialog(view.getContext(),new TimeSetListener(this),
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), false);
            dpd.show();
        } catch (Exception e) {
            ErrorHandler.reportException(activity.tag, e);
        }

    }
}
