/*
 * Holds one file chunk: which file and file offset it covers, which backup job, block sequence and
 * chunk number store its data, and its lengths, checksums, crypto and restore-drill state. It also
 * holds the physical path derived from these. Instances come from the 28-column result-set layout
 * through the ResultSet constructor, from the 21-column layout through fromResultSet and create,
 * or straight from the full constructor. Each of these ends in the full constructor, which derives
 * sBakFilePath once all fields are set. Dummy chunks (type 4) answer fixed job, sequence and chunk
 * values from their getters, so keys and records built through getters ignore their stored values.
 * updateFrom overwrites the storage side from a DeltaBase result and rebuilds the path. compareTo
 * orders chunks by block id, offset, file id, file offset and index key, the column order the
 * TableSpec annotation lists, all ascending.
 */
package com.ixdaria.afc.bfs;

import static com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder.ASCEND;

import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.ani.db.tmp.Column;

import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;

@TableSpec(
	columns =
	{
		"lBlockID",
		"lOffset",
		"lFileID",
		"lFileOffset",
		"sIndexKey"
	},
	sortOrders =
	{
		ASCEND,
		ASCEND,
		ASCEND,
		ASCEND,
		ASCEND,
	}
)
public class FileChunk implements IRestoreDrillConstants, Row2
{
	@Column protected int iFileChunkNum;
	@Column protected long lFileID;
	@Column protected long lChunkID;
	@Column protected long lBackupByJob;
	@Column protected int iBlockSeq;
	@Column protected int iChunkNo;
	@Column protected long lOffset;
	@Column protected int iLength;
	@Column protected int iOriginalLength;
	@Column protected boolean bIsSupportBlockEncrypt;
	// Type code: create sets 1, updateFrom sets 2 for a result that is not a full chunk
	// (isDeltaType), and 4 marks a dummy chunk (isDummyType).
	@Column protected byte byType;
	@Column protected long lFullFileSizeRequired;
	@Column protected byte[] abRawChecksum;
	@Column protected byte byRawChecksumType;
	@Column protected byte[] abChecksum;
	@Column protected byte byChecksumType;
	@Column protected int iSubChunkSeq;
	@Column protected long lFileOffset;
	@Column protected long lBlockID;
	@Column protected long lCrypto;
	@Column protected long lDestID;

	@Column protected long lBAKFileSize;
	@Column protected long lBAKOriginalFileSize;
	@Column protected byte byShrinkCount;
	// Set only through the constructors; no setter in this class changes it.
	protected Status restoreDrillStatus;
	@Column protected StatusReason restoreDrillStatusReason;
	@Column protected long lRestoreDrillJob;
	@Column protected boolean bInMigrateDummyJob = false;
	
	@Column protected boolean bIsSharedBlock = false;
	// Set to true only by updateFrom in this class and never cleared here; isSizeIncluded reads it
	// to keep the chunk's size out of the statistics.
	public boolean bIsDuplicated = false; // Flag to indicate this fc is duplication of other fc.

	// Filled from the sBackupSetOpenID argument on both result-set paths; it is the last
	// tie-breaker in compareTo.
	@Column protected String sIndexKey;
	@Column protected String sBlockHome;
	// Derived rather than a column: updateBakFilePath builds it in the full constructor and in
	// updateFrom. It stays null for an instance made with the no-argument constructor.
	protected String sBakFilePath;
	// The true default applies only to instances made by the no-argument constructor; every other
	// construction path sets it explicitly.
	@Column protected boolean bIsSupportDedupe = true;
	
	public FileChunk()
	{}

