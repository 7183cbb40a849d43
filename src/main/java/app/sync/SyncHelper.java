package app.sync;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Switches the background data sync on or off; the setting is kept in the default preferences.
 */
public class SyncHelper {
    public static final String KEY_SYNC_ENABLED = "sync_enabled";

    private final Context context;

    public SyncHelper(Context context) {
        // Holding the application context keeps an activity from being retained.
        this.context = context.getApplicationContext();
    }

    public void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SYNC_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        // Defaults to true, so sync counts as on until it is set to false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SYNC_ENABLED, true);
    }
}
