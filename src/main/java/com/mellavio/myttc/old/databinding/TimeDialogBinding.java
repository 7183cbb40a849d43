/*
 * Inflates layout/time_dialog.xml without a parent and looks up its date, time and type views once
 * by id in the constructor.
 */
package com.mellavio.myttc.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavio.myttc.R;

/**
 * View binding of layout/time_dialog.xml: the old trip planner's date, time and Now/Depart/Arrive
 * choice.
 */
public final class TimeDialogBinding {
    private final View rootView;
    public final TextView dateText;
    public final TextView timeText;
    public final Spinner typeSpinner;

    private TimeDialogBinding(View rootView) {
        this.rootView = rootView;
        dateText = rootView.findViewById(R.id.dateText);
        timeText = rootView.findViewById(R.id.timeText);
        typeSpinner = rootView.findViewById(R.id.typeSpinner);
    }

    public View getRoot() {
        return rootView;
    }

    public static TimeDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the root are not applied until the caller
        // adds the view to a dialog or container.
        return new TimeDialogBinding(inflater.inflate(R.layout.time_dialog, null, false));
    }
}