	// Assigns every field as given, then derives sBakFilePath from the assigned values.
	public FileChunk(int iFileChunkNum,
	                 long lFileID,
	                 long lChunkID,
	                 long lBackupByJob,
	                 int iBlockSeq,
	                 int iChunkNo,
	                 long lOffset,
	                 int iLength,
	                 int iOriginalLength,
	                 boolean bIsSupportBlockEncrypt,
	                 byte byType,
	                 long lFullFileSizeRequired,
	                 byte[] abRawChecksum,
	                 byte byRawChecksumType,
	                 byte[] abChecksum,
	                 byte byChecksumType,
	                 int iSubChunkSeq,
	                 long lFileOffset,
	                 long lCrypto,
	                 long lDestID,
	                 long lBAKFileSize,
	                 long lBAKOriginalFileSize,
	                 long lBlockID,
	                 byte byShrinkCount,
	                 Status restoreDrillStatus,
	                 StatusReason restoreDrillStatusReason,
	                 long lRestoreDrillJob,
	                 boolean bIsSharedBlock,
	                 String sIndexKey,
	                 String sBlockHome,
	                 boolean bIsSupportDedupe,
	                 boolean bInMigrateDummyJob)
	{
		this.iFileChunkNum = iFileChunkNum;
		this.lFileID = lFileID;
		this.lChunkID = lChunkID;
		this.lBackupByJob = lBackupByJob;
		this.iBlockSeq = iBlockSeq;
		this.iChunkNo = iChunkNo;
		this.lOffset = lOffset;
		this.iLength = iLength;
		this.iOriginalLength = iOriginalLength;
		this.bIsSupportBlockEncrypt = bIsSupportBlockEncrypt;
		this.byType = byType;
		this.lFullFileSizeRequired = lFullFileSizeRequired;
		this.abRawChecksum = abRawChecksum;
		this.byRawChecksumType = byRawChecksumType;
		this.abChecksum = abChecksum;
		this.byChecksumType = byChecksumType;
		this.iSubChunkSeq = iSubChunkSeq;
		this.lFileOffset = lFileOffset;
		this.lCrypto = lCrypto;
		this.lDestID = lDestID;
		this.lBAKFileSize = lBAKFileSize;
		this.lBAKOriginalFileSize = lBAKOriginalFileSize;
		this.lBlockID = lBlockID;
		this.byShrinkCount = byShrinkCount;
		this.restoreDrillStatus = restoreDrillStatus;
		this.restoreDrillStatusReason = restoreDrillStatusReason;
		this.lRestoreDrillJob = lRestoreDrillJob;
		this.bIsSharedBlock = bIsSharedBlock;
		this.sIndexKey = sIndexKey;
		this.sBlockHome = sBlockHome;
		this.bIsSupportDedupe = bIsSupportDedupe;
		this.bInMigrateDummyJob = bInMigrateDummyJob;

		// Runs last because the path reads lBackupByJob, iBlockSeq, iChunkNo, bInMigrateDummyJob,
		// bIsSupportBlockEncrypt and byShrinkCount, which must already be assigned.
		updateBakFilePath(sBlockHome);
	}
	
