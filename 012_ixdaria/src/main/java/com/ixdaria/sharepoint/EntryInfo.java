/*
 * Holds an entry's id, name and size as text; getSize parses that text as a long, so null or
 * non-numeric text throws NumberFormatException.
 */
package com.ixdaria.sharepoint;

public class EntryInfo implements ServiceInfo
{
	private String id;

	private String name;

	private String sizeText;

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public String getSizeText()
	{
		return sizeText;
	}

	@Override
	public long getSize()
	{
		return Long.parseLong(getSizeText());
	}

}
