/*
 * Executor that passes each runnable to ht.b, together with b and gv.b, when ht.c(b, gv.b) is
 * true. Otherwise it runs the runnable at once on the calling thread. toString shows b.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class mt implements Executor {

    public final kl b;

    public mt(kl b) {
        this.b = b;
    }

    @Override
    public final void execute(Runnable runnable) {
        gv context = gv.b;
        kl dispatcher = this.b;
        if (ht.c(dispatcher, context)) {
            ht.b(dispatcher, context, runnable);
        } else {
            runnable.run();
        }

    }

    @Override
    public final String toString() {
        return b.toString();
    }
}
