/*
 * Runnable that, when run, passes its target to AndroidViewHolder.a when kind is 0 and to ViewKt.a
 * for any other kind.
 */
package unnamed;

import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.core.view.ViewKt;

public final class RunnableTask implements Runnable {
    /**
     * Chooses the call made in run; only 0 is singled out.
     */
    public final int kind;
    public final ProducerAction target;

    public RunnableTask(ProducerAction task, int kind) {
        this.kind = kind;
        this.target = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AndroidViewHolder.a(this.target);
                return;
            default:
                ViewKt.a(this.target);
                return;
        }
    }
}
