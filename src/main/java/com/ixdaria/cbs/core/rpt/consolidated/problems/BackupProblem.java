package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

import java.util.ArrayList;

/**
 * One aggregated row of the consolidated backup problem report (BackupProblemReport): the user and
 * backup set, the job's start and end time and status as display text, the "job@destination" list,
 * the error count (repeats of the key raise it and add a destination), the last successful backup
 * and the note/remark columns. Written from that report, as ProblemEntry holds the redirection rows.
 */
public class BackupProblem extends ReportItem
{
	private String userName;
	private String backupSetName;
	private String startTime;
	private String endTime;
	private String status;
	private ArrayList<String> destinations;
	private int errorCount;
	private String lastSuccessfulBackup;
	private String note;
	private String remark;

	public BackupProblem(String key, String userName, String backupSetName, String startTime, String endTime, String status,
		ArrayList<String> destinations, int errorCount, String lastSuccessfulBackup, String note, String remark)
	{
		super(key);
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.destinations = destinations;
		this.errorCount = errorCount;
		this.lastSuccessfulBackup = lastSuccessfulBackup;
		this.note = note;
		this.remark = remark;
	}

	public String getUserName() { return userName; }
	public String getBackupSetName() { return backupSetName; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
	public String getStatus() { return status; }
	public ArrayList<String> getDestinations() { return destinations; }
	public int getErrorCount() { return errorCount; }
	public String getLastSuccessfulBackup() { return lastSuccessfulBackup; }
	public String getNote() { return note; }
	public String getRemark() { return remark; }

	/** Increments the error count by one (a repeat of the same key). */
	public void incrementErrorCount()
	{
		errorCount++;
	}

	/** Appends the "job@destination" text of a repeat of the same key. */
	public void addDestination(String destination)
	{
		destinations.add(destination);
	}
}
