// Written for this build: the 008 name of the log file base cbs.AbstractLogFile (one file, a locale); a thin join.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.AbstractLogFile;

import java.io.File;
import java.util.Locale;

/**
 * The base of the 008 per-task log files (DeletionLog); their 007 copies (DeleteLogger,
 * RestoreDrillLogger) extend AbstractLogFile with the same (file, locale) constructor.
 */
public abstract class ReportLog extends AbstractLogFile
{
	protected ReportLog(File file, Locale locale)
	{
		super(file, locale);
	}
}
