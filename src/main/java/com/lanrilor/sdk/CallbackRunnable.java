/*
 * Runs a wrapped task and then a completion callback on the same thread; if the task throws, the
 * exception leaves run() and the callback is skipped.
 */
package com.lanrilor.sdk;

import unnamed.ProducerAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Executes the given {@link Runnable} and calls {@link ProducerAction#invoke()} once it's done.
 */
public final class CallbackRunnable implements Runnable {

    public final Runnable task;
    public final ProducerAction callback;

    public CallbackRunnable(Runnable task, ProducerAction callback) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Must finish normally for callback.invoke() on the next line to be reached.
        task.run();
        callback.invoke();
    }
}
