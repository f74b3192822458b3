// Written for this build: a fixed entry of the Exchange Online tree (Microsoft 365, Users, Outlook, OneDrive, ...) that ExchangeOnlineManager lists through ExchangeEntryIterator; members taken from its callers and its subclass ExchangeFolderEntry.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ExchangeFolderBase
{
	/** The entry's name in the tree (its path segment). */
	private final String name;
	/** The name shown for the entry; the name where none is given. */
	private final String path;
	/** The Office 365 folder kind the entry stands for. */
	private final Office365Folder type;

	public ExchangeFolderBase(String name, Office365Folder type)
	{
		this(name, name, type);
	}

	public ExchangeFolderBase(String name, String path, Office365Folder type)
	{
		this.name = name;
		this.path = path;
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}

	public Office365Folder getType()
	{
		return type;
	}
}
