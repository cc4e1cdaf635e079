// Stand-in for the TextSurface library (su.levenetc.android.textsurface): alignment flags of a Text.
package su.levenetc.android.textsurface.contants;

public class Align {
    public static final int SURFACE_CENTER = 1;
    public static final int BOTTOM_OF = 2;
    public static final int CENTER_OF = 4;
}
