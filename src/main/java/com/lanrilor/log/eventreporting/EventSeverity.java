package com.lanrilor.log.eventreporting;

public enum EventSeverity {
    Debug(0);

    public final int severity;

    EventSeverity(int severity) {
        this.severity = severity;
    }
}
