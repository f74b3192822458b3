package com.ixdaria.cbs;

import java.io.DataInput;

/**
 * <p>Title: CloseUnit.java</p>
 * <p>Description: Describes the end of the delta file, only a close type byte indicator is written.</p>
 */
public class CloseUnit extends DeltaUnit
{
	/**
	 * <code>CloseUnit</code> constructor
	 */
	public CloseUnit()
	{
	}

	/**
	 * <code>getType</code>
	 */
	public int getType()
	{
		// Same tag value that DeltaUnit.readUnit maps to CloseUnit.
		return 3;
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
	 * @param skip  not used.
	 */
	protected final void readBody(DataInput dInput, boolean skip) { }

	/**
	 * <code>getSize</code>
	 * <p>Return the size of this <code>Close Delta Unit</code>.
	 *
	 * @return the size of the delta unit in bytes, which is always one.
	 */
	public long getSize()
	{
		// A close unit has no body, so readBody reads nothing.
		return 1L ;			// type 1 byte
	}

	/**
	 * <code>toString</code>
	 */
	public String toString()
	{
		return "[DeltaUnit.Close]";
	}
}
