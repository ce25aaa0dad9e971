/*
 * Runnable that makes one of two static FirebaseInstallations calls with the stored instance and
 * flag; the mode chosen at construction decides which call runs.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {

    public final int mode;

    public final FirebaseInstallations installations;

    public final boolean flag;

    public InstallationsRunnable(FirebaseInstallations firebaseInstallations, boolean z, int i) {
        this.mode = i;
        this.installations = firebaseInstallations;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls c, and every other mode value, not just 1, falls through to b.
        switch (this.mode) {
            case 0:
                FirebaseInstallations.c(this.installations, this.flag);
                return;
            default:
                FirebaseInstallations.b(this.installations, this.flag);
                return;
        }
    }
}
