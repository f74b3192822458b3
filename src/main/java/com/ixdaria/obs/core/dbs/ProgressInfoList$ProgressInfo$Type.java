// Written for this build (in no file): the job kind of a ProgressInfoList entry, with the members its
// callers use (BACKUP, RESTORE; getName in ProgressInfoList's log lines). ProgressInfoList$ProgressInfo
// sorts by the ordinal, backups first.
package com.ixdaria.obs.core.dbs;

public enum ProgressInfoList$ProgressInfo$Type
{
	BACKUP,
	RESTORE;

	/** The label written in ProgressInfoList's log lines. */
	public String getName()
	{
		return name();
	}
}