	// Builds a chunk record with type 1 and bIsSharedBlock true. The file chunk number, chunk
	// number, sub-chunk sequence and file offset are all zero, and lBAKFileSize is reused as
	// lFullFileSizeRequired. With the chunk number fixed at 0, such a chunk of job 5 and block
	// sequence 3 has chunk key 5_3_0.
	public static FileChunk create(long lFileID,
			                       long lChunkID,
			                       long lBackupByJob,
			                       int iBlockSeq,
			                       long lOffset,
			                       int iLength,
			                       int iOriginalLength,
			                       byte[] abRawChecksum,
			                       byte byRawChecksumType,
			                       byte[] abChecksum,
			                       byte byChecksumType,
			                       long lCrypto,
			                       long lDestID,
			                       long lBAKFileSize,
			                       long lBAKOriginalFileSize,
			                       long lBlockID,
			                       byte byShrinkCount,
			                       Status restoreDrillStatus,
			                       StatusReason restoreDrillStatusReason,
			                       long lRestoreDrillJob,
			                       String sIndexKey,
			                       String sBlockHome,
			                       boolean bIsSupportBlockEncrypt,
			                       boolean bIsSupportDedupe,
			                       boolean bInMigrateDummyJob)
	{
		return new FileChunk(0, // iFileChunkNum, just use dummy value
				             lFileID,
				             lChunkID,
				             lBackupByJob,
				             iBlockSeq, 
				             0, // iChunkNo, just use dummy value
				             lOffset,
				             iLength,
				             iOriginalLength,
				             bIsSupportBlockEncrypt, 
			    	         (byte) 1, // byType
			    	         lBAKFileSize, // lFullFileSizeRequired
			    	         abRawChecksum,
			    	         byRawChecksumType,
			    	         abChecksum,
			    	         byChecksumType,
			    	         0, // iSubChunkSeq, just use dummy value
			    	         0, // lFileOffset
			    	         lCrypto,
			    	         lDestID,
			    	         lBAKFileSize,
			    	         lBAKOriginalFileSize,
			    	         lBlockID,
			    	         byShrinkCount,
			    	         restoreDrillStatus,
			    	         restoreDrillStatusReason,
			    	         lRestoreDrillJob,
			    	         true,
			    	         sIndexKey,
			    	         sBlockHome,
			    	         bIsSupportDedupe,
			    	         bInMigrateDummyJob);
	}

	/**
	 * For generating FileChunk from ResultSet
	 * @param rs
	 * @param extended when true, the short column layout is read through {@link #create}
	 * @param sBackupSetOpenID
	 * @param sBlockHome
	 * @param bIsSupportDedupe
	 * @return
	 */
	@SneakyThrows
	public static FileChunk fromResultSet(ResultSet rs, boolean extended, String sBackupSetOpenID, String sBlockHome, boolean bIsSupportDedupe)
	{
		// @SneakyThrows lets a SQLException from the getters escape unchecked. The extended branch
		// reads 21 columns. Columns 18 and 19 are indexes into statuses and statusReasons, where
		// ArrayUtils.get gives UNKNOWN for an index outside the array (for example 99 against a
		// shorter array). Column 21 is bInMigrateDummyJob, and block encryption is set to true
		// rather than read.
		if (extended)
		{
			return FileChunk.create(rs.getLong(1), // lFileID
					                rs.getLong(2), // lChunkID
					                rs.getLong(3), // lBackupByJob
					                rs.getInt(4),  // iBlockSeq
					                rs.getLong(5), // lOffset
					                rs.getInt(6),  // iLength
					                rs.getInt(7),  // iOriginalLength
					                rs.getBytes(8), // abRawChecksum
					                rs.getByte(9),  // byRawChecksumType
					                rs.getBytes(10),  // abChecksum
					                rs.getByte(11),  // byChecksumType
					                rs.getLong(12),  // lCrypto
					                rs.getLong(13),  // lDestID
					                rs.getLong(14),  // lBAKFileSize
					                rs.getLong(15),  // lBAKOriginalFileSize
					                rs.getLong(16),  // lBlockID
					                rs.getByte(17),  // byShrinkCount
					                ArrayUtils.get(statuses, rs.getInt(18), Status.UNKNOWN),
			                        ArrayUtils.get(statusReasons, rs.getInt(19), StatusReason.UNKNOWN),
			                        rs.getLong(20),  // lRestoreDrillJob
			                        sBackupSetOpenID,
			                        sBlockHome,
			                        true,  // bIsSupportBlockEncrypt
			                        bIsSupportDedupe, 
			                        rs.getBoolean(21));
		}
		else
		{
			// The other layout has 28 columns and is read by the ResultSet constructor.
			return new FileChunk(rs, sBackupSetOpenID, sBlockHome, bIsSupportDedupe);
		}
	}
	
