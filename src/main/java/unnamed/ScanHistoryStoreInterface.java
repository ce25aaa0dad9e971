package unnamed;

import java.util.Set;

/**
 * Where the scans that found malicious files are recorded.
 */
public interface ScanHistoryStoreInterface {
    void store(HistoryModel.EntryKind kind, Set<RatedFile> files, boolean isAvScan);
}
