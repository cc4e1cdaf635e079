/*
 * Plays the splash text animation on a TextSurface. Four lines are built from one shared
 * anti-aliased Paint with the Roboto Black font from assets, each placed centred below the one
 * before, with the first at the surface centre. Every line starts at alpha 0, so nothing shows
 * until an animation reveals it. One Sequential then runs the whole show: the first line flickers
 * in, the view pans towards the third line while circle reveals bring in the lines below, the last
 * line flickers, there is a pause, and every line is cut or faded away. The layout animation
 * listener only writes log entries.
 */
package sollebex.nikunj.sketchmaker;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.animation.Animation;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextBuilder;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.Alpha;
import su.levenetc.android.textsurface.animations.Circle;
import su.levenetc.android.textsurface.animations.Delay;
import su.levenetc.android.textsurface.animations.Parallel;
import su.levenetc.android.textsurface.animations.Sequential;
import su.levenetc.android.textsurface.animations.ShapeReveal;
import su.levenetc.android.textsurface.animations.SideCut;
import su.levenetc.android.textsurface.animations.TransSurface;
import su.levenetc.android.textsurface.contants.Align;
import su.levenetc.android.textsurface.contants.Direction;

public class CookieThumperSample {

    public static void play(TextSurface textSurface, AssetManager assetManager) {

        // The font is read from assets on each call, and all four texts share this one Paint, so
        // any change to it here affects every line.
        Typeface rb = Typeface.createFromAsset(assetManager, "fonts/Roboto-Black.ttf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(rb);

        // This line anchors the layout: each of the other three lines is positioned relative to
        // the line above it, ending in a column hanging from the surface centre.
        Text Welcome = TextBuilder
                .create("Welcome")
                .setPaint(paint)
                .setSize(40f)
                .setAlpha(0)
                .setColor(Color.WHITE)
                .setPosition(Align.SURFACE_CENTER)
                .build();

        // This line is yellow and 5 points smaller than the first line; together with NewCreation
        // it forms the middle pair that the circle reveals bring in after the first flicker.
        Text WithOur = TextBuilder
                .create("With Our")
                .setPaint(paint)
                .setSize(35f)
                .setAlpha(0)
                .setColor(Color.YELLOW)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, Welcome)
                .build();

        Text NewCreation = TextBuilder
                .create("New Creation")
                .setPaint(paint)
                .setSize(35f)
                .setAlpha(0)
                .setColor(Color.YELLOW)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, WithOur)
                .build();



        // This is the last line in the column; it gets its own flicker after the circle reveals
        // and is the last line cut away at the end.
        Text PhotoSketchMaker = TextBuilder
                .create("Photo Sketch Maker")
                .setPaint(paint)
                .setSize(35f)
                .setAlpha(0)
                .setColor(Color.WHITE)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, NewCreation)
                .build();

        // The callbacks only log; none of them starts, stops or changes any step of the animation.
        textSurface.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("1","1");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Log.e("2","2");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e("3","3");
            }
        });

        // Sequential runs its children one after another and Parallel runs them together, so the
        // total is the sum of the steps, each Parallel lasting as long as its longest child. That
        // gives 750 ms, then 900 (the 300 ms delay plus the 600 ms re-show outlasts the 600 ms
        // hide), then 2000 (the 2000 ms pan matches 500+500+1000 of reveals), then 900, the 1000
        // ms pause, and 1000 for the staggered hides at 0, 250 and 500 ms: about 6550 ms in all.
        textSurface.play(new Sequential(

                        ShapeReveal.create(Welcome,750, SideCut.show(1),false),
                        new Parallel(
                                ShapeReveal.create(Welcome,600,SideCut.hide(1),false),
                                new Sequential(
                                        Delay.duration(300),
                                        ShapeReveal.create(Welcome, 600, SideCut.show(1),false)
                                )
                        ),
                        new Parallel(


                                new TransSurface(2000, NewCreation, 32),


                                new Sequential(
                                        new Sequential(
                                                ShapeReveal.create(WithOur, 500, Circle.show(64, Direction.OUT),false)
                                        ),

                                        new Sequential(
                                                ShapeReveal.create(NewCreation, 500, Circle.show(64, Direction.OUT),false)
                                        ),

                                        new Sequential(
                                                ShapeReveal.create(PhotoSketchMaker, 1000, Circle.show(64, Direction.OUT),false)
                                        )


                                )
                        ),
                        new Parallel(
                                ShapeReveal.create(PhotoSketchMaker, 600, SideCut.hide(1),false),
                                new Sequential(
                                        Delay.duration(300),
                                        ShapeReveal.create(PhotoSketchMaker, 600, SideCut.show(1),false)
                                )
                        ),

                        Delay.duration(1000),
                        new Parallel(

                                ShapeReveal.create(WithOur,500, SideCut.hide(1),true),
                                new Sequential(
                                        Delay.duration(250),
                                        ShapeReveal.create(NewCreation, 500, SideCut.hide(1),true)
                                ),
                                new Sequential(
                                        Delay.duration(500),
                                        ShapeReveal.create(PhotoSketchMaker, 500, SideCut.hide(1),true)
                                ),
                                Alpha.hide(Welcome,500)
                        )
                )
        );

    }
}
