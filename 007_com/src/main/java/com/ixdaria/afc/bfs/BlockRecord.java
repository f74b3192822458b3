package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$StatusReason;
import com.ixdaria.afc.delta.DeltaBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class represents the block data in a backup/restore file.
 */
public class BlockRecord extends DeltaBase
{
    /**
     * The absolute block path in the backup destination.
     */
    protected String blockPath;

    /**
     * The name of the backup job owner to this block.
     */
    protected String backupJob;

    /**
     * Constructor.
     */
    public BlockRecord()
    {
    }

    /**
     * Constructor.
     * 
     * @param IDpk Record ID. The primary key.
     * @param ref The reference to the parent file record.
     * @param blockSeq Block sequence.
     * @param blockStart Block offset start.
     * @param originalFileSize The original file size.
     * @param blockLength Block length.
     * @param chunkBlockSize The chunk block size.
     * @param chunkTypeCode Chunk type code.
     * @param checksum Checksum.
     * @param checksumTypeCode Checksum type code.
     * @param linkChecksum Link checksum.
     * @param flags Flags.
     * @param exists TRUE if the file chunk exists, FALSE otherwise.
     * @param inJob Its current backup job.
     * @param cryptoId Encryption record ID.
     * @param fileSystemType Filesystem owning this block.
     * @param status The status of the entry.
     * @param statusReason The reason of the entry status.
     * @param sequence The entry sequence.
     * @param bIsV6Migrated v6 migrated block file.
     * @param blockPath The block path.
     */
    public BlockRecord(long IDpk, long ref, int blockSeq, int blockStart, long originalFileSize, int blockLength, int chunkBlockSize, byte chunkTypeCode, byte[] checksum, byte checksumTypeCode, byte[] linkChecksum, byte flags, boolean exists, long inJob, long cryptoId, byte fileSystemType,
                       IRestoreDrillConstants$Status status, IRestoreDrillConstants$StatusReason statusReason, long sequence, boolean bIsV6Migrated, String blockPath,
                       boolean bIsV6DataInV7Format)
    {
        // The superclass must fill byJob, blockSeq, blockStart, fileSystemType and cryptoId before
        // resolveBlockPath() reads them. backupJob stays null with this constructor.
        super(IDpk, ref, blockSeq, blockStart, originalFileSize, blockLength, chunkBlockSize, chunkTypeCode, checksum, checksumTypeCode, linkChecksum, flags, exists, inJob, cryptoId, fileSystemType, status, statusReason, sequence, bIsV6Migrated, bIsV6DataInV7Format);
        resolveBlockPath(blockPath);
    }

    /**
     * Constructor.
     * 
     * @param rs The block record result set.
     * @param exists TRUE if the file chunk exists, FALSE otherwise.
     * @param backupJob The current backup job.
     * @param blockPath The block path.
     * @param bCrossPlatformRestore Indicate if it is cross platform restore
     * @throws SQLException An SQL error.
     */
    public BlockRecord(ResultSet rs, boolean exists, String backupJob, String blockPath, boolean bCrossPlatformRestore) throws SQLException
    {
        super(rs, exists, bCrossPlatformRestore);
        // backupJob is stored only for this record. The path lookup below uses the decoded byJob
        // instead.
        this.backupJob = backupJob;
        resolveBlockPath(blockPath);
    }

    /**
     * Resolve the actual block path.
     * 
     * @param path The block path in file system.
     */
    private void resolveBlockPath(String path)
    {
        // Turns the given location into the block's actual path in the destination from the job,
        // block sequence, start offset, filesystem type and crypto ID. The result is computed once
        // and cached in blockPath.
        this.blockPath = AbstractCloudFileSystem.findBackupFile(path, BackupFile.decodeBackupJob(byJob), blockSeq, blockStart, false, fileSystemType, cryptoId);

    }

    /**
     * Returns the block path in the backup destination.
     * 
     * @return The block path.
     */
    public String getBlockPath()
    {
        return blockPath;
    }

    public String describeBlock()
    {
        // Produces a log-friendly form such as "block=<path>, offset=0, length=4096".
        return "block=" + getBlockPath() + ", offset=" + getOffset() + ", length=" + getLength();
    }

}
