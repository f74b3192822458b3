package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.util.RoundUtil;

/** The class DiskCacheSizes holds the disk cache, block and volume sizes, each raised to its minimum. */
public
class DiskCacheSizes
{
	protected long cacheSize;
	protected long cacheLimit;
	protected long cacheCapacity;

	protected long blockSize;
	protected long readBlockSize;
	protected long writeBlockSize;

	protected long volumeSize;

	/**
	 * The cache size is double cacheMax, with a floor of 50 GiB. For example, 30 GiB gives 60 GiB
	 * and 10 GiB gives 50 GiB.
	 */
	public
	DiskCacheSizes(long cacheMax, long blockMin, long volumeMin)
	{
		// Minimum block size = 512
		long ONE_KB = 1024L;
		long guestBlockSize = 512L;

		// Minimum disk cache size = 50GB
		long DISK_CACHE_MAX_LIMIT = 50 * ONE_KB * ONE_KB * ONE_KB;

		// Minimum volume size = 100GB
		long VOLUME_MAX_LIMIT = 100 * ONE_KB * ONE_KB * ONE_KB;

		// Settings cacheSize, cacheLimit and cacheCapacity
		this.cacheSize = cacheMax << 1;
		if (this.cacheSize < DISK_CACHE_MAX_LIMIT)
		{
			this.cacheSize = DISK_CACHE_MAX_LIMIT;
		}
		this.cacheLimit = this.cacheSize;
		this.cacheCapacity = this.cacheSize;

		// Settings BlockSize, ReadBlockSize and WriteBlockSize
		this.blockSize = blockMin << 1;
		if (this.blockSize < guestBlockSize)
		{
			this.blockSize = guestBlockSize;
		}
		this.readBlockSize = this.blockSize;
		this.writeBlockSize = this.blockSize;

		// Settings VolumeSize
		try
		{
			// Use a power of two for the volume size
			this.volumeSize = (1L << RoundUtil.ceilLog2(volumeMin, true));
		}
		catch (Throwable ignore)
		{
			this.volumeSize = volumeMin;
		}
		if (this.volumeSize < VOLUME_MAX_LIMIT)
		{
			this.volumeSize = VOLUME_MAX_LIMIT;
		}
	}
}
