/*
 * Stand-in for the camera scanner library's Scanner. Not a real recogniser: it reads digits
 * drawn in the same bar scheme as the libDigitLineRecog stand-in (stubs/native/DigitLineRecog.c):
 * only the bitmap's middle row, y = height / 2, is read left to right; a pixel is dark when its
 * luminance (77*R + 150*G + 29*B) >> 8 (the grey value itself for grey pixels) is < 128; each
 * maximal run of L dark pixels gives the digit L / 2 - 1 (digit d = 2 * (d + 1) pixels), runs
 * are separated by light pixels, and runs of 1 or more than 21 pixels are skipped.
 * getResultText() gives the digits, or null when none was found.
 */
package camera.agiro.scanner.android;

import android.graphics.Bitmap;

public class Scanner {
    private static final int UNIT = 2;   // pixels per digit step
    private static final int DARK = 128; // luminance below this is dark

    private Bitmap bitmap;
    private String resultText;

    public Scanner(ScanResources resources) {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void scan() {
        resultText = null;
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        int width = bitmap.getWidth();
        int[] row = new int[width];
        bitmap.getPixels(row, 0, width, 0, bitmap.getHeight() / 2, width, 1);

        StringBuilder digits = new StringBuilder();
        int run = 0;
        for (int x = 0; x <= width; x++) {
            if (x < width && luminance(row[x]) < DARK) {
                run++;
                continue;
            }
            if (run > 0) {
                int digit = run / UNIT - 1;
                if (digit >= 0 && digit <= 9) {
                    digits.append((char) ('0' + digit));
                }
                run = 0;
            }
        }
        if (digits.length() > 0) {
            resultText = digits.toString();
        }
    }

    private static int luminance(int argb) {
        return (77 * ((argb >> 16) & 0xff) + 150 * ((argb >> 8) & 0xff) + 29 * (argb & 0xff)) >> 8;
    }

    public String getResultText() {
        return resultText;
    }

    public void clear() {
        bitmap = null;
        resultText = null;
    }
}
