// Stand-in for Google Maps' com.google.android.gms.maps.model.PatternItem (not served on Maven
// Central): one stroke of a polyline pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
