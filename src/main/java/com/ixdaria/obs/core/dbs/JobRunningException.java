package com.ixdaria.obs.core.dbs;

/**
 * The job a report is asked for is still running, so its report is not made yet (RestoreJobReportSender, RestoreJobReport leave the sender unfinished).
 */
public class JobRunningException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public JobRunningException()
	{
		super("[JobRunningException]");
	}

	public JobRunningException(String message)
	{
		super(message);
	}
}
