package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One aggregated row of the consolidated restore problem report (RestoreProblemReport): login and
 * backup set names, start and end time and status as display text, the "job@destination" text
 * (repeats of the key append to it and raise the error count), and the CPU and memory usage columns.
 * Written from that report.
 */
public class RestoreProblem extends ReportItem
{
	private String loginName;
	private String backupSetName;
	private String startTime;
	private String endTime;
	private String status;
	private String destination;
	private int errorCount;
	private String cpuUsage;
	private String memoryUsage;

	public RestoreProblem(String key, String loginName, String backupSetName, String startTime, String endTime, String status,
		String destination, int errorCount, String cpuUsage, String memoryUsage)
	{
		super(key);
		this.loginName = loginName;
		this.backupSetName = backupSetName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.destination = destination;
		this.errorCount = errorCount;
		this.cpuUsage = cpuUsage;
		this.memoryUsage = memoryUsage;
	}

	public String getLoginName() { return loginName; }
	public String getBackupSetName() { return backupSetName; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
	public String getStatus() { return status; }
	public String getDestination() { return destination; }
	public void setDestination(String destination) { this.destination = destination; }
	public int getErrorCount() { return errorCount; }
	public String getCpuUsage() { return cpuUsage; }
	public String getMemoryUsage() { return memoryUsage; }

	/** Increments the error count by one (a repeat of the same key). */
	public void incrementErrorCount()
	{
		errorCount++;
	}
}
