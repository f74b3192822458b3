package com.ixdaria.cbs.core.rpt;

/**
 * One entry of an e-mail report (a row, a problem, a change). Each entry has a key (a user,
 * a destination, a job ...) under which the report keeps it; entries sort by their key.
 */
public abstract class ReportItem implements Comparable<ReportItem>
{
	private final String key;

	protected ReportItem(String key)
	{
		this.key = key == null ? "" : key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public int compareTo(ReportItem other)
	{
		return other == null ? 1 : key.compareTo(other.key);
	}

	@Override
	public String toString()
	{
		return key;
	}
}