	// Maps columns 1 to 28 in order onto the full constructor. bIsSharedBlock is always false on
	// this path, sBackupSetOpenID becomes sIndexKey, and columns 25 and 26 go through the same
	// UNKNOWN fallback as fromResultSet.
	public FileChunk(ResultSet rs, String sBackupSetOpenID, String sBlockHome, boolean bIsSupportDedupe) throws SQLException
	{
		this(rs.getInt(1),  // iFileChunkNum
		     rs.getLong(2), // lFileID
		     rs.getLong(3), // lChunkID
		     rs.getLong(4), // lBackupByJob
		     rs.getInt(5),  // iBlockSeq
		     rs.getInt(6),  // iChunkNo
		     rs.getLong(7), // lOffset
		     rs.getInt(8),  // iLength
		     rs.getInt(9),  // iOriginalLength
		     rs.getBoolean(10), // bIsSupportBlockEncrypt
		     rs.getByte(11),  // byType
		     rs.getLong(12),  // lFullFileSizeRequired
		     rs.getBytes(13), // abRawChecksum
		     rs.getByte(14),  // byRawChecksumType
		     rs.getBytes(15), // abChecksum
		     rs.getByte(16),  // byChecksumType
		     rs.getInt(17),   // iSubChunkSeq
		     rs.getLong(18),  // lFileOffset
		     rs.getLong(19),  // lCrypto
		     rs.getLong(20),  // lDestID
		     rs.getLong(21),  // lBAKFileSize
		     rs.getLong(22),  // lBAKOriginalFileSize
		     rs.getLong(23),  // lBlockID
		     rs.getByte(24),  // byShrinkCount
                     ArrayUtils.get(statuses, rs.getInt(25), Status.UNKNOWN),
                     ArrayUtils.get(statusReasons, rs.getInt(26), StatusReason.UNKNOWN),
		     rs.getLong(27),  // lRestoreDrillJob
		     false,           // bIsSharedBlock
		     sBackupSetOpenID,
		     sBlockHome,
		     bIsSupportDedupe, 
		     rs.getBoolean(28));
	}

	private void updateBakFilePath(String sBlockHome) // In case sBackupByJob is changed, must call this
	{
		// Reads the raw lBackupByJob, iBlockSeq and iChunkNo fields rather than the getters, so a
		// dummy chunk's path uses its stored values, not the fixed ones the getters report.
		sBakFilePath = CloudFileSystem.buildPhysicalPath(sBlockHome,
                                                                 BackupFile.decodeBackupJob(lBackupByJob),
                                                                 iBlockSeq,
                                                                 iChunkNo,
                                                                 bInMigrateDummyJob,
                                                                 bIsSupportBlockEncrypt,
                                                                 byShrinkCount);
	}

	public BlockInfo toRecord()
	{
		// Copies the block-side values from the raw fields. The file-side values lFileID,
		// iFileChunkNum, iSubChunkSeq, lFileOffset, lDestID and sIndexKey are not passed, nor are
		// the stored sizes.
		return new BlockInfo(lChunkID,
                               lBackupByJob, 
                               iBlockSeq, 
                               iChunkNo, 
                               lOffset, 
                               iLength, 
                               iOriginalLength, 
                               byType,                               
                               abRawChecksum,
                               byRawChecksumType,
                               abChecksum,
                               byChecksumType, 
                               bIsSupportBlockEncrypt, 
                               lCrypto, 
                               lBlockID, 
                               byShrinkCount, 
                               restoreDrillStatus, 
                               restoreDrillStatusReason,
                               lRestoreDrillJob,
                               bIsSharedBlock, 
                               sBlockHome,
                               bIsSupportDedupe);
	}
	
	/**
	 * @return the iFileChunkNum
	 */
	public int getFileChunkNum()
	{
		return iFileChunkNum;
	}

	/**
	 * @return the lFileID
	 */
	public long getFileID()
	{
		return lFileID;
	}

	/**
	 * @return the lChunkID
	 */
	public long getChunkID()
	{
		return lChunkID;
	}
	
