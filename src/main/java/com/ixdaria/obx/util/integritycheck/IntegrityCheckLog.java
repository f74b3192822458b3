/*
 * Places the integrity check log at homeFolder's system report folder, subfolder IntegrityCheck,
 * file logName plus .log, and opens a FileLog there with the given locale.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.backup.cmd.FileLog;
import com.ixdaria.backup.cmd.ReportFiles;

import java.io.File;
import java.util.Locale;

public class IntegrityCheckLog extends FileLog
{
	public IntegrityCheckLog(File homeFolder, String logName, Locale locale)
	{
		super(getLogFile(homeFolder, logName), locale);
	}

	public static File getLogFolder(File homeFolder)
	{
		return new File(ReportFiles.getFolder(homeFolder, "system"), "IntegrityCheck");
	}

	public static File getLogFile(File homeFolder, String logName)
	{
		File logFolder = getLogFolder(homeFolder);
		return new File(logFolder, logName + ".log");
	}
}
