/*
 * Runs on the UI thread and triggers the held task's activity refreshLocation.
 */
package com.mellavio.myttc.old.Activity;

class RefreshRunnable implements Runnable {
    final LocationRefreshTask task;

    RefreshRunnable(LocationRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshLocation();
    }
}
