/*
 * Shows an untitled, indeterminate ProgressDialog and hands it back, so the caller can dismiss it
 * once the ad arrives or fails.
 */
package sollebex.nikunj.nikads.view.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class NikDailog {

    /**
     * Shows a loading dialog while an ad is fetched and returns it; the user may cancel it.
     */
    public static Dialog show(Context context) {
        return ProgressDialog.show(context, null, "Loading ad...", true, true);
    }
}
