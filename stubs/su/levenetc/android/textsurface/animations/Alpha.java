// Stand-in for the TextSurface library (su.levenetc.android.textsurface): fades a text out.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

public class Alpha extends SurfaceAnimation {

    private Alpha(Text text, long duration) {
        super(text, duration);
    }

    public static Alpha hide(Text text, long duration) {
        return new Alpha(text, duration);
    }

    @Override
    public void apply(TextSurface surface, float f) {
        text.setAlpha((int) (255 * (1 - f)));
    }
}
