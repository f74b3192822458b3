/*
 * Works out the restore cache's limits: memory and disk byte budgets, a reset threshold, booster
 * row counts and how much space to hold back on a volume, plus the charge each cached row counts
 * against a budget. Each budget first uses an override property given in megabytes. Failing that,
 * it falls back to a default scaled by the concurrent backup-file task count, which is taken from
 * the factory at construction and clamped between a minimum and a maximum. The protected default
 * methods are the points subclasses override.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkDataRow;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkInfoRow;

import java.io.File;

public class RowSizeCalculator extends FileProcessor
{
	protected long concurrency;
	
	protected File cacheDir;
	
	protected boolean enabled;
	
	public RowSizeCalculator(RestoreCallbackFactory restoreCallbackFactory, File cacheDir, boolean isBatchBased)
	{
		// Calls the factory's default directly instead of getMaxBakFileConcurrentTasks, so the
		// task-count property does not change the sizing here.
		this.concurrency = restoreCallbackFactory.getDefaultBakFileConcurrentTasks();
		this.cacheDir = cacheDir;
		this.enabled = isBatchBased;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public int getResetThresholdPercent()
	{
		if (IRestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT != null)
		{
			try
			{
				int nPercent = Integer.parseInt(IRestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT);
				// Only 1 to 100 is accepted; anything else, 0 included, falls back to the default
				// of 100.
				if ((nPercent > 0) && (nPercent <= 100))
				{
					return nPercent;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		return getDefaultResetThresholdPercent();
	}
	
	protected int getDefaultResetThresholdPercent()
	{
		return 100;
	}
	
	public long percentOf(long nBytesValue)
	{
		if (nBytesValue <= 0L)
		{
			return 0L;
		}
		
		int nPercent = getResetThresholdPercent();
		// Zero or negative input gives 0 above. At 100 percent, the default, the result is one
		// less than the input, so 1000 gives 999; at 75 percent, 1000 gives 750.
		if ((nPercent > 0) && (nPercent < 100))
		{
			return (nBytesValue * nPercent) / 100L;
		}
		return nBytesValue - 1L;
	}
	
	public long getChunkSize()
	{
		return getDefaultChunkSize();
	}
	
	protected long getDefaultChunkSize()
	{
		return 16384L;
	}
	
	public long getMaxMemoryBytes()
	{
		if (IRestoreManagerConstants.CACHE_MAX_ALLOW_MEMORY_MB != null)
		{
			try
			{
				long lMemMB = Long.parseLong(IRestoreManagerConstants.CACHE_MAX_ALLOW_MEMORY_MB);
				if (lMemMB > 0L)
				{
					// Megabytes become bytes by shifting 20 bits, so 64 becomes 67,108,864.
					return lMemMB << 20;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		
		long lDefaultMemory = getDefaultMemoryBytes();
		long lMaxMemory = getMaxMemoryFor(lDefaultMemory);
		// Free heap is the maximum heap less the current heap size. Half of it is clamped between
		// the default and twice the default: with a 100 MB default and 500 MB free, half is 250
		// MB, which is capped to 200 MB.
		long lFreeMemory = SystemInfo.getMaximumHeapSize() - SystemInfo.getCurrentHeapSize();
		long lUsableMemory = getMinMemoryFor(lFreeMemory);
		
		if (lUsableMemory < lDefaultMemory)
		{
			return lDefaultMemory;
		}
		else if (lUsableMemory > lMaxMemory)
		{
			return lMaxMemory;
		}
		return lUsableMemory;
	}
	
	protected long getDefaultMemoryBytes()
	{
		// For any non-negative concurrency, concurrency + 2 is larger than concurrency / 4, so the
		// result is (concurrency + 2) units; 8 tasks give 10 units.
		return Math.max(concurrency >> 2, concurrency + 2) * IRestoreManagerConstants.BLOCK_SIZE_UNIT;
	}
	
	protected long getMaxMemoryFor(long lDefaultMemory)
	{
		return lDefaultMemory << 1;
	}
	
	protected long getMinMemoryFor(long lFreeMemory)
	{
		return lFreeMemory >> 1;
	}
	
	public long getMaxDiskBytes()
	{
		if (IRestoreManagerConstants.CACHE_MAX_ALLOW_DISK_MB != null)
		{
			try
			{
				long lDiskMB = Long.parseLong(IRestoreManagerConstants.CACHE_MAX_ALLOW_DISK_MB);
				if (lDiskMB > 0L)
				{
					// Megabytes to bytes, the same as the memory override.
					return lDiskMB << 20;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		
		long lMinDisk = getDefaultMinDiskBytes();
		long lMaxDisk = getDefaultMaxDiskBytes();
		
		// With no cache directory there is no volume to measure, so the default maximum is used.
		if (cacheDir == null)
		{
			return lMaxDisk;
		}
		String sPath = cacheDir.getAbsolutePath();
		String sVol = null;
		// On Windows, a UNC share path is used as the volume when one is found; otherwise a drive
		// path such as C:\cache gives C:.
		if (SystemInfo.isWindows)
		{
			String sSnhPath = FileUtil.getUNCSharePath(sPath);
			if (sSnhPath != null)
			{
				sVol = sSnhPath;
			}
			else
			{
				int nIdx = sPath.indexOf(":\\");
				if (nIdx == 1)
				{
					sVol = sPath.substring(0, 2);
				}
			}
		}
		else if (SystemInfo.isUnix)
		{
			// On Unix, the mount point that holds the path is measured.
			sVol = NixUtil.getInstance().getMountPath(sPath);
		}
		if (sVol == null)
		{
			// Falls back to the path itself when no volume was found, which includes every other
			// platform.
			sVol = sPath;
		}
		long lTotalDisk = DriveUtil.getTotalSpace(sVol);
		
		long lAvailableDisk = getAvailableDiskBytes(lTotalDisk);
		// Clamps the space between the scaled minimum and the 200 GiB default maximum.
		if (lAvailableDisk < lMinDisk)
		{
			return lMinDisk;
		}
		else if (lAvailableDisk > lMaxDisk)
		{
			return lMaxDisk;
		}
		return lAvailableDisk;
	}
	
	protected long getDefaultMinDiskBytes()
	{
		// Like the memory default but with four extra units, so 8 tasks give 12 units.
		return Math.max(concurrency >> 2, concurrency + 4) * IRestoreManagerConstants.BLOCK_SIZE_UNIT;
	}
	
	protected long getDefaultMaxDiskBytes()
	{
		return 214748364800L;
	}
	
	protected long getAvailableDiskBytes(long lTotalDisk)
	{
		// Holds back a tenth of the volume or 10 GiB, whichever is larger: 500 GiB leaves 450 GiB
		// and 50 GiB leaves 40 GiB. A volume under 10 GiB gives a negative value, which the caller
		// raises to the minimum.
		return lTotalDisk - Math.max(lTotalDisk / 10, 10737418240L);
	}
	
	protected long getBaseReserve()
	{
		return 50L * (IRestoreManagerConstants.BLOCK_SIZE_UNIT);
	}
	
	protected long getReserveMargin()
	{
		return 10L * (IRestoreManagerConstants.BLOCK_SIZE_UNIT);
	}
	
	protected long getReserveCap(long lTotalSpace)
	{
		// A tenth of the total, but at most 10 GiB, the opposite bound of the disk budget's
		// hold-back.
		return Math.min(lTotalSpace / 10, 10737418240L);
	}
	
	public long getReserveSize(long lTotalSpace)
	{
		long lSliceBase = getBaseReserve();
		long lSliceMargin = getReserveMargin();
		// Space smaller than base plus margin, 60 units, is reserved in full.
		long lRsvMin = lSliceBase + lSliceMargin;
		if (lTotalSpace < lRsvMin)
		{
			return lTotalSpace;
		}
		
		long lRsvCap = getReserveCap(lTotalSpace);
		// Otherwise the reserve is a tenth of the space, capped at 10 GiB and never below the
		// 50-unit base.
		return Math.max(lRsvCap, lSliceBase);
	}
	
	public long remainingAfter(long lSpaceSize, long lRsvSize)
	{
		if (lSpaceSize > lRsvSize)
		{
			return lSpaceSize - lRsvSize;
		}
		// Never negative: space equal to or smaller than the reserve leaves 0.
		return 0;
	}
	
	public int getBoosterMaxRowPerTable()
	{
		if (IRestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE != null)
		{
			try
			{
				// Unlike the other settings, any parsable value is returned, including zero or
				// negative numbers; the same holds for the reuse count below.
				return Integer.parseInt(IRestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE);
			}
			catch (NumberFormatException ignore)
			{}
		}
		return 1024;
	}
	
	public int getBoosterMinReuseRowPerTable()
	{
		if (IRestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE != null)
		{
			try
			{
				return Integer.parseInt(IRestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE);
			}
			catch (NumberFormatException ignore)
			{}
		}
		return 768;
	}
	
	public static long getRowDataSize(TableRow row)
	{
		if (row instanceof ChunkInfoRow)
		{
			// An info row counts as 1 whatever its content.
			return 1;
		}
		else if (row instanceof ChunkDataRow)
		{
			byte[] data = ((ChunkDataRow) row).getBytes();
			
			// Fixed per-row overhead plus the data length
			return 44 + ((data != null) ? data.length : 0);
		}
		else
		{
			// A null row also reaches this branch, and row.getClass() then throws
			// NullPointerException before this exception is built.
			throw new RuntimeException("[IRestoreManagerConstants.CacheControl.getRowDataSize] Un-expected class '" + row.getClass().getName() + "'");
		}
	}
}
