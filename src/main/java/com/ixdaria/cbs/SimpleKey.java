/*
 * Holds a string key, optionally taken from a RowID, with any tail trimmed off from the last
 * character code 1, or failing that from the last character code 2. Equality, ordering and hashing
 * all use the stored key string, while sameKeyAs trims both sides again before comparing.
 */
package com.ixdaria.cbs;

public class SimpleKey implements IKey
{
	private String key;
	private RowID  rowId;

	public SimpleKey()
	{
	}

	public SimpleKey(RowID rowId)
	{
		this.rowId = rowId;
		key        = rowId.getValue();

		int deletedIndex = key.lastIndexOf(1);
		int updatedIndex = key.lastIndexOf(2);
		if (deletedIndex > -1)
		{
			key = key.substring(0, deletedIndex);
		}
		else if (updatedIndex > -1)
		{
			key = key.substring(0, updatedIndex);
		}
	}

	public String getKey()
	{
		return key;
	}

	/**
	 * Stores the value untrimmed, which is why sameKeyAs trims again.
	 */
	public void setKeyValue(String value)
	{
		key = value;
	}

	// the key might carry a postfix that starts at character 1 or 2; it is trimmed off here
	public final void setKey(String key)
	{
		int deletedIndex = key.lastIndexOf(1);
		int updatedIndex = key.lastIndexOf(2);
		if (deletedIndex > -1)
		{
			key = key.substring(0, deletedIndex);
		}
		else if (updatedIndex > -1)
		{
			key = key.substring(0, updatedIndex);
		}
		
		setKeyValue(key);
	}

	// compares both keys with any postfix that starts at character 1 or 2 trimmed off
	public boolean sameKeyAs(IKey other)
	{
		String key1 = getKey();
		if (key1 != null)
		{
			int deletedIndex = key1.lastIndexOf(1);
			int updatedIndex = key1.lastIndexOf(2);
			if (deletedIndex > -1)
			{
				key1 = key1.substring(0, deletedIndex);
			}
			else if (updatedIndex > -1)
			{
				key1 = key1.substring(0, updatedIndex);
			}
		}

		// other may be any IKey, so its key is trimmed here too.
		String key2 = other.getKey();
		if (key2 != null)
		{
			int deletedIndex = key2.lastIndexOf(1);
			int updatedIndex = key2.lastIndexOf(2);
			if (deletedIndex > -1)
			{
				key2 = key2.substring(0, deletedIndex);
			}
			else if (updatedIndex > -1)
			{
				key2 = key2.substring(0, updatedIndex);
			}
		}

		return (key1 == null) ? (key2 == null) : key1.equals(key2);
	}

	public boolean equals(Object other)
	{
		// A non-SimpleKey argument makes compareTo throw rather than this returning false.
		return compareTo(other) == 0;
	}

	public int compareTo(Object o1)
	{
		if (o1 instanceof SimpleKey)
		{
			SimpleKey other = (SimpleKey)o1;
			return getKey().compareTo(other.getKey());
		}
		else
		{
			throw new RuntimeException("[SortedFileTable.SimpleKey.compareTo] other is not of StringKey type!");
		}
	}

	public int hashCode()
	{
		return getKey().hashCode();
	}

	public String toString()
	{
		return "[IKey.SimpleKey] Key='" + getKey() + "'";
	}
}
