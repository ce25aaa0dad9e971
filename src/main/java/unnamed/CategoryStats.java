package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The blocked requests of one statistics group over one period, which starts on day startTime
 * (whole days since the epoch).
 */
public final class CategoryStats {
    public final int groupIndex;
    public final int startTime;
    public final StatsPeriod period;
    public final AtomicInteger count;

    public CategoryStats(int groupIndex, int startTime, StatsPeriod period, int count) {
        this.groupIndex = groupIndex;
        this.startTime = startTime;
        this.period = period;
        this.count = new AtomicInteger(count);
    }

    /**
     * The last day of the period.
     */
    public final int getEndTime() {
        return startTime + period.days - 1;
    }

    /**
     * Reads one record a line: group, start day, period name and count, separated by spaces. A
     * line that does not hold them is skipped.
     */
    public static List<CategoryStats> parse(BufferedReader reader) throws IOException {
        final List<CategoryStats> records = new ArrayList<>();
        for (String line; (line = reader.readLine()) != null; ) {
            final String[] fields = line.trim().split(" +");
            try {
                records.add(new CategoryStats(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]),
                        StatsPeriod.valueOf(fields[2]), Integer.parseInt(fields[3])));
            }
            catch (RuntimeException ignored) {
            }
        }
        return records;
    }
}
