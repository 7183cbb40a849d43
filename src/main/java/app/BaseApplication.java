package app;

import android.app.Application;

/**
 * Superclass of the application class; the process-wide state lives in App.
 */
public class BaseApplication extends Application {
}
