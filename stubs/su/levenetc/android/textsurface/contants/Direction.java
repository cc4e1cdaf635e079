// Stand-in for the TextSurface library (su.levenetc.android.textsurface): direction of a Circle reveal.
package su.levenetc.android.textsurface.contants;

public enum Direction {
    OUT
}
