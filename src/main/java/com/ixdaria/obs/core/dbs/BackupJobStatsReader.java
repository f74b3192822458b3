// Written for this build: in no file. GetBackupJobReport reads a backup job's figures with it; the
// reading is cbs.BackupLog.loadReport's (the whole job log summed into one BackupJobStats).
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.obs.core.cxp.User;

/**
 * Reads the figures of one backup job from its backup log on the server's log file system.
 */
public class BackupJobStatsReader
{
	private final BackupLog backupLog = new BackupLog();

	/**
	 * The summed stats of the job's log (the CDP log when isCdp), as BackupLog.loadReport gives them.
	 */
	public BackupJobStats read(User user, String backupSetId, String backupJobId, boolean isCdp) throws java.io.IOException // reads the job's log file (BackupFileManager catches IOException here)
	{
		return backupLog.loadReport(user, backupSetId, backupJobId, isCdp);
	}
}
