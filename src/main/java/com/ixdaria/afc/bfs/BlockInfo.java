package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.DeltaBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Represents a block and all the information needed to access it
 */

public class BlockInfo extends DeltaBase
{
    protected String blockPath;
    
    protected String tag;

    /** The blocks home the block path was resolved against (kept so setBlock can resolve it again). */
    protected String blocksHome;

    /**
     * Block metadata with its storage path resolved once at construction.
     */
    public BlockInfo()
    {
        super();
    }

    public BlockInfo(long id, long blockBpId, int position, int version, long length, int compressedLength, int originalLength, byte changeFlag, byte[] checksum, byte cachedChecksumValidator, byte[]checksum2, byte checksumValidator2, boolean isCompressed,  long lastModified, long lastAccessed, byte status, Status restoreDrillStatus, StatusReason restoreDrillStatusReason, long restoreDrillTime, boolean encryptionFailed, String path, boolean isRetained)
    {
        super(id, blockBpId, position, version, length, compressedLength, originalLength, changeFlag, checksum, cachedChecksumValidator, checksum2, checksumValidator2, isCompressed, lastModified, lastAccessed, status, restoreDrillStatus, restoreDrillStatusReason, restoreDrillTime, encryptionFailed, isRetained);
        resolveBlockPath(path);
    }
    
    public BlockInfo(ResultSet resultSet, boolean getAllFields, String tag, String path, boolean encryptionFailed) throws SQLException
    {
        // The superclass reads the row first, which fills the fields resolveBlockPath needs.
        super(resultSet, getAllFields, encryptionFailed);

        this.tag = tag;
        resolveBlockPath(path);
    }

    private void resolveBlockPath(String path)
    {
        blocksHome = path;
        // The path is built from the decoded backup job, id, sequence, tag and subsequence, so
        // these must be set before this runs.
        blockPath = CloudFileSystem.buildPhysicalPath(path, BackupFile.decodeBackupJob(getBackupByJob()), getBlockSeq(), getChunkNo(), false, isSupportBlockEncrypt(), getShrinkCount());
    }
	
    /**
     * Whether the block file's group info allows a shrink (IntegrityCheck.runShrinkBlock, non-shared blocks): the block
     * lies in the new block-group layout, the flag resolveBlockPath builds the block path with (buildPhysicalPath's
     * bNewBlockGroup slot). An IFDv2 non-shared block in the old layout cannot be shrunk.
     */
    public boolean isGroupInfoShrinkable()
    {
        return isSupportBlockEncrypt();
    }

    public String getBlockPath()
    {
        return blockPath;
    }

    public String describe()
    {
        return "block=" + getBlockPath() + ", offset=" + getOffset() + ", length=" + getLength();
    }

    /**
     * The chunk's type code (full, delta, dummy...), the attribute that stays with the data when
     * the chunk is repointed at another block file by setBlock.
     */
    public byte getAttributes()
    {
        return getType();
    }

    /**
     * Repoints this chunk at a block file: its backup job (encoded), block sequence, offset in the
     * block, stored and original lengths, type, and the block file's shared-block and
     * block-encryption flags; the block path is resolved again for the new location.
     * IntegrityCheck uses it to point a shared-block entry written wrongly by shrink block at its
     * own whole BAK file.
     */
    public void setBlock(long backupByJob, int blockSeq, long offset, int length, int originalLength, byte type, boolean sharedBlock, boolean supportBlockEncrypt)
    {
        this.backupByJob = backupByJob;
        this.blockSeq = blockSeq;
        this.offset = offset;
        this.length = length;
        this.originalLength = originalLength;
        this.type = type;
        this.sharedBlock = sharedBlock;
        this.supportBlockEncrypt = supportBlockEncrypt;
        resolveBlockPath(blocksHome);
    }

    /** The id of the blockFile row this chunk lies in (getBlockID). */
    public void setBlockRefId(long blockRefId)
    {
        this.blockID = blockRefId;
    }

    /** The position where the chunk's data starts in its block file (getOffset). */
    public void setBlockStart(int blockStart)
    {
        this.offset = blockStart;
    }
}
