/*
 * Holds one restore-drill record for a backup block: where it sits, its sizes, how it is
 * encrypted, its checksums, and the drill status with its reason. Records come either from a drill
 * query row, whose seventeen columns map in order onto the fields, or from a backup file through
 * the two factories, which start at UNKNOWN status. The physical path is not stored; it is built
 * once, on first request, from the backup job, the sequence numbers and the encryption fields.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

public class RestoreDrillData implements IRestoreDrillConstants
{
	private boolean encrypted;

	private long rowId;

	private boolean hasData;

	private String path;

	private long backupJob;

	private int blockSeq;

	private int subSeq;

	private long blockStart;

	private long blockLength;

	private long dataSize;

	private int encryptionType;

	private byte primaryChecksumType;

	private byte[] primaryChecksum;

	private byte[] primaryChecksumAlt;

	private byte secondaryChecksumType;

	private byte[] secondaryChecksum;

	private byte[] secondaryChecksumAlt;

	private Status status;

	private StatusReason statusReason;

	/**
	 * Reads columns 1 to 17 in the long constructor's order after encrypted. Status and reason are
	 * stored as ordinals, and ArrayUtils.get falls back to UNKNOWN when the index is outside the
	 * array. With four statuses, an ordinal of 2 gives UNVERIFIABLE and 7 gives UNKNOWN. A NULL
	 * column reads as 0 and also gives UNKNOWN.
	 */
	public RestoreDrillData(ResultSet rs, boolean encrypted) throws SQLException
	{
		// @formatter:off
		this(
		    encrypted,
		    rs.getLong(1),
		    rs.getBoolean(2),
		    rs.getLong(3),
		    rs.getInt(4),
		    rs.getInt(5),
		    rs.getLong(6),
		    rs.getLong(7),
		    rs.getLong(8),
		    rs.getInt(9),
		    rs.getByte(10),
		    rs.getBytes(11),
		    rs.getBytes(12),
		    rs.getByte(13),
		    rs.getBytes(14),
		    rs.getBytes(15),
		    ArrayUtils.get(statuses, rs.getInt(16), Status.UNKNOWN),
		    ArrayUtils.get(statusReasons, rs.getInt(17), StatusReason.UNKNOWN)
        );
		// @formatter:on
	}

	public RestoreDrillData(boolean encrypted, long rowId, boolean hasData, long backupJob, int blockSeq, int subSeq, long blockStart, long blockLength, long dataSize,
	    int encryptionType, byte primaryChecksumType, byte[] primaryChecksum, byte[] primaryChecksumAlt, byte secondaryChecksumType, byte[] secondaryChecksum, byte[] secondaryChecksumAlt,
	    Status status, StatusReason statusReason)
	{
		this.encrypted = encrypted;
		this.rowId = rowId;
		this.hasData = hasData;
		this.backupJob = backupJob;
		this.blockSeq = blockSeq;
		this.subSeq = subSeq;
		this.blockStart = blockStart;
		this.blockLength = blockLength;
		this.dataSize = dataSize;
		this.encryptionType = encryptionType;
		this.primaryChecksumType = primaryChecksumType;
		this.primaryChecksum = primaryChecksum;
		this.primaryChecksumAlt = primaryChecksumAlt;
		this.secondaryChecksumType = secondaryChecksumType;
		this.secondaryChecksum = secondaryChecksum;
		this.secondaryChecksumAlt = secondaryChecksumAlt;
		this.status = status;
		this.statusReason = statusReason;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public long getRowId()
	{
		return rowId;
	}

	public boolean hasData()
	{
		return hasData;
	}

	/**
	 * Caching is safe here because no field changes after construction. encryptionType is narrowed
	 * to a byte, so a value of 300 would pass as 44.
	 */
	public String getPath()
	{
		if (path == null)
		{
			path = AbstractCloudFileSystem.buildPhysicalPath("", BackupFile.decodeBackupJob(backupJob), blockSeq, subSeq, false, encrypted, (byte)encryptionType);
		}
		return path;
	}

	public long getBackupJob()
	{
		return backupJob;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public int getSubSeq()
	{
		return subSeq;
	}

	public long getBlockStart()
	{
		return blockStart;
	}

	public long getBlockLength()
	{
		return blockLength;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public int getEncryptionType()
	{
		return encryptionType;
	}

	public byte getPrimaryChecksumType()
	{
		return primaryChecksumType;
	}

	public byte getSecondaryChecksumType()
	{
		return secondaryChecksumType;
	}

	/**
	 * Each call wraps the array in a new ChunkChecksum under the stored type. Both factories leave
	 * primaryChecksum null and put their bytes in the Alt slot.
	 */
	public ChunkChecksum getPrimaryChecksum()
	{
		return new ChunkChecksum(primaryChecksum, primaryChecksumType);
	}

	public ChunkChecksum getPrimaryChecksumAlt()
	{
		return new ChunkChecksum(primaryChecksumAlt, primaryChecksumType);
	}

	/**
	 * Returns the Alt array, which is the one the factories fill.
	 */
	public byte[] getPrimaryChecksumBytes()
	{
		return primaryChecksumAlt;
	}

	public ChunkChecksum getSecondaryChecksum()
	{
		return new ChunkChecksum(secondaryChecksum, secondaryChecksumType);
	}

	public ChunkChecksum getSecondaryChecksumAlt()
	{
		return new ChunkChecksum(secondaryChecksumAlt, secondaryChecksumType);
	}

	/**
	 * Likewise returns the Alt array; it is null for records from fromBackupFileWithBlock.
	 */
	public byte[] getSecondaryChecksumBytes()
	{
		return secondaryChecksumAlt;
	}

	public Status getStatus()
	{
		return status;
	}

	public StatusReason getStatusReason()
	{
		return statusReason;
	}

	/**
	 * Builds the record for a whole backup file. It uses rowId -1, hasData true, blockStart and
	 * blockLength from the file, and dataSize 0. Both checksums are typed CRC32, with the given
	 * bytes as the Alt values.
	 */
	public static RestoreDrillData fromBackupFile(BackupFile bf, byte[] primaryChecksumBytes, byte[] secondaryChecksumBytes)
	{
		// @formatter:off
		return new RestoreDrillData(
		    false, // encrypted
		    -1L, // rowId
		    true, // hasData
		    bf.getLongBackupJob(),
		    bf.getBlockSeq(),
		    0, // subSeq
		    bf.getBlockStart(),
		    bf.getBlockLength(),
		    0, // dataSize
		    0, // encryptionType
		    ChecksumTypes.CRC32.getTypeCode(),
		    null, // primaryChecksum
		    primaryChecksumBytes,
		    ChecksumTypes.CRC32.getTypeCode(),
		    null, // secondaryChecksum
		    secondaryChecksumBytes,
		    Status.UNKNOWN,
		    StatusReason.UNKNOWN
        );
		// @formatter:on
	}

	/**
	 * Builds the record for one sub-block of a backup file, described by blockInfo. It uses
	 * hasData false and blockStart 0, gives only a CRC32 primary checksum, and sets the secondary
	 * checksum type to -1 with no bytes.
	 */
	public static RestoreDrillData fromBackupFileWithBlock(BackupFile bf, int subSeq, BlockInfo blockInfo, byte[] checksumBytes)
	{
		// @formatter:off
		return new RestoreDrillData(
		    false, // encrypted
		    -1L, // rowId
		    false, // hasData
		    bf.getLongBackupJob(),
		    bf.getBlockSeq(),
		    subSeq,
		    0, // blockStart
		    blockInfo.getLength(),
		    blockInfo.getOriginalLength(), // dataSize: the raw (original) size of the block
		    blockInfo.getShrinkCount(), // encryptionType: the shrink count, as getPath hands it to buildPhysicalPath
		    ChecksumTypes.CRC32.getTypeCode(),
		    null, // primaryChecksum
		    checksumBytes,
		    (byte)-1, // no secondary checksum
		    null, // no secondary checksum
		    null, // no secondary checksum
		    Status.UNKNOWN,
		    StatusReason.UNKNOWN
        );
		// @formatter:on
	}
}
