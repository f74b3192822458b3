/*
 * Report log whose file is the timestamp plus ".log" inside the Delete folder under the storage
 * directory's system directory; for "run1" that is run1.log, the folder
 * DeletionFileManager.listLogs scans.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.backup.cmd.ReportLog;
import com.ixdaria.backup.cmd.ReportFiles;

import java.io.File;
import java.util.Locale;

public class DeletionLog extends ReportLog
{
	public DeletionLog(File pStorageDir, String pLogTimestamp, Locale pLocale)
	{
		super(getLogFile(pStorageDir, pLogTimestamp), pLocale);
	}

	public static File getDeletionDir(File pStorageDir)
	{
		return new File(ReportFiles.getDirectory(pStorageDir, "system"), "Delete");
	}

	public static File getLogFile(File pStorageDir, String pLogTimestamp)
	{
		File lReportDir = getDeletionDir(pStorageDir);
		return new File(lReportDir, pLogTimestamp + ".log");
	}
}
