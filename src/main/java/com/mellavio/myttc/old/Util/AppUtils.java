package com.mellavio.myttc.old.Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;

/**
 * Helpers of the old trip planner that the current UiHelper has no counterpart for.
 */
public class AppUtils {
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A tablet-sized screen (smallest width of 600 dp or more). */
    public static boolean isLargeScreen() {
        // Resources.getSystem() gives the device's configuration, so no Context is needed. 600 dp
        // is the threshold.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * zoom is the Maps zoom level. animate picks a smooth move over a jump.
     */
    public static void moveCamera(GoogleMap map, double lat, double lon, boolean animate, int zoom) {
        if (animate) map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
        else map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
    }

    /** The planner's place as the address the trip API and the trip screen take. */
    public static SavedAddress toAddress(TripPlace place) {
        // Id and type are left 0. The place's address becomes both the title and the full address.
        return new SavedAddress(0, 0, place.getAddress(), place.getLat(), place.getLon());
    }
}
