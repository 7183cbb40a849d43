// Stand-in for Google Maps' com.google.android.gms.maps.model.Gap (not served on Maven Central).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
