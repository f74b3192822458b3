// Written for this build: a summary-log line that cannot be parsed into its entry (BackupAlertSummaryEntry, MissedBackupReminderSummaryEntry); a RecordParseException, the failure of any record-file line.
package com.ixdaria.aua;

public class ReportParseException extends RecordParseException
{
	public ReportParseException(String message)
	{
		super(message);
	}
}
