package com.ixdaria.cbs;

import java.io.DataInput;

/**
 * <p>Title: OpenUnit.java</p>
 * <p>Description: Describes the start of the delta file, only an open type byte indicator is written.</p>
 */
public class OpenUnit extends DeltaUnit
{
	/**
	 * <code>OpenUnit</code> constructor
	 */
	public OpenUnit()
	{
	}

	/**
	 * <code>getType</code>
	 */
	public int getType()
	{
		// Same tag value that DeltaUnit.readUnit maps to OpenUnit.
		return 0;
	}

	/**
	 * <code>getOffset</code> always return zero
	 */
	public long getOffset()
	{
		return 0L;
	}

	/**
	 * <code>getLength</code>
	 */
	public final long getLength()
	{
		return 0L;
	}

	/**
	 * <code>readBody</code> abstract method is an empty method
	 *
	 * @param dInput  the DataInput.
	 *
     * @param skip  not used.
	 */
	protected final void readBody(DataInput dInput, boolean skip) { }

	/**
	 * <code>getSize</code>
	 * <p>Return the size of this <code>Open Delta Unit</code>.
	 *
	 * @return the size of the delta unit in bytes, which is always one.
	 */
	public long getSize()
	{
		// An open unit has no body, so readBody reads nothing.
		return 1L;		// type 1 byte
	}

	/**
	 * toString()
	 */
	public String toString()
	{
		return "[DeltaUnit.Open]";
	}
}
