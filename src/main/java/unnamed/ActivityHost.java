package unnamed;

import f0.android.AbstractActivity;

/**
 * Interface for an object that holds an AbstractActivity.
 */
public interface ActivityHost
{
    /**
     * Gives access to the activity held by the implementing object.
     */
    public AbstractActivity getActivityEx();
}
