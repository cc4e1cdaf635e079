// Stand-in for the TextSurface library (su.levenetc.android.textsurface): a reveal cut from the text's side
// (the side argument is not used: this stand-in always cuts from the left).
package su.levenetc.android.textsurface.animations;

public class SideCut {

    public static ShapeReveal.Shape show(int side) {
        return new ShapeReveal.Shape(true, false);
    }

    public static ShapeReveal.Shape hide(int side) {
        return new ShapeReveal.Shape(false, false);
    }
}
