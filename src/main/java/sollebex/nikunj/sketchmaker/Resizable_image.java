/*
 * ImageView that forces a square size, using its measured width as its height as well.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Resizable_image extends ImageView {
    public Resizable_image(Context context) {
        super(context);
    }

    public Resizable_image(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Resizable_image(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a width of 540 after normal measuring gives 540 by 540, whatever height the
        // layout params or the image asked for.
        setMeasuredDimension(width,width);
    }
}
