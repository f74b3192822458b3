package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DiskUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;

/**
 * <p> Title: FileCacheControl.java</p>
 * <p> Description: This class implements control for staging cache </p>
 */
public class FileCacheControl extends CacheControlBase
{
	protected long cacheLimit;
	protected File cacheFile;
	protected boolean enabled;

	public FileCacheControl(RestoreLimits limits, File cacheFile, boolean enabled)
	{
		// The cache limit is the default concurrent task count. The
		// RestoreManager.MaxBakFileConcurrentTasks override is not consulted here.
		this.cacheLimit = limits.getDefaultMaxBakFileTasks();

		this.cacheFile = cacheFile;
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public int getResetThresholdPercent()
	{
		if (RestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT != null)
		{
			try
			{
				int result = Integer.parseInt(RestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT);
				// Values outside 1..100, and unparsable ones, fall back to the default of 100.
				if (result > 0 && result <= 100) { return result; }
			}
			catch (NumberFormatException nfe)
			{
				// do nothing
			}
		}
		return getDefaultResetThresholdPercent();
	}

	protected int getDefaultResetThresholdPercent()
	{
		return 100;
	}

	/**
	 * Get staging cache size limit for specified bak file size.
	 *
	 * 
	 * @param size Bak file size.
	 * @return Staging cache size.
	 */
	public long getLimitForSize(long size)
	{
		// A zero or negative size allows no staging.
		if (size <= 0)
		{
			return 0;
		}

		int percent = getResetThresholdPercent();
		if (percent > 0 && percent < 100)
		{
			// Example: size 1000 at 80 percent gives 800.
			return size * percent / 100;
		}
		else
		{
			// always return size - 1 to force allocate at least one location
			return size - 1;
		}
	}

	public long getChunkSize()
	{
		return getDefaultChunkSize();
	}

	protected long getDefaultChunkSize()
	{
		return 16 * 1024;
	}

	/**
	 * Staging in Memory. System property RestoreManager.Cache.MaxAllowMemoryMB (in MB) overrides the limit,
	 * otherwise half of the free memory is used, kept between the minimum limit and twice the minimum limit.
	 * 
	 * @return
	 */
	public long getMemoryLimit()
	{
		if (RestoreManagerConstants.CACHE_MAX_MEMORY_MB != null)
		{
			try
			{
				long lAllowMaxStagingInMB = Long.parseLong(RestoreManagerConstants.CACHE_MAX_MEMORY_MB);
				// Megabytes to bytes: 512 becomes 536870912.
				if (lAllowMaxStagingInMB > 0) { return lAllowMaxStagingInMB << 20; }
			}
			catch (NumberFormatException nfe)
			{
				// do nothing
			}
		}
		long minLimit = getMinMemoryLimit();
		long maxLimit = doubleSize(minLimit);
		// Half of the memory the JVM can still grow into, clamped to between min and twice min.
		long realLimit = SystemInfo.getMaxMemory() - SystemInfo.getUsedMemory();
		realLimit = halveSize(realLimit);

		if (realLimit < minLimit)
		{
			return minLimit;
		}
		else if (realLimit > maxLimit)
		{
			return maxLimit;
		}

		return realLimit;
	}

	protected long getMinMemoryLimit()
	{
		// For any non-negative cacheLimit the second term is the larger one. Example: 8 gives 10
		// segments.
		long bakCount = Math.max((cacheLimit >> 2), (cacheLimit + 2));
		return (bakCount * (RestoreManagerConstants.SEGMENT_SIZE));
	}

	protected long doubleSize(long size)
	{
		return (size << 1);
	}

	protected long halveSize(long size)
	{
		return (size >> 1);
	}

	/**
	 * Staging on disk, minimum (minStaging) is max(cache limit >> 2, cache limit + 4) * SEGMENT_SIZE
	 * and maximum (maxStaging) is 200G
	 * 
	 * @return free disk space less the reserve, kept between minStaging and maxStaging
	 */
	public long getDiskLimit()
	{
		if (RestoreManagerConstants.CACHE_MAX_DISK_MB != null)
		{
			try
			{
				long lAllowMaxStagingInMB = Long.parseLong(RestoreManagerConstants.CACHE_MAX_DISK_MB);
				if (lAllowMaxStagingInMB > 0) { return lAllowMaxStagingInMB << 20; }
			}
			catch (NumberFormatException nfe)
			{
				// do nothing
			}
		}
		long lMinStagingLimit = getMinDiskLimit();
		long lMaxStagingLimit = getMaxDiskLimit();

		// Without a cache file no free space can be measured, so the maximum is used.
		if (cacheFile == null)
		{
			return lMaxStagingLimit;
		}

		String filePath = cacheFile.getAbsolutePath();
		String checkPath = null;
		// A path like "C:\data" is measured on "C:", a UNC path on its share, and a Unix path on
		// its mount point. Otherwise the path itself is used.
		if (SystemInfo.isWindows)
		{
			String uncPath = FileUtil.getUncSharePath(filePath);
			if (uncPath != null)
			{
				checkPath = uncPath;
			}
			else if ((filePath.indexOf(":\\") == 1))
			{
				checkPath = filePath.substring(0, 2);
			}
		}
		else if (SystemInfo.isUnix)
		{
			NixUtil util = NixUtil.getInstance();
			checkPath = util.getMountPath(filePath);
		}

		if (checkPath == null)
		{
			checkPath = filePath;
		}

		long lRealStagingLimit = DiskUtil.getFreeSpace(checkPath);
		lRealStagingLimit = subtractReserve(lRealStagingLimit);
		// Below the 10 GiB reserve the value turns negative and the minimum wins.
		if (lRealStagingLimit < lMinStagingLimit) { return lMinStagingLimit; }
		else if (lRealStagingLimit > lMaxStagingLimit) { return lMaxStagingLimit; }
		return lRealStagingLimit;
	}

	protected long getMinDiskLimit()
	{
		// Same as the memory minimum, but with 4 extra segments instead of 2.
		long bakCount = Math.max((cacheLimit >> 2), (cacheLimit + 4));
		return (bakCount * (RestoreManagerConstants.SEGMENT_SIZE));
	}

	protected long getMaxDiskLimit()
	{
		// The L on the last factor matters. 200*1024*1024 still fits in int, and the final
		// multiply is done in long. An all-int product would overflow.
		return (200 * 1024 * 1024 * 1024L);
	}

	protected long subtractReserve(long lStagingLimit)
	{
		long lStaging10Percent = lStagingLimit / 10;
		// The reserve is the larger of 10 percent and 10 GiB. 50 GiB free leaves 40 GiB, and 500
		// GiB free leaves 450 GiB.
		long lStagingReserve = Math.max(lStaging10Percent, (10 * 1024 * 1024 * 1024L));
		return (lStagingLimit - lStagingReserve);
	}

	/**
	 * The free disk space reserve for low disk space limit = SEGMENT_SIZE * 50
	 * 
	 * @return
	 */
	protected long getLowSpaceThreshold()
	{
		return RestoreManagerConstants.SEGMENT_SIZE * 50L;
	}

	/**
	 * The minimum free disk space limit = SEGMENT_SIZE * 10
	 * 
	 * @return
	 */
	protected long getMinFreeSpace()
	{
		return RestoreManagerConstants.SEGMENT_SIZE * 10L;
	}

	/**
	 * Return minimum of 10 percent of parameter or 10 GB.
	 * 
	 * @param l_unused_disk
	 * @return
	 */
	protected long getTenPercentCap(long l_unused_disk)
	{
		long l_unused_disk_ten_percent = l_unused_disk / 10;
		return Math.min(l_unused_disk_ten_percent, 10 * 1024 * 1024 * 1024L);
	}

	public long getCacheSizeForSpace(long l_unused_disk)
	{
		// l_ten_percent holds the low space threshold of 50 segments, not a percentage. Example: 1
		// TiB free yields the 10 GiB cap.
		long l_ten_percent = getLowSpaceThreshold();

		// If unused disk is less than the low space threshold plus the minimum free space, use the unused disk.
		if (l_unused_disk < (l_ten_percent + getMinFreeSpace()))
		{
			return l_unused_disk;
		}

		// Otherwise use the capped 10 percent, but at least the low space threshold.
		return (Math.max(getTenPercentCap(l_unused_disk), l_ten_percent));
	}

	public long subtractNonNegative(long till_cache_size, long lSize)
	{
		// Do not reduce till_cache_size if it is going to be negative
		if (till_cache_size > lSize)
		{
			// Equal values also give 0.
			till_cache_size = till_cache_size - lSize;
		}
		else
		{
			till_cache_size = 0;
		}
		return till_cache_size;
	}


	public int getMaxRowsPerTable()
	{
		if (RestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE != null)
		{
			try
			{
				// Any parsable value is returned as is, zero and negative included.
				int maxRows = Integer.parseInt(RestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE);
				return maxRows;
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		return 1024;
	}

	public int getMinReuseRowsPerTable()
	{
		if (RestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE != null)
		{
			try
			{
				return Integer.parseInt(RestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE);
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		return 768;
	}

	public static long getRowDataSize(SortKey qv)
	{
		// Info rows count as 1. Data rows count as 44 plus their data length, with null data
		// counted as 0. Any other type fails, and so does null.
		if (qv instanceof ChunkInfoRow) { return 1; }
		else if (qv instanceof ChunkDataRow) {
			byte[] mb = ((ChunkDataRow) qv).getData();
			return (44 + (mb != null ? mb.length : 0));
		}
		else
		{
			throw new RuntimeException("[IRestoreManagerConstants.CacheControl.getRowDataSize] Un-expected class '" + qv.getClass().getName() + "'");
		}
	}
}
