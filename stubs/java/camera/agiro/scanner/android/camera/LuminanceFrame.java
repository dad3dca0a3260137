// Stand-in helper for CameraManager: the first width*height bytes of a frame (the Y plane, one
// unsigned luminance byte per pixel, row-major) turned into a grey ARGB bitmap; nothing is cropped.
package camera.agiro.scanner.android.camera;

import android.graphics.Bitmap;

public final class LuminanceFrame {
    private final byte[] data;
    private final int width;
    private final int height;

    LuminanceFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public Bitmap renderCroppedGreyscaleBitmap() {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = data[i] & 0xff;
            pixels[i] = 0xff000000 | (grey << 16) | (grey << 8) | grey;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
