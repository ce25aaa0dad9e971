/*
 * Runnable that forwards to one of two static methods on DelayMetCommandHandler, chosen by
 * caseIndex. Value 0 calls a and any other value calls b, each with the stored handler.
 */
package unnamed;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetTask implements Runnable
{
    public final int caseIndex;

    public final DelayMetCommandHandler handler;

    public DelayMetTask(final DelayMetCommandHandler handler, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                DelayMetCommandHandler.a(this.handler);
                return;
            }
            default: {
                DelayMetCommandHandler.b(this.handler);
                return;
            }
        }
    }
}
