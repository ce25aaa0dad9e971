package unnamed;

/**
 * Where the antivirus profile is read from.
 */
public interface AvProfileSource {
    ScanConfig load();
}
