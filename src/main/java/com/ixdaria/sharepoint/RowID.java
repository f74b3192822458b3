/*
 * Wraps a long row identifier; equality and hash use only that value.
 */
package com.ixdaria.sharepoint;

public class RowID
{
	private long value;

	/**
	 * A null source gives -1.
	 */
	public RowID(final RowID ibptrid)
	{
		this(ibptrid == null ? -1 : ibptrid.value);
	}

	public RowID(final long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	@Override
	public boolean equals(final Object obj)
	{
		// Anything not a RowID, null included, makes equals throw.
		if (!(obj instanceof RowID))
			throw new RuntimeException("[IBptree.RowID] other is not of RowID type!");

		return (value == ((RowID)obj).value);
	}

	@Override
	public int hashCode()
	{
		return (int)value;
	}

	@Override
	public String toString()
	{
		return "Ox" + Long.toHexString(value);
	}
}
