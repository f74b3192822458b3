/*
 * Acts as a stop detector. A diagnostic request becomes a stop request on the backup setting,
 * carrying the IPC message. On cleanup it looks for a marker file named by getDiagnosticName
 * inside ipcDir, and when that file exists it is deleted and a thread dump and a memory report are
 * logged with the [DIAGNOSTIC] prefix. formatLogPrefix builds bracketed tags for log lines.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

public class BackupDiagnosticThread extends CbtStopDetector
{
	private File diagnosticFile;
	

	public BackupDiagnosticThread(File file, String sAction, Locale locale, BackupTimestamp bs)
	{
		this("[BackupIpcThread]", file, sAction, locale, bs);
	}
	
	
	protected BackupDiagnosticThread(String sPrefix, File file, String sAction, Locale locale, BackupTimestamp bs)
	{
		super(sPrefix, file, sAction, locale, bs);
	}
	
	
	@Override
    protected void onException(Throwable e)
    {
        if (backupSetting != null)
            backupSetting.logError("[BackupIpcThread.doRunException] error: " + e.toString() + " Message: " + e.getMessage());
    }
	
	
	@Override
	protected void collectDiagnostics()
	{
		// Without a backup setting there is nothing to stop, so no message is read.
		if (backupSetting == null)
			return;
		
		String sMessage = "";
		// Any failure while reading, errors included, is swallowed and the stop is still requested
		// with an empty message.
		try
		{
			sMessage = readIpcMessage();
		}
		catch (Throwable e) {}		
		backupSetting.requestStop(sMessage);
	}

	
	@Override
	protected void cleanup()
	{
        File file = getDiagnosticFile();
        if (file != null && file.exists())
        {
        	// delete the file immediately
        	//
            file.delete();
            
            // log the thread dump
            //
            ThreadDumpLogger.logThreadDump(backupSetting, "[DIAGNOSTIC] ");
            
            // log the memory usage
            //
            MemoryUsageLogger.logMemoryUsage(backupSetting, "[DIAGNOSTIC] ");
		}
	}
	
	
    protected String getDiagnosticName()
    {
        return "diagnostic";
    }

    /**
     * The File is built once and cached, so getDiagnosticName is consulted only on the first call.
     */
    protected File getDiagnosticFile()
    {
        File file;
        if (diagnosticFile != null)
            file = diagnosticFile;
        else
        	file = diagnosticFile = new File(ipcDir, getDiagnosticName());
        return file;
    }

    
	public static String formatLogPrefix(String sBackupSetType, String sBackupSetName, String sBackupJobActionType)
	{
		return formatLogPrefix(sBackupSetType, sBackupSetName, sBackupJobActionType, "");
	}

	
	/**
	 * The name tag comes before the type tag whatever the argument order: ("T", "Set1", "Backup",
	 * "") gives "[BSET_NAME=Set1][BSET_TYPE=T][ACTION=Backup][RUN_BY=]", and a null argument
	 * appears as the text null.
	 */
	public static String formatLogPrefix(String sBackupSetType, String sBackupSetName, String sBackupJobActionType, String sRunBy)
	{
		StringBuilder lsb = new StringBuilder();

		lsb.append("[");
		lsb.append("BSET_NAME=");
		lsb.append(sBackupSetName);
		lsb.append("]");

		lsb.append("[");
		lsb.append("BSET_TYPE=");
		lsb.append(sBackupSetType);
		lsb.append("]");

		lsb.append("[");
		lsb.append("ACTION=");
		lsb.append(sBackupJobActionType);
		lsb.append("]");

		lsb.append("[");
		lsb.append("RUN_BY=");
		lsb.append(sRunBy);
		lsb.append("]");

		return lsb.toString();
	}
}
