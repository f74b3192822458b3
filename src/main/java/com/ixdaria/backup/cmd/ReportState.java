/*
 * Records a command's outcome: a status, a resource key for its stop message, and warning and
 * error counts. Fields start as COMPLETED with key BS_STOP_SUCCESS, and getStopMessage and
 * toString resolve that key in the command's locale. CommandBase changes the public fields under
 * this object's lock, and copy takes snapshots.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.rpt.AbstractReport.Status;

public class ReportState
{
	public Status status = Status.COMPLETED;
	public String statusMessage = "BS_STOP_SUCCESS";
	public long warningCount = 0;
	public long errorCount = 0;
	private AbstractCommandInfo cmdInfo;

	public ReportState(AbstractCommandInfo commandInfo)
	{
		this.cmdInfo = commandInfo;
	}

	public String getStopMessage()
	{
		return ObxResources.resources.getMessage(statusMessage, cmdInfo.getLocale());
	}
	
	public String getMessageKey()
	{
		return statusMessage;
	}

	public Status getStatus()
	{
		return status;
	}

	public long getWarningCount()
	{
		return warningCount;
	}

	public void incrementWarningCount()
	{
		++warningCount;
	}

	public long getErrorCount()
	{
		return errorCount;
	}

	public void incrementErrorCount()
	{
		++errorCount;
	}
	
	@Override
	public String toString()
	{
		return getStopMessage();
	}

	public ReportState copy()
	{
		// The copy shares cmdInfo and takes the other four values, so later changes to either
		// object do not reach the other.
		ReportState copy = new ReportState(this.cmdInfo);
		copy.status = this.status;
		copy.statusMessage = this.statusMessage;
		copy.warningCount = this.warningCount;
		copy.errorCount = this.errorCount;
		return copy;
	}
	
	@Override
	public Object clone()
	{
		// Return a cloned instance
		return copy();
	}
}
