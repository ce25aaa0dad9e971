package unnamed;

import java.util.EnumMap;

/** The actions one state handler takes, each with what it does. */
public final class HandlerMap2 extends EnumMap<ConnectionAction, EventHandler> {
    public HandlerMap2() {
        super(ConnectionAction.class);
    }
}
