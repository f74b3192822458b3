// Written for this build: in no file. One block request of a client backup upload as the 007
// BackupSetBfs handlers (checkOverwrite, handleMove, handleDelete, handleCopy, the data write) and
// BackupFileManager.writeBackupData read it: the block's file and job, its sequence number and data,
// and the file/target attributes the request carries. The same request is the "data block" of
// BackupFileManager (one class for the two names). Only the members its callers use.
package com.ixdaria.afc.bfs.openbfs;

/**
 * A block sent by a client for a backup file, with the header fields of its request. Strings
 * start empty and numbers at 0, as the request fields a client leaves out.
 */
public class BlockRequest
{
	/** The backup job the block is sent in */
	private String backupJob = "";
	/** The path of the file on the client */
	private String clientPath = "";
	/** The type of the backup file (F, T, ...) */
	private String fileType = "";
	/** The sequence number of the block in its file */
	private long seq = 0;
	/** The CRC of the block data (negative: none sent) */
	private long crc = 0;
	/** The size of the block data before compression */
	private long rawDataSize = 0;
	/** The size of the block data */
	private long dataSize = 0;
	/** The block data */
	private byte[] data = null;
	/** The file's last modified time */
	private String lastModified = "";
	/** The file's checksum */
	private String checksum = "";
	/** The file's original size */
	private String originalSize = "";
	/** The version of the block header */
	private int headerVersion = 0;
	/** The job of the full file a delta belongs to */
	private String fullBackupJob = "";
	/** The crypto of the full file a delta belongs to */
	private String fullCrypto = "";
	/** The crypto header of the full file a delta belongs to */
	private String fullCryptoHeader = "";
	/** The compressed size of the source file */
	private String sourceCompressedSize = "";
	/** The number of deltas made of the file */
	private String numOfDeltaMade = "";
	/** The block size of the delta */
	private String deltaBlockSize = "";
	/** The old target of a link */
	private String oldTarget = "";
	/** The new target of a link */
	private String newTarget = "";
	/** The last modified time of the target file (move, copy, link, attributes) */
	private String targetLastModified = "";
	/** The checksum of the target file */
	private String targetChecksum = "";
	/** The original size of the target file */
	private String targetOriginalSize = "";
	/** "Y" to delete the link when its target does not exist */
	private String deleteIfTargetNotExist = "";
	/** The compression of the block data */
	private byte compressionType = 0;
	/** The hash list of the block */
	private String hashList = "";
	/** The encryption of the block data */
	private byte cryptoType = 0;
	/** The key of the block */
	private String key = "";
	/** The salt of the block encoding */
	private String encodingSalt = "";
	/** The job that overrides the backup job */
	private String overrideBackupJob = "";
	/** The path of the source file of a move or copy */
	private String oldFullPath = "";
	/** The type of the source file of a move or copy */
	private String oldFileType = "";
	/** The job the source file of a copy is in */
	private String sourceInBackupJob = "";
	/** The backup job of the source file of a copy */
	private String sourceBackupJob = "";

	public BlockRequest()
	{
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public String getClientPath()
	{
		return clientPath;
	}

	public String getFileType()
	{
		return fileType;
	}

	public long getSeq()
	{
		return seq;
	}

	public long getCrc()
	{
		return crc;
	}

	public long getRawDataSize()
	{
		return rawDataSize;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public byte[] getData()
	{
		return data;
	}

	public String getLastModified()
	{
		return lastModified;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public String getOriginalSize()
	{
		return originalSize;
	}

	public int getHeaderVersion()
	{
		return headerVersion;
	}

	public String getFullBackupJob()
	{
		return fullBackupJob;
	}

	public String getFullCrypto()
	{
		return fullCrypto;
	}

	public String getFullCryptoHeader()
	{
		return fullCryptoHeader;
	}

	public String getSourceCompressedSize()
	{
		return sourceCompressedSize;
	}

	public String getNumOfDeltaMade()
	{
		return numOfDeltaMade;
	}

	public String getDeltaBlockSize()
	{
		return deltaBlockSize;
	}

	public String getOldTarget()
	{
		return oldTarget;
	}

	public String getNewTarget()
	{
		return newTarget;
	}

	public String getTargetLastModified()
	{
		return targetLastModified;
	}

	public String getTargetChecksum()
	{
		return targetChecksum;
	}

	public String getTargetOriginalSize()
	{
		return targetOriginalSize;
	}

	public String getDeleteIfTargetNotExist()
	{
		return deleteIfTargetNotExist;
	}

	public byte getCompressionType()
	{
		return compressionType;
	}

	public String getHashList()
	{
		return hashList;
	}

	public byte getCryptoType()
	{
		return cryptoType;
	}

	public String getKey()
	{
		return key;
	}

	public String getEncodingSalt()
	{
		return encodingSalt;
	}

	public String getOverrideBackupJob()
	{
		return overrideBackupJob;
	}

	public String getOldFullPath()
	{
		return oldFullPath;
	}

	public String getOldFileType()
	{
		return oldFileType;
	}

	public String getSourceInBackupJob()
	{
		return sourceInBackupJob;
	}

	public String getSourceBackupJob()
	{
		return sourceBackupJob;
	}

	/** Sets the size of the block data (BackupFileManager normalises a non-positive size to 0). */
	public void setDataSize(long dataSize)
	{
		this.dataSize = dataSize;
	}

	/** Sets the file's checksum ("0" with a size of 0, as BackupFileManager.writeBackupData does). */
	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}
}
