package com.ixdaria.backup.cmd;

/**
 * Subclass of DiskEntry holding a copy of an extent of another disk during a merged restore; its start is cleared.
 */
class CopiedEntry extends DiskEntry
{
	private CopiedEntry(ExtentInfo extent)
	{
		super(extent);
		// The start is cleared because buildRestoreDevices places the extent again.
		setStart(-1L);
	}
	
	protected static CopiedEntry create(ExtentInfo extent)
	{
		// Returns null when the extent's device is unavailable.
		if (!extent.getKind().isAvailable())
		{
			return null;
		}
		return new CopiedEntry(extent);
	}
}
