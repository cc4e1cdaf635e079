/*
 * Shows a photo beneath an erasable overlay and, on confirm, merges the two into one bitmap kept
 * in the static finals. After onCreate, a short delay starts Process. Process reads the EXIF
 * rotation on the main thread, then decodes and rotates the image from
 * Main2Activity.selectedImageUri off it. It then shows the photo in eraser_mainimage and makes
 * Main3Activity.bp, padded to a square, the scratch layer. The done button draws the scratch view,
 * trims its fully transparent margins, scales the photo to the trimmed size, draws the trimmed
 * layer on top and returns RESULT_OK. decodeUri picks a power-of-two sample size from a memory
 * budget, so large photos decode smaller.
 */
package sollebex.nikunj.sketchmaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class Advancetypo extends AppCompatActivity {
    /**
     * Target edge in pixels; decodeUri lowers it in steps of 100 and never restores it, so later
     * calls on the same instance start from the reduced value.
     */
    int m_targetSize=2000;
    /**
     * Static, so the tip dialog appears once per process rather than once per activity.
     */
    public static Boolean first = true;

    /**
     * Decodes twice, first only the bounds and then the pixels at the chosen sample size; the
     * stream is reopened because the first decode consumes it.
     */
    public  Bitmap decodeUri(Uri selectedImage) throws IOException
    {
        System.out.println("sampling image");
        System.out.println("Calling decodeStream on: " + selectedImage.toString());

        int scale = 1;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(in, null, o);
        in.close();

        int width_tmp = o.outWidth;
        int height_tmp = o.outHeight;

        System.out.println("o.outWidth: " + o.outWidth + ", o.outHeight: " + o.outHeight);

        // cap the memory budget used for the decoded bitmap
        long freeMem = Runtime.getRuntime().freeMemory();
        // Free heap of 5,000,000 bytes or more is capped at 4,000,000; smaller amounts are used as
        // they are.
        if (freeMem / 1000000L > 4L)
        {
            freeMem = 4000000L;
        }

        long targetSize = m_targetSize;
        // The first estimate counts 16 bytes per pixel, while the loop below recomputes with 4.
        long totalTargetSize = (targetSize * targetSize *16 );
        long totalCurrentImageSize = (o.outWidth * o.outHeight*4);

        Log.e ("free***********",freeMem+":");
        // shrink the target size until it fits into the budget
        while(true)
        {
            System.out.println("totalTargetSize: " + totalTargetSize + ", totalCurrentImageSize: " + totalCurrentImageSize + ", freeMemory: " + freeMem);

            // With the 4,000,000 cap and a start of 2000, the first estimate is 64,000,000 and the
            // loop steps down until 1000 gives 4,000,000, within the 100,000 slack, so
            // m_targetSize ends at 1000.
            if(totalTargetSize > freeMem +100000)
            {
                m_targetSize -= 100;
                targetSize = m_targetSize;
                totalTargetSize = (targetSize * targetSize *4);
                System.out.println("target size too large.  reducing...");
            } else
            {
                Log.e ("m_targetSize",m_targetSize+":");
                break;
            }
        }


        // double the sample size until the image is small enough
        while (true)
        {
            // Width is halved before the test while height is tested at half, so each pass looks
            // one halving ahead. For a 4000x3000 image with target 1000, pass one fails and scale
            // becomes 2. Pass two meets the size test, but 12,000,000 bytes exceed 4,000,000, so
            // scale becomes 4. Pass three breaks at 4, decoding about 1000x750.
            width_tmp /= 2;
            if ((width_tmp < m_targetSize || height_tmp / 2 < m_targetSize) && totalCurrentImageSize < freeMem)
            {
                Log.e ("scale",scale+":");

                break;
            }
            System.out.println("total current image size too large.  scaling down...");
            height_tmp /= 2;

            scale *= 2;

            totalCurrentImageSize = (width_tmp * (height_tmp * 4));

            System.out.println("scale: " + scale + ", width_tmp: " + width_tmp + ", height_tmp: " + height_tmp);
        }


        System.out.println("breaking...");

        System.out.println("Calling decodeStream again, setting scaling options");
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // inSampleSize keeps one pixel in every scale along each axis, so a scale of 4 keeps a
        // sixteenth of the pixels.
        o2.inSampleSize = scale;
        o2.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(selectedImage);
        Bitmap b2 = BitmapFactory.decodeStream(in, null, o2);
        in.close();

        System.out.println("o2.outWidth: " + o2.outWidth + ", o2.outHeight: " + o2.outHeight);
        System.out.println("image decoded");

        return b2;
    }

    /**
     * Only requests finalization and collection; the runtime is free to ignore both.
     */
    public  void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    /**
     * Holds the merged result once done is pressed; being static, it outlives this activity.
     */
    public static Bitmap finals;
    private WScratchView scratchView;
    Bitmap clear;
    RelativeLayout refresh, done,pro;
    ImageView eraser_mainimage;
    /**
     * The output takes bmp2's size and config and bmp1 is drawn first at the origin, so bmp2
     * covers it wherever bmp2 is opaque and any part of bmp1 beyond bmp2's size is cut off.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), bmp2.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Log.e("bitmap1",bmp1.getWidth()+":"+bmp1.getHeight());
        Log.e("bitmap2",bmp2.getWidth()+":"+bmp2.getHeight());

        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advancetypo);
        scratchView = findViewById(R.id.scratch_view);
        refresh = findViewById(R.id.refresh);
        done = findViewById(R.id.eraser);
        eraser_mainimage=findViewById(R.id.eraser_mainimage);
        Log.e("dd","ss");
        pro=findViewById(R.id.pro);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view-sized, blank ARGB_8888 bitmap into which the scratch view's current state
                // is drawn, capturing what remains of the overlay.
                final Bitmap bp = ThumbnailUtils.extractThumbnail(Bitmap.createBitmap(scratchView.getWidth(),scratchView.getHeight(),Bitmap.Config.ARGB_8888), scratchView.getWidth(), scratchView.getHeight());
                Canvas canvas=new Canvas(bp);
                scratchView.draw(canvas);

                Bitmap bitmap=CropBitmapTransparency(bp);
                // With the whole layer erased there is nothing to trim, and the photo fills the view.
                if (bitmap == null) bitmap = bp;
                Log.e ("cler",clear+":");
                // The photo set in onPostExecute; it is scaled without filtering to the trimmed
                // layer's size, so both line up at the origin and it stretches if the aspect
                // ratios differ.
                BitmapDrawable bitmapDrawable= (BitmapDrawable) eraser_mainimage.getDrawable();
                Bitmap bitmap1=bitmapDrawable.getBitmap();
                freeMemory();
                finals=overlay(Bitmap.createScaledBitmap(bitmap1,bitmap.getWidth(),bitmap.getHeight(),false),bitmap);
                Log.e("Main3Activity.bp",Main3Activity.bp+":");

                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();

            }
        });
        scratchView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.resetView();
            }
        });

        freeMemory();
        // Decoding starts 300 ms later through a Handler on the main looper, where onPreExecute
        // also runs.
        final Handler h=new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Process().execute();
            }
        },300);

    }

    /**
     * Centres the image on a transparent square whose side is the longer edge, so 300x200 becomes
     * 300x300 with the image drawn at y 50.
     */
    private static Bitmap createSquaredBitmap(Bitmap srcBmp) {
        int dim = Math.max(srcBmp.getWidth(), srcBmp.getHeight());
        Bitmap dstBmp = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dstBmp);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(srcBmp, (dim - srcBmp.getWidth()) / 2, (dim - srcBmp.getHeight()) / 2, null);

        return dstBmp;
    }

    /**
     * Scans every pixel for alpha above zero and keeps their bounding box; visible pixels only in
     * x 10..19 and y 5..9 give a 10x5 crop at (10,5). The cost grows with width times height
     * because each pixel is read singly.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)   // pixel is not 100% transparent
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Runs onPreExecute to read the rotation, doInBackground to decode, and onPostExecute to show
     * the result, in that order.
     */
    class Process extends AsyncTask{


        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                clear=decodeUri(Main2Activity.selectedImageUri);
                // my_rotate was set in onPreExecute, which finishes before doInBackground starts.
                if (clear != null) clear=rotateImage(clear,my_rotate);
                Log.e("dd","ss");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("dd111","ss111");
            }

            return null;
        }


        @Override
        protected void onPreExecute() {
            pro.setVisibility(View.VISIBLE);
            super.onPreExecute();
            freeMemory();
            try {
                // EXIF is read from the URI's path rather than through the content resolver; on
                // IOException my_rotate keeps its previous value, 0 on first use.
                ExifInterface exifInterface=new ExifInterface(Main2Activity.selectedImageUri.getPath());
                int or=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
                // Only the four plain orientations are mapped; mirrored and undefined values fall
                // to the default and get no rotation.
                switch (or)
                {
                    case ExifInterface.ORIENTATION_NORMAL:
                        Log.e("norm","norm");

                        my_rotate=0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Log.e("90","90");

                        my_rotate=90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        Log.e("180","180");

                        my_rotate=180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        Log.e("270","270");

                        my_rotate=270;
                        break;

                    default:
                        Log.e("norm1","norm1");
                        my_rotate=0;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(Object o) {
            eraser_mainimage.setImageBitmap(clear);
            // Main3Activity.bp becomes the erasable layer, padded to a square so its aspect is
            // kept.
            scratchView.setScratchBitmap(createSquaredBitmap(Main3Activity.bp));
            super.onPostExecute(o);
            pro.setVisibility(View.GONE);
            if (clear == null) {
                // The image could not be opened; there is nothing to colour.
                Toast.makeText(Advancetypo.this, "Cannot open image", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (first) {
                showDialog(Advancetypo.this);
                first = false;
            }
        }
    }
    /**
     * Rotates with filtering, and createBitmap shifts the result to fit, so 90 or 270 degrees
     * swaps width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Degrees taken from EXIF: 0, 90, 180 or 270.
     */
    private int my_rotate;


    /**
     * The tip dialog has a transparent background and closes on back or on its cancel button.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.trans);

        Button cancle = dialog.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final AnimationSet blenging_tip_animation = (AnimationSet) AnimationUtils.loadAnimation(activity, R.anim.left_right_riding);
        final ImageView blengingTipImage = dialog.findViewById(R.id.blenging_tip_round);
        blengingTipImage.startAnimation(blenging_tip_animation);



        // Set after startAnimation; the listener below also restarts the animation each time it
        // ends.
        blenging_tip_animation.setRepeatMode(Animation.RESTART);
        blenging_tip_animation.setRepeatCount(Animation.INFINITE);
        blenging_tip_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart the tip animation whenever it ends
                animation.reset();
                blengingTipImage.startAnimation(blenging_tip_animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialog.show();

    }
}
