package com.lanrilor.log.eventreporting;

/**
 * The type of an audit event; its toString() is the name that is reported.
 */
public interface EventType {
}
