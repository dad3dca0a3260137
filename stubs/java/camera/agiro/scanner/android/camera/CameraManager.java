// Stand-in for the camera scanner library's CameraManager: no camera; it only wraps preview frames.
package camera.agiro.scanner.android.camera;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    public LuminanceFrame buildLuminanceSource(byte[] data, int width, int height) {
        return new LuminanceFrame(data, width, height);
    }
}
