package com.ixdaria.afc.util;

/**
 * A plain object held as a lock field. The SQL dump managers hold one as their work helper
 * (003 SqlDumpBackupMgr.lock, whose lock.resolve(file, timestamp) names the dump file of a job).
 */
public class LockObject
{
	/**
	 * The dump file path of the job started at timeStamp: "_" and the job time
	 * (DateUtil.JOB_NAME_PATTERN, the suffix MSSQLBackupManager.stripInstanceSuffix cuts off) go
	 * before the file extension, e.g. "/bk/MySQL/db.sql" -> "/bk/MySQL/db_2024-01-02-03-04-05.sql",
	 * so the local dumps of two jobs never share a file. A null path gives null; without a job time
	 * (0, the restore form) the path stays as it is.
	 */
	public String resolveFilePath(String path, long timeStamp)
	{
		if (path == null || timeStamp <= 0)
		{
			return path;
		}
		int nameStart = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
		int dot = path.lastIndexOf('.');
		String suffix = "_" + DateUtil.formatFileTime(timeStamp);
		return dot > nameStart ? path.substring(0, dot) + suffix + path.substring(dot) : path + suffix;
	}
}
