/*
 * A BackupStatistics whose isFlagged and hasIssues always return false, whatever its counters
 * hold.
 */
package com.ixdaria.sharepoint;

public class UnflaggedStatistics extends BackupStatistics
{
	public UnflaggedStatistics(String _name, String _location)
	{
		super(_name, _location);
	}

	@Override
	public boolean isFlagged()
	{
		return false;
	}

	@Override
	public boolean hasIssues()
	{
		return false;
	}
}
