package unnamed;

/**
 * The sandbox server: a file's rating by its hash (-1 unrated, 0 clean, 1 or 2 malicious), and the
 * upload of a file, which answers 0 or -2 when done, 3 when the sandbox is busy.
 */
public interface SandboxDataSource {
    int querySandbox(String hash);

    int uploadFile(String path);
}