	/**
	 * @param lChunkID
	 *            the lChunkID to set
	 */
	public void setChunkID(long lChunkID)
	{
		// Leaves sBakFilePath as it is, since the path does not depend on the chunk id.
		this.lChunkID = lChunkID;
	}

	/**
	 * The creation time of the chunk's block: the time (ms) of the backup job that wrote it, the
	 * job the chunk carries (getBackupByJob, a yyyyMMddHHmmss job code); -1 when the code is no
	 * job time (the special codes "Current", "Dummy" and the like).
	 */
	public long getCreateTime()
	{
		// Goes through getBackupByJob, so a dummy chunk is timed by the fixed code that getter
		// reports.
		long lJob = getBackupByJob();
		// Codes of zero or below return -1 without parsing; a decoded name that DateUtil.parse
		// cannot read gives null and so also -1.
		if (lJob <= 0)
		{
			return -1L;
		}
		java.util.Date date = com.ixdaria.afc.util.DateUtil.parse(BackupFile.decodeBackupJob(lJob), com.ixdaria.afc.util.DateUtil.JOB_NAME_PATTERN);
		return date != null ? date.getTime() : -1L;
	}

	/**
	 * @return the lBackupByJob
	 */
	public long getBackupByJob()
	{
		// A dummy chunk (type 4) reports a fixed job code here, and 0 from getBlockSeq and
		// getChunkNo, whatever it stores. As a result every dummy chunk has the same getChunkKey.
		if (isDummyType())
		{
			return 19700201000000L;
		}
		return lBackupByJob;
	}

	/**
	 * @return the iBlockSeq
	 */
	public int getBlockSeq()
	{
		if (isDummyType())
		{
			return 0;
		}
		return iBlockSeq;
	}

	/**
	 * @return the iChunkNo
	 */
	public int getChunkNo()
	{
		if (isDummyType())
		{
			return 0;
		}
		return iChunkNo;
	}

	/**
	 * @return the lOffset
	 */
	public long getOffset()
	{
		return lOffset;
	}

	/**
	 * @param lOffset
	 *            the lOffset to set
	 */
	public void setOffset(long lOffset)
	{
		// lOffset is the second sort key in compareTo, so changing it on a chunk held in a sorted
		// collection changes where it belongs.
		this.lOffset = lOffset;
	}

	/**
	 * @return the iLength
	 */
	public int getLength()
	{
		return iLength;
	}

	/**
	 * @return the iOriginalLength
	 */
	public int getOriginalLength()
	{
		return iOriginalLength;
	}

	/**
	 * @return the bIsSupportBlockEncrypt
	 */
	public boolean isSupportBlockEncrypt()
	{
		return bIsSupportBlockEncrypt;
	}

	/**
	 * @return the byType
	 */
	public byte getType()
	{
		return byType;
	}
	
	/**
	 * Whether the index already held this chunk's data when it was recorded (the chunk lookup
	 * supplied its chunk id), so the data is reused instead of uploaded again. Set by
	 * BackupSetIndexDB.insertFileChunk; false for chunks not recorded through it.
	 */
	protected boolean duplicate = false;

	public boolean isDuplicate()
	{
		return duplicate;
	}

	public void setDuplicate(boolean duplicate)
	{
		this.duplicate = duplicate;
	}

	/**
	 * Whether this chunk's data size is part of the file statistics (FileStatistics.removeChunk takes it out again when
	 * the chunk's block is deleted): a chunk that duplicates another one's data (bIsDuplicated, set by updateFrom) and a
	 * dummy chunk hold no data of their own, so their size was never counted.
	 */
	public boolean isSizeIncluded()
	{
		return !bIsDuplicated && !isDummyType();
	}

	public boolean isDummyType()
	{
		return (byte) 4 == byType;
	}

	/**
	 * @return the lFullFileSizeRequired
	 */
	public long getFullFileSizeRequired()
	{
		return lFullFileSizeRequired;
	}

	/**
	 * @return the abRawChecksum
	 */
	public byte[] getRawChecksum()
	{
		return abRawChecksum;
	}

