package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkDataRow;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkInfoRow;

import java.io.File;

import lombok.SneakyThrows;

/**
 * Sizes the restore cache: memory, disk, row size and booster limits. Most of these can be
 * overridden by a system property.
 */
public class CacheControl extends FileProcessor
{
	protected long baseSize;
	
	protected File cacheDir;
	protected boolean readOnly;
	protected boolean writable;
	
	public CacheControl( RestoreSettings settings, File cacheDir, boolean isSpy )
	{
		// Spy mode means read-only and not writable.
		this( settings, cacheDir, isSpy, !isSpy );
	}
	
	public CacheControl( RestoreSettings settings, File cacheDir, boolean isSpy, boolean isWritable )
	{
		// baseSize uses the default bak-file task count, not the property override.
		this.baseSize = settings.getDefaultBakFileConcurrentTasks();
		
		this.cacheDir = cacheDir;
		
		readOnly = isSpy;
		writable = isWritable;
	}
	
	/**
	 * The same settings from the 008 restore (RestoreCallbackFactory, the 008 form of RestoreSettings).
	 */
	public CacheControl( RestoreCallbackFactory settings, File cacheDir, boolean isSpy )
	{
		this.baseSize = settings.getDefaultBakFileConcurrentTasks();
		this.cacheDir = cacheDir;
		readOnly = isSpy;
		writable = !isSpy;
	}
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public boolean isWritable()
	{
		return writable;
	}
	
	public int getResetThresholdPercent()
	{
		if ( IRestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT != null )
		{
			try
			{
				int percent = Integer.parseInt( IRestoreManagerConstants.CACHE_RESET_THRESHOLD_PERCENT );
				// Values outside 1..100, or values that fail to parse, fall back to the default of
				// 100.
				if ( percent > 0 && percent <= 100 )
					return percent;
			}
			catch (NumberFormatException ex)
			{
				// ignored
			}
		}
		
		return getDefaultResetThresholdPercent();
	}
	
	protected int getDefaultResetThresholdPercent()
	{
		return 100;
	}
	
	public long applyResetThreshold( long size )
	{
		if ( size <= 0 )
			return 0;
		
		int percent = getResetThresholdPercent();
		// Example: size 1000 at 80% gives 800. At 100% it gives 999, one below the size.
		if ( percent > 0 && percent < 100 )
			return size * percent / 100;
		else
			return size - 1;
	}
	
	public long getRowSize()
	{
		return getDefaultRowSize();
	}
	
	protected long getDefaultRowSize()
	{
		return 16 * 1024; // 16k
	}
	
	public long getMaxMemory()
	{
		if ( IRestoreManagerConstants.CACHE_MAX_ALLOW_MEMORY_MB != null )
		{
			try
			{
				long mb = Long.parseLong( IRestoreManagerConstants.CACHE_MAX_ALLOW_MEMORY_MB );
				// The property is in MB, and the shift by 20 converts it to bytes: 512 becomes
				// 536870912.
				if ( mb > 0 )
					return mb << 20;
			}
			catch ( NumberFormatException ex )
			{
				// ignored
			}
		}
		
		long size = getDefaultMaxMemory();
		long maxLimit = getMemoryCeiling( size );
		long margin = getAvailableHeap();
		
		// Half the free heap, clamped between the default and twice the default. The default wins
		// even when the heap is short.
		if ( margin < size )
			return size;
		else if ( margin > maxLimit )
			return maxLimit;
		else
			return margin;
	}
	
	protected long getDefaultMaxMemory()
	{
		// Example: 8 tasks gives max(2, 10) = 10 blocks of the chunk size.
		return Math.max( baseSize >> 2, baseSize + 2 ) * IRestoreManagerConstants.BLOCK_SIZE_UNIT; // Max. of 25% of concurrent tasks, or concurrent tasks + 2
	}
	
	protected long getMemoryCeiling( long baseSize )
	{
		return baseSize << 1; // 2 times of base size
	}
	
	protected long getAvailableHeap()
	{
		long free = SystemInfo.getMaximumHeapSize() - SystemInfo.getCurrentHeapSize();
		return ( free >> 1 ); // 50% of the free heap
	}
	
