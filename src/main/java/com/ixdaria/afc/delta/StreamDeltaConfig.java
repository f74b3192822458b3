/*
 * Configures delta output for stream backups: the chunk size is pinned at 8 MiB whatever is set
 * and whatever the file size, checksums go into a QuickChecksumList, and the CDC, skip-checksum,
 * stream and verify choices come from constructor flags. createChunker picks the chunker, letting
 * the fixed-size and max-chunk-size system properties from DeltaConfig override the caller.
 */
package com.ixdaria.afc.delta;

import java.io.DataOutputStream;

public class StreamDeltaConfig extends DeltaConfig
{
	private boolean cdcEnabledFlag = false;
	private boolean swapFileFlag;
	private boolean streamFlag;
	private int maxChunkKB;
	private boolean verifyEnabled;

	/**
	 * Default configuration. Should only be used for hashing base.
	 */
	public StreamDeltaConfig()
	{
	}

	public StreamDeltaConfig(DataOutputStream output, boolean cdcEnabledFlag, boolean skipChecksum
				, boolean streamFlag, int maxChunkSize, boolean shouldVerify, boolean backupUnallocated, boolean backupSwapFile)
	{
		super(-1, output, backupUnallocated, backupSwapFile);

		this.cdcEnabledFlag = cdcEnabledFlag;
		// swapFileFlag holds the skipChecksum argument, which isSkipChecksum returns.
		this.swapFileFlag = skipChecksum;
		// Stream mode stays off whenever the disableCDC system property is true, and that also
		// turns off verification.
		this.streamFlag = !disableCdc && streamFlag;
		this.maxChunkKB = maxChunkSize;
		this.verifyEnabled = shouldVerify;
	}

	@Override
	public boolean isStreamMode()
	{
		return streamFlag;
	}

	@Override
	public boolean isSkipChecksum()
	{
		return swapFileFlag;
	}

	@Override
	public int getFixedChunkSize()
	{
		return maxChunkKB;
	}

	/**
	 * Set the chunk size to the specified size
	 *
	 * @param chunkSize specified chunk size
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
				checkChunkSize(chunkSize, EXTENDED_CHUNK_SIZES);
				this.chunkSize = chunkSize;
			}
		}
		catch (InvalidChunkSizeException e)
		{
			this.chunkSize = -1;
		}
	}

	@Override
	public int getChunkSize()
	{
		// 8 * 1024 * 1024 = 8,388,608 bytes, ignoring any size stored by setChunkSize.
		return 8 * 1024 * 1024;
	}

	/**
	 * @return the dynamic checksum chunk size for the given file size
	 */
	@Override
	public int getChunkSizeFor(long lFileSize)
	{
		return getChunkSize();
	}

	@Override
	public ChecksumList createChecksum()
	{
		return new QuickChecksumList();
	}

	@Override
	public boolean isCdcEnabled()
	{
		return cdcEnabledFlag;
	}

	@Override
	public boolean shouldVerify()
	{
		return streamFlag && verifyEnabled;
	}

	@Override
	public void setVerifyEnabled(boolean verifyEnabled)
	{
		if (!streamFlag)
			return;

		this.verifyEnabled = verifyEnabled;
	}

	public static Chunker createChunker(boolean isCDCEnabled, int maxChunkSize)
	{
		Chunker chunker = null;
		// If fixedSizeChunking is true, control goes to the fixed branch even when CDC is enabled;
		// a range forced by the maxChunkSizeInKB property replaces the caller's size.
		if ( !fixedSizeChunking && isCDCEnabled)
		{
			chunker = forcedCdcRange != null ? new CdcChunker(forcedCdcRange) : new CdcChunker(CDCRange.getCDCRangeUsingMinSize(maxChunkSize));
		}
		else
		{
			// Without an override, the fixed chunk is 1024 * 1024 = 1,048,576 bytes.
			chunker = forcedCdcRange != null ? new FixedChunker(forcedCdcRange.getMaxSize()) : new FixedChunker(1024*1024);
		}
		return chunker;
	}
}
