// Written for this build, in no file (the 012 SharePointListElement's name): the version figures of a list as
// backup.cmd.ListItemWrapper.getVersionInfo reads them; its one caller, SharePointListElement.getItemCount, reads the count.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import java.io.Serializable;

public class SharePointVersionInfo implements Serializable
{
	private final long itemCount;

	public SharePointVersionInfo(long itemCount)
	{
		this.itemCount = itemCount;
	}

	/** The number of items in the list (its ItemCount property). */
	public long getItemCount()
	{
		return itemCount;
	}
}
