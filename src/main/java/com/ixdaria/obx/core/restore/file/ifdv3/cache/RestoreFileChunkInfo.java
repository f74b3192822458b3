package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.sharepoint.ChunkBlockRow;

import java.io.Serializable;

/**
 * Serializable snapshot of one chunk's location, size, encryption and checksum data, detached from
 * the BlockKeys it was copied from. Fields are set only in the constructors and there are no
 * setters, so a built instance does not change.
 */
public class RestoreFileChunkInfo implements Serializable
{
    /**
     * The encoded index key of the chunk record in table
     */
    private String indexKey;

    /**
     * The database id of the RestoreFile record in table which chunk is belonged
     */
    private long fileId;

    /**
     * The block ID of the block which this chunk is belonged
     */
    private long blockId;

    /**
     * The Chunk id.
     */
    private long chunkId;

    /**
     * The backup job that backed up this chunk
     */
    private long backupByJob;

    /**
     * The number of block in the same source file of this chunk belonged to
     */
    private int blockSeq;

    /**
     * The number of chunk in the same source file in the block of this chunk belonged to
     */
    private int chunkNo;

    /**
     * The file offset of this chunk in the entire blocks of the source file of this chunk belonged to
     */
    private long offset;

    /**
     * The length of this chunk
     */
    private int length;

    /**
     * The original length of this chunk
     */
    private int originalLength;

    /**
     * Flag indicated the data of this this chunk is support block encrypt or not
     */
    private boolean supportBlockEncrypt;

    /**
     * Flag indicated the data of this chunk is a zero delta chunk or not
     */
    private boolean zeroChunk;

    /**
     * The file offset of this block where this chunk belongs
     */
    private long fileOffset;

    /**
     * The encrypted crypto number of the source file of this chunk belongs to
     */
    private long crypto;

    /**
     * The destination ID for remote backup file system
     */
    private long destId;

    /**
     * Indicates whether the block is shared amongst different data source.
     */
    private boolean sharedBlock;

    /**
     * The backup file path on the destination which contains the block of this chunk.
     */
    private String bakFilePath;

    /**
     * Flag indicated if the block file supports deduplication or not
     */
    private boolean supportDedupe;

    /**
     * The checksum to verify the decrypted data of this chunk is correct or not
     */
    private DeltaConstants.ChunkChecksum rawChecksum;

    /**
     * Flag to control should re-calculate checksum for the restored chunk data for verification or not.
     */
    private boolean verifyChecksum;

    /**
     * Restore Mode
     */
    private int restoreMode;

    /**
     * Copies every chunk field from blockKeys and adds the two restore-time settings. blockKeys
     * must not be null, since its getters are called at once.
     */
    public RestoreFileChunkInfo(FileChunk blockKeys, boolean verifyChecksum, int restoreMode)
    {
        this(blockKeys.getIndexKey(), blockKeys.getFileID(), blockKeys.getBlockID(), blockKeys.getChunkID(), blockKeys.getBackupByJob(), blockKeys.getBlockSeq(),
             blockKeys.getChunkNo(), blockKeys.getOffset(), blockKeys.getLength(), blockKeys.getOriginalLength(), blockKeys.isSupportBlockEncrypt(),
             blockKeys.isDummyType(), blockKeys.getFileOffset(), blockKeys.getCrypto(), blockKeys.getDestID(), blockKeys.isSharedBlock(),
             blockKeys.getBakFilePath(), blockKeys.isSupportDedupe(), blockKeys.getRawChunkChecksum(), verifyChecksum, restoreMode);
    }

