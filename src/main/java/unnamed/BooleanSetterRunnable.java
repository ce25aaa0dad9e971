/*
 * Runnable that defers one call, passing the stored boolean to a static helper on either an
 * AmbientLightManager or a CameraInstance, chosen by kind.
 */
package unnamed;

import com.google.zxing.client.android.AmbientLightManager;
import com.journeyapps.barcodescanner.camera.CameraInstance;

public final class BooleanSetterRunnable implements Runnable {

    public final boolean value;
    public final int kind;
    public final Object target;

    public BooleanSetterRunnable(int kind, Object obj, boolean z) {
        this.kind = kind;
        this.target = obj;
        this.value = z;
    }

    @Override
    public final void run() {
        // Kind 0 selects AmbientLightManager, and every other value falls to CameraInstance. The
        // target must be of the matching type, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                AmbientLightManager.a((AmbientLightManager) this.target, value);
                return;

            default:
                CameraInstance.a((CameraInstance) this.target, value);
                return;
        }
    }
}
