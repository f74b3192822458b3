package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.DecryptJobLogger;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.util.List;

/**
 * Reads one decrypt log for JDecryptLogPanel: the log of the client's decrypt job logger (built
 * backup.cmd.DecryptJobLogger, {logDir}/{owner}/Decrypt/{logDate}.log), read like the restore log
 * (same file format). Written for this build from the panel's calls (in no file).
 */
public class RestoreLogFile extends LogLoader
{
	public RestoreLogFile(String owner, String logDate, ProjectInfo info)
	{
		super(new File(DecryptJobLogger.getDecryptDir(info, owner), logDate + ".log"));
	}

	/** The names (start times) of the owner's decrypt logs, unsorted. */
	public static List getLogDates(String owner, ProjectInfo info)
	{
		return DecryptJobLogger.readLog(info, owner);
	}
}
