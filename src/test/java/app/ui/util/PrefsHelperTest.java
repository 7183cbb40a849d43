/*
 * Checks the date-based schedules and the saved-city values kept by PrefsHelper, with
 * Robolectric's application as the context. One test shows that each check stores a due time a
 * fixed number of days ahead and reports due only once that time has passed. The other parses a
 * city from JSON, saves it and reads back the values derived from it.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Model.Agency.AgencyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ui.util.PrefsHelper.PrefKey;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Milliseconds in a day (86,400,000). The 24L makes the product a long, so days * DAY in
     * assertDueIn is also long arithmetic and cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The stored value is compared with now plus the given days, within a 60,000 ms tolerance, so
     * a slow run still passes. The values are cast to double because assertEquals on two longs
     * takes no tolerance.
     */
    private void assertDueIn(PrefKey key, int days) {
        long expected = System.currentTimeMillis() + days * DAY;
        assertEquals((double) expected, (double) PrefsHelper.getLongPref(context, key), 60000.0);
    }

    @Test
    public void checksFallDueAfterTheirDays() throws Exception {
        assertFalse("nothing scheduled is never due", PrefsHelper.isAppRatingDue(context));
        assertFalse(PrefsHelper.isTransitDataUpdateDue(context));
        // With nothing stored, the due check itself is expected to store a mark 14 days ahead and
        // return false.
        assertDueIn(PrefKey.TRANSIT_DATA_MODIFIED, 14);
        assertFalse(PrefsHelper.isTransitDataUpdateDue(context));

        PrefsHelper.scheduleAppRating(context, true);
        assertDueIn(PrefKey.SHOW_APP_RATING, 2);
        // A second call overwrites the first: true gives 2 days, false gives 10.
        PrefsHelper.scheduleAppRating(context, false);
        assertDueIn(PrefKey.SHOW_APP_RATING, 10);
        assertFalse(PrefsHelper.isAppRatingDue(context));

        PrefsHelper.scheduleUpgradeCheck(context, false);
        assertDueIn(PrefKey.SHOW_UPGRADE, 7);
        assertFalse(PrefsHelper.isUpgradeDue(context));
        PrefsHelper.scheduleUpgradeCheck(context, true);
        PrefsHelper.scheduleSubscriptionCheck(context, false);
        assertFalse(PrefsHelper.isSubscriptionCheckDue(context));
        PrefsHelper.scheduleSubscriptionCheck(context, true);
        // Lets the clock move on from the times the true calls just stored, so both checks below
        // can report due.
        Thread.sleep(5);
        assertTrue(PrefsHelper.isUpgradeDue(context));
        assertTrue(PrefsHelper.isSubscriptionCheckDue(context));
    }

    @Test
    public void savedCityGivesTheAgencyFilterTemperatureAndMaps() {
        // The JSON gives two agencies; only the first has a map.
        City city = new Gson().fromJson("{\"name\":\"New York\",\"state\":\"New York\",\"country\":\"US\",\"lat\":43.65,\"lon\":-79.38,"
                + "\"trip_planner\":true,\"agencies\":[{\"name\":\"ttc\",\"maps\":[{\"title\":\"Streetcar map\",\"name\":\"ttc-streetcar.pdf\"}]},"
                + "{\"name\":\"mta\"}]}", City.class);
        assertTrue(PrefsHelper.saveCityPrefs(context, city, false));
        // The filter quotes each agency name and joins them with commas, in JSON order: ttc, mta
        // gives 'ttc','mta'.
        assertEquals("'ttc','mta'", PrefsHelper.getStringPref(context, PrefKey.AGENCY_FILTER));
        assertEquals("Fahrenheit", PrefsHelper.getStringPref(context, PrefKey.TEMPERATURE));
        // The latitude is kept as a string; "0" is only the default for a missing value.
        assertEquals("43.65", PrefsHelper.getStringPref(context, PrefKey.LAST_LATITUDE, "0"));
        assertTrue(PrefsHelper.getBooleanPref(context, PrefKey.IS_TRIP_PLANNER));
        // False because at least one agency has a map.
        assertFalse(PrefsHelper.getBooleanPref(context, PrefKey.MAPS_NOT_AVAILABLE));
        // The maps of the saved agencies come back as a typed list, read from their stored JSON.
        List<AgencyMap> maps = PrefsHelper.getListPrefByKey(context, PrefKey.MAPS_JSON);
        assertEquals("ttc-streetcar.pdf", maps.get(0).getName());
    }
}
