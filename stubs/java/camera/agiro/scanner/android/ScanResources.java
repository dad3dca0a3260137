// Stand-in for the camera scanner library's ScanResources: only keeps the Context it is given.
package camera.agiro.scanner.android;

import android.content.Context;

public class ScanResources {
    private final Context context;

    public ScanResources(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
