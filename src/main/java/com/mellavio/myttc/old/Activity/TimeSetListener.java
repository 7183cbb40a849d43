/*
 * Applies the picked time to the dialog. The time is formatted into the time text and stored in
 * the shared TimeOption. A type spinner still at position 0 is moved to 1, so the choice is not
 * reset to the current moment.
 */
package com.mellavio.myttc.old.Activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.ui.util.ErrorHandler;

import java.util.Calendar;

class TimeSetListener  implements TimePickerDialog.OnTimeSetListener {

            final TimeClickListener timeClickListener;

TimeSetListener(TimeClickListener timeClickListener) {
        this.timeClickListener=timeClickListener;
        }


@Override
public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        try {
        // Only the hour and minute are set, so the date and the seconds keep their current values.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);

        timeClickListener.dialogBinding.timeText.setText(timeClickListener.timeFormat.format(c.getTime()));
        timeClickListener.option.setTime(c.getTime());
        if (timeClickListener.dialogBinding.typeSpinner.getSelectedItemPosition() == 0)
        timeClickListener.dialogBinding.typeSpinner.setSelection(1);

        } catch (Exception e) {
        ErrorHandler.reportException(timeClickListener.activity.tag, e);
        }

        }
        }
