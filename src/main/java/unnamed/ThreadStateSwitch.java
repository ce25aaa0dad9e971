/*
 * Lookup table from each WorkerState ordinal to a fixed case number from 1 to 5, used in place of
 * the ordinal itself.
 */
package unnamed;

// Maps worker states to the case numbers of switch statements.
public abstract class ThreadStateSwitch {
    public static final int[] $SwitchMap$unnamed$TaskScheduler$WorkerState;

    static {
        // The map is filled as a local array and stored in the static field only at the end; a
        // constant missing at run time leaves its slot at 0.
        int[] map = new int[TaskScheduler.WorkerState.values().length];
        try {
            map[TaskScheduler.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskScheduler.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TaskScheduler$WorkerState = map;
    }
}
