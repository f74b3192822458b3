package com.ixdaria.cbs;

import java.io.DataInput;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * <p>Title: UseUnit.java</p>
 * <p>Description: Describes the unchanged segment of the previous version of the file.</p>
 */
public class UseUnit extends DeltaUnit
{
	private long	offset;
	private long	length;

	/**
	 * <code>UseUnit</code> constructor
	 */
	public UseUnit() { }

	/**
	 * <code>getType</code> returns 2 for <code>UseUnit</code>
	 */
	public int getType()
	{
		// Same tag value that DeltaUnit.readUnit maps to UseUnit.
		return 2;
	}

	/**
	 * <code>getOffset</code> returns offset value of <code>Use Delta</code>
	 */
	public final long getOffset()
	{
		return offset;
	}

	/**
	 * <code>getLength</code> returns length value of <code>Use Delta</code>
	 */
	public final long getLength()
	{
		return length;
	}

	/**
	 * <code>UseUnit</code> constructor
	 */
	public UseUnit(long offset, long length)
	{
		this.offset = offset;
		this.length = length;
	}

	/**
	 * <code>readBody</code> read values of <code>Offset</code> and <code>Length</code>
	 *
	 * @param dInput  the DataInput.
	 *
     * @param skip  not used; <code>Use Deltas</code> never read data
	 *
	 * @throws IOException  if cannot read the delta data.
	 */
	protected void readBody(DataInput dInput, boolean skip) throws IOException
	{
		// The body is two 8-byte longs, offset then length, which with the type byte makes the 17
		// that getSize returns.
		offset = dInput.readLong();
		length = dInput.readLong();
	}

	/**
	 * <code>getSize</code>
	 * @return the size of the delta unit in bytes, which is always 17.
	 */
	public long getSize()
	{
		// This is fixed: 1 + 8 + 8, because the copied range lives in the source file, not in the
		// delta.
		return 17L; // type 1 byte, offset 8 bytes, length 8 bytes
	}

	/**
	 * toString()
	 */
	public String toString()
	{
		return MessageFormat.format (
			"[DeltaUnit.Use][Same] Offset=0x{0}, Length=0x{1}",
			new Object [] {Long.toHexString (offset),
						   Long.toHexString (length)});
	}
}
