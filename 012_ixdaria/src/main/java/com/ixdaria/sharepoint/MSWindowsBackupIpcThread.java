/*
 * Diagnostic thread for a backup set that gives the base class its bracketed label and fixed set
 * and action names.
 */
package com.ixdaria.sharepoint;

public class MSWindowsBackupIpcThread extends AbstractBackupSetDiagnosticThread
{
	public 	MSWindowsBackupIpcThread(ProjectInfo info, String backupSetName, BackupTimestamp settings)
    {
		super(info, "[MSWindowsBackupIpcThread]", backupSetName, settings);
    }
	
	@Override
	protected 	String getSetName()
	{
		return("runningMSWindowsBackup");
	}
	@Override
	protected 	String getActionName()
	{
		return("stopMSWindowsBackup");
	}
}
