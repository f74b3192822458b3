/*
 * Holds the name and path of one retention folder as plain settable values, both empty strings
 * until set; the constructor ignores the ShowRecvRetention it is given.
 */
package com.ixdaria.ars.www.system.recv;

class RetentionEntry
{
	private String retentionName = "";
	private String retentionPath = "";

	RetentionEntry(ShowRecvRetention retention)
	{
	}

	public void setRetentionName(String retentionName)
	{
		this.retentionName = retentionName;
	}

	public void setRetentionPath(String retentionPath)
	{
		this.retentionPath = retentionPath;
	}

	public String getRetentionName()
	{
		return retentionName;
	}

	public String getRetentionPath()
	{
		return retentionPath;
	}
}
