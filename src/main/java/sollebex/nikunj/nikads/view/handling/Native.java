/*
 * Admob passes its arguments unchanged to the inherited Base_next_native.show, supplying no
 * listener.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.widget.RelativeLayout;

public class Native extends Base_next_native {

    public static void Admob(Context context, RelativeLayout relativeLayout, boolean isLoadNow) {
        show(context, relativeLayout, isLoadNow);
    }
}
