// Stand-in for the TextSurface library (su.levenetc.android.textsurface): shows or hides a text's width over the duration
// (plain cut, no shaped mask); hideOnEnd takes the text away at the end.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

public class ShapeReveal extends SurfaceAnimation {

    /** How a reveal cuts: show or hide, from the left or from the centre. */
    public static class Shape {
        final boolean show;
        final boolean fromCentre;

        Shape(boolean show, boolean fromCentre) {
            this.show = show;
            this.fromCentre = fromCentre;
        }
    }

    private final Shape shape;
    private final boolean hideOnEnd;

    private ShapeReveal(Text text, long duration, Shape shape, boolean hideOnEnd) {
        super(text, duration);
        this.shape = shape;
        this.hideOnEnd = hideOnEnd;
    }

    public static ShapeReveal create(Text text, long duration, Shape shape, boolean hideOnEnd) {
        return new ShapeReveal(text, duration, shape, hideOnEnd);
    }

    @Override
    public void apply(TextSurface surface, float f) {
        text.setAlpha(hideOnEnd && f >= 1 ? 0 : 255);
        text.setReveal(shape.show ? f : 1 - f, shape.fromCentre);
    }
}
