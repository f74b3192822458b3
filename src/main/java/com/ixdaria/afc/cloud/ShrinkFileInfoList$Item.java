package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class is used to store each item of the shrink file information list 
 *
 */
public class ShrinkFileInfoList$Item implements IEntity {
	/**
	 * The iID of this item
	 */
	@JsonProperty(value = "id")
	private int iID;
	
	/**
	 * The iOldBlockSeq of the referred old file
	 */
	@JsonProperty(value = "oldBlockSeq")
	private int iOldBlockSeq;
	
	/**
	 * The iOldOffset of the referred old file
	 */
	@JsonProperty(value = "oldOffset")
	private int iOldOffset;
	
	/**
	 * The iNewOffset that this old file is offset to
	 */
	@JsonProperty(value = "newOffset")
	private int iNewOffset;
	
	/**
	 * The iLength of this data 
	 */
	@JsonProperty(value = "length")
	private int iLength;
	
	/**
	 * The iRawLength of this data 
	 */
	@JsonProperty(value = "rawLength")
	private int iRawLength;
	
	/**
	 * The lDestID of the destination file
	 */
	@JsonProperty(value = "oldDestID")
	private long lDestID;
	
	/**
	 * The indicator for verification
	 */
	@JsonProperty(value = "valid")
	private boolean bIsValid = false;
	
	/**
	 * The abChecksum that is used to store the checksum of the data being handled
	 */
	@JsonProperty(value = "checksum")
	private byte abChecksum[];
	
	/**
	 * The byChecksumType that is used to store the checksum type of the data being handled
	 */
	@JsonProperty(value = "checksumType")
	private byte byChecksumType;
	
	/**
	 * The abRawChecksum that is used to store the checksum of the raw data being handled
	 */
	@JsonProperty(value = "rawChecksum")
	private byte abRawChecksum[];
	
	/**
	 * The byRawChecksumType that is used to store the checksum type of the raw data being handled
	 */
	@JsonProperty(value = "rawChecksumType")
	private byte byRawChecksumType;
	
	/**
	 * The lCrypto value of this item
	 */
	@JsonProperty(value = "crypto")
	private long lCrypto;
	
	/**
	 * The lFileID of the backup file
	 */
	@JsonProperty(value = "fileID")
	private long lFileID;
	
	/**
	 * The lDataID of this item
	 */
	@JsonProperty(value = "dataID")
	private long lDataID;
	
	/**
	 * Kept out of JSON, so an item read back from JSON has no backup file; calls that use it then
	 * fail until one is supplied through the constructor.
	 */
	@JsonIgnore
	private BackupFile backupFile;
	
	/**
	 * The ShrinkFileInfoList where this item belong to
	 */
	@JsonIgnore
	ShrinkFileInfoList list;
	
	/**
	 * Default constructor
	 */
	public ShrinkFileInfoList$Item() {}
	
