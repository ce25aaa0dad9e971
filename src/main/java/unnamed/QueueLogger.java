package unnamed;

import java.util.Queue;

public class QueueLogger implements wj0 {

    public final String name;

    public final LogSource logSource;

    public final Queue<LogEntry> entries;

    public QueueLogger(LogSource logSource, Queue<LogEntry> entries) {
        super();
        this.logSource = logSource;
        this.name = logSource.name;
        this.entries = entries;
    }

    public final void addEntry(Object[] args) {
        LogEntry entry = new LogEntry();
        System.currentTimeMillis();
        entry.source = logSource;
        Thread.currentThread().getName();
        entry.args = args;
        entries.add(entry);
    }

    @Override
    public final void a(String pattern, Object value, Object arg) {
        if (arg instanceof Throwable) {
            addEntry(new Object[]{value});
        } else {
            addEntry(new Object[]{value, arg});
        }

    }

    @Override
    public final void c(Object obj, String str) {
        addEntry(new Object[]{obj});
    }

    @Override
    public final void b(xf marker, Throwable t) {
        addEntry(new Object[]{marker});
    }

    @Override
    public final String getName() {
        return name;
    }
}
