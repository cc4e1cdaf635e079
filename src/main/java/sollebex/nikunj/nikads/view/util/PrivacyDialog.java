/*
 * Builds and shows the notice in one call; the OK button has no listener, so pressing it only
 * dismisses the dialog.
 */
package sollebex.nikunj.nikads.view.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Short privacy notice with an OK button.
 */
public class PrivacyDialog {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Your photos are edited on this device and saved to your storage. They are not uploaded.")
                .setPositiveButton("OK", null)
                .show();
    }
}
