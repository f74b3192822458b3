package com.ixdaria.afc.delta;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.DataOutputStream;

/**
 * Configuration class for composing the delta output
 *
 * The default chunk size is used if no chunk size is given.
 */
public class DeltaConfig implements DeltaConstants
{

	/*
	 * Disable CDC if the system property is true
	 */
	/*
	 * Override the Max Chunk Size if an integer value is given
	 */

	public static final boolean disableCdc = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.disableCDC"));
	public static final String maxChunkSizeOverride = System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB");
	public static final boolean fixedSizeChunking = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.fixedSizeChunking"));
	protected static CDCRange forcedCdcRange = null;
	/**
	 * An invalid override is only printed. forcedCdcRange then stays null and the normal chunk
	 * ranges apply.
	 */
	static
	{
		if (maxChunkSizeOverride != null)
		{
			String errStr = null;
			try
			{
				int chunkSize = Integer.parseInt(maxChunkSizeOverride);
				// The value is read in KB and must be a power of two. For example, 2048 is
				// accepted and 3000 is rejected.
				ByteUtil.checkPowerOfTwo(chunkSize, false);
				forcedCdcRange = CDCRange.getCDCRangeUsingMaxSize(chunkSize);
			}
			catch (UtilException e)
			{
				errStr = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since " + maxChunkSizeOverride + " is not of the power of 2";
			}
			catch (NumberFormatException e)
			{
				errStr = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since " + maxChunkSizeOverride + " is not a number";
			}
			if (errStr != null)
				System.out.println(errStr);
		}
	}

	private static final String unallocatedClusterProp = System.getProperty("DeltaConfig.VirtualDisk.BackupUnallocatedCluster");
	private static final String swapFileProp = System.getProperty("DeltaConfig.VirtualDisk.BackupSwapFile");


	protected int chunkSize = -1;
	protected boolean backupUnallocated = true;
	protected boolean backupSwapFile = true;

	protected DataOutputStream output;


	/**
	 * Default configuration
	 */
	public DeltaConfig()
	{
		this(-1);
	}

	/**
	 * Configuration with the required chunk size
	 *
	 * @param chunkSize speficied chunk size
	 */
	public DeltaConfig(int chunkSize)
	{
		this(chunkSize, null, true, true);
	}

	/**
	 * Constructor for building chunks to be processes for future output
	 * @param chunkSize
	 * @param output
	 */
	public DeltaConfig(int chunkSize, DataOutputStream output, boolean backupUnallocated, boolean backupVWSwapFile)
	{
		setChunkSize(chunkSize);
		this.output = output;

		// A non-empty system property overrides the constructor argument. Any value other than
		// "true", case-insensitive, means false.
		if (unallocatedClusterProp != null && !"".equals(unallocatedClusterProp))
			backupUnallocated = "true".equalsIgnoreCase(unallocatedClusterProp);
		this.backupUnallocated = backupUnallocated;

		if (swapFileProp != null && !"".equals(swapFileProp))
			backupVWSwapFile = "true".equalsIgnoreCase(swapFileProp);
		this.backupSwapFile = backupVWSwapFile;
	}


	/**
	 * Set the chunk size to the specified size
	 *
	 * @param chunkSize specified chunk size
	 */
	public void setChunkSize(int chunkSize)
	{
		try
		{
			// -1 means "use the default". An invalid size also falls back to -1 instead of
			// throwing.
			if (chunkSize == -1)
			{
				this.chunkSize = -1;
			}
			else
			{
				checkChunkSize(chunkSize, VALID_CHUNK_SIZES);
				this.chunkSize = chunkSize;
			}
		}
		catch (InvalidChunkSizeException e)
		{
			this.chunkSize = -1;
		}
	}

	/**
	 * @return the chunk size
	 */
	public int getChunkSize()
	{
		// This always returns a usable size, so callers never see -1.
		return (chunkSize == -1) ? DEFAULT_CHUNK_SIZE : chunkSize;
	}

	/**
	 * @return output stream to write against
	 */
	public final DataOutputStream getOutput()
	{
		return output;
	}

	public void setOutput(DataOutputStream output)
	{
		this.output = output;
	}

	/**
	 * @return the dynamic checksum chunk size for the given file size
	 */
	public int getChunkSizeFor(long lFileSize)
	{
		// An explicitly set size takes priority. Otherwise the size scales with the file: for
		// example, a 5 GB file is over 1 GB but not over 10 GB, so it gets 64 KB.
		if (chunkSize != -1)
		{
			return chunkSize;
		}

		if (SystemInfo.forceLargeChunkSize)
		{
			return 512 * 1024;
		}
		else if (lFileSize > 1024 * 1024 * 1024 * 1024L)
		{
			return 512 * 1024;
		}
		else if (lFileSize > 100 * 1024 * 1024 * 1024L)
		{
			return 256 * 1024;
		}
		else if (lFileSize > 10 * 1024 * 1024 * 1024L)
		{
			return 128 * 1024;
		}
		else if (lFileSize > 1024 * 1024 * 1024L)
		{
			return 64 * 1024;
		}
		else
		{
			return 32 * 1024;
		}
	}

	/**
	 * Check if the chunk size is valid or not. If it is invalid,
	 * throw InvalidChunkSizeException
	 *
	 * @param iChkSize checksum chunk size
	 * @throws InvalidChunkSizeException
	 */
	public final void checkChunkSize(int iChkSize, int[] aiValidChunkSizes) throws InvalidChunkSizeException
	{
		for (int iIdx : aiValidChunkSizes)
		{
			if (iIdx == iChkSize)
			{
				// This assigns chunkSize as a side effect even though the caller also assigns it.
				chunkSize = iChkSize;
				return;
			}
		}

		throw new InvalidChunkSizeException(iChkSize);
	}

	public ChecksumList createChecksum()
	{
		return new ChecksumList();
	}

	/**
	 * @return boolean indicates whether Content Defined Chunking is enabled or not for splitting up the input file into chunks for checksum map generation.
	 */
	public boolean isCdcEnabled()
	{
		// The base configuration never uses content defined chunking. StreamDeltaConfig overrides
		// this.
		return false;
	}

	/**
	 * @return boolean indicates whether the backup is done in stream mode.
	 */
	public boolean isStreamMode()
	{
		return false;
	}

	public boolean isSkipChecksum()
	{
		return false;
	}

	/**
	 * @return the fixed chunk size, or -1 if none is given
	 */
	public int getFixedChunkSize()
	{
		return -1;
	}




	public boolean isBackupSwapFile()
	{
		return backupSwapFile;
	}

	public boolean isBackupUnallocated()
	{
		return backupUnallocated;
	}

	public boolean shouldVerify()
	{
		return true;
	}

	public void setVerifyEnabled(boolean verifyEnabled)
	{
		// do nothing; overridden by subclasses
	}
}
