package com.ixdaria.afc.delta;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.DataOutputStream;

/**
 * The settings for computing the delta
 *
 * A DeltaSettings consists of:
 * <ul>
 * <li>Chunk Size</li>
 * <li>Output Stream</li>
 * </ul>
 */
public class DeltaSettings implements DeltaConstants
{
	/**
	 * These properties are read once, at class load. A non-empty value overrides the matching
	 * constructor argument.
	 */
	private final static String BACKUP_UNALLOCATED_CLUSTER = System.getProperty("DeltaConfig.VirtualDisk.BackupUnallocatedCluster");

	private final static String BACKUP_SWAP_FILE = System.getProperty("DeltaConfig.VirtualDisk.BackupSwapFile");
	
	/** Debug option that disables CDC. */
	public static final boolean CDC_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.disableCDC"));
	
	/** Debug option that forces max chunk size to be the value in KB. */
	public static final String MAX_CHUNK_SIZE_OVERRIDE = System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB");
	
	/** Debug option for test purpose only. */
	public static final boolean FIXED_SIZE_CHUNKING = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.fixedSizeChunking"));
	
	protected static CDCRange forcedCdcRange = null;
	
	/**
	 * The override is in KB. A UtilException from SizeUtil.getBitSize is reported as "not a power
	 * of 2", and a non-number is reported separately. On either failure the message is printed and
	 * forcedCdcRange stays null.
	 */
	static
	{
		if (MAX_CHUNK_SIZE_OVERRIDE != null)
		{
			String msg = null;
			
			try
			{
				int override = Integer.parseInt(MAX_CHUNK_SIZE_OVERRIDE);
				
				SizeUtil.getBitSize(override, false);					
				
				forcedCdcRange = CDCRange.getCDCRangeUsingMaxSize(override);
			}
			catch (UtilException ue)
			{
				msg = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since " + MAX_CHUNK_SIZE_OVERRIDE + " is not of the power of 2";
			}
			catch (NumberFormatException e)
			{
				msg = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since " + MAX_CHUNK_SIZE_OVERRIDE + " is not a number";
			}
			
			if (msg != null)
			{
				System.out.println(msg);
			}
		}
	}
	
	/** Size of each chunk (signature) */
	protected int chunkSize;

	/**
	 * A flag that indicates whether a swap file should be backed up in whole.
	 * 
	 * <ul>
	 * <li>Default value is <code>true</code>.</li>
	 * </ul>
	 */
	protected boolean backupSwapFile = true;
	
	/**
	 * A flag that indicates whether the content should be compressed or not.
	 * 
	 * <ul>
	 * <li>Default value is <code>true</code>.</li>
	 * </ul>
	 */
	protected boolean compressed = true;

	/** The destination of the delta data */
	protected DataOutputStream outputStream;

	/**
	 * Create settings with the default chunk size and no output stream
	 */
	public DeltaSettings()
	{
		// -1 means unset. getChunkSize then reports DEFAULT_CHUNK_SIZE, and chunkSizeFor picks a
		// size from the file size.
		this( -1);
	}

	/**
	 * Create settings with the chunk size specified and no output stream
	 *
	 * @param chunkSize The size of the chunk.
	 */
	public DeltaSettings(int chunkSize)
	{
		this(chunkSize, null, true, true);
	}

	/**
	 * Create settings with the chunk size and output stream specified.
	 * The flags may be overridden by system properties.
	 *
	 * @param chunkSize The size of the chunk.
	 * @param outputStream The destination of the delta data.
	 * @param compressed Whether the content should be compressed.
	 * @param backupSwapFile Whether a swap file should be backed up in whole.
	 */
	public DeltaSettings(int chunkSize, DataOutputStream outputStream, boolean compressed, boolean backupSwapFile)
	{
		setChunkSize(chunkSize);
		this.outputStream = outputStream;

		if (BACKUP_UNALLOCATED_CLUSTER != null && !"".equals(BACKUP_UNALLOCATED_CLUSTER))
		{
			compressed = "true".equalsIgnoreCase(BACKUP_UNALLOCATED_CLUSTER);
		}
		this.compressed = compressed;

		if (BACKUP_SWAP_FILE != null && !"".equals(BACKUP_SWAP_FILE))
		{
			backupSwapFile = "true".equalsIgnoreCase(BACKUP_SWAP_FILE);
		}
		this.backupSwapFile = backupSwapFile;
	}
	
