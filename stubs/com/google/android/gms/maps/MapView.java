// Stand-in for Google Maps' com.google.android.gms.maps.MapView (not served on Maven Central): a
// plain empty view that hands its stand-in GoogleMap to each OnMapReadyCallback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Any thread may call this here; the real one requires the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (map == null) map = new GoogleMap(() -> this);
            callback.onMapReady(map);
        });
    }
}
