// Written for this build from the flattened com.ixdaria.sharepoint.PathInfo (the form the 003 copies
// use on the same lines): a status line shown in a backup's log, as 007 MigrateOffice365ExchangeOnlineIndex
// and 007 BackupFileEventHandler fill it (name, description, index).
package com.ixdaria.cbs;

public class DisplayItem
{
	public String name;

	public String description;

	/** -1 for a line that is not an indexed entry. */
	public int index;

	public DisplayItem()
	{
		this.name = "";
		this.description = "";
		this.index = -1;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
