/*
 * Abstract factory that makes a Prompt for a given activity and callback.
 */
package unnamed;

import f0.android.AbstractActivity;

public abstract class PromptFactory {
    public abstract Prompt createActivityHelper(AbstractActivity abstractActivity, PromptCallback promptCallback);
}
