/*
 * Opens a date picker seeded with today's date when the dialog's date text is clicked. The
 * DateSetListener it creates receives the chosen date. That listener reaches the binding, the
 * format and the shared TimeOption through this object's fields, so the pick lands in the same
 * option that the dialog's set button later keeps.
 */
package com.mellavio.myttc.old.Activity;

import android.app.DatePickerDialog;
import android.view.View;

import app.ui.util.ErrorHandler;
import com.mellavio.myttc.old.databinding.TimeDialogBinding;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateClickListener implements View.OnClickListener {

    /**
     * The fields are package-visible so the DateSetListener created in onClick can read them.
     */
    final TripPlannerActivity activity;
    final TimeDialogBinding dialogBinding;
    final SimpleDateFormat dateFormat;
    final TimeOption option;

    DateClickListener(TripPlannerActivity activity, TimeDialogBinding dialogBinding,
                             SimpleDateFormat dateFormat, TimeOption option) {
        this.activity=activity;
        this.dialogBinding=dialogBinding;
        this.dateFormat=dateFormat;
        this.option=option;
    }

    @Override
    public void onClick(View view) {

        try {
            final Calendar c = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(view.getContext(),new DateSetListener(this),
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        } catch (Exception e) {
            // Failures are reported under the activity's tag instead of escaping the click
            // handler.
            ErrorHandler.reportException(activity.tag, e);
        }

    }
}
