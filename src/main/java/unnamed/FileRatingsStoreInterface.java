package unnamed;

/**
 * The file ratings that scans have found, by file hash.
 */
public interface FileRatingsStoreInterface {
}