    /**
     * Stores each argument as given, with no checks. Nulls for indexKey, bakFilePath or
     * rawChecksum are kept as they are.
     */
    public RestoreFileChunkInfo(String indexKey, long fileId, long blockId, long chunkId, long backupByJob,
                                int blockSeq, int chunkNo, long offset, int length, int originalLength,
                                boolean supportBlockEncrypt, boolean zeroChunk, long fileOffset, long crypto,
                                long destId, boolean sharedBlock, String bakFilePath, boolean supportDedupe,
                                DeltaConstants.ChunkChecksum rawChecksum, boolean verifyChecksum, int restoreMode)
    {
        this.indexKey = indexKey;
        this.fileId = fileId;
        this.blockId = blockId;
        this.chunkId = chunkId;
        this.backupByJob = backupByJob;
        this.blockSeq = blockSeq;
        this.chunkNo = chunkNo;
        this.offset = offset;
        this.length = length;
        this.originalLength = originalLength;
        this.supportBlockEncrypt = supportBlockEncrypt;
        this.zeroChunk = zeroChunk;
        this.fileOffset = fileOffset;
        this.crypto = crypto;
        this.destId = destId;
        this.sharedBlock = sharedBlock;
        this.bakFilePath = bakFilePath;
        this.supportDedupe = supportDedupe;
        this.rawChecksum = rawChecksum;
        this.verifyChecksum = verifyChecksum;
        this.restoreMode = restoreMode;
    }

    public long getBackupByJob()
    {
        return backupByJob;
    }

    public int getBlockSeq()
    {
        return blockSeq;
    }

    public int getChunkNo()
    {
        return chunkNo;
    }

    public int getOriginalLength()
    {
        return originalLength;
    }

    public long getFileOffset()
    {
        return fileOffset;
    }

    public long getCrypto()
    {
        return crypto;
    }

    public long getDestId()
    {
        return destId;
    }

    public String getBakFilePath()
    {
        return bakFilePath;
    }

    public DeltaConstants.ChunkChecksum getRawChecksum()
    {
        return rawChecksum;
    }

    public boolean isVerifyChecksum()
    {
        return verifyChecksum;
    }

    /**
     * Builds the chunk block row (RestoreChunk: the 003 twin toChunkRecord builds sharepoint.ChunkBlockRow from the same 18 fields) from this record. supportDedupe, rawChecksum and verifyChecksum are
     * not passed on, so a caller that needs them must read them from this object.
     */
    public ChunkBlockRow toRestoreChunk()
    {
        return new ChunkBlockRow(indexKey, fileId, blockId, chunkId, backupByJob, blockSeq, chunkNo, offset, length, originalLength, supportBlockEncrypt, zeroChunk, fileOffset, crypto, destId, sharedBlock, bakFilePath, restoreMode);
    }

    /**
     * Lists the chunk fields for logging. verifyChecksum and restoreMode are left out, so two
     * instances that differ only in those print the same.
     */
    @Override
    public String toString() {
        String s = "[RestoreFileChunkInfo]";
        s += "[sIndexKey=" + this.indexKey + "]";
        s += "[lFileId=" + this.fileId + "]";
        s += "[lBlockId=" + this.blockId + "]";
        s += "[lChunkId=" + this.chunkId + "]";
        s += "[lBackupByJob=" + this.backupByJob + "]";
        s += "[iBlockSeq=" + this.blockSeq + "]";
        s += "[iChunkNo=" + this.chunkNo + "]";
        s += "[lOffset=" + this.offset + "]";
        s += "[iLength=" + this.length + "]";
        s += "[iOriginalLength=" + this.originalLength + "]";
        s += "[bIsSupportBlockEncrypt=" + this.supportBlockEncrypt + "]";
        s += "[bIsZeroChunk=" + this.zeroChunk + "]";
        s += "[lFileOffset=" + this.fileOffset + "]";
        s += "[lCrypto=" + this.crypto + "]";
        s += "[lDestId=" + this.destId + "]";
        s += "[bIsSharedBlock=" + this.sharedBlock + "]";
        s += "[sBakFilePath=" + this.bakFilePath + "]";
        s += "[bIsSupportDedupe=" + this.supportDedupe + "]";
        s += "[rawChecksum=" + this.rawChecksum + "]";

        return s;
    }

    /**
     * The chunk as the chunk cache keys and serves it (007 BaseRestoreStream; same field order as
     * the flattened twin's toChunkRecord). restoreMode is the cache handle of the reading stream.
     */
    public DownloadChunkInfo toCacheRow()
    {
        return new DownloadChunkInfo(indexKey, fileId, blockId, chunkId, backupByJob, blockSeq, chunkNo, offset, length, originalLength,
                                     supportBlockEncrypt, zeroChunk, fileOffset, crypto, destId, sharedBlock, bakFilePath, rawChecksum, restoreMode);
    }
}
