package com.ixdaria.cbs.system.config;

/**
 * A log entry that stands for repeated occurrences of one message; it is ordered by the time of
 * its latest occurrence, in milliseconds (SortComparators.logDateComparator).
 */
public interface CountedLogEntry
{
	long getTime();
}
