package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One row of the consolidated replication problem report (ReplicationProblemReport): an error row of
 * the replication log with its user, backup set name, formatted time, log type name and message,
 * and the note/remark columns. Written from that report.
 */
public class ReplicationProblem extends ReportItem
{
	private String userName;
	private String backupSetName;
	private String timestamp;
	private String type;
	private String message;
	private String note;
	private String remark;

	public ReplicationProblem(String key, String userName, String backupSetName, String timestamp, String type, String message,
		String note, String remark)
	{
		super(key);
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.timestamp = timestamp;
		this.type = type;
		this.message = message;
		this.note = note;
		this.remark = remark;
	}

	public String getUserName() { return userName; }
	public String getBackupSetName() { return backupSetName; }
	public String getTimestamp() { return timestamp; }
	public String getType() { return type; }
	public String getMessage() { return message; }
	public String getNote() { return note; }
	public String getRemark() { return remark; }
}
