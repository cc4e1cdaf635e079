// Stand-in for the TextSurface library (su.levenetc.android.textsurface): moves the surface's view until the
// text's centre is at the surface's centre (the pivot argument is not used).
package su.levenetc.android.textsurface.animations;

import android.graphics.PointF;
import android.graphics.RectF;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

public class TransSurface extends SurfaceAnimation {

    private PointF from;

    public TransSurface(long duration, Text text, int pivot) {
        super(text, duration);
    }

    @Override
    public void apply(TextSurface surface, float f) {
        if (from == null) from = surface.getOffset();
        RectF b = text.getBounds(surface.getWidth(), surface.getHeight());
        float x = surface.getWidth() / 2f - b.centerX();
        float y = surface.getHeight() / 2f - b.centerY();
        surface.setOffset(from.x + (x - from.x) * f, from.y + (y - from.y) * f);
    }
}
