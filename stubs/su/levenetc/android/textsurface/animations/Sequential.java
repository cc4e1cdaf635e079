// Stand-in for the TextSurface library (su.levenetc.android.textsurface): runs its steps one after another.
package su.levenetc.android.textsurface.animations;

import java.util.List;

public class Sequential extends SurfaceAnimation {

    private final SurfaceAnimation[] steps;

    public Sequential(SurfaceAnimation... steps) {
        super(null, total(steps));
        this.steps = steps;
    }

    private static long total(SurfaceAnimation[] steps) {
        long sum = 0;
        for (SurfaceAnimation s : steps) sum += s.getDuration();
        return sum;
    }

    @Override
    public void plan(long at, List<SurfaceAnimation> out) {
        for (SurfaceAnimation s : steps) {
            s.plan(at, out);
            at += s.getDuration();
        }
    }
}
