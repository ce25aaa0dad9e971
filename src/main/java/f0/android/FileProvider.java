/*
 * Declares an unchanged AndroidX FileProvider subclass in this package.
 */
package f0.android;

public final class FileProvider
        extends androidx.core.content.FileProvider {
}