	/**
	 * @return the byRawChecksumType
	 */
	public byte getRawChecksumType()
	{
		return byRawChecksumType;
	}
	
	public ChunkChecksum getRawChunkChecksum()
	{
		// Builds a new ChunkChecksum from the raw checksum bytes and type on every call.
		return new ChunkChecksum(abRawChecksum, byRawChecksumType);
	}	

	public String getRawChecksumHex()
	{
		return toHex(abRawChecksum);
	}

	/**
	 * @return the abChecksum
	 */
	public byte[] getChecksum()
	{
		return abChecksum;
	}

	/**
	 * @return the byChecksumType
	 */
	public byte getChecksumType()
	{
		return byChecksumType;
	}
	
	public ChunkChecksum getChunkChecksum()
	{
		return new ChunkChecksum(abChecksum, byChecksumType);
	}	

	/**
	 * @return the iSubChunkSeq
	 */
	public int getSubChunkSeq()
	{
		return iSubChunkSeq;
	}

	/**
	 * @return the lFileOffset
	 */
	public long getFileOffset()
	{
		return lFileOffset;
	}

	/**
	 * @return the lCrypto
	 */
	public long getCrypto()
	{
		return lCrypto;
	}

	/**
	 * @return the lDestID
	 */
	public long getDestID()
	{
		return lDestID;
	}

	/**
	 * @return the lBAKFileSize
	 */
	public long getBAKFileSize()
	{
		return lBAKFileSize;
	}

	/**
	 * @return the lBAKOriginalFileSize
	 */
	public long getBAKOriginalFileSize()
	{
		return lBAKOriginalFileSize;
	}

	/**
	 * @return the lBlockID
	 */
	public long getBlockID()
	{
		return lBlockID;
	}

	/**
	 * @param lBlockID the lBlockID to set
	 */
	public void setBlockID(long lBlockID)
	{
		// lBlockID is the first sort key in compareTo, with the same effect on sorted collections
		// as setOffset.
		this.lBlockID = lBlockID;
	}

	/**
	 * @return the byShrinkCount
	 */
	public byte getShrinkCount()
	{
		return byShrinkCount;
	}

	public void setShrinkCount(byte shrinkCount)
	{
		this.byShrinkCount = shrinkCount;
	}
	
	/**
	 * @return the restoreDrillStatus
	 */
	public Status getRestoreDrillStatus()
	{
		return restoreDrillStatus;
	}
	
	public StatusReason getRestoreDrillStatusReason()
	{
		return restoreDrillStatusReason;
	}
	
	/**
	 * @return the lRestoreDrillJob
	 */
	public long getRestoreDrillJob()
	{
		return lRestoreDrillJob;
	}

    // Moves the chunk to another stored location in place: job, block sequence, chunk number,
    // stored sizes, shrink count, and the encryption and shared flags. Checksums, lengths, type
    // and the file-side fields keep their values.
    public void updateBackupInfo(long lBackupByJob,
                                 int iBlockSeq,
                                 int iChunkNo,
                                 long lBAKFileSize,
                                 long lBAKOriginalFileSize,
                                 byte byShrinkCount,
                                 boolean bIsSupportBlockEncrypt,
                                 boolean bIsSharedBlock)
    {
        this.lBackupByJob = lBackupByJob;
        this.iBlockSeq = iBlockSeq;
        this.iChunkNo = iChunkNo;
        this.lBAKFileSize = lBAKFileSize;
        this.lBAKOriginalFileSize = lBAKOriginalFileSize;
        this.byShrinkCount = byShrinkCount;
        this.bIsSupportBlockEncrypt = bIsSupportBlockEncrypt;
        this.bIsSharedBlock = bIsSharedBlock;
    }
    
	/**
	 * @return the bIsSharedBlock
	 */
	public boolean isSharedBlock()
	{
		return bIsSharedBlock;
	}
	
