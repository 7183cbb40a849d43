package auth;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mellavio.myttc.old.Background.APITokenWorker;

import util.ApiCredentials;

/**
 * Gets a new API token through APITokenWorker (which then schedules the version check) when
 * forced or when there is none yet.
 */
public class TokenRefresher {
    private final Context context;

    public TokenRefresher(Context context) {
        this.context = context;
    }

    public void refresh(boolean force) {
        // A call that is not forced does nothing while a token is held. A forced call always
        // enqueues a new request.
        if (!force && !TextUtils.isEmpty(ApiCredentials.AUTHORIZATION_TOKEN)) {
            return;
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(APITokenWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // REPLACE under one unique name cancels any request with this name that has not finished,
        // so at most one token fetch is ever queued.
        WorkManager.getInstance(context).enqueueUniqueWork("APITokenWorker", ExistingWorkPolicy.REPLACE, request);
    }
}
