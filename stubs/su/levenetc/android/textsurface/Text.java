// Stand-in for the TextSurface library (su.levenetc.android.textsurface): a text with its paint, size, colour,
// alpha and place; the visible part of its width is set by reveals.
package su.levenetc.android.textsurface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import su.levenetc.android.textsurface.contants.Align;

public class Text {

    final String value;
    Paint paint;
    float size;
    int color;
    int align;
    Text anchor;
    private int alpha = 255;
    private float reveal = 1;
    private boolean fromCentre;

    Text(String value) {
        this.value = value;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Shows the part reveal (0..1) of the width, from the left or from the centre. */
    public void setReveal(float reveal, boolean fromCentre) {
        this.reveal = reveal;
        this.fromCentre = fromCentre;
    }

    /** Centred on the anchor (the surface if none); BOTTOM_OF puts it just below the anchor. */
    public RectF getBounds(int w, int h) {
        RectF a = anchor == null ? new RectF(0, 0, w, h) : anchor.getBounds(w, h);
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float tw = paint.measureText(value);
        float th = fm.descent - fm.ascent;
        float top = (align & Align.BOTTOM_OF) != 0 ? a.bottom : a.centerY() - th / 2;
        return new RectF(a.centerX() - tw / 2, top, a.centerX() + tw / 2, top + th);
    }

    void draw(Canvas canvas, int w, int h) {
        if (alpha <= 0 || reveal <= 0) return;
        RectF b = getBounds(w, h);
        float cut = b.width() * reveal;
        float left = fromCentre ? b.centerX() - cut / 2 : b.left;
        canvas.save();
        canvas.clipRect(left, b.top, left + cut, b.bottom);
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawText(value, b.left, b.top - paint.getFontMetrics().ascent, paint);
        canvas.restore();
    }
}
