/*
 * Counts in shared preferences how many times this worker has run, under counterBusLocation in the
 * MyTTCPreferences file, then reports success.
 */
package com.mellavio.myttc.old.Background;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ShowPredictionHelpWorker extends Worker {

    public ShowPredictionHelpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyTTCPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key starts from 0, so the first run stores 1. apply writes to disk
        // asynchronously.
        int counter = prefs.getInt("counterBusLocation", 0);
        ++counter;
        editor.putInt("counterBusLocation", counter);
        editor.apply();

        // milestone counts currently trigger nothing extra
        if(counter==1 || counter == 5 || counter == 50 || counter == 150 || counter == 400){

        }

        return Result.success();
    }
}