	/**
	 * Constructor for ShrinkFileInfoList$Item
	 * @param   list         The ShrinkFileInfoList class which this item belong to
	 * @param	iOldBlockSeq  The iOldBlockSeq of the referred old file
	 * @param	iOldOffset   The iOldOffset of the referred old file
	 * @param	iNewOffset   The iNewOffset that this old file is offset to
	 * @param	iLength      The iLength of this data
	 * @param	iRawLength   The iRawLength of this raw data 
	 * @param	lDestID      The lDestID of the destination file
	 * @param	abChecksum   The abChecksum that is used to store the checksum of the data being handled
	 * @param	byChecksumType The byChecksumType that is used to indicate what type of checksum/hashcode used for the data checksum
	 * @param	abRawChecksum The abRawChecksum that is used to store the checksum of the raw data being handled
	 * @param	byRawChecksumType The byRawChecksumType that is used to indicate what type of checksum/hashcode used for the raw data checksum
	 * @param	lCrypto      The lCrypto value of this item
	 * @param	lDataID      The lDataID of this item
	 * @param	backupFile   The BackupFile object of the current source file's backup
	 */
	public ShrinkFileInfoList$Item(
			ShrinkFileInfoList list,
			int iOldBlockSeq, 
			int iOldOffset,
			int iNewOffset,
			int iLength,
			int iRawLength,
			long lDestID,
			byte[] abChecksum,
			byte byChecksumType,
			byte[] abRawChecksum,
			byte byRawChecksumType,
			long lCrypto, 
			long lDataID,
			BackupFile backupFile) {
		// The list must be set first, because the ID is taken from its current size.
		this.list         = list;
		// The ID is the list's size before this item is added, so items built in order get 0, 1, 2
		// and so on. This holds only if each item is added right after it is built.
		iID 	          = this.list.getSize();
		this.iOldBlockSeq = iOldBlockSeq;
		this.iOldOffset	  = iOldOffset;
		this.iNewOffset	  = iNewOffset;
		this.iLength 	  = iLength;
		this.iRawLength   = iRawLength;
		this.lDestID	  = lDestID;
		this.abChecksum   = abChecksum;
		this.byChecksumType = byChecksumType;
		this.abRawChecksum = abRawChecksum;
		this.byRawChecksumType = byRawChecksumType;
		this.lCrypto	  = lCrypto;
		
		// backupFile must not be null, since the file ID is read from it on the next line.
		this.backupFile   = backupFile;
		// The file ID is copied once here; a later change to the backup file's ID is not seen.
		lFileID 	= this.backupFile.getFileID();
		this.lDataID    = lDataID;
	}
	
	/**
	 * Get the iID of the current shrink file info
	 * @return The iID of the current shrink file info
	 */
	public int getID() {
		return iID;
	}
	
	/**
	 * Get the shrink file info list that contains this item
	 * @return The shrink file info list that contains this item
	 */
	@JsonIgnore
	public ShrinkFileInfoList getList() {
		return list;
	}
	
	/**
	 * Get the iOldBlockSeq of this old file
	 * @return The iOldBlockSeq of this old file
	 */
	public int getOldBlockSeq() {
		return iOldBlockSeq;
	}
	
	/**
	 * Set the iOldBlockSeq of this old file
	 * @param iOldBlockSeq The iOldBlockSeq of this old file
	 */
	public void setOldBlockSeq(int iOldBlockSeq) {
		this.iOldBlockSeq = iOldBlockSeq;
	}
	/**
	 * Get the iOldOffset of this old file
	 * @return The iOldOffset of this old file
	 */
	public int getOldOffset() {
		return iOldOffset;
	}
	
	/**
	 * Set the iOldOffset of this old file
	 * @param iOldOffset The iOldOffset of this old file
	 */
	public void setOldOffset(int iOldOffset) {
		this.iOldOffset = iOldOffset;
	}
	
	/**
	 * Get the iNewOffset that the old file offset to
	 * @return The iNewOffset that the old file offset to
	 */
	public int getNewOffset() {
		return iNewOffset;
	}
	
	/**
	 * Set the iNewOffset that the old file offset to
	 * @param iNewOffset The iNewOffset that the old file offset to
	 */
	public void setNewOffset(int iNewOffset) {
		this.iNewOffset = iNewOffset;
	}
	
	/**
	 * Get the length of this item
	 * @return The length of the old file being referred
	 */
	public int getLength() {
		return iLength;
	}
	
	/**
	 * Set the Length of this block
	 * @param iLength The Length of this block
	 */
	public void setLength(int iLength) {
		this.iLength = iLength;
	}
	
	/**
	 * Get the lDestID associated with this item
	 * @return The lDestID associated with this item
	 */
	public long getDestID() {
		return lDestID;
	}
	
	/**
	 * Set the lDestID being associated with this item
	 * @param lDestID The lDestID being associated with this item
	 */
	public void setDestID(long lDestID) {
		this.lDestID = lDestID;
	}
	
	/**
	 * Get the indicator of the validation of the item
	 * @return true if valid
	 */
	public boolean isValid() {
		return bIsValid;
	}
	
	/**
	 * Reset the indicator of the validation of the item
	 * @param bIsValid The indicator of the validation of the item
	 */
	public void setIsValid(boolean bIsValid) {
		this.bIsValid = bIsValid;
	}
	
	/**
	 * Get the iRawLength associated with this item
	 * @return The iRawLength associated with this item
	 */
	public int getRawLength() {
		return iRawLength;
	}
	
