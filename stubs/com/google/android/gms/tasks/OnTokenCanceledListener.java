// Stand-in for Play services' com.google.android.gms.tasks.OnTokenCanceledListener (not served on Maven Central).
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
