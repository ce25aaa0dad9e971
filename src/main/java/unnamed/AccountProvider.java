/*
 * Supplies an Android Account to callers through its single method.
 */
package unnamed;

import android.accounts.Account;

public interface AccountProvider {
    Account provideAccount();
}
