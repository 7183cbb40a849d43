/*
 * Timer task that posts a RefreshRunnable to ChooseLocationActivity's UI thread when the delay
 * ends.
 */
package com.mellavio.myttc.old.Activity;

import java.util.TimerTask;

class LocationRefreshTask extends TimerTask {
    final ChooseLocationActivity activity;

    LocationRefreshTask(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RefreshRunnable(this));
    }
}
