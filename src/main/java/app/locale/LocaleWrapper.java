package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen's base context the app's locale (the default locale), so its strings and
 * formats follow it; a context already in that locale is returned as it is.
 */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    public static Context wrap(Context context) {
        Locale locale = Locale.getDefault();
        Configuration current = context.getResources().getConfiguration();
        // When the locale already matches, the same context is returned and no new one is created.
        if (locale.equals(current.locale))
            return context;
        // The copy keeps every other setting of the current configuration; only the locale is
        // replaced.
        Configuration config = new Configuration(current);
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
