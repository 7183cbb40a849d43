/*
 * Sets up app-wide state when the process starts and exposes it through static fields and getters.
 * onCreate opens the main database, installs the default-font interceptor, applies the stored
 * theme and night mode, and enables crash collection. It then loads the agency filter, starts a
 * remote config fetch and installs the API token, starting a refresh when the credential is empty.
 * The static getters hand out the data stores for any context, and reload repeats the theme and
 * filter steps after settings change. Itineraries of tracked trips are cached per id on the
 * instance, which is reached through from(context).
 */
package com.mellavio.myttc.old;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;

import transitdata.TransitDataSource;

import stopdb.StopDatabase;

import app.database.TransitDatabase;
import app.database.TransitDatabase2;

import util.ApiCredentials;

import app.BaseApplication;

import auth.TokenRefresher;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.github.inflationx.viewpump.ViewPump;

import com.google.android.gms.tasks.Task;

import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.ItineraryVM;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class App extends BaseApplication {
    private final String tag = getClass().getSimpleName();

    /**
     * Name of the database that getDatabase opens.
     */
    public static String databaseName = "appDB";
    public static String theme;

    /**
     * Null until onCreate or reload reads the agency filter preference.
     */
    public static String agencyFilter = null;
    public static String provider;
    public static boolean enabled;
    /** Agency of the trip-tracking predictions, and the agencies the old trip planner plans with. */
    public static final String DEFAULT_AGENCY = "ttc";
    public static String plannerConfig = DEFAULT_AGENCY;
    /** Set when the bundled database was copied on a fresh install. */
    public static boolean isNewInstall;
    /** Set by the purchase flow when the premium purchase is confirmed. */
    public static boolean isPurchased;

    /** Itineraries a trip being tracked follows, by id. */
    private final Map<Long, ItineraryVM> itineraries = new HashMap<>();

    private FirebaseRemoteConfig remoteConfig;

    public static TransitDataSource getDatabase(Context context) {
        return TransitDatabase.getInstance(context, databaseName);
    }

    public static StopDatabase getSettingsStore(Context context) {
        return StopDatabase.getInstance(context);
    }

    public static TransitDatabase2 getAppStore(Context context) {
        return TransitDatabase2.getInstance(context);
    }

    private static void logConfigValue(Task<Boolean> update) {
        // A failed fetch (e.g. offline at start) has no result to read.
        String info = "" + (update.isSuccessful() ? update.getResult() : "failed");
    }

    public static void setAgencyFilter(String filterText) {
        agencyFilter = filterText;
    }

    /**
     * Matching ignores case: "light" forces day mode and "dark" forces night mode. Anything else,
     * including the "default" fallback used by the callers here, follows the system setting.
     */
    public static void applyTheme(String mTheme) {
        if (mTheme.equalsIgnoreCase("light"))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else if (mTheme.equalsIgnoreCase("dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Stores the pref_theme value, or "Purple" when it is unset, in the static theme field. Night
     * mode is set separately by applyTheme.
     */
    public void loadTheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        theme = sharedPreferences.getString("pref_theme", "Purple");
    }

    /**
     * Works only when the application object is an App; otherwise the cast throws.
     */
    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * A trip not yet kept is the itinerary last opened (the trip screen's sticky event), kept under
     * the id from then on, from its first leg's start to its last leg's end.
     */
    public ItineraryVM getItineraryVM(long id) {
        Itinerary opened = EventBus.getDefault().getStickyEvent(Itinerary.class);
        // When nothing is kept under the id and no itinerary was opened, the lookup below returns
        // null.
        if (!itineraries.containsKey(id) && opened != null)
            itineraries.put(id, new ItineraryVM(opened, opened.getLegs().get(0).getFrom(),
                    opened.getLegs().get(opened.getLegs().size() - 1).getTo()));
        return itineraries.get(id);
    }

    /**
     * Reads the settings again (theme, night mode, agency filter) after they changed.
     */
    public void reload() {
        loadTheme();
        applyTheme(PrefsHelper.getStringPref(this, PrefKey.CUSTOM_THEME, "default"));
        agencyFilter = PrefsHelper.getStringPref(getApplicationContext(), PrefKey.AGENCY_FILTER);
    }

    /**
     * Null until onCreate has assigned the instance.
     */
    public synchronized FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Opening the database at start reports failures instead of letting them stop the launch.
     */
    public void initDatabase() {
        try {
            getDatabase(getApplicationContext());
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDatabase();
        provider = "mta";

        // Every inflated view gets the regular font unless its fontPath attribute sets another.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getResources().getString(R.string.font_regular))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        loadTheme();
        App.applyTheme(PrefsHelper.getStringPref(this, PrefKey.CUSTOM_THEME, "default"));

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        agencyFilter = PrefsHelper.getStringPref(getApplicationContext(), PrefKey.AGENCY_FILTER);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // 3600 s allows at most one server fetch per hour; between fetches, fetchAndActivate works
        // from cached values. The XML defaults apply until a fetch is activated.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);//Timespan
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.setConfigSettingsAsync(configSettings.build());

        // Completion goes to logConfigValue, which also handles a failed fetch.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(App::logConfigValue);

        // The stored token is kept Base64-encoded and decoded here before it is handed to ApiCredentials.
        String token = new String(Base64.decode(PrefsHelper.getStringPref(this, PrefKey.TOKEN), Base64.DEFAULT));

        ApiCredentials.setToken(token);

        // Checks the credential field after the token is set; when it is empty, a token refresh is
        // started.
        if (TextUtils.isEmpty(ApiCredentials.AUTHORIZATION_TOKEN)) {
            new TokenRefresher(getApplicationContext()).refresh(true);
        }
    }
}
