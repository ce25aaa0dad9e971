package unnamed;

import android.content.Intent;
import android.net.Uri;

import alterel.antivirus.Antivirus;
import alterel.endpoint.Endpoint;

/**
 * A package was installed, changed or replaced, or waits for verification: the antivirus checks
 * it, and a detection is reported to the endpoint.
 */
public final class InstallEvent extends BackgroundTask {
    public final Intent intent;

    public InstallEvent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // A package name for the package scheme, the APK's path for one waiting for verification.
        String target = data.getSchemeSpecificPart();
        if (Antivirus.checkVirusSignature(target) == Antivirus.AV_CHECK_INFECTED) {
            Endpoint.logAV(true, target);
        }
    }
}
