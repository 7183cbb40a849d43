package session;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps whether the server turned the API token away (HTTP 401), in the default preferences.
 */
public class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public void setSessionExpired(boolean expired) {
        // apply() changes the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SESSION_EXPIRED", expired).apply();
    }
}
