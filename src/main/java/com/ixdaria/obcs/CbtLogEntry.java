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

	/**
	 * The index of the entry with the key, or -1 (010 MSVMManager.getDisplayName looks a product
	 * key up in its version table; the 006 copy does it with ComboItem.indexOfKey, in this form).
	 */
	public static int indexOfKey(CbtLogEntry[] entries, String key)
	{
		if (entries == null || key == null)
		{
			return -1;
		}
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i] != null && key.equals(entries[i].key))
			{
				return i;
			}
		}
		return -1;
	}

	/** The index of the entry with the value, or -1 (MSVMManager.getVersion; 006: ComboItem.indexOfText). */
	public static int indexOfValue(CbtLogEntry[] entries, String value)
	{
		if (entries == null || value == null)
		{
			return -1;
		}
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i] != null && value.equals(entries[i].value))
			{
				return i;
			}
		}
		return -1;
	}
}
