package unnamed;

/**
 * Where the scans that found malicious files are recorded: the history repository under the name the dashboard uses.
 */
public interface ScanHistoryStoreInterface extends HistoryRepository {
}
