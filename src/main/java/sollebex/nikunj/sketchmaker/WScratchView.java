/*
 * Keeps the given bitmap as source plus a mutable ARGB_8888 copy, layer. onDraw stretches layer
 * over the whole view, and onTouchEvent erases it with a CLEAR paint. resetView rebuilds layer
 * from source, which undoes every stroke, and needs setScratchBitmap to have been called first.
 */
package sollebex.nikunj.sketchmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a scratch bitmap stretched over the view; dragging a finger clears it to transparent.
 */
public class WScratchView extends View {
    private Bitmap source, layer;
    private Canvas layerCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private float lastX, lastY;

    public WScratchView(Context context) {
        this(context, null);
    }

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR writes transparent pixels wherever the stroke passes, so whatever lies under the
        // view shows through.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setScratchBitmap(Bitmap bitmap) {
        source = bitmap;
        resetView();
    }

    public void resetView() {
        // copy with isMutable true gives a bitmap the Canvas may draw into; source itself is never
        // drawn on.
        layer = source.copy(Bitmap.Config.ARGB_8888, true);
        layerCanvas = new Canvas(layer);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square, like the sketch Advancetypo puts on it
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            // A null source rect takes the whole layer and scales it to the view's size.
            canvas.drawBitmap(layer, null, bounds, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            // Returning false before a bitmap is set leaves touches to other views.
            return false;
        }
        // view coordinates to layer coordinates
        float scale = (float) layer.getWidth() / getWidth();
        float x = event.getX() * scale, y = event.getY() * layer.getHeight() / getHeight();
        // The 30 dp width is scaled into layer pixels, so a stroke looks 30 dp wide on screen
        // whatever the bitmap size.
        erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density * scale);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A dot on DOWN lets a single tap erase a round spot; it also sets lastX and lastY
                // for the first MOVE.
                layerCanvas.drawPoint(x, y, erasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                layerCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                break;
            default:
                // Other actions, such as UP, are consumed without drawing or moving the last
                // point.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
