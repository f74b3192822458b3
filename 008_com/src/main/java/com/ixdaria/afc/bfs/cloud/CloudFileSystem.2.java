package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BackupSearch;
import com.ixdaria.afc.bfs.BfsCursor;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.v6.HashedPathHelper;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Abstract backup file system kept in cloud storage, with its backup files recorded in an index database.
 */
public abstract class CloudFileSystem implements BackupLocation, BackupSearch, CloudConstants, IConstant, DeltaConstants {
	/**
	 * Enabled only when the system property is "true" in any case; it is read once when the class
	 * loads.
	 */
	private static final boolean logDuplicatedEntries = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.log.duplicatedEntries"));

	/**
	 * Read once when the class loads, like the property above.
	 */
	final static boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

	/**
	 * Holds at most 16 entries.
	 */
	private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

	// Bounded cache for directories in the "Current" job
	private AbstractCache<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);

	// Bounded cache for directories in other jobs
	private AbstractCache<String, BackupFile> backupFileIndexCache = new BoundedCache<String, BackupFile>(128);

	protected CloudFileStore database = null;

	/**
	 * Volatile makes updates visible across threads, but increments are not atomic.
	 */
	protected volatile int pendingCount = 0;
	protected GeneralEvent generalEvent;
	
	/**
	 * Concurrent deque, so tasks can be queued and removed from several threads without extra
	 * locking.
	 */
	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();
	
	public static int bufferSize2;

	public void insertV2V3MigrateTable(long fromFileID, long toFileID) throws CloudException {
		// Non-SQLite backends get an unchecked RuntimeException, not a CloudException, so callers
		// that catch only CloudException will not see it.
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.insertV2V3MigrateTable] unsupported method");
		}
		((SqliteBackupDb) database).insertV2V3MigrateTable(fromFileID, toFileID);
	}

	public void deleteFromV2V3MigrateTable(long rowID) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.deleteFromV2V3MigrateTable] unsupported method");
		}
		((SqliteBackupDb) database).deleteFromV2V3MigrateTable(rowID);
	}

	public long getIFDv2Reference(BackupFile v3File, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getIFDv2Reference] unsupported method");
		}
		return ((SqliteBackupDb) database).getIFDv2Reference(v3File.getFileID());
	}

	public BackupFile getIFDv2BackupFileFromV2Chunk(BackupFile v3File, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getIFDv2BackupFileFromV2Chunk] unsupported method");
		}

		// Null or directory input has no data chunks and yields null.
		if (v3File == null || v3File.isDir()) {
			return null;
		}

		Boolean includeAllEntries = false;

		// Only the first block key of the file is followed to find the referenced file.
		RecordCursor rc = openFile(v3File.getIndexKey(), v3File.getFullPath(), v3File.getLongBackupJob(), true, includeAllEntries, false);

		try {
			if (rc.hasNext()) {

				BlockKeys bk = rc.next();
				BfsCursor bfc = getBackupFilesDB(BackupFile.decodeBackupJob(bk.getBackupJob()), bk.getBlockSeq());
				try {
					while (bfc.hasNext()) {
						BackupFile referencedFile = bfc.next();

						// Skips v6-migrated entries unless their data is in v7 format, and skips
						// entries in the migrate dummy job; the first entry that passes is
						// returned.
						if ((!referencedFile.isV6Migrated() || referencedFile.isV6DataInV7Format()) && !referencedFile.isInMigrateDummyJob()) {
							return referencedFile;
						}
					}
				} finally {
					bfc.close();
				}
			}
		} finally {
			rc.close();
		}

		return null;
	}

	public ResultSetIterator getReferencingIFDv3(BackupFile v3File, long chunkID, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getReferencingIFDv3] unsupported method");
		}
		return ((SqliteBackupDb) database).getReferencingIFDv3(chunkID);
	}

	public boolean hasReferencingIFDv3(BackupFile v3File, long chunkID, boolean fromIndex) throws CloudException {
		boolean hasReferencingIFDv3 = false;
		ResultSetIterator rsi = getReferencingIFDv3(v3File, chunkID, fromIndex);
		// The iterator is closed even though only the first row is needed.
		try {
			if (rsi.hasNext()) {
				hasReferencingIFDv3 = true;
			}
		} finally {
			rsi.close();
		}

		return hasReferencingIFDv3;
	}

	public BfsCursor getBackupFilesDB(String sBackupByJob, int blockSeq) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesDB] unsupported method");
		}
		// Passes -1L where getBackupFilesByBlockSeqDB passes a concrete file ID.
		return database.getBackupFiles(sBackupByJob, blockSeq, -1L);
	}

	public BfsCursor getBackupFilesByBlockSeqDB(BackupFile file, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesByBlockSeqDB] unsupported method");
		}
		return database.getBackupFiles(file.getBackupJob(), file.getBlockSeq(), file.getFileID());
	}

	public BfsCursor getBackupFilesByJobDB(String sBackupByJob) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesByByJobDB] unsupported method");
		}
		return database.getBackupFilesByJob(sBackupByJob);
	}

	public BfsCursor getBackupFilesByBackupJob(String sInJob, String sBackupByJob, boolean includeNonIdxFileEntries, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
		}
		return ((SqliteBackupDb) database).getBackupFilesByBackupJob(sInJob, BackupFile.encodeBackupJob(sBackupByJob), includeNonIdxFileEntries, fromIndex);
	}

	public BfsCursor getBackupFilesByJobAndPath(String sBackupByJob, String sPath) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
		}
		return ((SqliteBackupDb) database).getBackupFilesByJobAndPath(BackupFile.encodeBackupJob(sBackupByJob), sPath);
	}

	public BfsCursor listBackupFilesByBackupJob(String sInJob, String sBackupByJob, boolean includeNonIdxFileEntries, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.listBackupFilesByBackupJob] unsupported method");
		}
		return ((SqliteBackupDb) database).listBackupFilesByBackupJob(sInJob, BackupFile.encodeBackupJob(sBackupByJob), includeNonIdxFileEntries, fromIndex);
	}

	/**
	 * Migrate the sub-chunks of a chunk from one backup file to another
	 * 
	 * @param chunkSeq
	 *            The chunk sequence
	 * @param fromFileID
	 *            The backup file to migrate from
	 * @param toFileID
	 *            The backup file to migrate to
	 * @param totalDataSize
	 *            The total data size
	 * @throws CloudException
	 */
	public void migrateSubchunks(int chunkSeq, long fromFileID, long toFileID, int totalDataSize) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.migrateSubchunks] unsupported method");
		}

		int subChkCntFr = 0;
		long totalSubChunkDataSize = 0;
		RecordCursor fromRecCur = null;
		try {
			fromRecCur = ((SqliteBackupDb) database).getChunkBlockKeys(chunkSeq, fromFileID);

			while (fromRecCur.hasNext()) {
				subChkCntFr++;

				BlockKeys bk = fromRecCur.next();
				totalSubChunkDataSize += bk.getDataSize();
			}
		} finally {
			if (fromRecCur != null) {
				fromRecCur.close();
			}
		}

		// The total size is checked before the row counts. For example, sub-chunks of 100, 200 and
		// 300 bytes give 600, which must equal totalDataSize.
		if (totalSubChunkDataSize != totalDataSize) {
			String msg = "[CloudFileSystem.migrateSubchunks] Size mismatch between the data size and the total sub-chunk size"
					+ ". TotalSubChunkSize=" + totalSubChunkDataSize + ", DataSize=" + totalDataSize;

			throw new ChunkMismatchException(msg);
		}

		int subChkCntTo = ((SqliteBackupDb) database).countMatchingChunks(chunkSeq, fromFileID, toFileID);

		// Zero matching rows is rejected even when the source also has zero sub-chunks.
		if (subChkCntTo <= 0 || subChkCntFr != subChkCntTo) {
			String msg = "[CloudFileSystem.migrateSubchunks] No corresponding chunk sequence is found from previous backup file. FromFileID="
					+ fromFileID + ", ToFileID=" + toFileID + ", ChunkSeq=" + chunkSeq + ", FromSubChunkCount=" + subChkCntFr + ", ToRowCount=" + subChkCntTo;

			throw new ChunkMismatchException(msg);
		}
	}

	/**
	 * Copy all chunks snapshot from one backup file to another
	 * 
	 * @param fromFileID
	 *            the backup file to copy from
	 * @param toFileID
	 *            the backup file to insert snapshot to
	 * @throws CloudException
	 */
	public void copyChunksToFile(long fromFileID, long toFileID) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.copyChunksToFile] unsupported method");
		}
		((SqliteBackupDb) database).copyChunks(fromFileID, toFileID);
	}

	/**
	 * Create a directory in a backup job.
	 * 
	 * @throws FileExistsException
	 */
	public BackupFile createDir(String sInJob, String sPath, String sExistAfter, BackupFile src) throws FileExistsException {
		return createDirOption(sInJob, sPath, sExistAfter, src, true);
	}

	public BackupFile createDirOption(String sInJob, String sPath, String sExistAfter, BackupFile src, boolean fromIndex) throws FileExistsException {

		// A null path creates nothing and returns null, unlike createFile, which rejects a null
		// path.
		if (sPath == null) {
			return null;
		}

		String sBackupJob = null;
		// The source's backup job takes priority; sExistAfter is used as the backup job only when
		// there is no source.
		if (src != null) {
			sBackupJob = src.getBackupJob();
		} else {
			sBackupJob = sExistAfter;
		}

		BackupFile f = createFile(sInJob, sPath, BackupFileType.DIR, sBackupJob, sExistAfter, src, fromIndex);
		return f;
	}

	/**
	 * Synchronized on this file system; the recursive parent creation re-enters the same lock.
	 */
	public synchronized boolean tryCreateFile(String sInJob, String sPath, String sExistAfter, String sBackupByJob, BackupFile srcFile) {
		return tryCreateFileOption(sInJob, sPath, sExistAfter, sBackupByJob, srcFile, true);
	}

	/**
	 * Tries to create a directory entry. If its parent does not exist, the parent is created recursively first.
	 * 
	 * @return false if the entry exists already
	 */
	public synchronized boolean tryCreateFileOption(String sInJob, String sPath, String sExistAfter, String sBackupByJob, BackupFile srcFile,
			boolean fromIndex) {
		// Stays true both when the directory is created and when createDirOption returns null for
		// a same-job duplicate; it is false only on FileExistsException.
		boolean exists = true;
		try {
			BackupFile src = srcFile;
			createDirOption(sInJob, sPath, sExistAfter, src, fromIndex);
		} catch (FileExistsException ex) {
			exists = false;
		} catch (ParentMissingException ex) {
			// Creates the parent chain by walking up until an existing ancestor is found, then
			// retries once. A second ParentMissingException from the retry is not caught here.
			tryCreateFileOrDir(sInJob, BackupFile.getParent(sPath), sExistAfter, sBackupByJob, fromIndex);
			try {
				BackupFile src = srcFile;
				createDirOption(sInJob, sPath, sExistAfter, src, fromIndex);
			} catch (FileExistsException ex2) {
				exists = false;
			}
		}
		return exists;
	}

	public boolean tryCreateFileDefault(String sInJob, String sPath, String sExistAfter, String sBackupByJob) {
		return tryCreateFileOrDir(sInJob, sPath, sExistAfter, sBackupByJob, true);
	}

	/**
	 * Tries to create a directory entry, using the directory of the same path in the backup-by job as source if it exists.
	 */
	public boolean tryCreateFileOrDir(String sInJob, String sPath, String sExistAfter, String sBackupByJob, boolean fromIndex) {
		BackupFile f = null;
		// Without a backup-by job, the entry is created with no source.
		if (sBackupByJob != null) {
			f = findFile(sBackupByJob, sPath, BackupFileType.DIR, "", false, false, fromIndex);
		} else {
			f = null;
		}

		return tryCreateFileOption(sInJob, sPath, sExistAfter, sBackupByJob, f, fromIndex);
	}

	/**
	 * Creates a file entry with the job, path, type and backup job of the given backup file.
	 * 
	 * @throws FileExistsException
	 */
	public BackupFile createFileFrom(BackupFile file, String sExistAfter, BackupFile src) throws FileExistsException {
		return createFileOfType(file.getInBackupJob(), file.getFullPath(), BackupFileType.getInstance(file.getType()), file.getBackupJob(), sExistAfter,
				src);
	}

	/**
	 * Creates an empty file by the given file type.
	 * 
	 * @throws FileExistsException
	 */
	public BackupFile createFileOfType(String sInJob, String sPath, IConstant.BackupFileType bfType, String sBackupByJob, String sExistAfter,
			BackupFile src) throws FileExistsException {
		return createFile(sInJob, sPath, bfType, sBackupByJob, sExistAfter, src, true);
	}

	/**
	 * Creates an empty file by the specified file type.
	 * 
	 * @param sInJob
	 *            job in which this file is added.
	 * @param sPath
	 *            path of the file
	 * @param bfType
	 *            the backup file type
	 * @param sBackupByJob
	 *            job which performs this backup
	 * @param sExistAfter
	 *            the date after which this file should exists
	 * @param src
	 *            the source for populating this backup file
	 * @return null if an entry of the same type exists already for the backup-by job
	 * @throws FileExistsException
	 */
	public BackupFile createFile(String sInJob, String sPath, BackupFileType bfType, String sBackupByJob, String sExistAfter, BackupFile src,
			boolean fromIndex) throws FileExistsException {
		if (sInJob == null) {
			throw new InvalidArgumentException("[CloudFileSystem.createFile] sInJob is null");
		}
		if (sPath == null) {
			throw new InvalidArgumentException("[CloudFileSystem.createFile] sPath is null");
		}
		if (bfType == null) {
			throw new InvalidArgumentException("[CloudFileSystem.createFile] bftype is null");
		}
		if (sBackupByJob == null) {
			throw new InvalidArgumentException("[CloudFileSystem.createFile] sBackupByJob is null");
		}

		String parentPath = BackupFile.getParent(sPath);

		if (parentPath != null) {
			BackupFile parentDir = null;

			// Parent lookups use the cache for "Current" or the shared cache for all other jobs.
			// Both are keyed by path alone, so different non-Current jobs share one set of
			// entries.
			if ("Current".equals(sInJob)) {
				parentDir = backupFileCache.get(parentPath);
			} else {
				parentDir = backupFileIndexCache.get(parentPath);
			}

			if (parentDir == null) {
				parentDir = findFile(sInJob, parentPath, BackupFileType.DIR, "", false, false, fromIndex);

				if (parentDir == null) {
					String msg = "[CloudFileSystem.createFile] Parent directory '" + parentPath + "' does not exist";
					// tryCreateFileOption relies on this exception to create missing parents on
					// the way up.
					throw new ParentMissingException(msg);
				}

				if ("Current".equals(sInJob)) {
					backupFileCache.put(parentDir.getFullPath(), parentDir);
				} else {
					backupFileIndexCache.put(parentDir.getFullPath(), parentDir);
				}
			}
		}

		// To check existence of a file.
		BackupFile result = null;

		// The existence scan, the removal of stale entries and the final decision all happen under
		// the database lock, so two concurrent creates of the same path see the same set of
		// entries.
		synchronized (database) {
			BfsCursor ifc = openFile(sInJob, sPath, null, false, true, true, fromIndex);

			try {
				boolean found = false;
				while (ifc.hasNext()) {
					BackupFile f = ifc.next();
					if (f.getBackupJob().equals(sBackupByJob)) {
						if (bfType.equals(f.getType())) {
							// An entry with the same backup-by job and the same type yields null,
							// not that entry; callers must treat null as "already there for this
							// job".
							return null;
						}
					}

					// incomplete or temporary entries are removed
					if (!(f.isCompleted() && !f.isTmpFile())) {
						// Incomplete or temporary entries are moved to the recycle bin (index
						// only) and skipped, so they never count as an existing file.
						deleteFileToRecycleBin(f, new BackupItem(), true, fromIndex);
						continue;
					}
					// Only DIR and FILE requests can set found, and only on an entry of exactly
					// that type; other types never raise FileExistsException here.
					if (BackupFileType.DIR == bfType || BackupFileType.FILE == bfType) {
						if (bfType.equals(f.getType())) {
							found = true;
						}
					}

					if (found) {
						if (getRetainMode()) {
							if (!bfType.equals(f.getType()) && f.getBackupJob().compareTo(sBackupByJob) <= 0) {
								try {
									// the earlier backup file is a v6 migrated file, delete it
									String msg = "[CloudFileSystem.createFile] Found existing v6 migrated file '" + f.toString(this) + "'.";
									generalEvent.fireInfoEvent(msg);

									deleteBackupFileFromJob(f.getInBackupJob(), f);
								} catch (BdbException e) {
									String msg = "[CloudFileSystem.createFile] Failed to delete existing v6 migrated file '" + f.getFullPath() + "'.";
									throw new ChunkedStreamException(msg);
								}
							} else {
								String msg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + f.toString(this) + ")";
								throw new FileExistsException(msg, f);
							}
						} else {
							String msg = null;
							if (BackupFileType.DIR.equals(f.getType())) {
								msg = "[CloudFileSystem.createFile] Directory '" + sPath + "' exists already.";
							} else {
								msg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + f.toString(this) + ")";
							}
							throw new FileExistsException(msg + " Backup file or folder with duplicated name is not supported.", f);
						}
					}
				}
			} catch (FileExistsException fe) {
				// A directory that already exists is reused as the result. A file is reused only
				// if it belongs to the same backup-by job; otherwise the exception goes on to the
				// caller.
				result = fe.getFile();
				if (!(BackupFileType.DIR == bfType || sBackupByJob.equals(result.getBackupJob()))) {
					throw fe;
				}
				if (logDuplicatedEntries) {
					generalEvent.fireHideInfoEvent("[CloudFileSystem.createFile] " + fe.getMessage() + " existing='" + result.toString() + "' stack="
							+ ExceptionFormatter.format(fe, true));
				}
			} finally {
				ifc.close();
			}
		}

		BackupFile rf = null;

		// generate a new backup file or modify a BackupFile According to the Given source;
		if (src != null) {
			rf = new BackupFile(src);
			rf.setInBackupJob(sInJob);
			rf.setFullPath(sPath);
			rf.setCanonicalPath(sPath);
			rf.setType(bfType.getType());
			rf.setBackupJob(sBackupByJob);
		} else {
			// The new entry is stamped with the current time in milliseconds.
			rf = new BackupFile(null, (short) 10150, bfType.getType(), sBackupByJob, sPath, "0", 0L, "", true, 0L, 0L, sInJob, -1, -1, "", "", "", "",
					"", "", "", "", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");
			rf.setCanonicalPath(sPath);
		}

		// The new entry built above is thrown away when an existing one is reused; nothing is
		// inserted and no cache is updated.
		if (result != null) {
			return result;
		}

		try {
			addBackupFile(sInJob, rf);

			// only directories are cached
			if (rf.isDir()) {
				if ("Current".equals(sInJob)) {
					backupFileCache.put(rf.getFullPath(), rf);
				} else {
					backupFileIndexCache.put(rf.getFullPath(), rf);
				}
			}
		} catch (ParseRuntimeException pre) {
			throw pre;
		} catch (IOException ioe) {
			String msg = "[CloudFileSystem.createFile] Failed to insert file '" + rf.toString(this) + "' into index file.";
			throw new CloudException(msg, ioe);
		}

		return rf;

	}

	public BackupFile createLink(String sInJob, String sPath, BackupFile targetFile, String sExistAfter, BackupItem backupItem, BackupFile src)
			throws FileExistsException, CloudException, ParseRuntimeException, LinkException {

		String className = "[CloudFileSystem.createLink] ";
		// targetFile should be the actual backup file rather than a link, find the target which targetFile link to
		if (targetFile.isLink()) {
			return createLink(sInJob, sPath, getBackupFileByTarget(targetFile.getTarget()), sExistAfter, backupItem, src);
		} else {
			BackupFile rf = new BackupFile(src);

			String sBackupByJob = targetFile.getBackupJob();

			rf.setInBackupJob(sInJob);
			rf.setFullPath(sPath);
			rf.setCanonicalPath(sPath);

			IConstant.BackupFileType type = null;

			if (targetFile.isChecksumPairFile()) {
				type = IConstant.BackupFileType.LINK_CHECKSUM;
			} else if (targetFile.isDeltaConfigFile()) {
				type = IConstant.BackupFileType.LINK_DELTA_CONFIG_FILE;
			} else {
				type = IConstant.BackupFileType.LINK;
			}
			rf.setType(type.getType());
			LinkTarget t = new LinkTarget(targetFile.getInBackupJob(), sBackupByJob, targetFile.getFullPath(), targetFile.getType(), false);

			String sLink = t.toTargetString();

			try {
				rf.setTarget(sLink);
			} catch (BfsException ex) {
				String msg = className + "Failed to set link target to '" + sLink + "'";
				throw new LinkException(msg, ex);
			}

			try {
				rf.setReverseLink("");
			} catch (BfsException ex) {
				String msg = className + "Failed to set reset reverse link target to empty space";
				throw new LinkException(msg, ex);
			}

			// set hashed path
			String sInHashedPath = sInJob + "/" + HashedPathHelper.hashPath(sPath);
			rf.setHashedPath(sInHashedPath);
			// create parent
			String parentPath = FileUtil.getParent(sPath);
			// Parent directories are created in sInJob, using directories of the target's in-job
			// as the source where they exist.
			tryCreateFileDefault(sInJob, parentPath, sExistAfter, targetFile.getInBackupJob());

			BackupFile sourceFile = createFileOfType(sInJob, sPath, type, sBackupByJob, sExistAfter, rf);

			backupItem.addFile(sourceFile);

			// update the exist after date of the target unless the source exists until "9999-01-01-00-00-00"
			if (!"9999-01-01-00-00-00".equals(src.getExistAfter())) {
				targetFile.setExistAfter(sExistAfter);
			}

			try {
				// add target to list of ReverseLinks
				t = new LinkTarget(sInJob, sBackupByJob, sPath, sourceFile.getType(), false);
				// The reverse link is added in memory and then persisted. If the update fails, the
				// link entry created above stays in place.
				targetFile.addReverseLink(t);

				updateBackupFile(targetFile.getInBackupJob(), targetFile);
			} catch (ParseRuntimeException pre) {
				throw pre;
			} catch (IOException ioe) {
				String msg = className + "Failed to update link target backup file '" + targetFile.toString(this) + "' to index";
				throw new CloudException(msg, ioe);
			}

			return sourceFile;
		}
	}

	public BackupFile renameFileByPath(String newInJob, String newPath, IConstant.BackupFileType type, String backupByJob, String inJob, String path,
			String existAfter, BackupItem items) throws ChunkedStreamException {
		BackupFile src = findFile(newInJob, newPath, type, backupByJob);
		return renameTo(src, inJob, path, existAfter, items);
	}

	public BackupFile renameTo(BackupFile src, String inJob, String path, String existAfter, BackupItem backUpItem) throws ChunkedStreamException {
		String className = "[CloudFileSystem.renameTo] ";

		String srcInJob = src.getInBackupJob();
		String srcPath = src.getFullPath();
		BackupFileType srcType = BackupFileType.getInstance(src.getType());
		String srcByJob = src.getBackupJob();

		// src has already been used above, so this check runs only after src was read.
		if (src == null) {
			String msg = className + "Source file Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.";
			msg = MessageFormat.format(msg, srcInJob, srcPath, srcType.getType(), srcByJob);
			throw new ChunkedStreamException(msg);
		}

		// directory move method could only work for empty dir
		if (src.isDir() && !isDirEmpty(srcInJob, srcPath, false)) {
			String msg = className + "Moving non-empty directory Job=''{0}'' Path=''{1}'' not allowed.";
			msg = MessageFormat.format(msg, srcInJob, srcPath);
			throw new DirNotEmptyException(msg);
		}

		// detect if the target item dst already exists.
		BackupFile dstState = findFile(inJob, path, srcType, srcByJob);

		// Existing directories at the destination are allowed; only an existing file blocks the
		// move.
		if (dstState != null && src.isFile()) {
			String msg = className + "File Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' exists already.";
			msg = MessageFormat.format(msg, inJob, path, dstState.getType(), dstState.getBackupJob());
			throw new FileExistsException(msg);
		}

		// detect if the parent of the target item dst does not exist.
		String parentPath = BackupFile.getParent(path);

		BackupFile parent = findFile(inJob, parentPath, BackupFileType.DIR, "");
		// A null parent path (a top-level entry) needs no parent.
		if (parentPath != null && parent == null) {
			String msg = className + "Parent in destination Job=''{0}'' Path=''{1}'' does not exist";
			msg = MessageFormat.format(msg, inJob, parentPath);
			throw new ChunkedStreamException(msg);
		}

		// It is ready to do renaming operation.
		BackupFile rf = new BackupFile(src);
		rf.setFullPath(path);
		rf.setCanonicalPath(path);
		rf.setInBackupJob(inJob);
		rf.setExistAfter(existAfter);

		// clear the old key and row ID
		rf.setKey(null);
		rf.setRowID(null);

		BackupFile sourceFile = null;

		// Links and link targets move through their own routines, which keep the link and
		// reverse-link records in step.
		if (src.isLink()) {
			sourceFile = moveLink(src, rf.getInBackupJob(), rf.getFullPath(), src.getBackupJob(), backUpItem);

		} else if (src.isLinkTarget()) {
			sourceFile = moveLinkTarget(src, rf.getInBackupJob(), rf.getFullPath(), src.getBackupJob(), existAfter, backUpItem);

		} else {
			sourceFile = moveNonLinkFile(src, rf, backUpItem);
		}

		// carry over the location of v6 data not kept in the hashed directory
		V6DataLocation loc = sourceFile.getV6DataNotInHashedDir();
		if (loc != null) {
			rf.setPathOfV6DataNotInHashedDir(loc.getDirPath(), loc.getFileName());
		}

		return rf;
	}

	public boolean deleteFile(BackupFile dataFile, BackupItem backupItem) {
		return deleteFileOption(dataFile, backupItem, false);
	}

	public boolean deleteFileOption(BackupFile dataFile, BackupItem backupItem, boolean onlyDeleteIndex) {
		return deleteFileToRecycleBin(dataFile, backupItem, onlyDeleteIndex, true);
	}

	public boolean deleteFileToRecycleBin(BackupFile dataFile, BackupItem backupItem, boolean onlyDeleteIndex, boolean fromIndex) {
		// Entries are recycled, not purged, using this file system's database file name.
		RecycleBin$Option option = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, getDbFileName());
		boolean result = delete3(dataFile, backupItem, onlyDeleteIndex, fromIndex, option);
		return result;
	}
}
