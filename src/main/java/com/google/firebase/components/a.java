/*
 * Defers one of three static calls until run, passing the two stored objects cast to that call's
 * parameter types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Задача компонентов: выбор действия по виду задачи.
 **/
public final class a implements Runnable {
    public final int b;
    public final Object d;
    public final Object c;

    public a(int kind, Object first, Object second) {
        super();
        this.b = kind;
        this.d = first;
        this.c = second;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 each choose one call, and any other value takes the default branch.
        // Objects of the wrong type fail their cast only when run executes.
        switch (b) {
            case 0:
                ComponentRuntime.b((OptionalProvider)d, (Provider)c);
                break;
            case 1:
                ComponentRuntime.d((LazySet)d, (Provider)c);
                break;
            default:
                EventBus.a((Map.Entry)d, (Event)c);
                break;
        }
    }

}
