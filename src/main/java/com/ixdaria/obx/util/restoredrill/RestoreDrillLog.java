/*
 * Builds the restore drill log file path from the drill cache, user home ID, backup set ID and a
 * time string. It then hands that path to FileLog together with the locale.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.backup.cmd.FileLog;
import com.ixdaria.backup.cmd.ReportFiles;

import java.io.File;
import java.util.Locale;

/**
 * Extends {@link FileLog} to write restore drill logs to system/RestoreDrill/&lt;user home id&gt;/&lt;backup set id&gt;/&lt;time&gt;.log.
 */
public class RestoreDrillLog extends FileLog
{
	public RestoreDrillLog(final File drillCache, String usrHomeId, String backupSetId, final String time, Locale locale)
	{
		super(getLogFile(drillCache, usrHomeId, backupSetId, time), locale);
	}
	
	public static File getRestoreDrillDir(File drillCache, String usrHomeId, String backupSetId)
	{
		// The directories nest in order: the "system" directory from ReportFiles.getDir, then
		// RestoreDrill, then the user home ID, then the backup set ID.
		return new File(new File(new File(ReportFiles.getDir(drillCache, "system"), "RestoreDrill"), usrHomeId), backupSetId);
	}
	
	public static File getLogFile(File drillCache, String usrHomeId, String backupSetId, String time)
	{
		File drillDir = getRestoreDrillDir(drillCache, usrHomeId, backupSetId);
		return new File(drillDir, time + ".log");
	}
	
	@Override
	protected int getMaxLogFiles()
	{
		// Returns 10 as the log file limit that FileLog asks for.
		return 10;
	}
}
