/*
 * Holds one time-of-day entry of a job list: an id, a CDP flag, and the request, which is used
 * only to localize the CDP label that getName returns in place of a time.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.Resource;

import jakarta.servlet.http.HttpServletRequest;

public class ShowBackupReportForm$BackupJobListBeanHourMinuteSecond
{
	private String id;
	private boolean cdp;
	private HttpServletRequest request;
	
	public ShowBackupReportForm$BackupJobListBeanHourMinuteSecond(String id, boolean cdp, HttpServletRequest request)
	{
		this.id = id;
		this.cdp = cdp;
		this.request = request;
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public boolean getCdp()
	{
		return cdp;
	}
	
	public void setCdp(boolean cdp)
	{
		this.cdp = cdp;
	}
	
	// Shows the job time as "HH:MM", or a localized "(CDP)" label for CDP jobs
	public String getName()
	{
		StringBuffer readable = new StringBuffer(id);
		
		// Ids shorter than 8 characters come back unchanged, even for CDP jobs, before index 2 or
		// the cut at 5 is reached.
		if (id.length() < 8) return id;
		if (cdp)
		{
			return Resource.getMessage(request, "GLOBAL.Label.OpenRoundBracket")
					+ Resource.getMessage(request, "jsp.system.manageLog.backupJob.CDP")
					+ Resource.getMessage(request, "GLOBAL.Label.CloseRoundBracket");
		}
		else
		{
			// For example, id "10x30x00" becomes "10:30x00" here and "10:30" after the cut below.
			readable.setCharAt(2, ':');
		}
		
		return readable.substring(0, 5);
	}
}
