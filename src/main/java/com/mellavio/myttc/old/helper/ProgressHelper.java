package com.mellavio.myttc.old.helper;

import android.app.Activity;
import android.view.View;

import com.mellavio.myttc.R;

/**
 * Shows or hides the screen's progress bar (the view with id progressBar in its layout).
 */
public class ProgressHelper {
    private final Activity activity;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean show) {
        // Looked up on every call. A layout without progressBar makes show() do nothing.
        View bar = activity.findViewById(R.id.progressBar);
        if (bar != null) bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
