package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.bfs.db.sqlite.FlagOptions;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBinRecord;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBinRecordIterator;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.ani.util.ArgumentChecker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Base for cloud-backed backup file systems. Most index operations here work only when
 * isSqliteBackend() is true; they cast database to SqliteBackupDb and forward the call. Other
 * backends get a RuntimeException or UnsupportedOperationException, and a few methods return a
 * neutral value instead.
 */
public abstract class CloudFileSystem implements BackupLocation, BackupFileSystem, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
    /**
     * Set by the system property "<class name>.debug" at class load time. Only the text "true", in
     * any case, turns it on; any other value or a missing property leaves it off.
     */
    static final boolean debug2 = System.getProperty(CloudFileSystem.class.getName() + ".debug", "false").equalsIgnoreCase("true");

    /**
     * Bounded to 16 entries, keyed by String with Long values.
     */
    private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);
    protected CloudFileStore database = null;
    /**
     * Declared volatile so other threads see each write, but a ++ on it is not atomic; any
     * increment must be guarded by the caller.
     */
    protected volatile int pendingCount = 0;
    protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();
    protected volatile int activeCount = 0;
    /**
     * Keeps one buffer back when fewer than 4 exist and two otherwise. For example, maxBuffers 3
     * gives 2 and maxBuffers 8 gives 6. A maxBuffers of 0 or 1 would give -1 or 0.
     */
    protected int maxAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
    /**
     * Uses the same rule as maxAssigned, but it is held separately so each limit can be tuned on
     * its own.
     */
    protected int maxChunkAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
    public static final int bufferSize2;
	protected BlockDBSettings database2;
	/**
	 * Holds the running ShareBlockMonitor, or null when none is running. It is not volatile or
	 * synchronized, so start and stop must be called from one thread or under outside locking.
	 */
	protected ShareBlockMonitor activeJob = null;
    
    
    
    
    /**
     * Get the unreferenced data in whole file block
     * @return         unreferenced whole file data
     * @throws CloudException
     */
    public ChunkBlockIterator getUnreferencedWholeFileData() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getUnreferencedWholeFileData] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getUnreferencedWholeFileData();
    	}
	}

    /**
     * Get latest Index Bugfix version in index
     * @return         version
     * @throws CloudException
     */
    public String getLatestIndexBugfixVersion() throws CloudException
    {
    	// Unlike the recycle-bin methods, which throw UnsupportedOperationException, this group
    	// throws a plain RuntimeException. Callers that catch exceptions must expect both types.
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLatestIndexBugfixVersion] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLatestIndexBugfixVersion();
    	}
	}

    /**
     * set latest Index Bugfix version in index
     */
    public void setLatestIndexBugfixVersion(String sVersion, boolean isForceMigrate) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setLatestIndexBugfixVersion] unsupported method"); 
    	}
    	else
    	{
    		((SqliteBackupDb)database).setLatestIndexBugfixVersion(sVersion);
    	}
	}

    /**
     * List all backup files with a dummy checksum
     * @throws CloudException
     */
    public DatabaseBackupFileIterator listAllBackupFilesWithDummyChecksum() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listAllBackupFilesWithDummyChecksum] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).listAllBackupFilesWithDummyChecksum();
    	}
	}
    
    /***
     * Get the latest one time fixed version
     * @throws CloudException
     */
    public String getLatestOneTimeFixedVersion() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLatestOneTimeFixedVersion] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLatestOneTimeFixedVersion();
    	}
    }	
    
    /***
     * Set the latest one time fixed version
     * @param sFixedVersion
     * @throws CloudException
     */
    public String setLatestOneTimeFixedVersion(String sFixedVersion) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setLatestOneTimeFixedVersion] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).setLatestOneTimeFixedVersion(sFixedVersion);
    	}
    }
    
    /**
     * Get M365 Force migrate version flag
     * @throws CloudException
     */
    public String getM365ForceMigrateVersion() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getM365ForceMigrateVersion] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getM365ForceMigrateVersion();
    	}
	}
    
    /**
     * Set the M365 Force migrate version flag
     * @param sForceMigrateVersion
     * @throws CloudException
     */
    public String setM365ForceMigrateVersion(String sForceMigrateVersion) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setM365ForceMigrateVersion] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).setM365ForceMigrateVersion(sForceMigrateVersion);
    	}
    }

    /**
     * Get backup set link for index
     * @throws CloudException
     */
    public ArrayList<String> getBackupSetIndexLinks() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getBackupSetIndexLinks] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getBackupSetIndexLinks();
    	}
    }

	/**
	 * Unpacks the record into the field-wise overload. A null record is rejected before any
	 * backend check is made.
	 */
	public boolean insertRecycledFile(RecycleBinRecord recycledFile)
	{
		ArgumentChecker.checkNotNull(recycledFile, "[CloudFileSystem.insertRecycledFile] record");
		return insertRecycledFile(recycledFile.getFileID(),
								  recycledFile.getBackupJob(),
								  recycledFile.getFilePath(),
								  recycledFile.getFileType(),
								  recycledFile.getFileSize(),
								  recycledFile.getFileLastModified(),
								  recycledFile.getRetryCount());
	}
	
	public boolean insertRecycledFile(long fileID, String backupJob, String filePath, int fileType, long fileSize, long fileLastModified, int retryCount)
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.insertRecycledFile] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).insertRecycledFile(fileID, backupJob, filePath, fileType, fileSize, fileLastModified, retryCount);
		}
	}
	
	public void deleteRecycledFile(long fileID, String backupJob, String filePath, int fileType) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.deleteRecycledFile] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).deleteRecycledFile(fileID, backupJob, filePath, fileType);
		}
	}
	
	/**
	 * isIdex is accepted but is not passed to the database, so the lookup is the same for both
	 * values.
	 */
	public RecycleBinRecord getRecycledFile(long fileID, String backupJob, String filePath, int fileType, boolean isIdex) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getRecycledFile] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getRecycledFile(fileID, backupJob, filePath, fileType);
		}
	}
	
    public RecycleBinRecordIterator getAllRecycledFiles() throws CloudException
    {
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getAllRecycledFiles] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getAllRecycledFiles();
		}
    }

    public RecycleBinRecordIterator getDestinationOutOfRetentionPeriodRecycledFiles(long timestamp, long limit) throws CloudException
    {
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getDestinationOutOfRetentionPeriodRecycledFiles] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getDestinationOutOfRetentionPeriodRecycledFiles(timestamp, limit);
		}
    }

	/**
	 * isIndex is ignored here, and the size comes from the single attached database.
	 */
	public long getRecycleBinSize(boolean isIndex) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getRecycleBinSize] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getRecycleBinSize();
		}
	}

	/**
	 * isIndex is ignored here as well.
	 */
	public long getRecycleBinFileCount(boolean isIndex) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getRecycleBinFileCount] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getRecycleBinFileCount();
		}
	}

    /**
     * Reads from database2, not database, so it does not depend on isSqliteBackend(). It fails if
     * database2 has not been set.
     */
    public String getDbFileName()
    {
    	return database2.getDbFileName(); 
    }
    
    public BackupFileCursor getBackupFileByBlock(String indexKey, int blockID, int fileId)throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getBackupFileByBlock] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getBackupFileByBlock(indexKey, blockID, fileId);
    	}
    }
    
    public BackupFileCursor getBackupFilesByChunkID(long chunkID, boolean latest, boolean createTime, boolean primary) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getBackupFilesByChunkID] unsupported method"); 
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getBackupFilesByChunkID(chunkID, latest, createTime, primary);
    	}
    }
    
    public void updateChunkCompleted(long chunkID, boolean completed, boolean isUpdateModifyTime) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.updateChunkCompleted] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).updateChunkCompleted(chunkID, completed, isUpdateModifyTime);
		}
	}

	public void fixV3SharePointFileType() throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.fixV3SharePointFileType] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).fixV3SharePointFileType();
		}
	}

    /**
     * Shared-block files carry their own dedupe original size, so no database query is needed.
     * Other files are looked up by parent, name and both job values.
     */
    public long getBackupFileDedupOriginalSize(BackupFile backupFile)throws CloudException
    {
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getBackupFileDedupOriginalSize] unsupported!");
		}
		else
		{
			if(backupFile.isSharedBlock())
			{
				return backupFile.getDedupeOriginalSize();
			}
			else
			{
				return ((SqliteBackupDb)database).getBackupFileDedupOriginalSize(backupFile.getParent(), 
						    						backupFile.getName(), 
						    						backupFile.getLongInBackupJob(), 
						    						backupFile.getLongBackupJob());
			}
		}
    }

    
    /**
     * retry is accepted but not used. The method is synchronized on this file system so that
     * keep-job writes do not interleave with updateDeletedByJobNotInKeepJobs.
     */
    public synchronized void insertKeepJob(Map<String, String> mapKeep, boolean retry) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.insertKeepJob] unsupported method"); 
    	}
    	else
    	{
    		((SqliteBackupDb)database).insertKeepJob(mapKeep);
    	}
    }

    /**
     * retry is ignored here too. It shares the instance lock with insertKeepJob.
     */
    public synchronized void updateDeletedByJobNotInKeepJobs(long currentKeepJob, boolean retry) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.updateDeletedByJobNotInKeepJobs] unsupported method"); 
    	}
    	else
    	{
    		((SqliteBackupDb)database).updateDeletedByJobNotInKeepJobs(currentKeepJob);
    	}
    }

    public ResultSetIterator listBackupFileIDsNotInKeepJobs(boolean retry) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listBackupFileIDsNotInKeepJobs] unsupported method"); 
    	}
    	else
    	{
    		// Passes this file system's database file name so the query can address the right
    		// database.
    		return ((SqliteBackupDb)database).listBackupFileIDsNotInKeepJobs(this.getDbFileName());
    	}
    }  

    public boolean isDeletedByJobResetIncompleted() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.isDeletedByJobResetIncompleted] unsupported method");  
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).isDeletedByJobResetIncompleted();
    	}
    }

    public void setDeletedByJobResetAsCompleted() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setDeletedByJobResetAsCompleted] unsupported method");  
    	}
    	else
    	{
    		((SqliteBackupDb)database).setDeletedByJobResetAsCompleted();
    	}
    }
    
    public boolean isDropboxBusinessMigrationCompleted() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.isDropboxBusinessMigrationCompleted] unsupported method");  
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).isDropboxBusinessMigrationCompleted();
    	}
    }
    
    public void setDropboxBusinessMigrationAsCompleted() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setDropboxBusinessMigrationAsCompleted] unsupported method");  
    	}
    	else
    	{
    		((SqliteBackupDb)database).setDropboxBusinessMigrationAsCompleted();
    	}
    }
    
    public String getLatestJobBackupByJob() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLatestJobBackupByJob] unsupported method");  
    	}
    	else
    	{
    		// The stored value is encoded, and it is decoded before it is returned.
    		// getLatestJobBackupEncoded returns the raw form.
    		String encodeLastBackupByJob = ((SqliteBackupDb)database).getLatestJobBackupByJob();
			return BackupFile.decodeBackupJob(encodeLastBackupByJob);
    	}
    }

    public String getLatestJobBackupEncoded() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		// This returns an empty string instead of throwing, so non-SQLite callers can treat it
    		// as "no job yet".
    		return "";
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLatestJobBackupEncoded();
    	}
    }

    public ResultSetIterator listBackupFileIDsPIT(String uniqueJobName, String lastExistingBackupByJob, boolean deleteByJob, boolean deleteByIndex, boolean retry) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listBackupFileIDsPIT] unsupported method");  
    	}
    	else
    	{
			return ((SqliteBackupDb)database).listBackupFileIDsPIT(uniqueJobName, lastExistingBackupByJob, this.getDbFileName(), deleteByJob, deleteByIndex);
    	}
    }

	public void attachDatabase(String pathOld, String alias)
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.attachDatabase] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).attachDatabase(pathOld, alias);
		}
	}
	
	public void detachDatabase(String alias, boolean isExtraConnection)
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).detachDatabase(alias, isExtraConnection);
		}
	}
	
	public void removeIndexLink(String backupSet) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.removeIndexLink] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).removeIndexLink(backupSet);
		}
	}
	
	public long getIndexLinkCount(String backupSet)
	{
		if(!isSqliteBackend())
		{
			// The message text reads "detachDatabase" even though it is thrown from
			// getIndexLinkCount.
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getIndexLinkCount(backupSet);
		}
	}
		
	public void mergeAllRowsIntoMain(String mergeKey, 
 			  						 String indexMergeKey, 
 			  						 List<String> selectColumnNames, 
 			  						 long backupJob, 
 			  						 Map<String, String> mapJobNames, 
 			  						 Map<String, Long> mapJobNamesWithLesserRowIDs, 
 			  						 Map<String, List<List<String>>> keepIndex, 
 			  						 List<List<String>> mapOrder)
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.mergeAllRowsIntoMain] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).mergeAllRowsIntoMain(mergeKey, 
										  indexMergeKey, 
										  selectColumnNames, 
										  backupJob, 
										  mapJobNames, 
										  mapJobNamesWithLesserRowIDs, 
										  keepIndex, 
										  mapOrder);
		}
	}
	
	/**
	 * indexKey and primary are not passed to the database; only backupJob, fileID and minPos are.
	 */
	public DatabaseBackupFileIterator getAllIFDv2FileAfterBlock(String indexKey, long backupJob, int fileID, long minPos, boolean primary) throws CloudException
    {
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.getAllIFDv2FileAfterBlock] unsupported method"); 
		}
		else
		{
			return ((SqliteBackupDb)database).getAllIFDv2FileAfterBlock(backupJob, fileID, minPos);
		}
    }

    /**
     * indexKey and primary are not forwarded. The log directory is passed so the iterator can
     * write there.
     */
    public ChunkBlockIterator getAllChunksAfterBlock(String indexKey, long backupJob, int fileID, int dataBlockID, long minChunkID, boolean primary) throws CloudException
    {
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.getAllChunksAfterBlock] unsupported method"); 
		}
		else
		{
			return ((SqliteBackupDb)database).getAllChunksAfterBlock(backupJob, fileID, dataBlockID, minChunkID, this.getLogDir());
		}
    }
	
	public Long[] getIFDv2TotalChunkCountAndSize(long backupJob) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getIFDv2TotalChunkCountAndSize] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getIFDv2TotalChunkCountAndSize(backupJob);
		}
	}
	
	public Long[] getIFDv3TotalChunkCountAndSize(long backupJob) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.getIFDv3TotalChunkCountAndSize] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getIFDv3TotalChunkCountAndSize(backupJob);
		}
	}
	
    public String getLastHandledActionRequiredRestoreDrillJob() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLastHandledActionRequiredRestoreDrillJob] unsupported method");  
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLastHandledActionRequiredRestoreDrillJob();
    	}
    }

    public void setLastHandledActionRequiredRestoreDrillJob(String encodeJobName) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setLastHandledActionRequiredRestoreDrillJob] unsupported method");  
    	}
    	else
    	{
    		((SqliteBackupDb)database).setLastHandledActionRequiredRestoreDrillJob(encodeJobName);
    	}
    }
    
    public long getLastDatabaseFullBackupTime() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLastDatabaseFullBackupTime] unsupported method");  
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLastDatabaseFullBackupTime();
    	}
    }
    
    public void setLastDatabaseFullBackupTime(long timeNow) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.setLastDatabaseFullBackupTime] unsupported method");  
    	}
    	else
    	{
    		((SqliteBackupDb)database).setLastDatabaseFullBackupTime(timeNow);
    	}
    }

	public BlockInfo getChunkByID(long id, boolean primary) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.getChunkByID] unsupported method"); 
		}
		else
		{
			return ((SqliteBackupDb)database).getChunkByID(id, primary);
		}
	}
	
	public void updateChunk(DeltaBase delta) throws CloudException
	{
		// A null delta does nothing, with no error.
		if(delta == null)
		{
			return;
		}
		
		ChunkChecksum metaChecksum = null;
		ChunkChecksum dataChecksum = null;
		
		// Only a ChunkRecord carries its own meta and data checksums, which go into the secondary
		// slots. For any other DeltaBase those two slots are null.
		if(delta instanceof ChunkRecord)
		{
			metaChecksum = ((ChunkRecord)delta).getMetaChecksum();
			dataChecksum = ((ChunkRecord)delta).getDataChecksum();
		}
		
		this.updateChunkRestoreDrillStatus(delta.getID(), 
				   						   delta.isPrimary(), 
				   						   delta.getRestoreDrillStatus(), 
				   						   delta.getRestoreDrillStatusReason(), 
				   						   delta.getRestoreDrillLastSuccessTime(), 
				   						   delta.getPrimaryChunkMetaChecksum(), 
				   						   delta.getPrimaryChunkDataChecksum(), 
				   						   metaChecksum, 
				   						   dataChecksum);
	}
	
	public void updateChunkRestoreDrillStatus(long pk, 
											  boolean primary, 
											  IRestoreDrillConstants.Status restoreDrillStatus , 
											  IRestoreDrillConstants.StatusReason restoreDrillStatusReason, 
											  long restoreDrillLastSuccessTime,
											  ChunkChecksum primaryChunkMetaChecksum,
											  ChunkChecksum primaryChunkDataChecksum,
											  ChunkChecksum secondaryChunkMetaChecksum,
											  ChunkChecksum secondaryChunkDataChecksum) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.updateChunkRestoreDrillStatus] unsupported method"); 
		}
		else
		{
			((SqliteBackupDb)database).updateChunkRestoreDrillStatus(pk, 
						   				  primary, 
						   				  restoreDrillStatus, 
						   				  restoreDrillStatusReason, 
						   				  restoreDrillLastSuccessTime,
						   				  primaryChunkMetaChecksum,
						   				  primaryChunkDataChecksum,
						   				  secondaryChunkMetaChecksum,
						   				  secondaryChunkDataChecksum);
		}
	}

	public void prepareForRestoreDrill()
	{
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.prepareForRestoreDrill] unsupported method"); 
		}
		else
		{
			((SqliteBackupDb)database).prepareForRestoreDrill();
		}
	}
    
	public long addRestoreDrillV2Data(RestoreDrillBlock rdImageData, Long lStartPos) throws CloudException
	{
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.addRestoreDrillV2Data] unsupported method"); 
		}
		else
		{
			return ((SqliteBackupDb)database).addRestoreDrillV2Data(rdImageData, lStartPos);
		}
	}

	public boolean isBackupJobKept(BackupFile backupFile, String jobKeepName, boolean isBlockIndex) throws CloudException
	{
		// Non-SQLite backends report every job as not kept and do not throw.
		if(!isSqliteBackend())
		{
			return false;
		}
		else
		{
			// The job name is encoded first because the database stores encoded job names.
			String encodeBackupJobKeep = BackupFile.encodeBackupJob(jobKeepName);
			return ((SqliteBackupDb)database).isBackupJobKept(encodeBackupJobKeep);
		}
	}

	public void removeBackupJob(String jobName) throws CloudException
	{
		// On non-SQLite backends this is a silent no-op.
		if(!isSqliteBackend())
		{
			return;
		}
		else
		{
			String encodeBackupJobKeep = BackupFile.encodeBackupJob(jobName);
			((SqliteBackupDb)database).removeBackupJob(encodeBackupJobKeep);
		}
	}
	
    public ResultSetIterator listAllChunkID() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listAllChunkID] unsupported method");   
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).listAllChunkID();
    	}
    }
    
    public ResultSetIterator listAllDataID() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listAllDataID] unsupported method");   
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).listAllDataID();
    	}
    }

    public abstract void runTask(SharedBlockOutputStream s, SharedBlockChannel channel) throws Exception;

	public void startBackgroundWorker(CloudFileStatistics cfs)
	{	 
		// A second start is ignored while a monitor is already running, so there is at most one
		// worker per file system.
		if(activeJob != null)
		{
			return;
		}
		
		activeJob = new ShareBlockMonitor(this, this.database2, cfs);
		activeJob.start();
	}	

	public void stopBackgroundWorker()
	{
		if(activeJob == null)
		{
			return;
		}
		
		activeJob.stop();
		// Cleared after stopping so a later startBackgroundWorker can create a new monitor.
		activeJob = null;
	}

	/**
	 * Migrate all recycle bin rows from this file system to cfsTarget
	 * @param cfsTarget
	 * @throws CloudException 
	 */
	public synchronized void migrateRecycleBinTable(CloudFileSystem cfsTarget, GeneralEvent event) throws CloudException
	{
		if(cfsTarget == null)
		{
			throw new IllegalArgumentException("[CloudFileSystem.migrateRecycleBinTable] cfsTarget cannot be null");
		}
		
		RecycleBinRecordIterator rmer = this.getAllRecycledFiles();
		try
		{
			RecycleBinRecord record;
			while(rmer.hasNext())
			{
				record = rmer.nextRecord();
				if(cfsTarget.insertRecycledFile(record))
				{
					if(event != null)
					{
						event.fireHideInfoEvent("Insert to " + cfsTarget.getDbFileName() + ":" + record.toString());
					}
					this.deleteRecycledFile(record.getFileID(), record.getBackupJob(), record.getFilePath(), record.getFileType());
				}
				else
				{
					if(event != null)
					{
						event.fireHideInfoEvent("Cannot insert to " + cfsTarget.getDbFileName() + ":" + record.toString());
					}
				}
			}
		}
		finally
		{
			// Closed in finally so the iterator's database resources are released even if an
			// insert or delete throws.
			rmer.close();
		}
	}


	public void insertRecycledFileSimple(long fileID, long fileSize, long fileLastModified, long fileType) 
	{
		// The three extra counter arguments are passed as zero.
		onCounters(fileID, fileSize, fileLastModified, 0, 0, 0, fileType);
	}
	
	public Collection<BackupFile> listPhysicalFiles(BackupFile file) throws CloudException
	{				
		// Returns null, not an empty collection, for files that are not IFDv3 or have no physical
		// file.
		if(!file.isIFDv3() || !file.hasPhysicalFileCfs()) return null;
		
		// Resolves the IFDv2 reference ID and reloads the referenced file. The physical files are
		// listed for that file, not for the one passed in.
		long refID = this.getIFDv2Reference(file, false);
		file = this.getBackupFileByFileID(file.getIndexKey(), refID, false, false);
		
		return this.filterPhysicalFiles(file);
	}	

	/***
	 * Collect the files opened by the given file's backup job and path that have a physical file
	 * @param file
	 */
	public Collection<BackupFile> filterPhysicalFiles(BackupFile file)
	{
		// Returns null for a null file. This can happen when the reference lookup above finds
		// nothing.
		if(file == null) return null;

		ArrayList<BackupFile> physicals = new ArrayList<BackupFile>();
		BackupFileCursor fc = openFile(file.getInBackupJob(), file.getFullPath());

		try
		{
			while(fc.hasNext())
			{
				BackupFile child = fc.nextFile();
				if(child.hasPhysicalFileCfs()) physicals.add(child);
			}
		}
		finally
		{
			// The cursor is always closed, even when iteration throws.
			fc.close();
		}
		
		return physicals;
	}
	
	public FlagOptions getBlockDBOption()
	{
		if(!isSqliteBackend())
		{
			throw new RuntimeException("[CloudFileSystem.getBlockDBOption] unsupported method"); 
		}
		else
		{
			return ((SqliteBackupDb)database).getBlockDBOption();
		}
	}
    
    public void setAllowCommit(boolean allowCommit)
	{
		if(!isSqliteBackend())
		{
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.setAllowCommit] unsupported!");
		}
		else
		{
			((SqliteBackupDb)database).setAllowCommit(allowCommit);
		}
	}
}
