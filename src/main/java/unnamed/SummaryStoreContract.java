package unnamed;

/**
 * Where a finished scan's summary is kept, apart for AV and sandbox scans.
 */
public interface SummaryStoreContract {
    void saveSummary(ScanDefaults summary, boolean isAvScan);
}
