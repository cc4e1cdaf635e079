// Stand-in for the TextSurface library (su.levenetc.android.textsurface): a pause.
package su.levenetc.android.textsurface.animations;

public class Delay extends SurfaceAnimation {

    private Delay(long duration) {
        super(null, duration);
    }

    public static Delay duration(long duration) {
        return new Delay(duration);
    }
}
