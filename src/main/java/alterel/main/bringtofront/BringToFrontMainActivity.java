/*
 * Bring-to-front activity for the main screen; the base gets this class and MainActivity's shared
 * controller.
 */
package alterel.main.bringtofront;

import f0.android.bringtofront.AbstractBringToFrontActivity;

import alterel.main.main.MainActivity;

public final class BringToFrontMainActivity extends AbstractBringToFrontActivity {
    
    public BringToFrontMainActivity() {
        super(BringToFrontMainActivity.class, MainActivity.CONTROLLER);
    }
    
}
