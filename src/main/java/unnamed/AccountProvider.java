package unnamed;

/**
 * Single-method source of an Account.
 */
public interface AccountProvider {
    Account provideAccount();
}
