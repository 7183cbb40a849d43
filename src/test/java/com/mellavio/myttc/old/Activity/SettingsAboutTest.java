/*
 * Checks the settings and about screens under Robolectric. Setting the theme preference switches
 * AppCompat's default night mode at once. Settings rows open the what's new dialog, the agency
 * filter dialog and the help page, and the about rows start mail, store and share intents. Rows
 * are clicked through the preference ListView after populateItems, using each preference's order
 * as its row position. Dialogs are reached through ShadowDialog.getLatestDialog, and editText()
 * finds the filter's input box by searching the dialog's view tree depth first.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.MyIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    /**
     * The application context used for preference reads, string lookups and the intents that are
     * started from it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themeChoiceChangesTheNightModeAtOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment);
        ListPreference theme = (ListPreference) fragment.findPreference("CUSTOM_THEME");
        // setValue is called directly, with no click, yet the default night mode must change
        // straight away.
        theme.setValue("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        theme.setValue("light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        theme.setValue("default");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // The last choice stays stored under the CUSTOM_THEME key.
        assertEquals("default", PrefsHelper.getStringPref(app, PrefsHelper.PrefKey.CUSTOM_THEME));
        assertEquals("4.3.9", fragment.findPreference("Version").getSummary());
    }

    /** What's new, the agency filter and the help page, each tapped in the settings list. */
    @Test
    public void settingsRowsOpenWhatsNewTheFilterAndTheHelpPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Makes the ListView create its rows so that performItemClick has items to act on.
        shadowOf(list).populateItems();

        // The preference's order serves as the row position; the clicked view is passed as null.
        list.performItemClick(null, fragment.findPreference("New").getOrder(), 0);
        // Draining the looper lets the dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.whats_new_text), message.getText().toString());

        list.performItemClick(null, fragment.findPreference("Filter").getOrder(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog filter = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input box has no known id here, so it is found by walking the decor view.
        editText(filter.getWindow().getDecorView()).setText("ttc");
        filter.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the static App.agencyFilter and the stored preference must
        // both hold the entered text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ttc", App.agencyFilter);
        assertEquals("ttc", PrefsHelper.getStringPref(app, PrefsHelper.PrefKey.AGENCY_FILTER));

        list.performItemClick(null, fragment.findPreference("BETA_VERSION").getOrder(), 0);
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.mellavio.myttc.old.Activity.CommonActivity", help.getComponent().getClassName());
        // The help URL string travels in the MyIntent.which extra.
        assertEquals(app.getString(R.string.help_url), help.getStringExtra(MyIntent.which));
    }

    static EditText editText(View view) {
        // Depth-first search that returns the first EditText found, or null if the tree has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aboutShowsTheVersionAndSendsFeedbackRatesAndShares() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 4.3.9", ((TextView) about.findViewById(R.id.appBarSubtitleText)).getText().toString());
        RecyclerView rows = about.findViewById(R.id.recyclerView);
        // A measure spec of 0 is UNSPECIFIED, and the layout at 1000x2000 binds the first three
        // rows so they can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The feedback and rate intents are read from the application's shadow, while the share
        // chooser is read from the activity's shadow.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its text must contain the app's
        // package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }
}
