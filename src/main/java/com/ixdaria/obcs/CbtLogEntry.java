// Written for this build: the two-string entry (key and value) that the 010 agent library builds its lookup tables from (MSSQLConstants' version names, registry paths and connection types).
package com.ixdaria.obcs;

/**
 * A key and the value it stands for, e.g. a version code and its product name.
 */
public class CbtLogEntry
{
	protected String key;
	protected String value;

	public CbtLogEntry(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}
}
