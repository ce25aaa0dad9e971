package unnamed;

import java.util.Set;

/**
 * Where a scan's history entry is kept: the malicious files it found and what was done with them
 * (kind), apart for AV and sandbox scans.
 */
public interface HistoryRepository {
    void store(HistoryModel.EntryKind kind, Set<RatedFile> files, boolean isAvScan);
}
