/*
 * Builds a three-button AlertDialog for the given activity without showing it; the caller shows
 * it.
 */
package sollebex.nikunj.nikads.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Dialog shown on Back: rate the app, exit, or stay.
 */
public class ExitDialog {
    public Dialog createRateDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Enjoying the app? Rate it before you go.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rate opens the store page for this app's own package through a market:
                        // URI, and the dialog dismisses itself on any button.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit finishes this activity and every activity below it in the same task
                        // that shares its affinity, not just the current one.
                        activity.finishAffinity();
                    }
                })
                .setNeutralButton("Stay", null)
                .create();
    }
}
