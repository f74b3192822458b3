/*
 * Pairs an LVM device with the size information looked up for it; VgCreateCommand builds one for
 * each included volume.
 */
package com.ixdaria.backup.cmd;

class LogicalVolume
{
	protected LvDevice volume;

	protected LvInfo volumeSize;

	LogicalVolume(LvDevice volume, LvInfo volumeSize)
	{
		this.volume = volume;
		this.volumeSize = volumeSize;
	}

}
