/*
 * Static helpers that start the settings, image and about screens from a given activity.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;

import com.mellavio.myttc.old.Activity.AboutActivity;
import com.mellavio.myttc.old.Activity.ImageActivity;
import com.mellavio.myttc.old.Activity.SettingsActivity;

public abstract class ActivityLauncher {
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        // Request code 500 lets the caller's onActivityResult recognise the return from the
        // settings screen.
        activity.startActivityForResult(intent, 500);
    }

    public static void openImage(final Activity activity, final int pageNumber) {
        Intent intent = new Intent(activity, ImageActivity.class);
        // The page number travels to the image screen under the extra key pagerNo.
        intent.putExtra("pagerNo", pageNumber);
        activity.startActivity(intent);
    }

    public static void openAbout(final Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

}
