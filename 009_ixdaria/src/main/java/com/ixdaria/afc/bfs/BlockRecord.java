/*
 * Extends DeltaBase with a block path that is resolved once, in the constructor, from a volume
 * path and the inherited inJob, blockSeq, blockStart, volume and migrated values, and keeps a
 * backup job name.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Block record read from a query result set
 */
public class BlockRecord extends com.ixdaria.afc.delta.DeltaBase
{
    protected String blockPath;
    protected String backupJob; 
    
    public BlockRecord()
    {
    }
    
    public BlockRecord(long fileId, long parentId, int blockSeq, int blockStart, long blockLength, int chunkSize, int chunkSeq, 
    				   byte typeCode, byte[] checksum, byte uploadChecksum, byte[] changeChecksum, byte compression, boolean onsite, long offset, long originalSize, 
    				   byte migrated, Status status, StatusReason reason, long volume, boolean delta, String volumePath, boolean getDeleted)
    {
    	super(fileId, parentId, blockSeq, blockStart, blockLength, chunkSize, chunkSeq, typeCode, checksum, uploadChecksum, changeChecksum, compression, onsite, offset, originalSize, migrated, status, reason, volume, delta, getDeleted);
    	resolveBlockPath(volumePath);
    }
    
    /**
     * The DeltaBase constructor reads the row first, so the fields that resolveBlockPath uses are
     * set before the path is resolved.
     */
    public BlockRecord(ResultSet r, boolean encodedFullPathAndName, String backupJob, String volumePath, boolean includeDeleted) throws SQLException
    {
    	super(r, encodedFullPathAndName, includeDeleted);
        this.backupJob = backupJob; 
    	resolveBlockPath(volumePath);
    }
    
    private void resolveBlockPath(String backupPath)
    {
        // inJob is decoded to a backup job string for the resolver. The path is not recomputed if
        // the inherited fields change later.
        this.blockPath = com.ixdaria.afc.bfs.cloud.BlockPathResolver.resolve(backupPath, BackupFile.decodeBackupJob(this.inJob), this.blockSeq, this.blockStart, false, this.volume, this.migrated);
    }

    public String getBlockPath()
    {
        return this.blockPath;
    }
    
    @SuppressWarnings("nls")
    public String describe()
    {
    	// Combines the resolved path with the inherited offset and length into a one-line
    	// description.
    	return "block=" + this.getBlockPath() + ", offset=" + this.getOffset() + ", length=" + this.getLength();
    }
}