	@SneakyThrows
	public long getMaxDisk()
	{
		// MB to byte: "mb << 20"
		
		// user configure and overwrite setting
		if ( IRestoreManagerConstants.CACHE_MAX_ALLOW_DISK_MB != null )
		{
			try
			{
				// check user configure
				long mb = Long.parseLong( IRestoreManagerConstants.CACHE_MAX_ALLOW_DISK_MB );
				if ( mb > 0 )
					return mb << 20;
			}
			catch ( NumberFormatException ex )
			{
				// ignored
			}
		}
		
		// current by default setting
		long size = getDefaultMaxDisk();
		
		// current by default setting ----> maximum 200GB
		long maxLimit = getDiskCeiling();
		
		
		// With no cache directory the disk cannot be measured, so the 200GB ceiling is returned.
		if ( cacheDir == null )
		{
			return maxLimit;
		}
		// following code are check the default disk size 
		// that is check with the physical disk space
		else
		{
			String sSpace = cacheDir.getAbsolutePath();
			String sWord = null;
			if ( SystemInfo.IS_WINDOWS )
			{
				// On Windows, space is measured on the UNC share or the drive letter ("C:" from
				// "C:\..."). On Linux it is measured on the mount path. Otherwise the directory
				// path itself is used.
				String sUncPath = FileUtil.getUNCSharePath( sSpace );
				if ( sUncPath != null )
					sWord = sUncPath;
				else
				{
					// first is drive letter, second is ":"
					if ( sSpace.indexOf( ":\\" ) == 1 )
						sWord = sSpace.substring( 0, 2 );
				}
			}
			else if ( SystemInfo.IS_LINUX )
			{
				sWord = NixUtil.getInstance().getMountPath( sSpace );
			}

			if ( sWord == null )
				sWord = sSpace;
			
			long l = reserveDiskSpace( DriveUtil.getFreeSpace( sWord ) );
			
			// Clamped between the default and 200GB. The default is returned even when the space
			// left after the reserve is smaller or negative.
			if ( l < size )
				return size;
			else if ( l > maxLimit )
				return maxLimit;
			else
				return l;
		}
	}
	
	protected long getDefaultMaxDisk()
	{
		return Math.max( baseSize >> 2, baseSize + 4 ) * IRestoreManagerConstants.BLOCK_SIZE_UNIT;
	}
	
	protected long getDiskCeiling()
	{
		return (long) 200 * (long) 1024 * (long) 1024 * (long) 1024; // max reserve size 200GB
	}
	
	protected long reserveDiskSpace( long space )
	{
		// Example: a 500GB disk keeps 50GB back and leaves 450GB. A 50GB disk keeps 10GB and
		// leaves 40GB. Below 10GB the result is negative.
		return space - Math.max( space / 10, (long) 10 * (long) 1024 * (long) 1024 * (long) 1024 ); // reserve 10% of current drive, 10GB min. reserved size
	}
	
	protected long getBoosterThreshold()
	{
		return ( (long) 50 ) * ( (long) IRestoreManagerConstants.BLOCK_SIZE_UNIT ); // threshold for deciding when to look for booster
	}
	
	protected long getBoosterMargin()
	{
		return ( (long) 10 ) * ( (long) IRestoreManagerConstants.BLOCK_SIZE_UNIT ); // margin added on top of the booster threshold
	}
	
	// Return the value of the disk size to reserve, which is the minimum of 1/10 of the cache disk size or 10 GB.
	protected long getDiskReserveCap( long diskMax )
	{
		// Example: a diskMax of 50GB gives 5GB. From 100GB upward the result stays at 10GB.
		return Math.min( diskMax / 10, (long) 10 * (long) 1024 * (long) 1024 * (long) 1024 );
	}
	
	// In stead of using a fixed booster threshold, use a ratio of the disk size for setting safe boost limit
	public long getBoosterLimit( long diskMax )
	{
		long boosterTheshold = getBoosterThreshold();
		// Below 60 blocks the whole disk limit is used. Otherwise the limit is the larger of the
		// reserve cap and 50 blocks.
		if ( diskMax < ( boosterTheshold + getBoosterMargin() ) )
			return diskMax;
		else
			return Math.max( getDiskReserveCap( diskMax ), boosterTheshold );
	}
	
	public long subtractNonNegative( long lMax, long l )
	{
		if ( lMax > l )
			return lMax - l;
		else
			return 0;
	}
	
	public int getMaxRowPerTable()
	{
		if ( IRestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE != null )
		{
			try
			{
				// Unlike the size settings, any int that parses is returned, including zero or a
				// negative value.
				return Integer.parseInt( IRestoreManagerConstants.CACHE_BOOSTER_MAX_ROW_PER_TABLE );
			}
			catch ( NumberFormatException ex )
			{
				; // Return default value
			}
		}
		return 1024;
	}
	
	public int getMinReuseRowPerTable()
	{
		if ( IRestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE != null )
		{
			try
			{
				return Integer.parseInt( IRestoreManagerConstants.CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE );
			}
			catch ( NumberFormatException ex )
			{
				; // Return default value
			}
		}
		return 768; // Only reuse row inside a cache table if it has enough amount of rows as bak data in each table
	}
	
	public static long getRowDataSize( Row2<?> row )
	{
		// Info rows count as 1, so summing them gives a row count rather than bytes.
		if ( row instanceof ChunkInfoRow )
			return 1l; // return 1 for counting how many row
		else if ( row instanceof ChunkDataRow )
		{
			// byte array length plus overhead
			byte[] arrByte = ( (ChunkDataRow) row ).getBytes();
			// Adds 44 bytes of per-row overhead to the payload. A null array counts as overhead
			// only.
			return ( 44 + ( arrByte == null ? 0 : arrByte.length ) );
		}
		else
		{
			// Any other row type throws, so a new row class needs its own case here.
			throw new RuntimeException( "[IRestoreManagerConstants.CacheControl.getRowDataSize]" 
										+ " Un-expected class '" + row.getClass().getName() + "'" );
		}
	}	
}
