/*
 * Accepts file names from "from" inclusive up to "to" exclusive by plain string comparison, with
 * no name-pattern check, unlike the inclusive filters in AdminLog and BackupErrorLog.
 */
package com.ixdaria.obs.core.dbs.admin;

import java.io.File;
import java.io.FilenameFilter;

class BackupJobSummaryLogFilter implements FilenameFilter
{
	final String from, to;
	
	BackupJobSummaryLogFilter(BackupJobSummaryLog outer, String from, String to)
	{
		this.from = from;
		this.to = to;
	}
	
	@Override
	public boolean accept(File dir, String name)
	{
		return from.compareTo(name) <= 0 && name.compareTo(to) < 0;
	}
}