	/**
	 * Set the iRawLength being associated with this item
	 * @param iRawLength The iRawLength being associated with this item
	 */
	public void setRawLength(int iRawLength) {
		this.iRawLength = iRawLength;
	}
	
	/**
	 * Get the file ID associated with this item
	 * @return The file ID associated with this item
	 */
	public long getFileID() {
		return lFileID;
	}
	
	/**
	 * Set the file ID associated with this item
	 * @param lFileID The file ID associated with this item
	 */
	public void setFileID(long lFileID) {
		this.lFileID = lFileID;
	}
	
	
	/**
	 * Get the abRawChecksum associated with this item
	 * @return The abRawChecksum associated with this item
	 */
	public byte[] getRawChecksum() {
		return abRawChecksum;
	}
	
	/**
	 * Set the abRawChecksum associated with this item
	 * @param abRawChecksum The abRawChecksum associated with this item
	 */
	public void setRawChecksum(byte[] abRawChecksum) {
		this.abRawChecksum = abRawChecksum;
	}
	
	/**
	 * Get the byRawChecksumType associated with this item
	 * @return The byRawChecksumType associated with this item
	 */
	public byte getRawChecksumType() {
		return byRawChecksumType;
	}
	
	/**
	 * Set the byRawChecksumType associated with this item
	 * @param byRawChecksumType The byRawChecksumType associated with this item
	 */
	public void setRawChecksumType(byte byRawChecksumType) {
		this.byRawChecksumType = byRawChecksumType;
	}
	
	/**
	 * Get the abChecksum associated with this item
	 * @return The abChecksum associated with this item
	 */
	public byte[] getChecksum() {
		return abChecksum;
	}
	
	/**
	 * Set the abChecksum associated with this item
	 * @param abChecksum The abChecksum associated with this item
	 */
	public void setChecksum(byte[] abChecksum) {
		this.abChecksum = abChecksum;
	}
	
	/**
	 * Get the byChecksumType associated with this item
	 * @return The byChecksumType associated with this item
	 */
	public byte getChecksumType() {
		return byChecksumType;
	}
	
	/**
	 * Set the byChecksumType associated with this item
	 * @param byChecksumType The byChecksumType associated with this item
	 */
	public void setChecksumType(byte byChecksumType) {
		this.byChecksumType = byChecksumType;
	}
	
	/**
	 * Get the lCrypto associated with this item
	 * @return The lCrypto associated with this item
	 */
	public long getCrypto() {
		return lCrypto;
	}
	
	/**
	 * Reset the lCrypto associated with this item
	 * @param lCrypto  The lCrypto associated with this item
	 */
	public void setCrypto(long lCrypto) {
		this.lCrypto = lCrypto;
	}
	
	/**
	 * Get the lDataID associated with this item
	 * @return The lDataID associated with this item
	 */
	public long getDataID() {
		return lDataID;
	}
	
	/**
	 * Set the lDataID associated with this item
	 * @param lDataID The lDataID associated with this item
	 */
	public void setDataID(long lDataID) {
		this.lDataID = lDataID;
	}
	
	/**
	 * Get the ChunkChecksum instance based on the value of the abChecksum and byChecksumType
	 * @return The ChunkChecksum instance based on the value of the abChecksum and byChecksumType
	 */
	@JsonIgnore
	public ChunkChecksum getChecksumInstance(){
		// This wraps the stored array and type; a null checksum is passed through unchanged.
		return new ChunkChecksum(this.abChecksum, this.byChecksumType);
	}
	
