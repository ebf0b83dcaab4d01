/*
 * Gives every screen that extends it one shared way to open an app's store page, where a device
 * without any store app quietly ignores the request rather than crashing the screen.
 */
package zok.android.dots.xmas;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Common base of the app's own screens.
 */
public abstract class BaseActivity extends Activity {

    /** Opens the store page of packageName; with no store app on the device, nothing happens. */
    protected void openStorePage(String packageName) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market: scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app to open it.
        }
    }
}
