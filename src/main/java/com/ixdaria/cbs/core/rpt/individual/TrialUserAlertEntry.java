/*
 * Holds one trial-alert row: user name, formatted registration day, days counted past trial expiry
 * and total trial days. The constructor sets them once and the getters read them back.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class TrialUserAlertEntry extends ReportItem
{
	private String userName;
	private String registrationDay;
	/**
	 * Set by TrialUserAlertReport from ReportUtil.daysBetween with the expiry date first and the
	 * current time second.
	 */
	private int daysElapsed;
	private int totalTrialDays;
	
	public TrialUserAlertEntry(TrialUserAlertReport RPT, String id, String userName, String registrationDay, int daysElapsed, int totalTrialDays)
	{
		super(id);
		this.userName = userName;
		this.registrationDay = registrationDay;
		this.daysElapsed = daysElapsed;
		this.totalTrialDays = totalTrialDays;
	}
	
	public String getUserName()
    {
        return this.userName;
    }
	
	public String getRegistrationDay()
    {
        return this.registrationDay;
    }
	
	public int getDaysElapsed()
    {
        return this.daysElapsed;
    }
	
	public int getTotalTrialDays()
    {
        return this.totalTrialDays;
    }
	
	
}
