/*
 * Log sink whose verbose and warning calls do nothing; the debug call builds a tag-prefixed
 * message and discards it, so no output is produced.
 */
package unnamed;

public final class TagLogger implements LogSink {
    @Override
    public final void logVerbose(String tag, String message) {
    }

    @Override
    public final void logDebug(String tag, String msg) {
        new StringBuilder().append(tag).append(": ").append(msg);
    }

    @Override
    public final void logWarning(String tag, String message) {
    }
}
