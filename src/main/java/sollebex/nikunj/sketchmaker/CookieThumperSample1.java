/*
 * Plays a short title animation on a TextSurface: one light-gray Roboto Black line at the surface
 * centre is revealed with a side cut over 750 ms, then flickered by hiding it while a second
 * reveal starts 300 ms later.
 */
package sollebex.nikunj.sketchmaker;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextBuilder;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.Delay;
import su.levenetc.android.textsurface.animations.Parallel;
import su.levenetc.android.textsurface.animations.Sequential;
import su.levenetc.android.textsurface.animations.ShapeReveal;
import su.levenetc.android.textsurface.animations.SideCut;
import su.levenetc.android.textsurface.contants.Align;

public class CookieThumperSample1 {
    public static void play(TextSurface textSurface, AssetManager assetManager) {

        Typeface rb = Typeface.createFromAsset(assetManager, "fonts/Roboto-Black.ttf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(rb);

        // The text starts at alpha 0, so it stays invisible until the first side-cut reveal runs.
        Text Welcome = TextBuilder
                .create("Photo Sketch")
                .setPaint(paint)
                .setSize(40f)
                .setAlpha(0)
                .setColor(Color.parseColor("#d1d1d1"))
                .setPosition(Align.SURFACE_CENTER)
                .build();

        // The flicker Parallel lasts 900 ms (the 300 ms delay plus the 600 ms reveal), so the
        // whole sequence takes about 1650 ms and ends with the text shown.
        textSurface.play(new Sequential(

                        ShapeReveal.create(Welcome,750, SideCut.show(1),false),
                        new Parallel(
                                ShapeReveal.create(Welcome,600,SideCut.hide(1),false),
                                new Sequential(
                                        Delay.duration(300),
                                        ShapeReveal.create(Welcome, 600, SideCut.show(1),false)
                                )
                        )
                ))
        ;

    }
}
