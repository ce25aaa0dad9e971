/*
 * Single shared instance, reached through INSTANCE, standing for the active, not yet completed
 * state; it carries no data and prints as Active.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {

    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public final String toString() {
        return "Active";
    }
}
