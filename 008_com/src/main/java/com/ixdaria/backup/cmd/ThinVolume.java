/*
 * Logical volume that lives in a thin pool and carries the pool's info, so the pool can be created
 * before it.
 */
package com.ixdaria.backup.cmd;

class ThinVolume extends LogicalVolume
{
	protected LvInfo thinPool;

	ThinVolume(LvDevice volume, LvInfo volumeSize, LvInfo thinPool)
	{
		super(volume, volumeSize);
		this.thinPool = thinPool;
	}
}
