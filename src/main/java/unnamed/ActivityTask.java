/*
 * A StartStep whose perform does nothing; its constructor passes a null third argument and a new
 * StepCallback up.
 */
package unnamed;

import alterel.start.StartActivity;

public class ActivityTask extends StartStep {
    public ActivityTask(StartActivityState startActivityState, StartActivity startActivity, int i) {
        super(startActivity, i, null, new StepCallback());
    }

    @Override
    public final void perform() {
    }
}
