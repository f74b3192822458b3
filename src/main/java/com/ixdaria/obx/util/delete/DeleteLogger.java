/*
 * A log file stored under the log directory at system/Delete, with one file per date string.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.cbs.AbstractLogFile;
import com.ixdaria.cbs.SecurityUtil;

import java.io.File;
import java.util.Locale;

public class DeleteLogger extends AbstractLogFile
{
	public DeleteLogger(File dir, String date, Locale locale)
	{
		super(getLogFile(dir, date), locale);
	}

	/**
	 * Resolves logDir/system/Delete; the directory is not created here.
	 */
	public static File getDeleteDir(File logDir)
	{
		File systemDir = SecurityUtil.newFile(logDir, "system");
		return new File(systemDir, "Delete");
	}

	/**
	 * For a date string d, this gives logDir/system/Delete/d.log.
	 */
	public static File getLogFile(File logDir, String date)
	{
		File deleteDir = getDeleteDir(logDir);
		return new File(deleteDir, date + ".log");
	}
}
