package app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * Superclass of the application class (the process-wide state lives in App). It lets WorkManager
 * start on first use with its default settings, for when its start-up provider has not run.
 */
public class BaseApplication extends Application implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Only defaults are set; WorkManager asks for this configuration when it first starts on
        // demand.
        return new Configuration.Builder().build();
    }
}
