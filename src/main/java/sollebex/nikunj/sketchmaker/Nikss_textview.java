/*
 * TextView that always draws its text in the Brillante font loaded from assets.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class Nikss_textview extends TextView {
    private static Typeface mTypeface;

    public Nikss_textview(Context context) {
        this(context, null);
    }

    public Nikss_textview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * The other two constructors lead here, so each applies the font.
     */
    public Nikss_textview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The static Typeface is loaded once, by the first view created, and then shared by every
        // later instance, so the asset is not read again for each view.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Brillante.ttf");
        }

        setTypeface(mTypeface);
    }
}
