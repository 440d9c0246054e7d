/*
 * Returns the reduced bitmap without scaling it back up, so the caller gets a quarter of each
 * side. Each round is a horizontal then a vertical box pass over unpacked ARGB ints, and two
 * rounds per axis give a tent-shaped rather than a flat kernel.
 */
package common.util.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: a box blur of the given radius over a quarter-size copy, done twice.
 */
public class BlurUtil {
    public Bitmap blur(Context context, Bitmap source, float radius) {
        // Math.max keeps each side at least 1 px, e.g. a 3×100 source becomes 1×25.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        // The copy gives a mutable ARGB_8888 bitmap, which setPixels at the end needs.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius shrinks with the image: 20 becomes 5, and anything under 8 ends up as 1.
        int r = Math.max(1, (int) (radius / 4));
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, width, height, r, true);
            pixels = boxBlur(pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    private static int[] boxBlur(int[] in, int width, int height, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0;
                int count = 0;
                // The window is clipped at the line ends and count shrinks with it, so edge pixels
                // average fewer neighbours instead of reading past the array.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] = (int) (a / count) << 24
                        | (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
            }
        }
        return out;
    }
}
