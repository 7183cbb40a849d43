// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (not served on Maven
// Central).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update is a function applied to the map's camera at the moment it moves, so zoomTo keeps
 * the target and newLatLng keeps the zoom.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> new CameraPosition.Builder(map.getCameraPosition()).zoom(zoom).build());
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            // Before layout the map reports a 1080 px side instead of failing as the library does
            // before layout.
            double width = Math.max(1, map.viewWidth() - 2 * padding);
            double height = Math.max(1, map.viewHeight() - 2 * padding);
            double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
            double dy = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude));
            // worldX/Y are fractions of the world's width, which is 256 dp at zoom 0
            double tile = 256 * map.density();
            double zoomX = dx == 0 ? 21 : Math.log(width / (dx * tile)) / Math.log(2);
            double zoomY = dy == 0 ? 21 : Math.log(height / (dy * tile)) / Math.log(2);
            // The zoom is clamped to 2..21. For example, a 1080 px view with padding 40 gives 1000
            // px; at density 2.5 the tile is 640, and with dx 0.01 that is 1000/6.4 = 156.25, so
            // log2 gives about 7.29.
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            return new CameraPosition.Builder(map.getCameraPosition()).target(bounds.getCenter()).zoom(zoom).build();
        });
    }
}
