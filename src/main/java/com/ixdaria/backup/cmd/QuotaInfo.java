package com.ixdaria.backup.cmd;

/**
 * The data of a quota-exceeded event: the stop code the job ends with (the job's BackupLogListener.onQuotaExceeded
 * takes it; any other data ends the job with BS_STOP_BY_QUOTA_EXCEEDED).
 */
public class QuotaInfo
{
	protected String stopCode = "BS_STOP_BY_QUOTA_EXCEEDED";

	public String getStopCode()
	{
		return stopCode;
	}
}
