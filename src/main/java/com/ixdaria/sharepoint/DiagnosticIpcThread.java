package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

/**
 * An IpcThread that logs a thread dump and the memory usage when the diagnostic file appears.
 */
public class DiagnosticIpcThread extends IpcThread
{
	private File diagnosticFile;

	/**
	 * Uses the default tag "[BackupIpcThread]".
	 */
	public DiagnosticIpcThread(File ipcHome, String user, Locale locale, BackupTimestamp timestamp)
	{
		this("[BackupIpcThread]", ipcHome, user, locale, timestamp);
	}

	protected DiagnosticIpcThread(String tag, File ipcHome, String user, Locale locale, BackupTimestamp timestamp)
	{
		super(tag, ipcHome, user, locale, timestamp);
	}

	@Override
	protected void onError(Throwable th)
	{
		// Errors are logged only when a logger exists.
		if (logger != null)
			logger.logError("[BackupIpcThread.doRunException] error: " + th.toString() + " Message: " + th.getMessage());
	}

	@Override
	protected void onStopped()
	{
		if (logger == null)
		{
			return;
		}
		String reason2 = "";
		// If reading the stop status fails, the reason stays empty, but the stop is still
		// reported.
		try
		{
			reason2 = readStopStatus();
		}
		catch (Throwable t)
		{
			// catch all
		}

		logger.notifyStopped(reason2);
	}

	@Override
	protected void beforeCycle()
	{
		File diagnosticFile = getDiagnosticFile();
		if (diagnosticFile != null && diagnosticFile.exists())
		{
			// The file is deleted before logging, so each appearance triggers one dump; recreate
			// the file to get another.
			diagnosticFile.delete();
			// log the thread dump and the memory usage
			ThreadDumpLogger.logThreadDump(logger, "[DIAGNOSTIC] ");
			MemoryUsageLogger.logMemoryUsage(logger, "[DIAGNOSTIC] ");
		}
	}

	protected String getDiagnosticFileName()
	{
		return "diagnostic";
	}

	/**
	 * The file is resolved once under ipcHome and cached. A subclass's getDiagnosticFileName is
	 * read only on the first call.
	 */
	protected File getDiagnosticFile()
	{
		if (diagnosticFile != null)
			return diagnosticFile;
		diagnosticFile = new File(ipcHome, getDiagnosticFileName());
		return diagnosticFile;
	}

	/**
	 * Formats an IPC file header with an empty RUN_BY value, e.g.
	 * 
	 * <pre>
	 * String header = formatHeader("ObcBackupSet", "TestSet", "BACKUP");
	 * </pre>
	 * 
	 * gives [BSET_NAME=TestSet][BSET_TYPE=ObcBackupSet][ACTION=BACKUP][RUN_BY=]
	 * 
	 * @param type the backup set type to format
	 * @param name the backup set name to format
	 * @param action the action to format
	 * @return the header of the IPC file
	 */
	public static String formatHeader(String type, String name, String action)
	{
		return formatHeader(type, name, action, "");
	}

	/**
	 * Formats an IPC file header, e.g.
	 * 
	 * <pre>
	 * String header = formatHeader("ObcBackupSet", "TestSet", "BACKUP", "Schedule Backup Job");
	 * </pre>
	 * 
	 * gives [BSET_NAME=TestSet][BSET_TYPE=ObcBackupSet][ACTION=BACKUP][RUN_BY=Schedule Backup Job]
	 * 
	 * @param type the backup set type to format
	 * @param name the backup set name to format
	 * @param action the action to format
	 * @param runBy the way the job is executed
	 * @return the header of the IPC file
	 */
	public static String formatHeader(String type, String name, String action, String runBy)
	{
		// Output order is name, type, action, runBy, not the parameter order. Values are inserted
		// without escaping.
		return "[BSET_NAME=" + name + "][BSET_TYPE=" + type + "][ACTION=" + action + "][RUN_BY=" + runBy + "]";
	}
}
