// Written for this build: what a delete run changed on a destination (quota, access token); members taken from DeleteResult, DeleteAllFilesCmd, DeleteRestoreFilesCmd and CloudSearcher.
package com.ixdaria.backup.cmd;

public class DeleteStatus
{
	private boolean quotaUpdated;
	private boolean tokenUpdated;

	public DeleteStatus(boolean quotaUpdated, boolean tokenUpdated)
	{
		this.quotaUpdated = quotaUpdated;
		this.tokenUpdated = tokenUpdated;
	}

	public boolean isQuotaUpdated()
	{
		return quotaUpdated;
	}

	public void setQuotaUpdated(boolean b)
	{
		quotaUpdated = b;
	}

	public boolean isTokenUpdated()
	{
		return tokenUpdated;
	}

	public void setTokenUpdated(boolean b)
	{
		tokenUpdated = b;
	}
}
