/*
 * Builds a restore drill log path of the form home/system/RestoreDrill/backup
 * set/destination/name.log and passes it, with the locale, to the log-file base class, reporting a
 * maximum log file count of ten.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.cbs.AbstractLogFile;
import com.ixdaria.cbs.SecurityUtil;

import java.io.File;
import java.util.Locale;

public class RestoreDrillLogger extends AbstractLogFile
{
	public RestoreDrillLogger(File pHome, String pBackupSet, String pRestoreDrillOutputLogDestination, String pLogFileName, Locale pLocale)
	{
		// The path comes from a static helper because no instance code can run before the super
		// call.
		super(getLogFile(pHome, pBackupSet, pRestoreDrillOutputLogDestination, pLogFileName), pLocale);
	}

	public static File resolveDrillDir(File pJSDirectory, String pBackupSetKey, String pRestoreDrillOutputLogDestination)
	{
		// For example, home /h, key S1 and destination out resolve to
		// /h/system/RestoreDrill/S1/out.
		return new File(new File(new File(SecurityUtil.newFile(pJSDirectory, "system"), "RestoreDrill"), pBackupSetKey), pRestoreDrillOutputLogDestination);
	}

	public static File getLogFile(File pJSDir, String pBackupSetKey, String pRestoreDrillOutputLogDestination, String pLogFileName)
	{
		File rsdrillDir = resolveDrillDir(pJSDir, pBackupSetKey, pRestoreDrillOutputLogDestination);
		// The name gets ".log" appended, so "drill" becomes drill.log inside the drill directory.
		return new File(rsdrillDir, pLogFileName + ".log");
	}

	@Override
	protected int getMaxLogFileCount()
	{
		return 10;
	}
}
