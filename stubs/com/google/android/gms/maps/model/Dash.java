// Stand-in for Google Maps' com.google.android.gms.maps.model.Dash (not served on Maven Central).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
