package com.ixdaria.backup.cmd;

/**
 * Subclass of DiskEntry representing a whole disk device, sized in sectors and without a start.
 */
class SectorEntry extends DiskEntry
{
	private SectorEntry(Device restoreDevice, int sectorSize)
	{
		// Covers the whole device; the sector size is passed through as the part count.
		super("", restoreDevice.getPath(), "", restoreDevice, sectorSize);
		setStart(-1L);
		// Size in sectors, e.g. 1048576 bytes / 512 = 2048.
		setSize(restoreDevice.getSize() / sectorSize);
	}
	
	protected static SectorEntry create(Device dev, int sectorSize)
	{
		// Returns null for an unavailable device, so callers must check the result.
		if (!dev.isAvailable())
		{
			return null;
		}
		return new SectorEntry(dev, sectorSize);
	}
}
