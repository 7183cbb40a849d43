/*
 * Checks in the background whether a newer app version is published and records the answer as
 * preference flags. scheduleVersionCheck, which runs after a token is saved, enqueues this worker
 * as unique periodic work. Each run asks TransitApi for the latest version, and checkVersion sets
 * either the forced-update flag or the new-version flag.
 */
package com.mellavio.myttc.old.Background;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.transit.api.TransitApi;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Model.Version;

import java.util.concurrent.TimeUnit;

public class AppVersionWorker extends Worker {
    private final String logTag = getClass().getSimpleName();
    private Context context;

    public AppVersionWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private void checkVersion(Version version){
        // A null version changes nothing, and no branch here ever clears a flag: a run can only
        // set one to true.
        if(version==null) return;

        try {
            // 85 must match the version sent in APITokenWorker.
            if (version.getVersionCode() > 85) {
                // A forced update applies only when the server marks it as forced and this build
                // is at or below minVersionForce. With minVersionForce 90 it is forced; with 80
                // only the new-version flag is set.
                if (version.isForce() && 85 <= version.getMinVersionForce()) {
                    PrefsHelper.setBooleanPref(context, PrefsHelper.PrefKey.FORCE_UPDATE, true);
                } else {
                    PrefsHelper.setBooleanPref(context, PrefsHelper.PrefKey.NEW_VERSION_AVAILABLE, true);
                }
            }
        } catch (Exception e){
            ErrorHandler.reportException(logTag, e);
        }
    }

    public static void scheduleVersionCheck(Context context) {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiresCharging(false);
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder.build();

        // Runs once every 3 days and only while a network connection is available.
        PeriodicWorkRequest versionCheckWork = new PeriodicWorkRequest.Builder(AppVersionWorker.class, 3, TimeUnit.DAYS).setConstraints(constraints).build();
        // Because the name is fixed and the policy is KEEP, later calls leave an already scheduled
        // check in place, for example one made after each token save. They do not restart its
        // 3-day period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("AppVersionWorker", ExistingPeriodicWorkPolicy.KEEP, versionCheckWork);
    }

    @Override
    public Result doWork() {
        // Request errors are dropped and success is returned whatever the callbacks receive, so
        // WorkManager does not retry a failed check.
        new TransitApi(context).getLatestVersion(context.getString(R.string.app), this::checkVersion, error -> {});
        return Result.success();
    }
}
