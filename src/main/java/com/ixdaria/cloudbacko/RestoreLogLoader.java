package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.RestoreJobLogger;
import com.ixdaria.core.ProjectInfo;

import java.util.List;

/**
 * Reads one restore log of a backup set for JRestoreLogPanel: the log of the client's restore job
 * logger (built backup.cmd.RestoreJobLogger, {logDir}/{backupSetId}/Restore/{logDate}.log), read
 * like a backup job log. Written for this build from the panel's calls (in no file).
 */
public class RestoreLogLoader extends LogLoader
{
	public RestoreLogLoader(String backupSetId, String logDate, ProjectInfo info)
	{
		super(RestoreJobLogger.getRestoreLogFile(info.getLogDir(), backupSetId, logDate, false));
	}

	/** The names (start times) of the backup set's restore logs, unsorted. */
	public static List getLogDates(String backupSetId, ProjectInfo info)
	{
		return RestoreJobLogger.readLog(info.getLogDir(), backupSetId);
	}
}
