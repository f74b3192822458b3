// Written for this build: a TreeKey holding a long (DeltaEntry keys a delta tree by backup job number: new LongTreeKey(bakFile.getLongBackupJob()), ((LongTreeKey) entry.getKey()).getValue()).
package com.ixdaria.cbs;

/**
 * A tree key made of one long value; keys order by that value.
 */
public class LongTreeKey implements TreeKey
{
	private final long value;

	public LongTreeKey(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	/** Orders by value; a key of another kind sorts after every LongTreeKey. */
	public int compareTo(Object o)
	{
		if (!(o instanceof LongTreeKey))
		{
			return -1;
		}
		return Long.compare(value, ((LongTreeKey) o).value);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LongTreeKey && ((LongTreeKey) o).value == value;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(value);
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
