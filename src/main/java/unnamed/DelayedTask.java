package unnamed;

import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * Timer task that dispatches a task to a given executor.
 */
public final class DelayedTask extends TimerTask
{
    public final Executor  executor;
    public final BackgroundTask task;
    
    public DelayedTask(Executor executor, BackgroundTask task) {
    	this.executor = executor;
    	this.task = task;
    }
    
    /**
     * The timer thread only hands the task to the executor, so a long task does not delay later
     * timer tasks.
     */
    @Override
    public final void run()
    {
    	executor.execute(task);
    }
}