	/**
	 * Get the ChunkChecksum instance based on the value of the abRawChecksum and byRawChecksumType
	 * @return The ChunkChecksum instance based on the value of the abRawChecksum and byRawChecksumType
	 */
	@JsonIgnore
	public ChunkChecksum getRawChecksumInstance(){
		return new ChunkChecksum(this.abRawChecksum, this.byRawChecksumType);
	}
	
	
	/**
	 * Get the FileChunk instance based on the value of this item.
	 * @param targetCloudPath The target cloud path
	 * @return The FileChunk instance 
	 */
	@JsonIgnore
	public FileChunk getNewFileChunk(String targetCloudPath) {
		// The new chunk takes its block sequence, chunk number, destination and sizes from the
		// list, and only the offset, lengths, checksums and IDs from this item. Items moved into
		// another list therefore change location through that list.
		return new FileChunk(
				0,
				lFileID,
				lDataID,
				list.getLongBackupByJob(),
				list.getBlockSeq(),
				list.getChunkNo(),
				iNewOffset,
				iLength,
				iRawLength,
				backupFile.isIFDv3(),
				(byte) 1,
				-1L,
				abRawChecksum, 
				byRawChecksumType,
				abChecksum,
				byChecksumType,
				0,
				0L,
				lCrypto,
				list.getDestID(),
				list.getFileSize(),
				list.getOriginalFileSize(),
				0L,
				list.getShrinkCount(),
				IRestoreDrillConstants.Status.UNKNOWN,
				IRestoreDrillConstants.StatusReason.UNKNOWN,
				0L,
				this.list.getIsSharedBlock(),
				this.list.getSubIndexKey(),
				targetCloudPath,
				backupFile.isIFDv3(),
				backupFile.isInMigrateDummyJob());
	}

    /**
	 * Get the segment info of the old data of this item
	 * @return The segment info of the old data of this item
	 */
	@JsonIgnore
	public SegmentInfo getOldSegmentInfo() {
		// The old segment reads from iOldBlockSeq at iOldOffset under the old destination ID and
		// the list's old shrink count, so it points at the data before shrinking.
		return new SegmentInfo(
			0,
			0,
			true,
			iOldOffset,
			iLength,
			iRawLength,
			this.list.getBackupByJob(), 
			iOldBlockSeq, 
			list.getChunkNo(), 
			lFileID, 
			(byte) 1,
			-1L, 
			abRawChecksum, 
			byRawChecksumType, 
			abChecksum, 
			byChecksumType, 
			67108864,
			0L,
			lCrypto,
			lDestID,
			this.list.getFileSize(), 
			this.list.isNewBlockGroup(),
			this.list.getOldShrinkCount());
	}

    /**
	 * Get the old cloud path of this item
	 * @return The old cloud path of this item
	 */
	@JsonIgnore
	public String getOldCloudPath() {
		// This uses the old block sequence and old shrink count with the list's chunk number,
		// matching the segment given by getOldSegmentInfo.
		return CloudFileSystem.buildPhysicalPath(
			list.getBlocksHome(), 
			list.getBackupByJob(), 
			iOldBlockSeq, 
			list.getChunkNo(), 
			false, 
			this.list.isNewBlockGroup(), 
			this.list.getOldShrinkCount());
	}
	
	/**
	 * Return a clone object of this one
	 * @param  list  The ShrinkFileInfoList that will contain the result
	 * @return A new ShrinkFileInfoList$Item that copy the data of this one but with different parent
	 */
	public ShrinkFileInfoList$Item clone(ShrinkFileInfoList list) {
		// Both checksum arrays are copied, so the clone does not share them with this item. Either
		// array being null throws a NullPointerException here. The backup file is shared.
		ShrinkFileInfoList$Item result = new ShrinkFileInfoList$Item(
			list,
			this.iOldBlockSeq,
			this.iOldOffset,
			this.iNewOffset,
			this.iLength,
			this.iRawLength,
			this.lDestID,
			this.abChecksum.clone(),
			this.byChecksumType,
			this.abRawChecksum.clone(),
			this.byRawChecksumType,
			this.lCrypto,
			this.lDataID,
			this.backupFile);
		// The constructor set the ID from the new list's size, so it is put back to keep the
		// original ID.
		result.iID = this.iID;
		return result; 
	}

	@Override
	public String toString() {
		return "[ShrinkFileItem][iID=" + this.iID + "][iOldBlockSeq=" + this.iOldBlockSeq + "][iOldOffset=" + this.iOldOffset 
				+ "][iNewOffset=" + this.iNewOffset + "][iLength=" + this.iLength + "][iRawLength=" + this.iRawLength 
				+ "][lOldDestID=" + this.lDestID + "][lDataID=" + this.lDataID + "]";
	}
	
}
