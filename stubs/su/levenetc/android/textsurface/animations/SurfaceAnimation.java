// Stand-in for the TextSurface library (su.levenetc.android.textsurface): one timed step of an animation.
package su.levenetc.android.textsurface.animations;

import java.util.List;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

public class SurfaceAnimation {

    protected final Text text;
    private final long duration;
    private long start;

    SurfaceAnimation(Text text, long duration) {
        this.text = text;
        this.duration = duration;
    }

    public Text getText() {
        return text;
    }

    public long getDuration() {
        return duration;
    }

    public long getStart() {
        return start;
    }

    /** Adds the steps to run, each with its start (ms from the beginning), to out. */
    public void plan(long at, List<SurfaceAnimation> out) {
        start = at;
        out.add(this);
    }

    /** Applies progress f (0..1) to the text or surface. */
    public void apply(TextSurface surface, float f) {
    }
}
