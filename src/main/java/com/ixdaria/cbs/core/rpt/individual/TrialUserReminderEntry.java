/*
 * Holds one trial-reminder row: user name, formatted registration day, days left until trial end
 * and total trial days. The constructor sets them once and the getters read them back.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class TrialUserReminderEntry extends ReportItem
{
	private String userName;
	private String registrationDay;
	/**
	 * Set by TrialUserReminderReport from ReportUtil.daysBetween with the current time first and
	 * the expiry date second.
	 */
	private int daysToTrialEnd;
	private int totalTrialDays;
	
	public TrialUserReminderEntry(TrialUserReminderReport RPT, String id, String userName, String registrationDay, int daysToTrialEnd, int totalTrialDays)
	{
		super(id);
		this.userName = userName;
		this.registrationDay = registrationDay;
		this.daysToTrialEnd = daysToTrialEnd;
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
	
	public int getDaysToTrialEnd()
    {
        return this.daysToTrialEnd;
    }
	
	public int getTotalTrialDays()
    {
        return this.totalTrialDays;
    }
	
	
}
