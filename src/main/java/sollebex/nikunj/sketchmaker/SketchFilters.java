/*
 * Static bitmap filters for the sketch effects. Each one copies the source pixels into int arrays,
 * works on a single gray value per pixel, and builds a new ARGB_8888 bitmap from the result.
 * edgeDetect and dither use only the red channel, pencilSketch uses the mean of red, green and
 * blue, and blend mixes the base image's luma with the red channel of a second image.
 */
package sollebex.nikunj.sketchmaker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

public class SketchFilters {

    public static Bitmap edgeDetect(Bitmap bm) {
        int height = bm.getHeight();
        int width = bm.getWidth();
        int pixels[] = new int[width * height];
        // The red channel is copied into a 2D grid, so the gradient code below can read neighbours
        // by row and column.
        int class_temp[][] = new int[height][width];

        bm.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                class_temp[y][x] = Color.red(pixels[y * width + x]);
            }
        }

        int i1, i2, j1, j2;
        int x_gradient, y_gradient, val;
        // The loops start at 1 and stop one short of each edge, so every 3x3 neighbour exists;
        // pixels on the one-pixel border keep their original colour.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                i1 = y + 1;
                j1 = x + 1;
                i2 = y - 1;
                j2 = x - 1;

                // x_gradient is the row below minus the row above, with weights 1.5, 3 and 1.5;
                // y_gradient does the same for the right column minus the left column. Each term
                // is divided on its own, so 255*3/2 gives 382.
                x_gradient =
                        (class_temp[i1][j2] * 3 / 2) + (class_temp[i1][x] * 3)
                                + (class_temp[i1][j1] * 3 / 2) - (class_temp[i2][j2] * 3 / 2)
                                - (class_temp[i2][x] * 3) - (class_temp[i2][j1] * 3 / 2);
                y_gradient =
                        (class_temp[i2][j1] * 3 / 2) + (class_temp[y][j1] * 3)
                                + (class_temp[i1][j1] * 3 / 2) - (class_temp[i2][j2] * 3 / 2)
                                - (class_temp[y][j2] * 3) - (class_temp[i1][j2] * 3 / 2);

                // Gradient magnitude, inverted so edges come out dark
                val = (int) Math.sqrt(x_gradient * x_gradient + y_gradient * y_gradient);
                // Across a sharp step from 255 above to 0 below, x_gradient is -(382+765+382) =
                // -1529, so the magnitude is capped at 255 and the pixel turns black; a flat area
                // gives 0 and stays white.
                if (val > 0xFF)
                    val = 0xFF;
                val = 0xFF - val;
                pixels[y * width + x] = Color.rgb(val, val, val);
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap dither(Bitmap bm) {
        /* Error diffusion dithering */
        int height = bm.getHeight();
        int width = bm.getWidth();
        // PixelUtils.getPixelRows gives rows indexed [y][x], and each entry is reduced to its red
        // value below.
        int pixels[][] = PixelUtils.getPixelRows(bm);
        int err[][] = new int[height][width];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y][x] = Color.red(pixels[y][x]);
                err[y][x] = 0;
            }
        }
        // A two-pixel margin keeps the error spread, which reaches x-2 through x+2 and row y+1,
        // inside the arrays.
        for (int y = 2; y < height - 2; y++) {
            for (int x = 2; x < width - 2; x++) {
                int temp = 0;
                // Each pixel is set to black or white by comparing its value plus the error
                // carried to it against 128.
                if((pixels[y][x] + err[y][x]) < 0x80) {
                    temp = 0x00;
                } else {
                    temp = 0xff;
                }
                // The error is spread in sixteenths: 4 and 3 to the two pixels on the right, then
                // 1, 2, 3, 2, 1 across the next row. For a pixel of 100 with no carried error, the
                // output is 0 and qerror is 100, so the right neighbour gets 25 and the one after
                // it gets (100/16)*3 = 18.
                int qerror = pixels[y][x] - temp;
                err[y][x + 1] += qerror /4;
                err[y][x + 2] += (qerror /16) *3;
                err[y + 1][x - 2] += qerror /16;
                err[y + 1][x - 1] += qerror /8;
                err[y + 1][x] += (qerror /16) *3;
                err[y + 1][x + 1] += qerror /8;
                err[y + 1][x + 2] += qerror /16;
                pixels[y][x] = Color.rgb(temp, temp, temp);
            }
        }

        return Bitmap.createBitmap(PixelUtils.flatten(pixels, height, width), width, height, Bitmap.Config.ARGB_8888);

    }

    public static Bitmap pencilSketch(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int pixels[] = new int[width * height];
        int inv[] = new int[width * height];
        bm.getPixels(pixels, 0, width, 0, 0, width, height);
        int p, a;
        // Gray is the plain mean of the three channels and inv is its negative; for example, red
        // 200, green 100 and blue 0 give gray 100 and inv 155.
        for (int i = 0; i < (pixels.length); i++) {
            p = pixels[i];
            pixels[i] = (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
            inv[i] = 255 - pixels[i];
        }
        // PixelUtils.gaussianBlur blurs the negative in place, with 50.0 passed for both of its
        // parameters.
        PixelUtils.gaussianBlur(inv, 50.0, 50.0, width, height);

        for (int i = 0; i < (pixels.length); i++) {

            // This is a colour dodge: gray times 256 divided by 256 minus the blurred negative,
            // capped at 255. Gray 100 with a blurred negative of 100 gives 25600/156 = 164, and
            // gray 200 with 55 gives 51200/201 = 254, close to white.
            a = Math.min((pixels[i] << 8) / (256 - inv[i]), 255);
            pixels[i] = Color.rgb(a, a, a);
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }



    public static Bitmap blend(Bitmap bm, Bitmap blend, float opaque) {

        int height = bm.getHeight();
        int width = bm.getWidth();
        // When the base is wider than it is tall, the overlay is rotated by -90 degrees before it
        // is scaled to the base's width and height.
        if (width > height) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            blend = Bitmap.createBitmap(blend, 0, 0, blend.getWidth(), blend.getHeight(), matrix, true);
        }
        blend = Bitmap.createScaledBitmap(blend, width, height, true);
        int blend_pixels[] = new int[width * height];
        int bm_pixels[] = new int[width * height];
        // blend_pixels is filled from bm and bm_pixels from the scaled overlay, so the loop below
        // reads the base from blend_pixels.
        bm.getPixels(blend_pixels, 0, width, 0, 0, width, height);
        blend.getPixels(bm_pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < (blend_pixels.length); i++) {
            int p = blend_pixels[i];
            // The base's luma uses weights 0.299, 0.587 and 0.114 and is mixed with the overlay's
            // red channel by opaque. With opaque 0.7, luma 200 and overlay red 100, the result is
            // 140 + 30 = 170.
            int temp = (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
            p = (int) (opaque * temp + (1 - opaque) * Color.red(bm_pixels[i]));
            blend_pixels[i] = Color.rgb(p, p, p);
        }

        return Bitmap.createBitmap(blend_pixels, width, height, Bitmap.Config.ARGB_8888);
    }


}
