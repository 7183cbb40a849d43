// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (not served on Maven Central; a
// renderer is not rebuilt here). It draws nothing: it keeps the markers, polylines, camera, style
// and listeners the code sets, and tells the camera listeners of each move, as the real map does,
// on the main thread.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * getMarkers and getPolylines return copies, so callers read the current set without altering it.
 * clear empties both lists at once.
 */
public final class GoogleMap {
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final Supplier<View> view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Starts at 0,0 with zoom 2 and no tilt or bearing, until a camera update replaces it.
     */
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private MapStyleOptions style;
    private boolean myLocationEnabled, buildingsEnabled = true, indoorEnabled = true, trafficEnabled;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(Supplier<View> view) {
        this.view = view;
    }

    // before the view is laid out, a phone-sized square stands in for its size
    int viewWidth() {
        View v = view.get();
        return v != null && v.getWidth() > 0 ? v.getWidth() : 1080;
    }

    int viewHeight() {
        View v = view.get();
        return v != null && v.getHeight() > 0 ? v.getHeight() : 1080;
    }

    float density() {
        View v = view.get();
        return v != null ? v.getResources().getDisplayMetrics().density : 1f;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** The markers on the map now (what a person would see). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The lines on the map now. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight(), density());
    }

    public void moveCamera(CameraUpdate update) {
        // The camera changes at once, so getCameraPosition already shows the new one. Listeners
        // hear of it only later, through a post to the main looper.
        camera = update.move.apply(this);
        handler.post(() -> tellCameraMoved(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION));
    }

    public void animateCamera(CameraUpdate update) {
        // No animation happens: this is the same instant move and reports the same
        // developer-animation reason.
        moveCamera(update);
    }

    private void tellCameraMoved(int reason) {
        // Each move gives exactly one started, one move and one idle call, in that order, to
        // whichever listeners are set when the post runs.
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always returns true, whereas the library returns false for a style that fails to parse.
        return true;
    }

    /** As on a device, turning the my-location layer on needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        View v = view.get();
        // With no view there is no context to ask, so the permission check is skipped.
        if (enabled && v != null
                && v.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && v.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // The click listeners are only stored; this stub never calls them.
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
