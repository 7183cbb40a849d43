/*
 * Tests that a scheduled version check which reads a newer, forced version sets the force-update
 * preference, and that home then shows a dialog that cannot be dismissed. The test copies the
 * server's data file with its version object rewritten, serves the copy from a TransitServer, and
 * points ApiConfig and an inline WorkManager at that server. The active network is marked as
 * connected before the check is scheduled. The finally block clears the WorkManager delegate,
 * stops the server and deletes the copy even when an assertion fails.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Background.AppVersionWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;

import app.ui.util.PrefsHelper;
import transitserver.TransitServer;
import util.ApiConfig;

/** The periodic version check against a server whose latest version is newer and forced. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewerForcedVersionShowsTheForceUpdateDialog() throws Exception {
        // The pattern matches a "version" object that has no nested braces. replaceAll rewrites
        // every match to versionCode 90, force true and minVersionForce 88.
        String data = new String(Files.readAllBytes(Paths.get(TransitServer.DATA)), StandardCharsets.UTF_8)
                .replaceAll("\"version\": \\{[^}]*\\}", "\"version\": {\"versionCode\": 90, \"force\": true, \"minVersionForce\": 88}");
        File file = File.createTempFile("city", ".json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The server reads the edited copy instead of the default data.
        TransitServer server = new TransitServer(0, file.getPath());
        try {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            Executor sync = Runnable::run;
            Configuration config = new Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(sync), true));
            // The shadowed active network is given internet and validated capabilities, so
            // connectivity checks see a working network.
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

            AppVersionWorker.scheduleVersionCheck(app);
            // Polls for up to 10 seconds until the worker sets FORCE_UPDATE.
            for (long end = System.currentTimeMillis() + 10000; !PrefsHelper.getBooleanPref(app, PrefsHelper.PrefKey.FORCE_UPDATE)
                    && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(PrefsHelper.getBooleanPref(app, PrefsHelper.PrefKey.FORCE_UPDATE));
            // With a forced version, only the force flag is set; NEW_VERSION_AVAILABLE stays
            // false.
            assertFalse(PrefsHelper.getBooleanPref(app, PrefsHelper.PrefKey.NEW_VERSION_AVAILABLE));

            // A set-up install of this version opens home, which asks for the update.
            PrefsHelper.setIntForKey(app, PrefsHelper.PrefKey.APP_VERSION, 85);
            // The stored app version of 85 is below both 88 and 90 from the edited data, and home
            // opened with it shows the dialog.
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(R.string.force_update_text),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // A dialog that is not cancelable cannot be dismissed with back or an outside tap.
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            WorkManagerImpl.setDelegate(null);
            server.stop();
            file.delete();
        }
    }
}
