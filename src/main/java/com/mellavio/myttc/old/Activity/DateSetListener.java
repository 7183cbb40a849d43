/*
 * Applies the picked date to the dialog. The day is formatted into the date text and stored in the
 * shared TimeOption through the fields of the DateClickListener that created this listener.
 * Picking a date also moves the type spinner off position 0, because that position resets both
 * texts to the current moment.
 */
package com.mellavio.myttc.old.Activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.util.ErrorHandler;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final DateClickListener dateClickListener;

    DateSetListener(DateClickListener dateClickListener) {
        this.dateClickListener=dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        try {
            Calendar c = Calendar.getInstance();
            // The picker's month is zero-based, as Calendar.set expects, and the time of day stays
            // at the current moment.
            c.set(year, month, dayOfMonth);
            dateClickListener.dialogBinding.dateText.setText(dateClickListener.dateFormat.format(c.getTime()));
            dateClickListener.option.setDate(c.getTime());
            if (dateClickListener.dialogBinding.typeSpinner.getSelectedItemPosition() == 0)
                dateClickListener.dialogBinding.typeSpinner.setSelection(1);

        } catch (Exception e) {
            ErrorHandler.reportException(dateClickListener.activity.tag, e);
        }

    }
}
