// Stand-in for the TextSurface library (su.levenetc.android.textsurface): a reveal growing out from the text's
// centre (a plain cut, not a circular mask; the pivot argument is not used).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.contants.Direction;

public class Circle {

    public static ShapeReveal.Shape show(int pivot, Direction direction) {
        return new ShapeReveal.Shape(direction == Direction.OUT, true);
    }
}
