/*
 * Base for code that fills in a FragmentTransaction. The default commit uses commitNow, so it
 * applies synchronously, and both hook methods do nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentTransactionCallback {
    public abstract void attachTransaction(FragmentTransaction fragmentTransaction);

    public void commitTransaction(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.commitNow();
    }

    public void onResume2() {
    }

    public void onPause2() {
    }
}
