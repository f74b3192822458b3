/*
 * Stop report for an OpenDirect restore. It replaces the three OpenDirect success codes set by
 * OpenDirectRestoreCmd.updateStopStatus with localized messages that name the backup set. It
 * copies itself with status, message and counts.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

class OpenDirectReport extends ReportState
{
	final OpenDirectRestoreCmd owner;

	/**
	 * Create a report for an OpenDirect restore.
	 * 
	 * @param cmd The OpenDirect restore command.
	 * @param job The command information.
	 */
	OpenDirectReport(OpenDirectRestoreCmd cmd, AbstractCommandInfo job )
	{
		super(job);
		owner = cmd;
	}
	
	@Override
    public String getStopMessage()
    {
		// Only these three codes get the backup set name filled in; any other status message,
		// including null, falls back to the inherited text.
		if ("OPENDIRECT_STOP_SUCCESS_WITH_ERROR".equals(statusMessage) || 
				"OPENDIRECT_STOP_SUCCESS_WITH_WARNING".equals(statusMessage) || 
				"OPENDIRECT_STOP_SUCCESS".equals(statusMessage))
		{
			return ObxResources.resources.getMessage(statusMessage, owner.commandInfo.getLanguage(), new Object[]{BackupSetNameFormatter.format(owner.restoreContext.restoreSet.getBackupSet(), true)});		
		}
		return super.getStopMessage();
    }
	
	public OpenDirectReport copyOf()
	{
		// The copy shares the owner and its command info and carries over status, message, warning
		// count and error count; copy and clone both return such a copy.
		OpenDirectReport report = new OpenDirectReport(owner, owner.commandInfo);
		report.status = status;
		report.statusMessage = statusMessage;
		report.warningCount = warningCount;
		report.errorCount = errorCount;
		return report;
	}
	
	@Override
	public ReportState copy()
	{
		return this.copyOf();
	}
	
	@Override
	public Object clone()
	{
		return this.copyOf();
	}
}