	/**
	 * A size not in VALID_CHUNK_SIZES becomes -1 (unset) instead of throwing.
	 */
	public void setChunkSize(int chunkSize)
	{
		try
		{
			if(chunkSize == -1)
			{
				this.chunkSize = -1;
			}
			else
			{
				checkChunkSize( chunkSize, VALID_CHUNK_SIZES );
				
				this.chunkSize = chunkSize;
			}
		}
		catch(InvalidChunkSizeException ICS)
		{
			this.chunkSize = -1;
		}
	}

	public int getChunkSize()
	{
		if (chunkSize == -1)
		{
			return DEFAULT_CHUNK_SIZE;
		}
		else
		{
			return chunkSize;
		}
	}

	public final DataOutputStream getOutputStream()
	{
		return outputStream;
	}

	/**
	 * @param outputStream
	 */
	public void setOutputStream(DataOutputStream outputStream)
	{
		this.outputStream = outputStream;
	}
	
	/**
	 * Return the chunk size to be used
	 * <ol>
	 * 	<li>0-1GB - 32KB</li>
	 * 	<li>1GB-10GB - 64KB</li>
	 * 	<li>10GB-100GB - 128KB</li>
	 * 	<li>100GB-1TB - 256KB</li>
	 * 	<li>1TB-xx - 512KB</li>
	 * </ol>
	 * 
	 * @param fileSize file size to calculate
	 * @return chunk size 
	 */
	public int chunkSizeFor(long fileSize)
	{
		// An explicit size always wins. Bounds are strictly greater-than: exactly 1073741824 bytes
		// gives 32768, and 5 GB gives 65536. NAS systems always get 524288.
		if(chunkSize != -1) return chunkSize;
		
		if(SystemInfo.IS_NAS)
			return 524288;
		
		if(fileSize > 1099511627776L)
		{
			return 524288;
		}
		if(fileSize > 107374182400L)
		{
			return 262144;
		}
		if(fileSize > 10737418240L)
		{
			return 131072;
		}
		if(fileSize > 1073741824L)
		{
			return 65536;
		}
		
		return 32768;
	}	
	
	/**
	 * Validate if the delta settings is valid. 
	 *
	 * @param chunkSize Chunk size from delta engine setting
	 * @param sizes Validation list
	 */
	public final void checkChunkSize(int chunkSize, int[] sizes) throws InvalidChunkSizeException
	{
		// On a match this also stores chunkSize. An empty list always throws.
		for(int chkSize : sizes)
		{
			if(chkSize == chunkSize)
			{
				this.chunkSize = chunkSize;
				return;
			}
		}
		
		throw new InvalidChunkSizeException( chunkSize );
	}
	
	public ChecksumList createBuilder()
	{
		return new ChecksumList();
	}

	/**
	 * Base defaults. ExtendedDeltaSettings overrides these, and setFlag does nothing here.
	 */
	public boolean isFixedChunking()
	{
		return false;
	}
	
	public boolean isCdcDisabled()
	{
		return false;
	}
	
	public boolean isBackupUnallocated()
	{
		return false;
	}
	
	public int getMaxSizeOverride()
	{
		return -1;
	}
	
	/**
	 * Return whether a swap file should backup it's whole content or not.
	 */
	public boolean isBackupSwapFile()
	{
		return backupSwapFile;
	}

	/**
	 * Return whether the content should be compressed or not.
	 */
	public boolean isCompressed()
	{
		return compressed;
	}
	
	public boolean supportsResume()
	{
		return true;
	}
	
	/**
	 * @param enable
	 */
	public void setFlag(boolean enable)
	{
		
	}
}
