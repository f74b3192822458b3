/*
 * Records one chunk placed in a shrink destination file: where it lay before (old block sequence,
 * old offset, old destination ID), where it lies now (new offset, length, raw length), its
 * checksums and the backup file it came from. Each item reads the job, block sequences, block
 * count, destination ID and sizes from its owning ShrinkFileInfoList, so the owner must be set
 * before toSegmentInfo or getChunkKey runs. Items are created by the list, updated through it and
 * duplicated when it is copied.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

/**
 * Shrink File data segment within the {@link ShrinkFileInfoList} class
 */

public class ShrinkFileItem
{
    private int itemId;
    private int oldBlockSeq;
    private int oldOffset;
    private int newOffset;
    private int length;
    private int rawLength;
    private long oldDestID;
    private boolean selected = false;
    private byte[] checksum;
    private byte checksumType;
    private byte[] rawChecksum;
    private byte rawChecksumType;
    private long fileOffset;
    private long fileId;
    private long dataId;

    private BackupFile backupFile;

    /**
     * Package-private and not filled by Jackson; ShrinkFileInfoList.readFrom sets it after
     * reading.
     */
    ShrinkFileInfoList owner;

    /**
     * Used by Jackson; an item made here has null owner and backupFile until they are set.
     */
    public ShrinkFileItem()
    {
    }

    public ShrinkFileItem(ShrinkFileInfoList owner, int oldBlockSeq, int oldOffset, int newOffset, int length, int rawLength, long oldDestID, byte[] checksum, byte checksumType, byte[] rawChecksum,
                          byte rawChecksumType, long fileOffset, long dataId, BackupFile backupFile)
    {
        this.owner = owner;
        // The id is the owner's item count at construction, which equals the item's index only if
        // it is added before another item is built; ShrinkFileInfoList.updateItem treats ids as
        // indexes.
        this.itemId = owner.getItemCount();

        this.oldBlockSeq = oldBlockSeq;
        this.oldOffset = oldOffset;
        this.newOffset = newOffset;
        this.length = length;
        this.rawLength = rawLength;
        this.oldDestID = oldDestID;
        this.checksum = checksum;
        this.checksumType = checksumType;
        this.rawChecksum = rawChecksum;
        this.rawChecksumType = rawChecksumType;
        this.fileOffset = fileOffset;
        this.backupFile = backupFile;
        // backupFile must be non-null, since its ID is read at once.
        this.fileId = this.backupFile.getId();
        this.dataId = dataId;
    }

    public int getItemId()
    {
        return this.itemId;
    }

    public int getOldOffset()
    {
        return this.oldOffset;
    }

    public int getNewOffset()
    {
        return this.newOffset;
    }

    public int getLength()
    {
        return this.length;
    }

    public long getOldDestID()
    {
        return this.oldDestID;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(boolean is)
    {
        this.selected = is;
    }

    public int getRawLength()
    {
        return this.rawLength;
    }

    public void setRawLength(int rawLength)
    {
        this.rawLength = rawLength;
    }

    public void setRawChecksum(byte[] chkbuf)
    {
        this.rawChecksum = chkbuf;
    }

    public byte getRawChecksumType()
    {
        return this.rawChecksumType;
    }

    public void setRawChecksumType(byte chksumType)
    {
        this.rawChecksumType = chksumType;
    }

    public void setChecksum(byte[] chkbuf)
    {
        this.checksum = chkbuf;
    }

    public byte getChecksumType()
    {
        return this.checksumType;
    }

    public void setChecksumType(byte chksumType)
    {
        this.checksumType = chksumType;
    }

    public long getFileOffset()
    {
        return this.fileOffset;
    }

    public Checksum2 getChecksumPair()
    {
        return new Checksum2(checksum, checksumType);
    }

    public Checksum2 getRawChecksumPair()
    {
        return new Checksum2(rawChecksum, rawChecksumType);
    }

    public BlockKey toSegmentInfo(String chunkKey)
    {
        // Passes the new offset, length and raw length together with the owner's job ID, new block
        // sequence, block count, destination ID, both file sizes, shrink count, shrink flag and
        // sub-index key, the given chunk key, this item's checksums and file offset, and fixed
        // values for the remaining arguments.
        return new BlockKey(0,
                                       this.fileId,
                                       this.dataId,
                                       owner.getBackupJobId(),
                                       owner.getNewBlockSeq(),
                                       owner.getBlockCount(),
                                       this.newOffset,
                                       this.length,
                                       this.rawLength,
                                       this.backupFile.isIFDv3(),
                                       (byte) 1,
                                       -1L,
                                       this.rawChecksum,
                                       this.rawChecksumType,
                                       this.checksum,
                                       this.checksumType,
                                       0,
                                       0L,
                                       this.fileOffset,
                                       owner.getDestID(),
                                       owner.getFileSize(),
                                       owner.getOriginalFileSize(),
                                       0L,
                                       owner.getByShrinkCount(),
                                       CompressionMode.UNKNOWN,
                                       EncryptionMode.UNKNOWN,
                                       0L,
                                       owner.isShrinkAllowed(),
                                       owner.getSubIndexKey(),
                                       chunkKey,
                                       this.backupFile.isIFDv3(),
                                       this.backupFile.getExtra());
    }

    public String getChunkKey()
    {
        // The path uses the old block sequence, whereas the owner's getFileKey uses the new one,
        // and the owner's compress type as last argument.
        return ChunkPathBuilder.buildChunkPath(this.owner.getBlocksHome(), this.owner.getBackupByJob(), this.oldBlockSeq, this.owner.getBlockCount(), false, this.owner.isValid(), this.owner.getCompressType());
    }

    public ShrinkFileItem duplicate(ShrinkFileInfoList newOwner)
    {
        // Checksum arrays are cloned so the duplicate shares none with this item; both must be
        // non-null or clone throws NullPointerException. The BackupFile is shared.
        ShrinkFileItem item = new ShrinkFileItem(newOwner, this.oldBlockSeq, this.oldOffset, this.newOffset, this.length, this.rawLength, this.oldDestID, this.checksum.clone(), this.checksumType, 
                                                 this.rawChecksum.clone(), this.rawChecksumType, this.fileOffset, this.dataId, this.backupFile);
        // The constructor numbers the item by the new owner's count; the original id is restored
        // afterwards.
        item.itemId = this.itemId;

        return item;
    }

    @Override
    public String toString()
    {
        return "[ShrinkFileItem]" + 
               "[iID=" + this.itemId + "]" + 
               "[iOldBlockSeq=" + this.oldBlockSeq + "]" + 
               "[iOldOffset=" + this.oldOffset + "]" + 
               "[iNewOffset=" + this.newOffset + "]" + 
               "[iLength=" + this.length + "]" + 
               "[iRawLength=" + this.rawLength + "]" + 
               "[lOldDestID=" + this.oldDestID + "]" + 
               "[lDataID=" + this.dataId + "]";
    }
}
