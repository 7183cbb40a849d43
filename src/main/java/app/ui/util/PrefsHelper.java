/*
 * Wraps the app's default SharedPreferences, using the PrefKey enum names as storage keys. Reads
 * fall back to fixed defaults when a key is absent: false, 0, "" or null. Scheduling methods store
 * a future epoch-millisecond timestamp, and the matching is*Due methods compare the current time
 * against it, treating 0 as nothing scheduled. Premium state comes from a permanent flag plus a
 * temporary flag with an expiry time, and setPremium and restorePremiumState copy the result into
 * the static App.enabled. saveCityPrefs writes every city field through one editor, adds the
 * agency maps via putAgencyMaps, and commits them together with apply.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.Agency;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Model.Agency.AgencyMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class PrefsHelper {
    /**
     * Each constant's name is the stored key, so renaming a constant changes its key and leaves
     * any value saved under the old name unread.
     */
    public enum PrefKey {
        LOCAL_DATABASE_EXIST,
        LOCAL_DATABASE_MIGRATION_V1,
        DATABASE_EXIST,
        DATABASE_VERSION,
        AGENCY,
        AGENCY_CITY,
        AGENCY_TITLE,
        AGENCY_REGION,
        AGENCY_COUNTRY,
        CITY_LATITUDE,
        CITY_LONGITUDE,
        TRANSIT_DATA_VERSION,
        APP_VERSION,
        LAST_LATITUDE,
        LAST_LONGITUDE,
        CHANGE_CITY,
        NEW_VERSION_AVAILABLE,
        TWITTER_ID,
        TWITTER_AVAILABLE,
        MAPS_TITLE,
        MAPS_NAME,
        IS_PREMIUM,
        COUNTER,
        COUNTER_PREDICTION,
        PREDICTION_VOICE_CLUE,
        ALARM_VOICE_COUNTDOWN,
        TRIP_TRACKING_VOICE,
        APP_RATED,
        COUNTER_NEARME,
        NEW_VERSION_DIALOG,
        FORCE_UPDATE,
        AGENCY_FILTER,
        WEATHER_CITY,
        IS_TRIP_PLANNER,
        TEMPERATURE,
        MAPS_NOT_AVAILABLE,
        MAPS_JSON,
        AGENCY_FILTER_AVAILABLE,
        QUICK_PREDICTION,
        COLORED_PREDICTION,
        SHOW_COVID19,
        COUNT_COVID19,
        TRANSIT_DATA_MODIFIED,
        TOKEN,
        NEXT_TOKEN_UPDATE,
        CUSTOM_THEME,
        WHATS_NEW_VERSION,
        IS_PREMIUM_TEMP,
        IS_PREMIUM_TEMP_TIME,
        OLD_FUNCTIONALITY_ENABLE,
        FIRST_TIME_LAUNCH,
        CHECK_SUBSCRIPTION,
        LAUNCH_COUNTER,
        SHOW_UPGRADE,
        SHOW_APP_RATING,
        VEHICLE_IN_BOTH_DIRECTION,
        ALARM_TONE,
        NEARBY_LAYOUT,
        RELOAD_TRANSIT_DATA;
    }

    /**
     * Collects the maps of every agency, skipping agencies whose list is null, and writes them as
     * JSON into the caller's editor without applying it. With no maps, or if anything throws (a
     * null agency list fails the for-each), it stores the not-available flag with an empty JSON
     * string instead.
     */
    private static void putAgencyMaps(City city, SharedPreferences.Editor editor){
        try {
            List<AgencyMap> agencyMaps = new ArrayList<>();
            for (Agency agency : city.getAgencies()) {
                if (agency.getMaps()!=null) {
                    agencyMaps.addAll(agency.getMaps());
                }
            }
            if (agencyMaps.size()>0) {
                Gson gson=new Gson();
                editor.putString(PrefKey.MAPS_JSON.toString(), gson.toJson(agencyMaps));
                editor.putBoolean(PrefKey.MAPS_NOT_AVAILABLE.toString(), false);
            }else {
                editor.putBoolean(PrefKey.MAPS_NOT_AVAILABLE.toString(), true);
                editor.putString(PrefKey.MAPS_JSON.toString(), "");
            }
        }catch (Exception ex){
            editor.putBoolean(PrefKey.MAPS_NOT_AVAILABLE.toString(), true);
            editor.putString(PrefKey.MAPS_JSON.toString(), "");
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call sees the new value.
     */
    public static void setIntForKey(Context context, PrefKey key, int value){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key.toString(), value);
        editor.apply();
    }



    public static void setLongForKey(Context context, PrefKey key, long value){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key.toString(), value);
        editor.apply();
    }

    /**
     * Copies the flag into App.enabled so code in this process sees the change without reading
     * preferences again.
     */
    public static void setPremium(Context context, boolean enable){
        setBooleanPref(context, PrefKey.IS_PREMIUM, enable);
        App.enabled = enable;
    }

    /**
     * The expiry is now plus the configured number of days; example: 7 days stores now + 7 × 24h
     * in milliseconds. With a zero or negative setting nothing is written. App.enabled is left as
     * it is.
     */
    public static void activateTempPremium(Context context){
        int premiumDays = context.getResources().getInteger(R.integer.temp_premium_days);

        if(premiumDays>0){
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,premiumDays);
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PrefKey.IS_PREMIUM_TEMP.toString(),true);
            editor.putLong(PrefKey.IS_PREMIUM_TEMP_TIME.toString(),calendar.getTimeInMillis());
            editor.apply();
        }
    }

    public static void setStringPref(Context context, PrefKey key, String value){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key.toString(), value);
        editor.apply();
    }
    /**
     * Clears the temporary flag only once the stored expiry has passed; a missing expiry reads as
     * 0, so the flag is cleared at once. The expiry time itself is left stored.
     */
    public static void expireTempPremium(Context context){
        if(getBooleanPref(context,PrefKey.IS_PREMIUM_TEMP)){
            Calendar calendar = Calendar.getInstance();
            long expiryTime = PrefsHelper.getLongPref(context,PrefKey.IS_PREMIUM_TEMP_TIME);
            if (calendar.getTimeInMillis()>expiryTime){
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(PrefKey.IS_PREMIUM_TEMP.toString(),false);
                editor.apply();
            }

        }
    }

    /**
     * Uses three states: 0 means unset, 1 enabled and 2 disabled. isOldFunctionalityEnabled is
     * true only for 1, so an unset value counts as disabled.
     */
    public static void disableOldFunctionality(Context context){
        setIntForKey(context,PrefKey.OLD_FUNCTIONALITY_ENABLE,2);
    }
    public static void enableOldFunctionality(Context context){
        setIntForKey(context,PrefKey.OLD_FUNCTIONALITY_ENABLE,1);
    }

    /**
     * A stored 0 (never scheduled) returns false; otherwise the check is due only strictly after
     * the stored moment.
     */
    public static boolean isSubscriptionCheckDue(Context context) {
        long time = PrefsHelper.getLongPref(context,PrefKey.CHECK_SUBSCRIPTION);
        if(time>0){
            Date checkDate = new Date(time);
            return new Date().after(checkDate);
        }else{
            return false;
        }

    }

    public static boolean isOldFunctionalityEnabled(Context context) {
        int enabled=PrefsHelper.getIntPref(context,PrefKey.OLD_FUNCTIONALITY_ENABLE);
        return enabled==1;
    }

    public static boolean isAppRatingDue(Context context) {
        long time = PrefsHelper.getLongPref(context,PrefKey.SHOW_APP_RATING);
        if(time>0){
            Date checkDate = new Date(time);
            return new Date().after(checkDate);
        }else{
            return false;
        }
    }
    public static boolean isUpgradeDue(Context context) {
        long time = PrefsHelper.getLongPref(context,PrefKey.SHOW_UPGRADE);
        if(time>0){
            Date checkDate = new Date(time);
            return new Date().after(checkDate);
        }else{
            return false;
        }
    }
    /**
     * Unlike the other due checks, a missing timestamp schedules a check 14 days out and returns
     * false, so the first call on a fresh install starts the timer.
     */
    public static boolean isTransitDataUpdateDue(Context context) {
        long time = PrefsHelper.getLongPref(context,PrefKey.TRANSIT_DATA_MODIFIED);
        if(time>0){
            Date checkDate = new Date(time);
            return new Date().after(checkDate);
        }else{
            scheduleTransitDataCheck(context);
            return false;
        }
    }

    /**
     * @param fast false if check should not happen before ten days
     */
    public static void scheduleAppRating(Context context, boolean fast) {
        // Example: fast gives now + 2 days; otherwise now + 10 days.
        int before = fast ? 2 : 10;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, before);
        setLongForKey(context, PrefKey.SHOW_APP_RATING, calendar.getTime().getTime());
    }

    public static void scheduleTransitDataCheck(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 14);
        setLongForKey(context, PrefKey.TRANSIT_DATA_MODIFIED, calendar.getTime().getTime());
    }

    public static void scheduleUpgradeCheck(Context context, boolean fast) {
        // fast stores the current time, so the upgrade check is due as soon as time moves on; the
        // value is still above 0, so isUpgradeDue treats it as scheduled.
        int before = fast ? 0 : 7;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, before);
        setLongForKey(context, PrefKey.SHOW_UPGRADE, calendar.getTime().getTime());
    }

    public static void scheduleSubscriptionCheck(Context context, boolean now) {
        if(now){
            // Due from this moment; 0 would read as nothing scheduled in isSubscriptionCheckDue.
            setLongForKey(context, PrefKey.CHECK_SUBSCRIPTION, Calendar.getInstance().getTimeInMillis());
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            setLongForKey(context, PrefKey.CHECK_SUBSCRIPTION, calendar.getTime().getTime());
        }
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBooleanPref(Context context, PrefKey key) {
        return getBooleanPrefByKey(context, key.toString());
    }

    public static boolean getBooleanPrefOrDefault(Context context, PrefKey key, boolean defaultVal) {
        return getBooleanPrefByKeyOrDefault(context, key.toString(), defaultVal);
    }

    public static boolean getBooleanPrefByKey(Context context, String key) {
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, false);
    }
    public static boolean getBooleanPrefByKeyOrDefault(Context context, String key, boolean defaultVal) {
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, defaultVal);
    }

    public static int getIntPref(Context context, PrefKey key){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key.toString(), 0);
    }

    public static boolean hasPref(Context context, PrefKey key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key.toString());
    }

    public static long getLongPref(Context context, PrefKey key){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(key.toString(), 0);
    }

    /**
     * Parses the stored JSON string as a List of AgencyMap whatever key is passed; returns null
     * when the key holds no string.
     */
    public static List<AgencyMap> getListPrefByKey(Context context,PrefKey key){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        String prefs=preferences.getString(key.toString(),null);
        if (prefs!=null){
            Gson gson=new Gson();
            return gson.fromJson(prefs, new TypeToken<List<AgencyMap>>() {}.getType());
        }else {
            return null;
        }
    }

    /**
     * Reads, adds one and writes back; example: an absent key starts at 0, so the first call
     * stores and returns 1.
     */
    public static int incrementIntPref(Context context, PrefKey key){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        int current_count = preferences.getInt(key.toString(),0);
        current_count++;
        editor.putInt(key.toString(), current_count);
        editor.apply();
        return current_count;
    }

    /**
     * Absent keys give "", while the overload below lets the caller choose the default, including
     * null.
     */
    public static String getStringPref(Context context, PrefKey key) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key.toString(),"");
    }
    public static String getStringPref(Context context, PrefKey key, String defaultVal) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key.toString(),defaultVal);
    }

    /**
     * A permanent premium flag wins. Otherwise, when temporary premium is configured, any
     * temporary premium past its expiry is cleared first and the temporary flag decides. Example:
     * IS_PREMIUM false, 7 days configured, expiry yesterday: the flag is cleared and App.enabled
     * becomes false.
     */
    public static void restorePremiumState(Context mContext) {
        boolean premiumStatus=PrefsHelper.getBooleanPref(mContext, PrefsHelper.PrefKey.IS_PREMIUM);
        if(!premiumStatus){
            int premiumDays = mContext.getResources().getInteger(R.integer.temp_premium_days);
            if(premiumDays>0){
                PrefsHelper.expireTempPremium(mContext);
                premiumStatus=PrefsHelper.getBooleanPref(mContext, PrefsHelper.PrefKey.IS_PREMIUM_TEMP);
            }
        }
        App.enabled = premiumStatus;
    }
    /**
     * Clears the new-version and force-update flags, and stores the transit data version from
     * resources plus a fixed app version number, in one apply.
     */
    public static void setVersionDefaults(Context mContext) {
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PrefKey.TRANSIT_DATA_VERSION.toString(), mContext.getResources().getInteger(R.integer.transit_data_version));
        editor.putBoolean(PrefKey.NEW_VERSION_AVAILABLE.toString(), false);
        editor.putBoolean(PrefKey.FORCE_UPDATE.toString(), false);
        editor.putInt(PrefKey.APP_VERSION.toString(), 85);
        editor.apply();
    }
    public static void setBooleanPref(Context context, PrefKey key, boolean value) {
        setBooleanForKey(context, key.toString(), value);
    }
    public static void setBooleanForKey(Context context, String key, boolean value){
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Returns true once the batch is applied, or false if any step throws; in that case nothing is
     * applied, though App.setAgencyFilter may already have run. With keepOld set, a non-empty
     * in-memory filter is kept; otherwise the filter becomes every agency name of the city.
     */
    public static boolean saveCityPrefs(Context context, City city, boolean keepOld) {
        try {
            SharedPreferences pref =
                    PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PrefsHelper.PrefKey.AGENCY.toString(), city.getAgencyNames());

            if (!keepOld|| TextUtils.isEmpty(App.agencyFilter)) {
                editor.putString(PrefsHelper.PrefKey.AGENCY_FILTER.toString(), city.getAgencyNames());
                App.setAgencyFilter(city.getAgencyNames());
            }
            editor.putString(PrefsHelper.PrefKey.AGENCY_FILTER_AVAILABLE.toString(), city.getAgencyNames());
            editor.putString(PrefsHelper.PrefKey.AGENCY_CITY.toString(), city.getName());
            editor.putString(PrefsHelper.PrefKey.AGENCY_REGION.toString(), city.getState());
            editor.putString(PrefsHelper.PrefKey.AGENCY_COUNTRY.toString(), city.getCountry());
            editor.putString(PrefsHelper.PrefKey.CITY_LATITUDE.toString(), String.valueOf(city.getLat()));
            editor.putString(PrefsHelper.PrefKey.CITY_LONGITUDE.toString(), String.valueOf(city.getLon()));
            // The last-known position is reset to the city's own coordinates.
            editor.putString(PrefsHelper.PrefKey.LAST_LATITUDE.toString(), String.valueOf(city.getLat()));
            editor.putString(PrefsHelper.PrefKey.LAST_LONGITUDE.toString(), String.valueOf(city.getLon()));
            editor.putString(PrefsHelper.PrefKey.WEATHER_CITY.toString(), city.getWeatherCity());
            editor.putBoolean(PrefsHelper.PrefKey.IS_TRIP_PLANNER.toString(), city.isTrip_planner());
            // The country is compared case-insensitively, so "US" and "us" both select Fahrenheit;
            // a null country throws and makes the method return false.
            if (city.getCountry().equalsIgnoreCase("us")) {
                editor.putString(PrefsHelper.PrefKey.TEMPERATURE.toString(), "Fahrenheit");
            } else {
                editor.putString(PrefsHelper.PrefKey.TEMPERATURE.toString(), "Celsius");

            }
            // Map data joins the same editor, so maps and city fields become visible together on
            // apply.
            putAgencyMaps(city,editor);
            editor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
