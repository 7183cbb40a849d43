/*
 * Exercises TokenRefresher against a local TransitServer, with WorkManager set to run its work
 * inline on the calling thread. Starting with an empty token, refresh(true) is expected to
 * register, keep the Bearer token in memory and Base64-encoded in prefs, enqueue a single
 * AppVersionWorker and query the latest app version. Since the server reports this build's
 * version, no update flag is set. The WorkManager delegate and the server are torn down in
 * finally, even when an assertion fails.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Base64;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.ui.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.Executor;

import transitserver.TransitServer;
import util.ApiConfig;
import util.ApiCredentials;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenRefresherTest {
    @Test
    public void refreshRegistersStoresTheTokenAndChecksTheVersion() throws Exception {
        // Port 0 lets the server pick a free port, which port() then reports for the base URL.
        TransitServer server = TransitServer.start(0);
        try {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            Context context = RuntimeEnvironment.getApplication();
            // A direct executor runs each task at once on the caller's thread. Used for both
            // executors, it makes enqueued work run without background threads.
            Executor sync = Runnable::run;
            Configuration config = new Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build();
            // Replaces the instance WorkManager.getInstance returns, so workers started by
            // TokenRefresher use this configuration.
            WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(sync), true));
            // An empty token means refresh has to register first.
            ApiCredentials.setToken("");
            // a connected, validated network for the workers' network constraint
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The capabilities only count once attached to the active network.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

            new TokenRefresher(context).refresh(true);
            // Polls for up to 10 s, idling the main looper every 10 ms so callbacks posted to it
            // run, until the version request has reached the server.
            for (long end = System.currentTimeMillis() + 10000; !server.served.contains("/appVersion/getLatest")
                    && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Registration must be the first request the server sees.
            assertEquals("/register/create", server.served.get(0));
            assertTrue(ApiCredentials.AUTHORIZATION_TOKEN.startsWith("Bearer "));
            // The pref holds the Base64 of the full header value, "Bearer " prefix included.
            assertEquals(ApiCredentials.AUTHORIZATION_TOKEN, new String(Base64.decode(
                    PrefsHelper.getStringPref(context, PrefsHelper.PrefKey.TOKEN), Base64.DEFAULT)));
            // Unique work under this name is expected to hold exactly one entry.
            assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("AppVersionWorker").get().size());
            // the server's latest version is this build's, so no update is flagged
            assertTrue(server.served.contains("/appVersion/getLatest"));
            // About half a second more of idling, so the version answer is handled before the flag
            // is read.
            for (int i = 0; i < 50; i++, Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(PrefsHelper.getBooleanPref(context, PrefsHelper.PrefKey.NEW_VERSION_AVAILABLE));
        } finally {
            // Clears the delegate so later tests get no WorkManager bound to this executor.
            WorkManagerImpl.setDelegate(null);
            server.stop();
        }
    }
}
