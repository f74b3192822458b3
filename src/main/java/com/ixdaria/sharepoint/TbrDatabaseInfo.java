/*
 * Holds a name and a map of new databases; toString appends the map only when it is set.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

public abstract class TbrDatabaseInfo extends TbrBaseInfo
{
	private String name;

	private Map newDatabases;

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return super.toString() + (newDatabases != null ? " newDatabases=[" + newDatabases
			+ "]" : "");
	}
}
