/*
 * Sets slide_in and slide_out for the activity's next transition; call it right after
 * startActivity or finish.
 */
package sollebex.nikunj.nikads.view.util;

import android.app.Activity;

import sollebex.nikunj.nikads.R;

/**
 * Activity transitions.
 */
public class Transition {
    public static void swipeLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
