/*
 * Row that keeps its payload as raw bytes alongside a row id and a key. write emits the bytes,
 * parse replaces them with a copy of a slice of the buffer, and the copy paths build a new row
 * with its own byte array, a new RowID and a copied key.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;

public class SimpleRow implements Row, Settings
{
	private RowID rowId;

	protected byte[] content;

	private Key2 key;
	
	public SimpleRow()
	{
	}

	public SimpleRow(String text)
	{
		try
		{
			// A null text leaves the content null.
			if(text == null)
				content = null;
			else
				content = text.getBytes("UTF8");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("[IBptree.SimpleRow.init] UnsupportedEncodingException=" + e.getMessage());
		}
	}

	public SimpleRow(final SimpleRow rv)
	{
		// The key is copied through its own copy method; a null row id becomes -1 in the new
		// RowID.
		this(new RowID(rv.rowId), rv.content, rv.key == null ? null : rv.key.copy());
	}

	private SimpleRow(final RowID id, final byte[] value, final Key2 key)
	{
		this.rowId = id;
		this.key = key;

		if(value == null)
		{
			content = null;
		}
		else
		{
			// The array is copied so later changes to the source do not reach this row.
			content = new byte[value.length];

			System.arraycopy(value, 0, content, 0, value.length);
		}
	}

	public String getStringValue()
	{
		try
		{
			return new String(content, "UTF8");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("[IBptree.SimpleValue.getStringValue] Unexpected UnsupportedEncodingException", e);
		}
	}

	public RowID getRowId()
	{
		return rowId;
	}

	public void setRowId(RowID rowId)
	{
		this.rowId = rowId;
	}

	public Key2 getKey() 
	{
		return key;
	}
	
	public void setKey(Key2 key)
	{
		this.key = key;
	}

	public int write(DataWriter data) throws BpTreeException
	{
		data.write(content);
		return data.getLength();
	}

	/**
	 * Row's parse2; it reads through parse, the name that FileBean overrides.
	 */
	public int parse2(byte[] buffer, int offset, int size) throws BpTreeException
	{
		return parse(buffer, offset, size);
	}

	public int parse(byte[] buffer, int offset, int size) throws BpTreeException
	{
		int iOffsetFrom = offset;
		
		// Copies size bytes starting at offset and returns offset plus size, the position after
		// this row.
		content = new byte[size];
		System.arraycopy(buffer, offset, content, 0, size);
		
		return iOffsetFrom + size;
	}

	@Override
	public boolean equals(Object aValue)
	{
		if(!(aValue instanceof SimpleRow))
			return false;

		SimpleRow iv = (SimpleRow)aValue;
		
		// A row without an id equals nothing, not even itself.
		if(rowId == null || iv.rowId == null)
			return false;

		// Rows must match on row id, key and byte content.
		return rowId.equals(iv.getRowId()) && key.equals(iv.key) && Arrays.equals(content, iv.content);
	}

	@Override
	public int hashCode()
	{
		// Hash uses the row id only; rows without one hash to -1.
		return rowId == null ? -1 : rowId.hashCode();
	}

	@Override
	public String toString()
	{
		try
		{
			String result = "[IBptree.SimpleValue] IKey=''{0}'' RowID=''{1}'' Content=''{2}''";
			Object[] objs = new String[3];
			objs[0] = key == null ? "null" : key.toString();
			objs[1] = rowId == null ? "null" : rowId.toString();
			objs[2] = content == null ? "null" : new String(content, "UTF8");
			return MessageFormat.format(result, objs);
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("[IBptree.SimpleValue.toString] UnsupportedEncodingException=" + e.getMessage());
		}
	}

	@Override
	public Object clone()
	{
		// Clone is the same deep copy as copyRow.
		return copyRow();
	}

	public SimpleRow copyRow()
	{
		return new SimpleRow(this);
	}

	public String toText()
	{
		return getStringValue();
	}

	public boolean isValid()
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	public Row copy()
	{
		return (Row)this.copyRow();
	}
}