	public String getChunkKey()
	{
		// Built from the getters, so dummy chunks use the fixed values. Example: job 5, block
		// sequence 3 and chunk 2 give 5_3_2.
		return buildChunkKey(getBackupByJob(), getBlockSeq(), getChunkNo());
	}
	
	public static String buildChunkKey(long lBackupByJob, int iBlockSeq, int iChunkNo)
	{
		// Plain decimal values are joined by underscores without padding, so a negative job such
		// as -1 gives -1_3_2.
		return lBackupByJob +"_"+ iBlockSeq +"_"+iChunkNo;
	}
	
	public String getIndexKey()
	{
		return sIndexKey;
	}
	
	public String getBakFilePath()
	{
		return sBakFilePath;
	}
	
	public boolean isSupportDedupe()
	{
		return bIsSupportDedupe;
	}
	
	public boolean isDeltaType()
	{
		return 2 == byType;
	}

	public String toString()
	{
		// Uses the masked getters for job, sequence and chunk number, and toHex for both
		// checksums. The restore-drill fields, index key, block home and path are not included.
		String s = "";
		
		s += "[" + getTypeName() + "]";
		s += "[bIsSharedBlock=" + bIsSharedBlock+ "]";
		s += "[bIsSupportDedupe=" + bIsSupportDedupe+ "]";
		s += "[iFileChunkNum=" + iFileChunkNum + "]";
		s += "[iSubChunkSeq=" + iSubChunkSeq + "]";
		s += "[lFileID=" + lFileID + "]";
		s += "[lChunkID=" + lChunkID + "]";
		s += "[lBackupByJob=" + getBackupByJob() + "]";
		s += "[iBlockSeq=" + getBlockSeq() + "]";
		s += "[iChunkNo=" + getChunkNo() + "]";
		s += "[lOffset=" + lOffset + "]";
		s += "[iLength=" + iLength + "]";
		s += "[iOriginalLength=" + iOriginalLength + "]";
		s += "[bIsSupportBlockEncrypt=" + bIsSupportBlockEncrypt + "]";
		s += "[byType=" + byType + "]";
		s += "[lFullFileSizeRequired=" + lFullFileSizeRequired + "]";
		s += "[abRawChecksum=" + toHex(abRawChecksum) + "]";
		s += "[byRawChecksumType=" + byRawChecksumType + "]";
		s += "[abChecksum=" + toHex(abChecksum) + "]";
		s += "[byChecksumType=" + byChecksumType + "]";
		s += "[lFileOffset=" + lFileOffset + "]";
		s += "[lCrypto=" + lCrypto + "]";
		s += "[lDestID=" + lDestID + "]";
		s += "[lBAKFileSize=" + lBAKFileSize + "]";
		s += "[lBAKOriginalFileSize=" + lBAKOriginalFileSize + "]";
		s += "[lBlockID=" + lBlockID + "]";
		s += "[byShrinkCount=" + byShrinkCount + "]";
		
		return s;
	}

	private static String toHex(byte[] ab)
	{
		// A null or empty array gives the four-letter text null rather than an empty string.
		if (null == ab || ab.length <= 0)
		{
			return "null";
		}

		StringBuffer sb = new StringBuffer();
		int iBegin = 0, iByteCount = ab.length;

		for (int i = iBegin; i < iByteCount; ++i)
		{
			// Each byte becomes two uppercase hex digits after masking to 0–255; for example,
			// bytes 0x0A and 0xFF give 0AFF.
			sb.append(String.format("%02X", ab[i] & 0xff));
		}

		return sb.toString();
	}
	
