package com.ixdaria.backup.cmd;

/**
 * Subclass of ExtentInfo with no additional members/methods.
 */
class DiskEntry extends ExtentInfo
{
	DiskEntry(ExtentInfo extent)
	{
		// Copies an existing extent.
		super(extent);
	}

	DiskEntry(String type, String path, String meta, Device restoreDevice, int partCount)
	{
		// The last argument is the part count.
		super(type, path, meta, restoreDevice, partCount);
	}
}
