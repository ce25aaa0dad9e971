package unnamed;

import java.util.ArrayList;

/**
 * A list of tunnel profiles, as TaskScheduler fills it.
 */
public final class TaskList extends ArrayList<Task> {
}
