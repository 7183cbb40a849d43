/*
 * Sends Volley request errors and other exceptions to Firebase Crashlytics. It has one effect on
 * the session: a 401 response marks the stored session as expired. Both methods swallow any
 * exception raised while reporting, so callers never see a failure from them.
 */
package app.ui.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.HttpURLConnection;

import session.SessionManager;

abstract public class ErrorHandler {
    public static void reportVolleyError(VolleyError error, Context context){
        try {
            // Only an error whose response carries HTTP 401 flags the session; an error with no
            // networkResponse, such as one where no server reply arrived, skips both checks.
            if (error!=null && error.networkResponse!=null && error.networkResponse.statusCode== HttpURLConnection.HTTP_UNAUTHORIZED) {
                SessionManager helper=new SessionManager(context);
                helper.setSessionExpired(true);
            }

            // Any status other than 400 is recorded, including the 401 handled above; a 400 is
            // never sent to Crashlytics.
            if (error!=null && error.networkResponse!=null && error.networkResponse.statusCode!=HttpURLConnection.HTTP_BAD_REQUEST) {
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }catch (Exception e){
            // A failure during reporting is itself recorded once; a second failure is dropped so
            // this method cannot throw.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception e1){
            }
        }
    }

    /**
     * Records the exception with Crashlytics and ignores any failure doing so, so this never
     * throws.
     */
    public static void reportException(String tag, Exception e) {
        try{
            FirebaseCrashlytics.getInstance().recordException(e);
        }catch (Exception e1){
            //do nothing.
        }
    }
}
