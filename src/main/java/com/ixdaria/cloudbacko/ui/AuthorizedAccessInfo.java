package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.IAccessInfo;

/**
 * Written for this build (in no file): the data the destination form (JBSetDestinationItemPanel
 * .resolveAccessInfo) records on the access info of a signed-in (OAuth style) drive destination
 * after connecting: the folder the destination works under and the account that owns it. A plain
 * data holder; no sign-in is done here.
 */
public abstract class AuthorizedAccessInfo implements IAccessInfo
{
	private String directoryName;
	private String ownerName;

	public String getDirectoryName()
	{
		return directoryName;
	}

	public void setDirectoryName(String directoryName)
	{
		this.directoryName = directoryName;
	}

	public String getOwnerName()
	{
		return ownerName;
	}

	public void setOwnerName(String ownerName)
	{
		this.ownerName = ownerName;
	}
}
