/*
 * Runs one of two static Uploader routines for a transport context inside a synchronization guard,
 * picked by an integer kind set at construction.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;

    public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.kind = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    public final Uploader uploader;
    public final TransportContext transportContext;

    @Override
    public final Object execute() {
        // Kind 0 calls Uploader.e and any other value calls Uploader.a. The result is returned
        // unchanged as the guard's result.
        switch (this.kind) {
            case 0:
                return Uploader.e(this.uploader, this.transportContext);
            default:
                return Uploader.a(this.uploader, this.transportContext);
        }
    }
}
