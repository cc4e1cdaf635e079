// Stand-in for the TextSurface library (su.levenetc.android.textsurface): builds a Text.
package su.levenetc.android.textsurface;

import android.graphics.Paint;

public class TextBuilder {

    private final Text text;

    private TextBuilder(String value) {
        text = new Text(value);
    }

    public static TextBuilder create(String value) {
        return new TextBuilder(value);
    }

    public TextBuilder setPaint(Paint paint) {
        text.paint = paint;
        return this;
    }

    public TextBuilder setSize(float size) {
        text.size = size;
        return this;
    }

    public TextBuilder setAlpha(int alpha) {
        text.setAlpha(alpha);
        return this;
    }

    public TextBuilder setColor(int color) {
        text.color = color;
        return this;
    }

    public TextBuilder setPosition(int align) {
        return setPosition(align, null);
    }

    public TextBuilder setPosition(int align, Text anchor) {
        text.align = align;
        text.anchor = anchor;
        return this;
    }

    public Text build() {
        return text;
    }
}
