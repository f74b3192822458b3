/*
 * Disk data source that reports its size, completion state and delta bitmap.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DiskBitMap;

public abstract interface ProxmoxVmDiskSource
{
	public abstract long getSize();

	public abstract boolean isComplete();

	public abstract DiskBitMap getDeltaMap();
}
