package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The history of the scans that found malicious files, sandbox scans in the primary file and AV
 * scans in the secondary one: a key "time:kind" per scan, holding the paths of its files.
 */
public final class ScanHistoryStore implements ScanHistoryStoreInterface {
    public final SharedPreferences primaryPreferences;
    public final SharedPreferences secondaryPreferences;

    public ScanHistoryStore(Context context) {
        this.primaryPreferences = context.getSharedPreferences("sandbox_scan_history", 0);
        this.secondaryPreferences = context.getSharedPreferences("av_scan_history", 0);
    }

    @Override
    public final void store(HistoryModel.EntryKind kind, Set<RatedFile> files, boolean isAvScan) {
        Set<String> paths = new HashSet<>();
        for (RatedFile file : files) {
            paths.add(file.path);
        }
        (isAvScan ? secondaryPreferences : primaryPreferences).edit()
                .putStringSet(System.currentTimeMillis() + ":" + kind.value, paths).apply();
    }

    /**
     * The history in the secondary (AV) or the primary (sandbox) file, by the scans' times.
     */
    public static HistoryState step(ScanHistoryStore store, boolean useSecondary) {
        TreeMap<Long, HistoryModel> history = new TreeMap<>();
        for (Map.Entry<String, ?> entry : (useSecondary ? store.secondaryPreferences : store.primaryPreferences).getAll().entrySet()) {
            String key = entry.getKey();
            int colon = key.indexOf(':');
            String kind = key.substring(colon + 1);
            for (HistoryModel.EntryKind entryKind : HistoryModel.EntryKind.values()) {
                if (entryKind.value.equals(kind)) {
                    history.put(Long.parseLong(key.substring(0, colon)), new HistoryModel(entryKind, HistoryModel.Status.Allow));
                }
            }
        }
        return new HistoryState(history);
    }

    /**
     * The sandbox history (the primary file): each scan's files and what was done with them, by
     * the scans' times.
     */
    public final TreeMap<Long, SandboxHistoryEntry> sandboxHistory() {
        TreeMap<Long, SandboxHistoryEntry> history = new TreeMap<>();
        for (Map.Entry<String, ?> entry : primaryPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            int colon = key.indexOf(':');
            List<String> files = new ArrayList<>((Set<String>) entry.getValue());
            Collections.sort(files);
            HistoryModel.EntryKind kind = HistoryModel.EntryKind.Alert.value.equals(key.substring(colon + 1))
                    ? HistoryModel.EntryKind.Alert : HistoryModel.EntryKind.Quarantine;
            history.put(Long.parseLong(key.substring(0, colon)), new SandboxHistoryEntry(kind, files));
        }
        return history;
    }
}
