/*
 * Records one segment in a shrink list: where it came from (oldBlockSeq, oldOffset), where it goes
 * in the new block (newOffset), its stored and raw lengths, its checksums, its data id and its
 * backup file. Values for the whole block come from the owning ShrinkFileInfoList, so
 * toShrinkBlock and getPathKey need owner to be set. The constructor sets it, and
 * ShrinkFileInfoList.fromStream sets it after Jackson has built the item.
 */
package com.ixdaria.sharepoint;

public class ShrinkFileItem
{
    private int id;

    private int oldBlockSeq;

    private int oldOffset;

    private int newOffset;

    private int length;

    private int rawLength;

    private long oldDestId;

    private boolean processed = false;

    private byte[] rawChecksum;

    private byte rawChecksumType;

    private byte[] checksum;

    private byte checksumType;

    private long dataLength;

    private long backupFileId;

    private long dataId;

    private BackupFile2 backupFile;

    /**
     * Not part of the JSON; it stays null after Jackson builds the item until
     * ShrinkFileInfoList.fromStream sets it.
     */
    ShrinkFileInfoList owner;

    public ShrinkFileItem()
    {
    }

    public ShrinkFileItem(ShrinkFileInfoList owner, int oldBlockSeq_, int oldOffset, int newOffset,
                          int length_, int rawLength_, long oldDestId_, byte[] rawChecksum_,
                          byte rawChecksumType_, byte[] checksum_, byte checksumType_,
                          long dataLength_, long dataId_, BackupFile2 backupFile)
    {
        this.owner = owner;
        // Taken from the owner's count before the owner appends this item, so it equals the item's
        // index in the list.
        this.id = this.owner.getItemCount();
        this.oldBlockSeq = oldBlockSeq_;
        this.oldOffset = oldOffset;
        this.newOffset = newOffset;
        this.length = length_;
        this.rawLength = rawLength_;
        this.oldDestId = oldDestId_;
        this.rawChecksum = rawChecksum_;
        this.rawChecksumType = rawChecksumType_;
        this.checksum = checksum_;
        this.checksumType = checksumType_;
        this.dataLength = dataLength_;
        this.backupFile = backupFile;
        // The backup file must be non-null; its getChunkSize value is stored as backupFileId.
        this.backupFileId = backupFile.getChunkSize();
        this.dataId = dataId_;
    }

    public int getId()
    {
        return id;
    }

    public FileChunk toShrinkBlock(String clientPath)
    {
        // Combines this item's new offset, lengths and checksums with the owner's job id,
        // newBlockSeq, blockSize, destId, total sizes, byShrinkCount, block group flag and
        // subIndexKey, so the result points into the new block.
        return new
               FileChunk(0, this.backupFileId, this.dataId, this.owner.getBackupJobId(),
                   this.owner.getNewBlockSeq(), this.owner.getBlockSize(), this.newOffset,
                   this.length, this.rawLength, this.backupFile.isIfdV3(),
                   (byte) 1, -1l, this.checksum, this.checksumType, this.rawChecksum,
                   this.rawChecksumType, 0, 0L, this.dataLength, this.owner.getDestId(),
                   this.owner.getFileSize(), this.owner.getOriginalFileSize(), 0L,
                   this.owner.getByShrinkCount(), BlockType.UNKNOWN, CipherMode.UNKNOWN, 0L,
                   this.owner.isNewBlockGroup(), this.owner.getSubIndexKey(), clientPath,
                   this.backupFile.isIfdV3(), this.backupFile.isOwnerActive());
    }

    public void setProcessed(boolean processed)
    {
        this.processed = processed;
    }

    public void setChecksumType(byte checksumType)
    {
        this.checksumType = checksumType;
    }

    public void setChecksum(byte[] checksum)
    {
        this.checksum = checksum;
    }

    public void setRawLength(int rawLength)
    {
        this.rawLength = rawLength;
    }

    public void setRawChecksum(byte[] rawChecksum)
    {
        this.rawChecksum = rawChecksum;
    }

    public void setRawChecksumType(byte rawChecksumType)
    {
        this.rawChecksumType = rawChecksumType;
    }

    public int getOldOffset()
    {
        return oldOffset;
    }

    public int getNewOffset()
    {
        return newOffset;
    }

    public int getLength()
    {
        return length;
    }

    public long getOldDestId()
    {
        return oldDestId;
    }

    public boolean isProcessed()
    {
        return processed;
    }

    public int getRawLength()
    {
        return rawLength;
    }

    public byte getChecksumType()
    {
        return checksumType;
    }

    public byte getRawChecksumType()
    {
        return rawChecksumType;
    }

    public long getDataLength()
    {
        return dataLength;
    }

    public ChunkChecksum getRawChecksumValue()
    {
        return new ChunkChecksum(this.rawChecksum, this.rawChecksumType);
    }

    public ChunkChecksum getChecksumValue()
    {
        return new ChunkChecksum(this.checksum, this.checksumType);
    }

    public String getPathKey()
    {
        // Keys the old block by oldBlockSeq and the owner's shrinkCount, unlike owner.toFileKey,
        // which uses newBlockSeq and byShrinkCount.
        return CloudFileSystem.getShrinkFileKey(this.owner.getBlocksHome(), this.owner.getBackupByJob(),
            this.oldBlockSeq, this.owner.getBlockSize(), false, this.owner.isSubIndexEnabled(),
            this.owner.getShrinkCount());
    }

    public ShrinkFileItem copy(ShrinkFileInfoList list)
    {
        // Both checksum arrays are cloned, so they must be non-null; the backup file object is
        // shared with the source.
        ShrinkFileItem item =
                new ShrinkFileItem(list, this.oldBlockSeq, this.oldOffset, this.newOffset,
                        this.length, this.rawLength, this.oldDestId, this.rawChecksum.clone(),
                        this.rawChecksumType, this.checksum.clone(), this.checksumType,
                        this.dataLength, this.dataId, this.backupFile);
        // Keeps the original id instead of the new list's count, so the ids in a copied list match
        // the source.
        item.id = this.id;
        return item;
    }

    public String toString()
    {
        return "[ShrinkFileItem]" + "[iID=" + id + "]" + "[iOldBlockSeq=" + oldBlockSeq + "]" +
            "[iOldOffset=" + oldOffset + "]" + "[iNewOffset=" + newOffset + "]" + "[iLength=" +
            length + "]" + "[iRawLength=" + rawLength + "]" + "[lOldDestID=" + oldDestId + "]" +
            "[lDataID=" + dataId + "]";
    }

}
