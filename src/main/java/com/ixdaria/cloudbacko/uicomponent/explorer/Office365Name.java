package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * The user object of an Office 365 explorer row that shows only a name (JOffice365Explorer): its
 * name takes the place of the folder-specific text and the row is painted red (the twin
 * JOffice365ExchangeOnlineTreeExplorer paints its error items so).
 */
public class Office365Name
{
	private final String name;

	public Office365Name(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
