package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BoundedObjectPool;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.ObjectPool;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileChunk;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.bdb.BdbDatabaseException;
import com.ixdaria.afc.db.bdb.BdbEnvironmentException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cloud File System: keeps the index of backup files and stores their chunks and
 * shared blocks on cloud storage.
 */

public abstract class CloudFileSystem implements BackupLocation, BackupFileSystem, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants {
	final static boolean debug2 =
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug")) ;
	public final static boolean chunkBufferDebug =
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug")) ;

	private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16) ;
	private AbstractCache<String, Long> lengthCache = new BoundedCache<String, Long>(1024) ;
	private AbstractCache<String, String> stringCache = new BoundedCache<String, String>(32) ;
	private AbstractCache<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128) ;
	private AbstractCache<String, BackupFile> backupFileIndexCache = new BoundedCache<String, BackupFile>(128) ;

	protected CloudFileStore database = null ;
	protected CloudDestinations accessInfos  ;
	protected volatile int pendingCount = 0 ;
	protected GeneralEvent generalEvent ;
	protected ChunkTracker chunkTracker = new ChunkTracker() ;

	private volatile long lastAccessTime = 0 ;
	private String cachePath;

	/**
	 * Hook for reporting chunk transfer counters; does nothing by default.
	 */
	protected void onCounters(long jobCount, long uploadWaited, long uploadCount, long uploadTime, long downCount, long downloadTime, long downWaited) {
	}

	protected volatile boolean closed = false  ;

	protected volatile int pendingCount2 = 0 ;
	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>() ;
	protected volatile int activeCount = 0 ;

	private AbstractCache<FileKey, FileKey> downloadCache = new BoundedCache<FileKey, FileKey>(128);
	protected ArrayList<BackupJobInfo> backupJobs = null ;

	private int maxBuffers     = POOL_SIZE ;
	private ObjectPool bufferPool      = new BoundedObjectPool(maxBuffers) ;
	/**
	 * With fewer than 4 buffers, each kind may hold all but one; otherwise all but two. With
	 * POOL_SIZE 10 both limits are 8, so one kind cannot take the whole pool.
	 */
	protected int maxAssigned  = (maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2) ; // limit of buffers assigned to shared blocks
	protected int maxChunkAssigned = (maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2) ; // limit of buffers assigned to regular chunks
	private volatile int allocatedBuffers = 0 ;
	/**
	 * Counts buffers now held by shared block users; raised in getChunkBuffer and lowered in
	 * freeChunkBuffer, both under the bufferPool lock.
	 */
	private volatile AtomicInteger assignedSb = new AtomicInteger(0) ; // number of assigned Buffer for shared block
	private volatile AtomicInteger assignedChunks = new AtomicInteger(0) ; // number of assigned Buffer for regular chunks

	public static int bufferSize2;

	// waiting tickets of requests for regular chunk buffers
	private final Queue<Long> chunkWaitQueue = new ConcurrentLinkedQueue<Long>() ;

	// waiting tickets of requests for shared block buffers
	private final Queue<Long> retiredSeqs = new java.util.concurrent.ConcurrentLinkedQueue<Long>() ;
	// waiting tickets of purge requests, served before all others
	private final Queue<Long> deletedSeqs = new java.util.concurrent.ConcurrentLinkedDeque<Long>() ;

	protected BlockDBSettings database2;

	protected ShareBlockMonitor activeJob = null;

	public boolean isDirEmpty(String backupSet, String dirPath) {
		return isDirEmpty(backupSet, dirPath, true);
	}

	/**
	 * Gets if the directory of the specified backup set and virtual path is empty or not.
	 *
	 * @param backupSet backup set in which to check for child files.
	 * @param dirPath virtual path of the directory to be checked for child files.
	 * @param isChecking true to also count files that are not completed.
	 * @return true - when the directory is empty; false - when the directory is not empty.
	 */
	public boolean isDirEmpty(String backupSet, String dirPath, boolean isChecking) {
		// The cursor walks every entry below dirPath, so the direct parent is checked below; the
		// finally block always closes it, even on an early return.
		BackupFileCursor iter = openFile(backupSet, dirPath, (BackupFileFilter)null);

		try {
			while(iter.hasNext()) {
				BackupFile file = iter.nextFile();
				if(file.isInIndex()) {
					// With isChecking false, files that are not completed do not count as
					// children.
					if(!(isChecking || file.isCompleted())) {
						continue;
					}

					String parentPath = BackupFile.getParent(file.getFullPath());

					// For the root, passed as an empty path, a child is a file with no parent.
					if("".equals(dirPath) && parentPath == null) {
						return false;
					} else if(parentPath != null && parentPath.equals(dirPath)) {
						return false;
					}
				}
			}
		} finally {
			iter.close();
		}

		return true;
	}

	/**
	 * Gets the target BackupFile.
	 *
	 * @param target target of a symbolic link to be scanned
	 *
	 * @return the backup file of the given target path
	 * @throws IncompleteFileException if not completed
	 * @throws BackupFileNotFoundException if backup file is not found
	 */
	public BackupFile getTargetBackupFile(LinkTarget target) throws IncompleteFileException, BackupFileNotFoundException {
		return getTargetBackupFile(target, true);
	}

	/**
	 * Gets the target BackupFile.
	 *
	 * @param target target of a symbolic link to be scanned
	 * @param status flag passed on to the file lookup
	 *
	 * @return the backup file of the given target path
	 * @throws IncompleteFileException if not completed
	 * @throws BackupFileNotFoundException if backup file is not found
	 */
	public BackupFile getTargetBackupFile(LinkTarget target, boolean status) throws IncompleteFileException, BackupFileNotFoundException {
		String sBackupSet = target.getBackupSet() ;
		String sBackupBackupSet = target.getFullBackupJob() ;
		String sFile = target.getFilePath() ;
		String sType = target.getType() ;

		// Target files are looked up with both boolean flags false and the given status.
		BackupFile bf = findFile(sBackupSet, sFile, IConstant.BackupFileType.getInstance(sType), sBackupBackupSet, false, false, status);

		if(bf == null) {
			String sMsg = "[CloudFileSystem.getTargetBackupFile] "
					+ "File '" + sFile + "' in Job ='" + sBackupSet + "' FullBackupJob='" + sBackupBackupSet + "' Type='" + sType + "' does not exists!";
			throw new BackupFileNotFoundException(sMsg) ;
		}

		if(!bf.isCompleted()) {
			String sMsg = "[CloudFileSystem.getTargetBackupFile] "
					+ "File '" + sFile + "' in Job ='" + sBackupSet + "' FullBackupJob='" + sBackupBackupSet + "' Type='" + sType + "' is not complete!";
			throw new IncompleteFileException(sMsg);
		}

		return bf;
	}

	/**
	 * Parses a target path and gets the target backup file.
	 *
	 * @param sLinkTarget string of backup meta data
	 * @return the backup file
	 */
	public BackupFile getBackupFileByTarget(String sLinkTarget) {
		return parseBackupFileTarget(sLinkTarget, true);
	}

	/**
	 * Parses a target path and gets the target backup file.
	 *
	 * @param sLinkTarget string of backup meta data
	 * @param status flag passed on to the file lookup
	 * @return the backup file
	 */
	public BackupFile parseBackupFileTarget(String sLinkTarget, boolean status) {
		// checked exceptions are passed on without being declared
		try {
			LinkTarget target;
			try {
				target = LinkTarget.parse(sLinkTarget);
			} catch (BfsException e) {
				String sPrefix = "[CloudFileSystem.getTargetBackupFile] ";
				String sMsg = sPrefix + "Failed to parse target '" + sLinkTarget + "'";
				throw new InvalidTargetException(sMsg, e);
			}
			return getTargetBackupFile(target, status);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

    public String getBasePath() {
        return "";
    }

	public String getIndexPath() {
		return database.getIndexPath();
	}

    public String getIndexRoot() {
        return database.getIndexRoot();
    }

	private void validateIndexType(File baseFolder, boolean expectB2bIndex) {
		boolean bhasDBIndex = FileUtil.exists(new File(baseFolder, getDatabaseIndexName()));
		boolean bhasB2bIndex = FileUtil.exists(new File(baseFolder, getB2bIndexName()));

		// Sanity check to make sure both kinds of index do not exist together at the base folder.
		if(bhasDBIndex && bhasB2bIndex) {
			throw new RuntimeException("[CloudFileSystem.validateIndexType] Both 'Database' and 'B2b' index exist under '" + baseFolder.getPath() + "'");
		} else if(expectB2bIndex) {
			if(bhasB2bIndex) {
				throw new RuntimeException("[CloudFileSystem.validateIndexType] 'B2b' index exists under '" + baseFolder.getPath() + "'");
			}
		} else if(bhasDBIndex) {
			throw new RuntimeException("[CloudFileSystem.validateIndexType] 'Database' index exists under '" + baseFolder.getPath() + "'");
		}
	}

	/**
	 * Checks if the index is sqlite database or B2b.
	 *
	 * @param dir folder containing index of a backup set
	 * @param defaultValue default value to return if no extension is detected in the given folder whether it has sqlite db or B2b index
	 * @return true - if sqlite db; false - otherwise.
	 */
	public static boolean isDatabaseIndex(File dir, boolean defaultValue) {
		String[] sIndices = dir.list();
		if(sIndices != null && sIndices.length > 0) {
			// A database index wins over a B2b index: a folder holding both kinds reports true.
			for(String sIndex : sIndices) {
				if(sIndex.endsWith(getDatabaseExtension())) {
					return true;
				}
			}

			for(String sIndex : sIndices) {
				if(sIndex.endsWith(getB2bExtension())) {
					return false;
				}
			}
		}

		// Return the default value if there is no index file at the folder.
		return defaultValue;
	}

	/**
	 * Returns the database index file name.
	 *
	 * @return the database index file name
	 */
	public static String getDatabaseIndexName() {
		return "index" + getDatabaseExtension();
	}

	/**
	 * Gets the database name extension.
	 *
	 * @return String - the file name extension of the database.
	 */
	public static String getDatabaseExtension() {
		return ".db";
	}

    /**
     * Get the extensions of a database file.
     *
     * @return list of database file extensions
     */
    public static List<String> getDatabaseExtensions() {
		List<String> exts = new ArrayList<>();
		exts.add(getDatabaseExtension());
		return exts;
	}

	/**
	 * Get the index name regex pattern of a database file.
	 *
	 * @return index name pattern
	 */
	public static String getIndexNamePattern() {
		// Matches names containing "index" or a text of the form 8-4-4-4-12 hex digits, such as a
		// UUID.
		return ".*(index|[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}).*";
	}

	/**
	 * Returns the B2b index file name.
	 *
	 * @return String - the B2b index file name.
	 */
	public static String getB2bIndexName() {
		return "index" + getB2bExtension();
	}

	/**
	 * Gets the B2b index name extension.
	 *
	 * @return String - the file name extension of the B2b index.
	 */
	public static String getB2bExtension() {
		return ".b2b";
	}

	public void upgradeIndex(boolean checkIndex) throws IndexFormatException, IndexException, BdbException, BdbEnvironmentException, BdbDatabaseException {
		// The old store is closed and its caches cleared before it is replaced, so no open handle
		// is left behind.
		if(!database.isClosed()) {
			clear();
		}

		// The new store keeps the owner, backup set, destination, folder and settings of the old
		// one; only its kind is picked from the files found, with the B2b-style store as default.
		if(isDatabaseIndex(database.indexFolder, false)) {
			database = new SqliteBackupDb(database.ownerId, database.backupSetId, database.destinationId, database.indexFolder, database.indexName, database.settings, database.eventListener, false, database2);
		} else {
			database = new CloudFileStore(database.ownerId, database.backupSetId, database.destinationId, database.indexFolder, database.indexName, database.settings, database.eventListener);
		}
	}

	public File getIndexFolder() {
		return this.database.indexFolder;
	}

    public void clear() throws IndexException {
		clearIndex(true);
    }

    public void clearIndex(boolean cleanCloudTemp) throws IndexException {
		// A closed index is left alone, so clearing twice is harmless and the download cache is
		// not emptied again.
		if(database.isClosed()) {
			return;
		}

		// The pool is cleared before the index is closed.
		clearPool();

		closeIndex(cleanCloudTemp);

		fileHashCache.clear();
		lengthCache.clear();
		stringCache.clear();
		backupFileCache.clear();
		backupFileIndexCache.clear();

		synchronized(downloadCache) {
			Iterator iterator = downloadCache.entryIterator();
			while(iterator.hasNext()) {
				// Downloaded temp files are deleted from disk, not just dropped from the cache,
				// while the cache lock is held.
				FileUtil.delete(((FileKey) ((CacheEntry2) iterator.next()).getValue()).file) ;
			}

			downloadCache.clear();
		}
    }

	protected void closeIndex(boolean cleanCloudTemp) throws IndexException {
		database.close(cleanCloudTemp);
	}

	public void checkpoint() throws IndexException {
		if(database instanceof SqliteBackupDb) {
			((SqliteBackupDb)database).checkpoint();
		}
	}

	/**
	 * Get the absolute path of the specified relative path, i.e. the relative path
	 * appended to the meta directory.
	 *
	 * @param relativePath String path according to bfs
	 * @return String path according to cloud
	 */
	public String toAbsolutePath(String relativePath) {
		String sBase = getMetaDir() ;
		char fileSeparator = FileUtil.getFileSeparator(sBase);
		StringBuffer sb = new StringBuffer(sBase.length() + 32) ;
		sb.append(sBase) ;

		// sBase must not be empty, since its last character is read here.
		if(sBase.charAt(sBase.length()-1) != fileSeparator) {
			sb.append(fileSeparator) ;
		}

		sb.append(relativePath) ;
		return sb.toString() ;
	}

	/**
	 * Appends base path and relative path with a delimiter between to the given buffer.
	 *
	 * @param sb The String buffer to append absolute path to.
	 * @param basePath Base path string.
	 * @param relativePath Relative path string.
	 */
	public static void appendPath(StringBuffer sb, String basePath, String relativePath) {
		char separator = FileUtil.getFileSeparator(basePath) ;
		sb.append(basePath) ;

		// An empty base path gets no separator, so the result is only relativePath.
		if(basePath.length()-1 >= 0 && basePath.charAt(basePath.length()-1) != separator) {
			sb.append(separator) ;
		}

		sb.append(relativePath) ;
	}

	/**
	 * Adds a backup file to the index under the given job name.
	 *
	 * @param jobName The backup set or backup job that this backup file applies to.
	 * @param b The backup file to be processed.
	 *
	 * @throws BackupFileException If the backup file could not be added.
	 */
    public void addBackupFile(String jobName, BackupFile b) throws BackupFileException {
    	database.addBackupFile(jobName, b);
    }

	/**
	 * Saves a backup file.
	 *
     * @param bf The backup file.
     */
	public void updateBackupFile(String backupJob, BackupFile bf) {
		String indexLink = bf.getIndexLink();
		// A folder with an index link keeps its index entry; anything else asks for replacement.
		saveBackupFile(backupJob, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
	}

	/**
	 * Saves a backup file using jobName instead of backupSet.
	 *
	 * @param jobName The backup set or backup job that this backup file applies to.
	 * @param bf The backup file to be saved.
	 * @param replaceIndex Flag telling if the existing index entry needs to be replaced.
	 */
	public boolean saveBackupFile(String jobName, BackupFile bf, boolean replaceIndex) {
		return database.saveBackupFile(jobName, bf);
	}

	/**
     * Removes the backup file from the job it belongs to.
	 *
     * @param bf The back up file to be removed.
     */
	public void deleteBackupFile(BackupFile bf) {
	    deleteBackupFileFromJob(bf.getInBackupJob(), bf);
	}

    /**
     * Deletes the backup file reference from the given job or backup set.
     *
     * @param jobName  Job or backup set where backup file belongs to.
     * @param bf       Backup file to be deleted.
     */
	public void deleteBackupFileFromJob(String jobName, BackupFile bf) {
		String indexLink = bf.getIndexLink();
		deleteBackupFileEntry(jobName, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
	}

	/**
	 * Removes the index record of a backup file.
	 *
	 * @param backupSet - backup set or virtual folder that deletes the file.
	 * @param bfFile - the file or folder to delete.
	 * @param indexOnly - if true will delete metadata info only; false - metadata and chunks.
	 */
	public void deleteBackupFileEntry(String backupSet, BackupFile bfFile, boolean indexOnly) {
		database.deleteBackupFile(bfFile);
	}

	/**
	 * Create a backup file entry in database, this ensure the backup file record is created
	 * in database.
	 *
	 * @param b the backup file.
	 * @throws BackupFileException if failed to save backup file information to database.
	 */
	public void saveBackupFileEntry(BackupFile b) throws BackupFileException, IndexException  {
		database.saveBackupFileEntry(b);
	}

	public void updateRestoreDrillStatus(BackupFile bf) throws BackupFileException, IndexException {
		if(!isSqliteBackend()) {
			throw new RuntimeException("[CloudFileSystem.updateFileRestoreDrillStatus] unsupported method");
		}

		((SqliteBackupDb)database).updateRestoreDrillStatus(bf);
	}

	/**
     * Remove a backup file entry from database without deleting its chunks on cloud.
     *
     * @param bf backup file to be removed
     */
	public void removeBackupFileRecord(BackupFile bf) throws BackupFileException, IndexException {
		String indexLink = bf.getIndexLink();
		removeBackupFileEntry(bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
	}

	/**
	 * Remove a backup file entry from database without deleting its chunks on cloud.
	 *
	 * @param bf backup file to be removed.
	 * @param indexOnly if true will delete metadata info only; false - metadata and chunks.
	 *
	 * @throws BackupFileException if failed to remove backup file information from database.
	 */
	public void removeBackupFileEntry(BackupFile bf, boolean indexOnly) throws BackupFileException, IndexException  {
		database.removeBackupFileEntry(bf);
	}

    /**
     * Rename a backup file in database
     */
    public void renameBackupFile(BackupFile bfFrom, BackupFile bfTo) {
        database.renameBackupFile(bfFrom, bfTo);
    }

	@Override
	public String toString() {
		return "CloudFileSystem{" +
			"bsidx=" + database +
			", dest2cld=" + accessInfos.toString() +
			", genevt=" + generalEvent +
			'}';
	}

	protected String getLabel() {
		return cachePath ;
	}

	/**
	 * Gets a cursor (iterator) over the backup files.
	 *
	 * @param backupSet if cursor to be returned from a backup set, otherwise null if from backup job
	 * @return backup file cursor to iterate over for listing
	 */
	public BackupFileCursor listFiles(String backupSet) {
		return listFiles(backupSet, true);
	}

	/**
	 * Gets a cursor (iterator) over the backup files.
	 *
	 * @param backupSet if cursor to be returned from a backup set, otherwise null if from backup job
	 * @param ignoreFailed - true to ignore all failed backup files, false to accept failed backup files.
	 * @return backup file cursor to iterate over for listing
	 */
	public BackupFileCursor listFiles(String backupSet, boolean ignoreFailed) {
		return openFile(backupSet, (String)null, null, true, true, true, ignoreFailed, false);
	}

	/**
	 * Flushes the index.
	 */
	public void flushIndex(boolean stop) throws BackupFileException, IndexException {
        database.flush();
	}

	protected void deleteBackupFiles(BackupFile bf, BackupItem item, boolean skipException, boolean useEndBlockSeq, RecycleBin$Option option) {
		// checked exceptions are passed on without being declared
		try {
			String sPrefix = "[CloudFileSystem.deleteBackupFiles] ";

			// do not delete the file if it is written as IFDv3
			if(bf.isIFDv3()) {
				return ;
			}

			ChunkedStreamException e = null ;
			List<BackupFileChunk> chunks = bf.getChunks() ;
			int size = chunks.size() ;

			// A shared block is kept while child files still refer to it; only the last reference
			// deletes its data, part 0 on the destination of its first chunk.
			if(bf.isSharedBlock()) {
				long destId = chunks.get(0).getDestinationId();

				// Check if there's any child file with the same SB's reference number before deleting the SB itself
				if(isSqliteBackend()) {
					if(!hasChildFiles(bf, useEndBlockSeq)) {
						deleteChunk(bf, item, destId, 0, skipException, option) ;
					}

					return;
				}

				// In the non-SQLite store the reference is dropped from the current file first;
				// the shared block data is deleted only if no references remain.
				BackupFile bfTo = getCurrentFile(bf, useEndBlockSeq);

				if(bfTo == null) {
					return ;
				}

				bfTo.setBackupBlockDelete(bf.getBlockStart(), true) ;
				deleteBackupFile(bfTo) ;

				if(!bfTo.isSharedBlocksEmpty()) {
					// Still have reference
					return ;
				}

				deleteChunk(bf, item, destId, 0, skipException, option) ;

				try{
					// lets the handler below rethrow IndexUpdateException unchanged
					if(false) {
						throw (IndexUpdateException) null;
					}
					updateBackupFile(bfTo.getInBackupJob(), bfTo) ;
				} catch (IndexUpdateException ue) {
					throw ue;
				} catch (Exception t) {
					String msg = sPrefix + "Failed to delete path ''{0}''. Reason = ''{1}''";
					String sMsg = MessageFormat.format(msg, getPhysicalFilePath(bf, 0), t.getMessage()) ;
					throw new ChunkedStreamException(sMsg, t);
				}

				return ;
			}

			// A file with no chunk list is stored as a single part on destination 0; block data
			// with no chunks has nothing of its own to delete.
			if(size == 0) {
				if(bf.isBlockData()) {
					// nothing to delete for block data here
					return ;
				} else {
					deleteChunk(bf, item, 0, 0, skipException, option) ;
					return ;
				}
			}

			for(int idx= 0 ; idx<size ; idx++) {
				deleteChunk(bf, item, chunks.get(idx).getDestinationId(), idx, skipException, option) ;
			}

			if(e !=null) {
				throw e ;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	protected void deleteChunk(BackupFile bf, BackupItem item, long destId, int partNum, boolean skipException, RecycleBin$Option option) throws ChunkedStreamException {
		// Get physical file path
		String physicalLocation = getPhysicalFilePath(bf, partNum);
		deletePhysicalFile(physicalLocation, item, destId, skipException, option, new BackupFileEntry(bf, null, destId, partNum));
	}

	protected void deleteChunkInJob(BackupFile item, BlockKeys keys, BackupItem bi, long destId, int partNum, boolean skipException, RecycleBin$Option option) throws ChunkedStreamException {
		// Get physical file path
		String physicalLocation = buildPhysicalFilePath(item.getInBackupJob(),
				item.getFullPath(), item.getType(), BackupFile.decodeBackupJob(keys.getBackupJob()), keys.getGroupName(),
				keys.getBlockName(), item.isV6Migrated(),
				item.isInMigrateDummyJob(),
				item.isNewBlockGroup(),
				keys.getBlockFormat());
		deletePhysicalFile(physicalLocation, bi, destId, skipException, option, new BackupFileEntry(item, keys, destId, partNum));
	}

	private void deletePhysicalFile(String physicalLocation, BackupItem bi, long destId, boolean skipException, RecycleBin$Option option, BackupFileEntry entry) throws ChunkedStreamException {
		// Get cloud manager
		String sPrefix = "[CloudFileSystem.deletePhysicalFiles] ";
		try {
			// lets the handler below catch CloudException
			if(false) {
				throw (CloudException) null;
			}
			CloudStorage cloud = accessInfos.findCloudManager(destId);

			// Destination 0 may have no cloud manager here; any other id without one is an error
			// unless skipException is set.
			if(0 != destId && cloud == null) {
				if(skipException) {
					return;
				}
				throw new NullPointerException("Cannot find cloud manager by destination ID = '" + destId + "'.");
			}

			deleteFromCloud(cloud, physicalLocation, option);
			// The deletion is recorded only after the cloud delete returned without error.
			chunkTracker.add(entry);

		} catch (CloudException e) {
			if(skipException) {
				return;
			}

			String msg = sPrefix + "Failed to delete path ''{0}''. Reason = ''{1}''";
			String message = MessageFormat.format(msg, physicalLocation, e.getMessage());
			throw new ChunkedStreamException(message, e);
		}
	}

	/**
	 * Delete file from cloud manager.  Subclasses may override this method.
	 *
	 * @param cloud the cloud manager
	 * @param physicalLocation physical location to delete from on cloud
	 * @param option file deletion option, for moving to recycle bin.
	 */
	protected void deleteFromCloud(CloudStorage cloud, String physicalLocation, RecycleBin$Option option) {
		// Delete data from cloud through cloud manager
		cloud.deleteChunkedStream(option, physicalLocation) ;
	}

	/**
	 * Moves the physical (chunk) files of a backup file from one path to another.
	 *
	 * @param bfFrom BackupFile with the original path.
	 * @param bfTo BackupFile with the destination path.
	 * @return true if successfully moved.
	 * @throws ChunkedStreamException if the parent folders cannot be prepared or the move fails.
	 */
	protected boolean movePhysicalFiles(BackupFile bfFrom, BackupFile bfTo) throws ChunkedStreamException {
		String sPrefix = "[CloudFileSystem.movePhysicalFiles] ";

		List<BackupFileChunk> chunks = bfFrom.getChunks() ;
		int size = chunks.size() ;
		boolean success= false ;
		CloudException cloudException = null ;
		ArrayList<CloudLocation> renamedList = new ArrayList<CloudLocation>(8) ;

		// block data keeps its chunks, only the block info is copied
		if(bfFrom.isBlockData()) {
			bfTo.setBlockSeq(bfFrom.getBlockSeq()) ;
			bfTo.setBlockStart(bfFrom.getBlockStart()) ;
			bfTo.setBlockLength(bfFrom.getBlockLength()) ;
			bfTo.setChunks(bfFrom.getChunks());
			success = true;
		} else if(size==0) {

   			// Get cloud manager for bfFrom
           	CloudStorage cloudFrom = accessInfos.findCloudManager(0);

			// Create destination folders
			String sRelFrom = getPhysicalFilePath(bfFrom, 0) ;        // Get relative path for FROM
			String sRelTo = getPhysicalFilePath(bfTo, 0) ;        // Get relative path for TO

			String sRelParentTo = FileUtil.getParent(sRelTo);

			try {
				// An existing target is deleted permanently, not sent to the recycle bin, so the
				// rename can succeed.
				if(cloudFrom.exists(sRelTo)) {

					// Remove existing file if exists to avoid rename failure
					cloudFrom.deleteChunkedStream(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDbFileName()), sRelTo) ;
				} else if(sRelParentTo != null) {
					cloudFrom.prepareFolder(sRelParentTo) ;
				}
			} catch (CloudException e) {
				String msg = sPrefix + "Failed to prepare parent folders for ''{0}''";
				String sMsg = MessageFormat.format(msg, sRelTo);
				throw new ChunkedStreamException(sMsg, e);
			}

			try {
				success = cloudFrom.rename(sRelFrom, sRelTo) ;
			} catch(CloudException e) {
				success = false ;
				cloudException = e ;
			}
		} else {
			for(int idx = 0 ; idx<size ; idx++) {
				long destId = chunks.get(idx).getDestinationId();

				// Get cloud manager from bfFrom's chunk info
				CloudStorage cloudFrom = accessInfos.findCloudManager(destId);

				// Create destination folders
				String sRelFrom = getPhysicalFilePath(bfFrom, idx) ;        // Get relative path for FROM
				String sRelTo = getPhysicalFilePath(bfTo, idx) ;        // Get relative path for TO

				String sRelParentTo = FileUtil.getParent(sRelTo);

				try {
					if(cloudFrom.exists(sRelTo)) {

						// Remove existing file if exists to avoid rename failure
						cloudFrom.deleteChunkedStream(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDbFileName()), sRelTo) ;
					} else if(sRelParentTo != null) {
						cloudFrom.prepareFolder(sRelParentTo);
					}
				} catch (CloudException e) {
					String msg = sPrefix + "Failed to prepare parent folders for ''{0}''";
					String sMsg = MessageFormat.format(msg, sRelTo);
					throw new ChunkedStreamException(sMsg, e);
				}

				try {
					// Every renamed chunk is recorded so a later failure can undo the earlier
					// renames; the loop stops at the first failure.
					if(success = cloudFrom.rename(sRelFrom, sRelTo)) {
						renamedList.add(new CloudLocation(cloudFrom, sRelFrom, sRelTo)) ;
					} else {
						break ;
					}
				} catch(CloudException e) {
					success = false ;
					cloudException = e ;
					break ;
				}
			}
		}

		// Rollback is best effort: errors while renaming back are ignored, and the failure is
		// always reported afterwards.
		if(!success) {

			// rollback the chunks already moved
			for(CloudLocation loc : renamedList) {
				CloudStorage cloud = loc.getCloud();
				String sNewName = loc.getLocalPath() ;
				String sOldName = loc.getRemotePath() ;

				try {
					cloud.rename(sNewName, sOldName) ;
				} catch(CloudException ce) {
					// Do nothing
				}
			}

			String msg = sPrefix + "Failed to move physical backup file, bfFrom=''{0}'' and bfTo=''{1}''";
			String sMsg = MessageFormat.format(msg, bfFrom, bfTo);

			if(cloudException == null) {
				throw new ChunkedStreamException(sMsg);
			} else {
				throw new ChunkedStreamException(sMsg, cloudException);
			}
		}
		return success ;
	}

	/**
	 * Gets a byte buffer for use with read/writing chunks.
	 *
	 * @param sb true if buffer is for shared block; false if for regular chunk use.
	 * @param info text added to the debug output.
	 *
	 * @return the allocated buffer.
	 *
	 * @throws ChunkedStreamException - if the thread is interrupted.
	 */
	public byte[] getChunkBuffer(boolean sb, String info) throws ChunkedStreamException {
		return getChunkBuffer(sb, info, true, false) ;
	}

	public synchronized String getBufferStats() {
		return " total=" + allocatedBuffers + " SB:" + assignedSb.get() + "/" + maxAssigned + " C:" + assignedChunks.get() + "/" + maxChunkAssigned ;
	}
	/**
	 * Gets a byte buffer for use with read/writing chunks.
	 *
	 * @param sb true if buffer is for shared block; false if for regular chunk use.
	 * @param info text added to the debug output.
	 * @param blocking true to block thread if there is no free buffer - false to return null
	 * @param purge true if you are deleting stuff and need to get a recycle buffer.
	 *
	 * @return the allocated buffer, or null if blocking is false and no buffer can be given at once.
	 *
	 * @throws ChunkedStreamException - if the thread is interrupted or the file system is closed.
	 */
	public byte[] getChunkBuffer(boolean sb, String info, boolean blocking, boolean purge) throws ChunkedStreamException {
		// Wait slices are 5000 ms: a waiter rechecks closed, the purge queue and its place in line
		// at least that often even when no notifyAll arrives.
		long waitTime = 5000 ;

		synchronized(bufferPool) {
			// Each request gets a ticket from lastAccessTime under the bufferPool lock, so tickets
			// are unique and rising; the queues then serve requests in ticket order.
			long myTime = lastAccessTime++ ;

			Queue<Long> activeQueue ;
			AtomicInteger counter ;
			int maxAvail ;

			// Purge requests from either kind share deletedSeqs but still count against the limit
			// and counter of their own kind.
			if(sb) { // shared block or garbage block

				if(purge) {
					activeQueue = deletedSeqs ;
				} else {
					activeQueue = retiredSeqs ;
				}

				counter = this.assignedSb ;
				maxAvail = maxAssigned ;

			} else { // normal chunks

				if(purge) {
					activeQueue = deletedSeqs ;
				} else {
					activeQueue = this.chunkWaitQueue ;
				}

				counter = this.assignedChunks	;
				maxAvail = this.maxChunkAssigned ;
			}

			String sAddon = "" ;
			if(chunkBufferDebug) {
				sAddon += " info=" + info ;
			}

			// A non-blocking request never jumps ahead of requests already waiting in its queue;
			// it gives up at once instead.
			if(activeQueue.size()>0  && !blocking) {
				return null ;
			}

			byte[] buffer = null;
			// The ticket must be in the queue before the loop, since only the head of the queue
			// may take a buffer; the finally block removes it on every way out, including returns
			// of null and exceptions.
			activeQueue.add(myTime) ;

			try {
				boolean exit ;
				while(true) {

					// Closing the file system wakes no one directly; a waiter sees closed within
					// one wait slice and leaves with ChunkedStreamException through the
					// InterruptedException handler.
					if(closed) {
						throw new InterruptedException();
					}

					// While any purge request is queued, every non-purge request of either kind
					// waits, so deletions that free space are never starved by new uploads.
					if(!purge && deletedSeqs.size()>0) {

						if(!blocking) {
							return null ; // purge is highest
						}

						bufferPool.wait(waitTime) ;
						continue ;
					}
					// only the request at the head of its queue may take a buffer
					exit = (activeQueue.peek()-myTime) == 0 ? true : false ;

					// A request proceeds only when it heads its queue and its kind is below its
					// limit; with POOL_SIZE 10, each kind may hold at most 8 buffers at once.
					if(exit && maxAvail > counter.get()) {

						// Shared block requests also yield to any waiting regular chunk request,
						// so regular chunks go first when both compete for the pool.
						if(!purge && sb	&& chunkWaitQueue.size()>0) {

							if(!blocking) {
								return null ;
							}

							bufferPool.wait(waitTime) ;
							continue ;
						}

						// A pooled buffer is reused first; a new one is made only while
						// allocatedBuffers is below maxBuffers, so no more than maxBuffers arrays
						// are ever created through this path.
						buffer = (byte[]) bufferPool.poll() ;

						if(buffer != null) {

							if(chunkBufferDebug) {
								reportBlockState("get existing buffer.", sb, counter.get() + 1, maxAvail, allocatedBuffers, sAddon) ;
							}

							// The counter rises only once a buffer is really handed out, keeping
							// it equal to buffers held by callers of this kind.
							counter.incrementAndGet() ;

							break ;

						} else if(allocatedBuffers < maxBuffers) {

							buffer = new byte[bufferSize2] ;
							allocatedBuffers++ ;

							if(chunkBufferDebug) {
								reportBlockState("create new buffer.", sb, counter.get()+1, maxAvail, allocatedBuffers, sAddon) ;
							}

							counter.incrementAndGet() ;

							break ;
						}

					} else if(exit && chunkBufferDebug) {
						reportBlockState("#assigned > maxAssigned, wait until buffer is available.", sb, counter.get(), maxAvail, allocatedBuffers, sAddon) ;
					}

					// Reached when it is not this request's turn, its kind is at its limit, or the
					// pool is empty and fully allocated.
					if(!blocking) {
						return null ;
					}

					bufferPool.wait(waitTime) ;
				}
			} catch(InterruptedException ie) {
				throw new ChunkedStreamException("[CloudFileSystem.getChunkBuffer] InterruptedException", ie) ;
			} finally {
				// Releasing waiting position
				activeQueue.remove(myTime) ;
			}

			// A buffer smaller than bufferSize2 is replaced, which covers pooled buffers made
			// before bufferSize2 was raised; the replacement is not added to allocatedBuffers.
			if(buffer == null || buffer.length < bufferSize2) {
				buffer = new byte[bufferSize2] ;
			}

			return buffer ;
		}
	}

	public void freeChunkBuffer(byte[] buffer, boolean sb, String info) {
		// checked exceptions are passed on without being declared
		try {
			try {
				synchronized(bufferPool) {
					AtomicInteger counter ;
					int maxAvail ;

					if(sb) { // shared block or garbage block

						counter = this.assignedSb ;
						maxAvail = maxAssigned ;

					} else { // normal chunk

						counter = this.assignedChunks ;
						// maxAvail here is used only in debug output; for regular chunks it is
						// figured as maxBuffers minus maxAssigned, not maxChunkAssigned.
						maxAvail = (maxBuffers-maxAssigned) ;
					}

					String sAddon = "" ;
					if(chunkBufferDebug) {
						sAddon +=  " info=" + info ;
					}

					// a buffer already back in the pool is not put back twice
					Iterator<byte[]> iter = bufferPool.elements() ;
					boolean needFree = true ;

					// The check is by identity, so freeing the same array twice adds it to the
					// pool and lowers the counter only once.
					while(iter.hasNext() ) {
						if(iter.next() == buffer) {
							needFree = false ;
							break ;
						}
					}

					if(needFree) {

						bufferPool.put(buffer) ;
						counter.decrementAndGet() ;

						if(chunkBufferDebug) {
							reportBlockState("free buffer.", sb, counter.get(), maxAvail, allocatedBuffers, sAddon) ;
						}

						// Inform all waiting for buffers
						bufferPool.notifyAll() ;

					} else if(chunkBufferDebug) {
						reportBlockState("no need to free buffer.", sb, counter.get(), maxAvail, allocatedBuffers, sAddon) ;
					}

				}
			} catch(InterruptedException ie) {
				throw new ChunkedStreamException("[CloudFileSystem.freeChunkBuffer] InterruptedException", ie) ;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
}
