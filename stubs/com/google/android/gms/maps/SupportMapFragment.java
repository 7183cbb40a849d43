// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (not served on Maven
// Central): a fragment with a plain empty view that hands its stand-in GoogleMap to each
// OnMapReadyCallback, on the main thread, as the real one does once the map is ready.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Any thread may call this here; the real one requires the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) map = new GoogleMap(this::getView);
            callback.onMapReady(map);
        });
    }
}