	public SegmentInfo toChunkRecord()
	{
		// Passes the getters, so a dummy chunk's segment carries the fixed job, sequence and chunk
		// values. The job goes in as the name decoded by BackupFile.decodeBackupJob.
		return new SegmentInfo(getFileChunkNum(),
	                     getSubChunkSeq(),
	                     isSupportBlockEncrypt(),
	                     getOffset(),
	                     getLength(),
	                     getOriginalLength(),
	                     BackupFile.decodeBackupJob(getBackupByJob()),               
	                     getBlockSeq(),
	                     getChunkNo(),
	                     getFileID(),
	                     getType(),
	                     getFullFileSizeRequired(),
	                     getRawChecksum(),
	                     getRawChecksumType(),
	                     getChecksum(),
	                     getChecksumType(),
	                     67108864,
	                     getFileOffset(),
	                     getCrypto(),
	                     getDestID(),
	                     getBAKFileSize(),
	                     isSupportBlockEncrypt(),
	                     getShrinkCount());
	}
	
	// Takes over the stored location, lengths, checksums, crypto id, block id, shrink count and
	// shared flag of a DeltaBase result. lFileID, lFileOffset, iFileChunkNum, sIndexKey, lDestID
	// and the stored sizes keep their own values, and a null result changes nothing.
	public void updateFrom(DeltaBase res)
	{
		if (res == null) return;

		lChunkID = res.getChunkID();
		lBackupByJob = res.getBackupByJob();
		iBlockSeq = res.getBlockSeq();
		iChunkNo = res.getChunkNo();
		lOffset = res.getOffset();
		iLength = res.getLength();
		iOriginalLength = res.getOriginalLength();
		bIsSupportBlockEncrypt = res.isSupportBlockEncrypt();
		
		// Example: a result that is not a full chunk leaves this chunk with type 2, so isDeltaType
		// turns true whatever type the result reports.
		if (!res.isFullChunk())  // a result that is not a full chunk is treated as delta
		{
			byType = 2;
		}
		else
		{
			byType = res.getType();
		}
		
		abRawChecksum = res.getRawChecksum();
		byRawChecksumType = res.getRawChecksumType();
		abChecksum = res.getChecksum();
		byChecksumType = res.getChecksumType();
		
		lCrypto = res.getCrypto();
		lBlockID = res.getBlockID();
		byShrinkCount = res.getShrinkCount();
		bIsSharedBlock = res.isSharedBlock();
		// Marks the chunk as reusing another chunk's data, which makes isSizeIncluded false.
		bIsDuplicated = true;
		
		// Rebuilt after every field it reads has changed, using the sBlockHome already held.
		updateBakFilePath(sBlockHome);
	}

	public String getTypeName()
	{
		// Supplies the bracketed prefix of toString and of the compareTo error message.
		return "FileChunk";
	}	
	
	// Orders by lBlockID, lOffset, lFileID, lFileOffset and then sIndexKey, the TableSpec column
	// order with every sort ascending. Example: two chunks in block 7 at offsets 0 and 4096
	// compare by offset alone, and the first sorts first. Any other argument type throws a
	// RuntimeException, and sIndexKey must be non-null on both sides when the first four keys tie.
	@Override
	public int compareTo(Object a)
	{
		if (this == a)
		{
			return 0;
		}

		if (!(a instanceof FileChunk))
		{
			String szMsg = "[" + getTypeName() + ".isIdentical] other must be of FileChunk";
			throw new RuntimeException(szMsg);
		}

		int iValue = Long.compare(this.lBlockID, ((FileChunk) a).lBlockID);
		if (0 != iValue) return iValue;

		iValue = Long.compare(this.lOffset, ((FileChunk) a).lOffset);
		if (0 != iValue) return iValue;

		iValue = Long.compare(this.lFileID, ((FileChunk) a).lFileID);
		if (0 != iValue) return iValue;

		iValue = Long.compare(this.lFileOffset, ((FileChunk) a).lFileOffset);
		if (0 != iValue) return iValue;

		// String order is lexicographic by UTF-16 code unit, so for example 10 sorts before 9.
		iValue = this.sIndexKey.compareTo(((FileChunk) a).sIndexKey);
		if (0 != iValue) return iValue;

		return 0;
	}
}
