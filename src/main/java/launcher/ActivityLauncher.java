package launcher;

import android.app.Activity;
import android.content.Intent;

/* The screens are named, not imported, so the home screen builds without them (see README). */

public abstract class ActivityLauncher {
    public static void openSettings(Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.mellavio.myttc.old.Activity.SettingsActivity");
        // Request code 500 identifies the settings result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 500);
    }

    public static void openImage(final Activity activity, final int pageNumber) {
        Intent intent = new Intent().setClassName(activity, "com.mellavio.myttc.old.Activity.ImageActivity");
        // The extra key must match what ImageActivity reads.
        intent.putExtra("pagerNo", pageNumber);
        activity.startActivity(intent);
    }

    public static void openAbout(final Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.mellavio.myttc.old.Activity.AboutActivity");
        activity.startActivity(intent);
    }

}
