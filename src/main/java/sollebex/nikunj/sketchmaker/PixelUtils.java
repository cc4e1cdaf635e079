/*
 * Turns a bitmap into pixel rows and then into one row-major array, and blurs a flat array of
 * width*height single values in place.
 */
package sollebex.nikunj.sketchmaker;

import android.graphics.Bitmap;

/**
 * Pixel helpers for SketchFilters.
 */
public class PixelUtils {

    public static int[][] getPixelRows(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int pixels[][] = new int[height][width];
        for (int y = 0; y < height; y++) {
            // Copies one row per call straight into pixels[y], so pixels[y][x] is the colour at
            // (x, y).
            bm.getPixels(pixels[y], 0, width, 0, y, width, 1);
        }
        return pixels;
    }

    public static int[] flatten(int[][] pixels, int height, int width) {
        int out[] = new int[height * width];
        for (int y = 0; y < height; y++) {
            // Row y lands at offset y * width; with width 3, pixel (1, 2) is out[7].
            System.arraycopy(pixels[y], 0, out, y * width, width);
        }
        return out;
    }

    /**
     * Approximates a Gaussian blur of deviation sx across and sy down with three box blurs, each
     * a running sum, so the cost is linear in the pixels. Edge values repeat past the borders.
     */
    public static void gaussianBlur(int[] values, double sx, double sy, int width, int height) {
        int rx = radius(sx);
        int ry = radius(sy);
        int tmp[] = new int[values.length];
        for (int pass = 0; pass < 3; pass++) {
            // First a horizontal pass over height lines of width values, then a vertical pass over
            // width lines stepping by width. The result moves values to tmp and back, so values
            // holds it after each pair.
            box(values, tmp, height, width, 1, width, rx);
            box(tmp, values, width, height, width, 1, ry);
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = Math.max(0, Math.min(255, values[i]));
        }
    }

    // Three boxes of width w have the variance of a Gaussian with sigma^2 = (w * w - 1) / 4.
    private static int radius(double sigma) {
        // Sigma 3 gives sqrt(37) = 6.08, so r = 2 and the box width is 5. Any sigma below about
        // 1.41 truncates to r = 0, a width-1 box that leaves the values unchanged.
        return (int) ((Math.sqrt(4 * sigma * sigma + 1) - 1) / 2);
    }

    /**
     * src and dst must be different arrays, because the sliding sum later subtracts src[i - r],
     * which an in-place write would already have replaced.
     */
    private static void box(int[] src, int[] dst, int lines, int len, int step, int lineStride, int r) {
        int w = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStride;
            long sum = 0;
            for (int k = -r; k <= r; k++) {
                // Primes the window for i = 0; indices below 0 clamp to the first value, so the
                // left border counts r extra times.
                sum += src[base + Math.max(0, Math.min(len - 1, k)) * step];
            }
            for (int i = 0; i < len; i++) {
                // Adding r before dividing by w = 2r + 1 rounds to nearest: with w = 3, a sum of 7
                // gives 2 and a sum of 8 gives 3. The sum is a long, so the window total cannot
                // overflow.
                dst[base + i * step] = (int) ((sum + r) / w);
                // Slides the window right by one: the entering index i + r + 1 clamps to the last
                // value and the leaving index i - r clamps to the first.
                sum += src[base + Math.min(len - 1, i + r + 1) * step] - src[base + Math.max(0, i - r) * step];
            }
        }
    }
}
