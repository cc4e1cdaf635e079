// Stand-in for the TextSurface library (su.levenetc.android.textsurface): a view that draws its texts
// and runs a played animation frame by frame on the main looper.
package su.levenetc.android.textsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import su.levenetc.android.textsurface.animations.SurfaceAnimation;

public class TextSurface extends FrameLayout {

    private static final long FRAME_MS = 16;

    private final Set<Text> texts = new LinkedHashSet<>();
    private final PointF offset = new PointF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TextSurface(Context context) {
        this(context, null);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void play(SurfaceAnimation animation) {
        final List<SurfaceAnimation> steps = new ArrayList<>();
        animation.plan(0, steps);
        // Stable sort: at every frame a later-started step overrides an earlier one.
        Collections.sort(steps, new Comparator<SurfaceAnimation>() {
            @Override
            public int compare(SurfaceAnimation a, SurfaceAnimation b) {
                return Long.compare(a.getStart(), b.getStart());
            }
        });
        for (SurfaceAnimation step : steps) {
            if (step.getText() != null) texts.add(step.getText());
        }
        final long total = animation.getDuration();
        final long begin = SystemClock.uptimeMillis();
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                long t = Math.min(total, SystemClock.uptimeMillis() - begin);
                for (SurfaceAnimation step : steps) {
                    if (step.getStart() > t) continue;
                    float d = step.getDuration();
                    step.apply(TextSurface.this, d == 0 ? 1 : Math.min(1, (t - step.getStart()) / d));
                }
                invalidate();
                if (t < total) handler.postDelayed(this, FRAME_MS);
            }
        });
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        texts.clear();
        offset.set(0, 0);
        invalidate();
    }

    public PointF getOffset() {
        return new PointF(offset.x, offset.y);
    }

    public void setOffset(float x, float y) {
        offset.set(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(offset.x, offset.y);
        for (Text text : texts) text.draw(canvas, getWidth(), getHeight());
    }
}
