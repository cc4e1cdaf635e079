/*
 * FrameLayout that makes itself square, using the width from normal measuring as its height.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResizableFramelayout extends FrameLayout {
    public ResizableFramelayout(Context context) {
        super(context);
    }

    public ResizableFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a layout measured 720 pixels wide becomes 720 by 720. Children keep the
        // sizes super.onMeasure gave them, because they are not measured again against the new
        // height.
        setMeasuredDimension(width, width); //Snap to width
    }
}
