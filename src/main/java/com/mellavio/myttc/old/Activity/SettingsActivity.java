/*
 * Shows the settings screen with a toolbar and back button, and declares a nested preference
 * fragment that loads preferences from XML, attaches click actions to three entries and re-applies
 * the app theme when the CUSTOM_THEME preference changes. The fragment registers itself as the
 * change listener in onResume and removes itself in onPause, so changes are only seen while it is
 * resumed. Its onCreate also calls the listener once by hand, so the stored theme is applied as
 * soon as the screen opens.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;

public class SettingsActivity extends BaseActivity {

    /**
     * A failure while setting the layout or toolbar is reported and the activity stays open.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_settings);
            setupToolbar(getString(R.string.settings_main_title), "", true, false);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Every item, not just home, is reported as handled, so no menu item falls through to the
        // default handling.
        return true;
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        private final String tag = getClass().getSimpleName();
        private final boolean enabled = true;

        public void onCreate(final Bundle savedInstanceState) {
            try {
                super.onCreate(savedInstanceState);
                addPreferencesFromResource(R.xml.app_preferences);
                // Passing null for the preferences object works because the listener reads only
                // the key and the preference found by it.
                onSharedPreferenceChanged(null, "CUSTOM_THEME");
                // The version summary is a fixed string, not read from the installed package.
                findPreference("Version").setSummary("4.3.9");
                findPreference("New").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(final Preference preference) {
                        UiHelper.showInfoDialog(SettingsFragment.this.getActivity());
                        // Returning false does not mark the click as handled, so the default
                        // preference click handling still runs after the dialog opens.
                        return false;
                    }
                });
                findPreference("Filter").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(final Preference preference) {
                        UiHelper.showAgencyFilterDialog(SettingsFragment.this.getActivity(), null);
                        return false;
                    }
                });
                findPreference("BETA_VERSION").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(final Preference preference) {
                        UiHelper.openHelpPage(SettingsFragment.this.getActivity());
                        return false;
                    }
                });
            } catch (Exception e) {
                // Any step that throws above, such as a key missing from the XML, skips every
                // later step in the block.
                ErrorHandler.reportException(tag, e);
            }
        }

        public void onPause() {
            super.onPause();
            try {
                getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }

        public void onResume() {
            super.onResume();
            try {
                getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }

        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            try {
                Preference preference = findPreference(key);
                // Only the theme key is acted on; its preference must be a ListPreference, or the
                // cast throws and is reported.
                if (key.equalsIgnoreCase("CUSTOM_THEME")) {
                    String value = ((ListPreference) preference).getValue();
                    App.applyTheme(value);
                }
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }
    }
}
