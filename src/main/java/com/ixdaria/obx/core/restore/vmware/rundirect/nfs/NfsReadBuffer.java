/*
 * Reusable data buffer, built with 65536 passed to its base and grown on demand.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.vmware.nfs.NfsVFSData;

public class NfsReadBuffer extends NfsVFSData
{
	public NfsReadBuffer()
	{
		super(65536);
	}

	/**
	 * Swaps in a larger array without copying the old bytes.
	 */
	public byte[] ensureCapacity(int capacity)
	{
		if (capacity > this.dataBuffer.length)
		{
			this.dataBuffer = new byte[capacity];
		}
		return this.dataBuffer;
	}

	public void setLength(int size)
	{
		this.dataLength = size;
	}
}
