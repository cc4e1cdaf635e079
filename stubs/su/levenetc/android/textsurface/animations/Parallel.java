// Stand-in for the TextSurface library (su.levenetc.android.textsurface): runs its steps together.
package su.levenetc.android.textsurface.animations;

import java.util.List;

public class Parallel extends SurfaceAnimation {

    private final SurfaceAnimation[] steps;

    public Parallel(SurfaceAnimation... steps) {
        super(null, longest(steps));
        this.steps = steps;
    }

    private static long longest(SurfaceAnimation[] steps) {
        long max = 0;
        for (SurfaceAnimation s : steps) max = Math.max(max, s.getDuration());
        return max;
    }

    @Override
    public void plan(long at, List<SurfaceAnimation> out) {
        for (SurfaceAnimation s : steps) s.plan(at, out);
    }
}
