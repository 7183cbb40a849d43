package com.mellavio.myttc.old.Background;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import transit.data.remote.api.ApiClient;

import com.mellavio.myttc.old.Util.ErrorLogger;
import com.mellavio.myttc.old.Util.Preferences;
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
        if(version==null) return;

        try {
            // 58 must match the version sent in APITokenWorker.
            if (version.getVersionCode() > 58) {
                // A forced update applies only when the server marks it as forced and this build
                // is at or below minVersionForce. With minVersionForce 60 it is forced; with 50
                // only the new-version flag is set.
                if (version.isForce() && 58 <= version.getMinVersionForce()) {
                    Preferences.putBoolean(context, Preferences.PrefKey.FORCE_UPDATE, true);
                } else {
                    Preferences.putBoolean(context, Preferences.PrefKey.NEW_VERSION_AVAILABLE, true);
                }
            }
        } catch (Exception e){
            ErrorLogger.logError(logTag, e);
        }
    }

    public static void scheduleVersionCheck(Context context) {
        Constraints.Builder builder = new Constraints.Builder();
        builder.c(false);
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder.build();

        PeriodicWorkRequest versionCheckWork = new PeriodicWorkRequest.Builder(AppVersionWorker.class, 3, TimeUnit.DAYS).setConstraints(constraints).b();
        // KEEP means repeated calls, one after every token save, leave the existing schedule
        // alone. The check runs every 3 days while connected.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("AppVersionWorker", ExistingPeriodicWorkPolicy.KEEP, versionCheckWork);
    }

    @Override
    public Result doWork() {
        // Errors are ignored, and the result is returned without waiting for the response.
        new ApiClient(context).getLatestVersion(context.getString(R.string.app), this::checkVersion, error -> {});
        return Result.c();
    }
}
