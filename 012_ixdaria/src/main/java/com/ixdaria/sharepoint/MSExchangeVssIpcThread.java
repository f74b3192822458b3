/*
 * Diagnostic thread for a backup set that gives the base class its bracketed label and fixed set
 * and action names.
 */
package com.ixdaria.sharepoint;

public class MSExchangeVssIpcThread extends AbstractBackupSetDiagnosticThread
{
	public 	MSExchangeVssIpcThread(ProjectInfo info, String backupSetName, BackupTimestamp settings)
    {
		super(info, "[MSExchangeVSSIpcThread]", backupSetName, settings);
    }
	
	@Override
	protected 	String getSetName()
	{
		return("runningMSExchangeVSS");
	}
	@Override
	protected 	String getActionName()
	{
		return("stopMSExchangeVSS");
	}
}
