/*
 * Name record whose getName prefers alternateName unless it is exactly ""; a null alternateName is
 * returned as is.
 */
package com.ixdaria.sharepoint;

public class EntryNames
{

	String name;
	String alternateName;
	String description;

	public String getName()
	{
		if(!"".equals(alternateName))
			return alternateName;
		else
			return name;
	}

	public String getDescription()
	{
		return description;
	}
}
