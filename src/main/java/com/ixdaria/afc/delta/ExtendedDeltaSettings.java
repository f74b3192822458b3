package com.ixdaria.afc.delta;

import java.io.DataOutputStream;

/**
 * Settings with a fixed chunk size of 8 MB and a QuickChecksumList.
 */
public class ExtendedDeltaSettings extends DeltaSettings
{
	/** Flag indicating whether fixed-size chunking is used. */
	private boolean fixedChunking = false;

	/** Flag indicating whether unallocated cluster should be backup up. */
	private boolean backupUnallocated;
	
	/** Flag indicating whether CDC is disabled/enabled. */
	private boolean cdcDisabled;
	
	/** Max chunk size override, -1 for disable. */
	private int maxSizeOverride;
	
	/** The flag for the delta settings */
	private boolean flag;
	
	/**
	 * Creates an empty extended delta settings
	 */
	public ExtendedDeltaSettings()
	{
		
	}

	/**
	 * Creates an extended delta settings with output stream and whether it is fixed chunking.
	 * 
	 * @param outputStream The output stream
	 * @param fixedChunking Whether it uses fixed-size chunking.
	 * @param backupUnallocated
	 */
	public ExtendedDeltaSettings(DataOutputStream outputStream, boolean fixedChunking,
			boolean backupUnallocated, boolean cdcAllowed, int maxSizeOverride, boolean flag, boolean compressed,
			boolean backupSwapFile)
	{
		super(-1, outputStream, compressed, backupSwapFile);
		this.fixedChunking = fixedChunking;
		this.backupUnallocated = backupUnallocated;
		// cdcDisabled is true only when cdcAllowed is true and the disableCDC property is not set.
		this.cdcDisabled = (!DeltaSettings.CDC_DISABLED && cdcAllowed);
		this.maxSizeOverride = maxSizeOverride;
		this.flag = flag;
	}
	
	@Override
	public boolean isCdcDisabled()
	{
		return cdcDisabled;
	}
	
	@Override
	public boolean isBackupUnallocated()
	{
		return backupUnallocated;
	}
	
	@Override
	public int getMaxSizeOverride()
	{
		return maxSizeOverride;
	}
	
	/**
	 * Set the chunk size.  An invalid size resets it to -1.
	 */
	@Override
	public void setChunkSize(int chunkSize)
	{
		try
		{
			if (chunkSize == -1)
			{
				this.chunkSize = -1;
			}
			else
			{
				// Only sizes in EXTENDED_CHUNK_SIZES are kept. Any other size resets the field to
				// -1.
				checkChunkSize(chunkSize, EXTENDED_CHUNK_SIZES);
				
				this.chunkSize = chunkSize;
			}
		}
		catch (InvalidChunkSizeException ICS)
		{
			this.chunkSize = -1;
		}
	}
	
	@Override
	public int getChunkSize()
	{
		// 8388608 = 8 × 1024 × 1024. It is returned whatever the chunkSize field holds.
		return 8388608;
	}

	@Override
	public int chunkSizeFor(long fileSize)
	{
		// Fixed chunk size of 8MB
		return getChunkSize();
	}

	/**
	 * The builder return the <code>QuickChecksumList</code>
	 *
	 */
	@Override
	public ChecksumList createBuilder()
	{
		return new QuickChecksumList();
	}

	/**
	 * Return whether it is fixed-size chunking or CDC
	 */
	@Override
	public boolean isFixedChunking()
	{
		return fixedChunking;
	}

	@Override
	public boolean supportsResume()
	{
		// Resume requires both cdcDisabled and flag.
		return cdcDisabled && flag;
	}
	
	@Override
	public void setFlag(boolean flag)
	{
		// flag can change only while cdcDisabled is true. Otherwise the call is ignored.
		if (!cdcDisabled)
		{
			return;
		}
		
		this.flag = flag;
	}
	
	/**
	 * Creates a chunk strategy.  CDC can be disabled unconditionally.
	 * 
	 * @param useCdc
	 * @param minSize smallest possible size of a chunk
	 * @return the chunk strategy
	 */
	public static ChunkStrategy createChunkStrategy(boolean useCdc, int minSize)
	{
		// The fixedSizeChunking property forces fixed chunks even when useCdc is true. A forced
		// range replaces minSize, and its max size is used as the fixed size. Without one, the
		// fixed size is 1048576 (1 MB).
		if (!FIXED_SIZE_CHUNKING && useCdc)
		{
			return ((forcedCdcRange != null) ? new CdcChunkStrategy(forcedCdcRange) : new CdcChunkStrategy(CDCRange.getCDCRangeUsingMinSize(minSize)));
		}
		else
		{
			return ((forcedCdcRange != null) ? new FixedSizeChunkStrategy(forcedCdcRange.getMaxSize()) : new FixedSizeChunkStrategy(1048576));			
		}
	}
}
