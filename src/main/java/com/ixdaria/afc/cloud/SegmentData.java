/*
 * Holds either a copy of segment bytes or the error met while loading them.
 */
package com.ixdaria.afc.cloud;

public class SegmentData
{
	private byte[] data;
	private int dataLength;
	private Throwable error = null;

	public SegmentData(final byte[] data, final int dataLength)
	{
		if(null != data)
		{
			// Only the first dataLength bytes are copied, so later changes to the caller's array
			// do not show here; null data leaves the array null but keeps the length.
			this.data = new byte[dataLength];
			System.arraycopy(data, 0, this.data, 0, dataLength);
		}
		this.dataLength = dataLength;
	}

	public SegmentData(final Throwable t)
	{
		this(null, 0);
		this.error = t;
	}

	public byte[] getData()
	{
		return data;
	}

	public int getDataLength()
	{
		return dataLength;
	}

	public Throwable getError()
	{
		return error;
	}
}
