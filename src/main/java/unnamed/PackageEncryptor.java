package unnamed;

/**
 * The default encryptor of an application: keyed by its package name.
 */
public final class PackageEncryptor extends Encryptor {

    public PackageEncryptor(final String packageName, final byte[] salt) {
        super(packageName, salt);
    }
}
