package com.ixdaria.cbs;

import java.io.File;
import java.util.Locale;

/**
 * Log file of one space free-up run, kept like the delete logs: logDir/system/SpaceFreeUp/name.log
 * (SpaceFreeUpManager makes one per run from its log manager's directory and flushes it under the
 * name "SpaceFreeUp"; AbstractCommandInfo scans the same folder for the latest job).
 */
public class EventChannel extends AbstractLogFile
{
	public EventChannel(File logDir, String name, Locale locale)
	{
		super(getLogFile(logDir, name), locale);
	}

	/**
	 * Folder of the space free-up logs under a log (home) directory.
	 */
	public static File getJobLogDir(File logDir)
	{
		File systemDir = SecurityUtil.newFile(logDir, "system");
		return new File(systemDir, "SpaceFreeUp");
	}

	/**
	 * Same folder, reached from the home folder of the command (AbstractCommandInfo.getRootFile).
	 */
	public static File getRemoteLogDir(File homeDir)
	{
		return getJobLogDir(homeDir);
	}

	public static File getLogFile(File logDir, String name)
	{
		return new File(getJobLogDir(logDir), name + ".log");
	}
}
