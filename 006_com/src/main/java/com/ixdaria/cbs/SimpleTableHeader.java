/*
 * Extends SimpleRow with a row count and a unique-key flag, written after the base content, so the
 * stream holds length, content bytes, count int, then flag byte. parse must read them in that same
 * order.
 */
package com.ixdaria.cbs;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

public class SimpleTableHeader extends SimpleRow
{
	private int rowCount      = 0;
	private boolean uniqueKey = true;

	public SimpleTableHeader()
	{
	}

	public void parse(DataInput dis) throws ServiceException
	{
		try
		{
			super.parse(dis);
			rowCount  = dis.readInt();
			uniqueKey = dis.readBoolean();
		}
		catch (IOException ex)
		{
			throw new ServiceException("[ISortedFileTable.SimpleTableHeader.parse] Unable to parse", ex);
		}
	}

	public void write(DataOutput dos) throws ServiceException
	{
		try
		{
			super.write(dos);
			dos.writeInt(rowCount);
			dos.writeBoolean(uniqueKey);
		}
		catch (IOException ex)
		{
			throw new ServiceException("[ISortedFileTable.SimpleTableHeader.write] Unable to write", ex);
		}
	}

	public final boolean isUniqueKey()
	{
		return uniqueKey;
	}

	public final void setUniqueKey(boolean b)
	{
		uniqueKey = b;
	}

	public final int getRowCount()
	{
		return rowCount;
	}

	/**
	 * Pre-decrement returns the new count, so 3 gives 2; there is no check at zero.
	 */
	public final int decrementRowCount()
	{
		return --rowCount;
	}

	/**
	 * RowID and content are ignored; only count and flag decide.
	 */
	public boolean equals(Object other)
	{
		if (other instanceof SimpleTableHeader)
		{
			SimpleTableHeader simpleTableHeader = (SimpleTableHeader)other;
			return rowCount == simpleTableHeader.rowCount &&
			uniqueKey == simpleTableHeader.uniqueKey;
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		// For example, count 5 with the flag true hashes to 5 ^ 1 = 4.
		return rowCount ^ (uniqueKey ? 1 : 0);
	}

	public String toString()
	{
		return MessageFormat.format("[SortedFileTable.SimpleTableHeader] iRowCount=''{0}'' bUniqueKey=''{1}''", new Object[]{
			new Integer(rowCount), new Boolean(uniqueKey)
		});
	}
}
