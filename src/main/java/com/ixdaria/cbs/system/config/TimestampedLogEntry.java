package com.ixdaria.cbs.system.config;

/**
 * A log entry stamped with the time it was written, in milliseconds (SortComparators.logDateComparator:
 * latest time first).
 */
public interface TimestampedLogEntry
{
	long getTime();
}
