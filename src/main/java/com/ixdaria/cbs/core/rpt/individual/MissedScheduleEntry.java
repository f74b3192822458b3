/*
 * Holds the values for one missed-schedule row: user login name, backup set name, last backup time
 * text and the missed job IDs. The constructor sets them once and the getters only read them back.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

import java.util.ArrayList;

public class MissedScheduleEntry extends ReportItem
{

	private String userName;
    private String backupSetName;
    /**
     * Text in yyyy-MM-dd-HH-mm-ss form, or null or empty when there is none, which
     * MissedScheduleReport shows as "--".
     */
    private String lastBackupTime;
	private ArrayList<String> missedJobs;

	public MissedScheduleEntry(MissedScheduleReport RPT, String id, String userName, String backupSetName, 
			String lastBackupTime, ArrayList missedJobs)
	{
		super(id);
		this.userName = userName;
        this.backupSetName = backupSetName;
        this.lastBackupTime = lastBackupTime;
		this.missedJobs = missedJobs;
	}

	public String getUserName()
    {
        return this.userName;
    }
	
	public String getBackupSetName()
    {
        return this.backupSetName;
    }
	
	public String getLastBackupTime()
    {
        return this.lastBackupTime;
    }
	
	/**
	 * Returns the list that was passed to the constructor, not a copy.
	 */
	public ArrayList<String> getMissedJobs()
    {
        return this.missedJobs;
    }
	
}
