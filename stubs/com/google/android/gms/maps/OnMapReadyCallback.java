// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (not served on Maven
// Central).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
