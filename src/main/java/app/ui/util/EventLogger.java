/*
 * Static event-logging hook whose body is empty, so calls have no effect.
 */
package app.ui.util;

import com.mellavio.myttc.old.App;

abstract public class EventLogger {

    public static void logEvent(App app, String appPageView, String dimension, String history) {
    }
}
