package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.i.NativeListner;
import sollebex.nikunj.nikads.view.util.Util;

public class Base_next_native {

    /**
     * The overloads default shoAd to false and the listener to null.
     */
    protected static void show(Context context, RelativeLayout nativeLayout) {
        show(context, nativeLayout, false);
    }

    protected static void show(Context context, RelativeLayout nativeLayout, boolean isLoadNow) {

        show(context, nativeLayout, isLoadNow, null);

    }

    protected static void show(Context context, final RelativeLayout nativeLayout, boolean shoAd, NativeListner nativeListner) {
        // When ads are blocked, nativeLayout is hidden and the method returns.
        if (Util.isAdBlock()) {
            nativeLayout.setVisibility(View.GONE);
            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }


    }
}
