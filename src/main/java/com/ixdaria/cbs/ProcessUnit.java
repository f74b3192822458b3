/*
 * Bundles a range of bytes with its position, tag, compression flag and last marker, plus slots
 * for a produced output and an IOException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaBase;

import java.io.IOException;

/**
 * Plain holder with public, unsynchronized fields, so handing one between threads needs outside
 * ordering.
 */
public class ProcessUnit
{
	public byte[] data;
	public int startOffset;
	public int size;
	public long position;

	public Object tag = null;
	public boolean compressed;

	public DeltaBase output = null;
	/**
	 * Starts null, so getError returns null until setError stores a failure; unlike the other
	 * fields it is reachable only through these accessors.
	 */
	private IOException error = null;
	public boolean last;

	public ProcessUnit(byte[] data, int startOffset, int size, long position, Object tag, boolean compressed, boolean last)
	{
		this.data = data;
		this.startOffset = startOffset;
		this.size = size;
		this.position = position;
		this.tag = tag;
		this.compressed = compressed;
		this.last = last;
	}

	public IOException getError()
	{
		return error;
	}

	public void setError(IOException error)
	{
		this.error = error;
	}

	public Object getTag()
	{
		return tag;
	}
}
