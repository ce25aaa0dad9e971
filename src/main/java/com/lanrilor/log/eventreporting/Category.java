package com.lanrilor.log.eventreporting;

/**
 * The category of an audit event; its toString() is the name that is reported.
 */
public interface Category {
}
