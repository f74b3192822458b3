package com.ixdaria.cbs.system.config;

import java.util.Date;

/**
 * A system log entry as the console's log lists sort it (SortComparators.logDateComparator:
 * newest log date first).
 */
public interface SystemLogEntry
{
	Date getLogDate();
}
