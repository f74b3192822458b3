// Written for this build: the 008 client's name for the cloud backup file index (in no file); a thin join onto the 007 CloudBasic (same role: RestoreSet.getCloudBasic returns it, IClosure is its CloudBasic$1), with the 008 names of members CloudBasic already has.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreTime;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import com.ixdaria.afc.cloud.CrcMismatchException;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class CloudBackupFileIndex extends CloudBasic
{
	public CloudBackupFileIndex(String dataHome, String backupSetID, String backupSetName, boolean readOnly, File chunkDirFile, String cachePath, GeneralEvent generalEvent,
			CloudManagerRegistry cmr, CorruptedIndexEvent iee, int cqs, boolean bDirectConn, boolean exclusiveMode, boolean synchronizedCache, DatabaseConfig dbConfig,
			boolean closeOnIdle) throws BackupSetIndexError
	{
		super(dataHome, backupSetID, backupSetName, readOnly, chunkDirFile, cachePath, generalEvent, cmr, iee, cqs, bDirectConn, exclusiveMode, synchronizedCache, dbConfig, closeOnIdle);
	}

	/** 008 name of encodeIndexName: the file-name form of a sub-index name (written for this build). */
	public static String toIndexName(String sIndexName, boolean bWithPrefix)
	{
		return encodeIndexName(sIndexName, bWithPrefix);
	}

	/** 008 name of writeBlock (6 args): the lookup of a data chunk of a file (IClosure, the 008 CloudBasic$1). */
	public DeltaBase processChunk(byte[] data, int iOffset, int iLength, String sFullPath, long lPosition, boolean bLast) throws BackupSetIndexException
	{
		return writeBlock(data, iOffset, iLength, sFullPath, lPosition, bLast);
	}

	/** 008 name of writeBlock (3 args): the lookup of the last data chunk (IClosure). */
	public DeltaBase processLastChunk(byte[] data, int iOffset, int iLength) throws BackupSetIndexException
	{
		return writeBlock(data, iOffset, iLength);
	}

	/** 008 name of migrateSubChunks: moves the sub-chunks of a chunk from one file to another. */
	public void copySubChunks(int iChunkSeq, long lFromFileID, long lToFileID, int iSubChunkCount) throws BackupSetIndexException
	{
		migrateSubChunks(iChunkSeq, lFromFileID, lToFileID, iSubChunkCount);
	}

	/** The destinations of this index (cloud managers by destination ID; getStorage(destId) gives one). */
	public CloudManagerRegistry getStorageManager()
	{
		return getConfig();
	}

	/** A file version by its file ID in an index (findBackupFileByID; only includeCfsPath is read there). */
	public BackupFile getBackupFile(String indexKey, long fid, boolean includeCfsPath, boolean isFullBackup)
	{
		return findBackupFileByID(indexKey, fid, includeCfsPath, isFullBackup);
	}

	/** A file version by its file ID in an index (findBackupFileByID). */
	public BackupFile getBackupFileById(String indexKey, long fid, boolean includeCfsPath)
	{
		return findBackupFileByID(indexKey, fid, includeCfsPath, false);
	}

	/** The file ID of the IFDv2 file an IFDv3 restore file refers to (getIFDv2Reference). */
	public long getV2FileId(RestoreFile restoreFile, boolean showTombstoneAndDeleted)
	{
		return getIFDv2Reference(restoreFile, showTombstoneAndDeleted);
	}

	/** The stored block file of a chunk of a file in a shared block (getPhysicalFilePath). */
	public String getSharedBlockName(RestoreFile restoreFile, int iChunkNo)
	{
		return getPhysicalFilePath(restoreFile, iChunkNo);
	}

	/**
	 * The ids kept under a name for the running restore ("tmpStore": the blocks whose restore has
	 * started, so two tasks do not restore one block).
	 */
	private final Map<String, Set<Long>> entries = new ConcurrentHashMap<String, Set<Long>>();

	/** Whether an id is kept under a name. */
	public boolean hasEntry(String storeName, long id)
	{
		Set<Long> ids = entries.get(storeName);
		return ids != null && ids.contains(id);
	}

	/** Keeps an id under a name. */
	public void addEntry(String storeName, long id)
	{
		entries.computeIfAbsent(storeName, k -> ConcurrentHashMap.newKeySet()).add(id);
	}

	/** Drops the ids kept under a name (the restore of an index ends: IndexDownloadHelper.cleanup). */
	public void clearTempStore(String storeName)
	{
		entries.remove(storeName);
	}

	/**
	 * Whether a file in a shared block is left out of the restore because its block is kept under
	 * the name already (SharedBlockFileRestoreTask: the block whose restore has started, "tmpStore").
	 */
	public boolean isSkipRestoreBlock(String storeName, long blockId)
	{
		return hasEntry(storeName, blockId);
	}

	/**
	 * The file ids a cloud-file restore defers under a name (TmpStoreRestoreIterator: the IFDv3
	 * files outside shared blocks are restored after all others; 007 twin CloudRestoreFileIterator
	 * on a temp database). Added ids become readable, in the order added, once the name is flushed.
	 * Kept apart from the block ids held under the same name (addEntry/hasEntry).
	 */
	private final Map<String, LinkedHashSet<Long>> pendingIds = new ConcurrentHashMap<String, LinkedHashSet<Long>>();
	private final Map<String, LinkedHashSet<Long>> flushedIds = new ConcurrentHashMap<String, LinkedHashSet<Long>>();

	/** Empties a name's deferred ids, added and flushed (RemoteBDB$Cloud.prepareTmpStore). */
	public void clearDeferredIds(String storeName)
	{
		pendingIds.remove(storeName);
		flushedIds.remove(storeName);
	}

	/** Defers a file id under a name (the 008 iterator's name; 007 twin queueFileId). */
	public void clearNumDeltaMade(String storeName, long fileId)
	{
		LinkedHashSet<Long> ids = pendingIds.computeIfAbsent(storeName, k -> new LinkedHashSet<Long>());
		synchronized (ids)
		{
			ids.add(fileId);
		}
	}

	/** Makes the ids deferred under a name so far readable by pollFirst (007 twin closeQueue). */
	public void flush(String storeName)
	{
		LinkedHashSet<Long> ids = pendingIds.remove(storeName);
		if (ids == null)
			return;
		LinkedHashSet<Long> flushed = flushedIds.computeIfAbsent(storeName, k -> new LinkedHashSet<Long>());
		synchronized (flushed)
		{
			synchronized (ids)
			{
				flushed.addAll(ids);
			}
		}
	}

	/** The first flushed id under a name, left in place; null when none is left (007 twin peekFileId). */
	public Long pollFirst(String storeName)
	{
		LinkedHashSet<Long> flushed = flushedIds.get(storeName);
		if (flushed == null)
			return null;
		synchronized (flushed)
		{
			Iterator<Long> it = flushed.iterator();
			return it.hasNext() ? it.next() : null;
		}
	}

	/** Drops a flushed id from a name (007 twin removeFileId). */
	public void remove(String storeName, Long fileId)
	{
		LinkedHashSet<Long> flushed = flushedIds.get(storeName);
		if (flushed == null)
			return;
		synchronized (flushed)
		{
			flushed.remove(fileId);
		}
	}

	/** The monitor the restore listings of this index hold, so one listing reads it at a time. */
	private final Object listLock = new Object();

	public Object getLock()
	{
		return listLock;
	}

	/** Set by the user's cancel: a listing page being read stops early. */
	private volatile boolean cancelled;

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	/**
	 * Orders backup job names newest first (job names are timestamps written largest unit first, so
	 * their reverse natural order is newest first): RestoreListUtil.findNearestRestoreDate takes the
	 * first job before a date in this order.
	 */
	public static final Comparator<String> JOB_NAME_COMPARATOR = Comparator.reverseOrder();

	/** The names of all backup jobs of this index. */
	public ArrayList<String> getJobNames()
	{
		return listBackupJobNames(false);
	}

	//////////////////////////////////////////////////////////////////////////
	// Teams and Google chat restore listings (RestoreListUtil): the SQLite
	// index members of the same arguments. path is the listing path, job the
	// point-in-time job name, start/end the message time range (ms).
	//////////////////////////////////////////////////////////////////////////

	private BackupSetIndexDB sqliteIndex(String sTag)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBackupFileIndex." + sTag + "] unsupported method");
		}
		return (BackupSetIndexDB) backend;
	}

	/** The entries of a chat root, a channel or a message item in a job (listTeamsDir). */
	public DatabaseBackupFileIterator findInSnapshot(String path, String job)
	{
		return sqliteIndex("findInSnapshot").listTeamsDir(path, job);
	}

	/** One page of the messages of a chat in a time range (listChatMessages). */
	public DatabaseBackupFileIterator queryBackupFileRange(String path, String job, int startRow, int maxRow, long start, long end)
	{
		return sqliteIndex("queryBackupFileRange").listChatMessages(path, job, startRow, maxRow, start, end);
	}

	/** One page of the messages of a channel in a time range (listChannelMessages). */
	public DatabaseBackupFileIterator queryFirstBackupFile(String path, String job, int startRow, int maxRow, long start, long end)
	{
		return sqliteIndex("queryFirstBackupFile").listChannelMessages(path, job, startRow, maxRow, start, end);
	}

	/** The replies of a channel message in a time range (listChannelReplyMessages). */
	public DatabaseBackupFileIterator queryBackupFile(String path, String job, long start, long end)
	{
		return sqliteIndex("queryBackupFile").listChannelReplyMessages(path, job, start, end);
	}

	/** The hosted contents of a message (listTeamsMessageHostedContents). */
	public DatabaseBackupFileIterator queryBackupFileByKey(String path, String job)
	{
		return sqliteIndex("queryBackupFileByKey").listTeamsMessageHostedContents(path, job);
	}

	/** The attached files of messages in a time range (listTeamsMessageAttachments). */
	public List<RestoreFile> queryRestoreFiles(String path, String job, long start, long end)
	{
		return sqliteIndex("queryRestoreFiles").listTeamsMessageAttachments(path, job, start, end);
	}

	/** One page of the messages of a Google chat space in a time range (listGwsChatMessages). */
	public DatabaseBackupFileIterator queryChatBackupFileRange(String path, String job, int startRow, int maxRow, long start, long end)
	{
		return sqliteIndex("queryChatBackupFileRange").listGwsChatMessages(path, job, startRow, maxRow, start, end);
	}

	/** The shared contents of a Google chat space in a time range (listGwsChatSharedContents). */
	public DatabaseBackupFileIterator queryBackupFileLatest(String path, String job, long start, long end)
	{
		return sqliteIndex("queryBackupFileLatest").listGwsChatSharedContents(path, job, start, end);
	}

	/** The file a link's target text names (parseTargetBackupFile, as getInputStream follows a link). */
	public BackupFile findLinkTarget(String target)
	{
		return parseTargetBackupFile(target);
	}

	/** The data of a file version given by in-backup job, path, type code and backup job (getInputStreamInJob). */
	public InputStream getInputStreamOfType(String inBackupJob, String fullPath, String type, String backupJob)
	{
		return getInputStreamInJob(inBackupJob, fullPath, type, backupJob);
	}

	/** The home folder of the backup set of this index. */
	public String getBackupSetHome()
	{
		return backend.getBackupSetHome();
	}

	/** The names of the backup jobs of this index; with checkValidJob only the valid ones. */
	public List<String> listJobNames(boolean checkValidJob)
	{
		return listBackupJobNames(checkValidJob);
	}

	/** The names of the backup jobs of this index. */
	public List<String> listAvailableBackupJobs()
	{
		return listBackupJobNames();
	}

	/** The names of the backup jobs of this index; with checkValidJob only the valid ones. */
	public ArrayList<String> listJobs(boolean checkValidJob)
	{
		return listBackupJobNames(checkValidJob);
	}

	/**
	 * The stored versions of one file in an in-backup job up to a backup job (DownloadFileSet: the full
	 * file and its deltas up to the restore file's job): the file rows of the path whose backup job code
	 * is at most endTimestamp (the yyyyMMddHHmmss code RestoreFile.getLongBackupJob gives).
	 */
	public BackupFileCursor getBackupFiles(String inBackupJob, String fullPath, long endTimestamp)
	{
		return backend.listFiles(inBackupJob, fullPath, false, null, false, true, -1L, false, endTimestamp);
	}

	/**
	 * One page of the "ALL" restore view (RestoreSet, RestoreListUtil): the latest versions, from all
	 * backup jobs up to the given job, of the entries under a path. With dirOnly only folders are
	 * listed; a non-empty fileName keeps only the entry of that full path. pathFilter and allVersions
	 * are "" and false at every caller of this form; other values (the v6 listFileVersions use) are
	 * not served by this index.
	 */
	public BackupFileSearchResult listFiles(String path, BackupFileFilter filter, int offset, int limit, String fileName, boolean dirOnly, String pathFilter, String job,
			boolean allVersions)
	{
		if (allVersions || (pathFilter != null && !pathFilter.isEmpty()))
			throw new UnsupportedOperationException("[CloudBackupFileIndex.listFiles] all-version or path-filtered listing");
		return toPage(listLatestBackupFiles(job, path, filter, true, true, false), offset, limit, dirOnly ? "DIR" : "", fileName);
	}

	/**
	 * One page of a backup job's own restore view (RestoreSet, RestoreListUtil): the entries under a
	 * path in the in-backup job. nodeType "DIR" lists folders only, "FILE" files only, anything else
	 * both.
	 */
	public BackupFileSearchResult listFiles(String job, String path, BackupFileFilter filter, int offset, int limit, String nodeType)
	{
		return toPage(backend.listFiles(job, path, true, filter, !"FILE".equals(nodeType), !"DIR".equals(nodeType), -1L, false, Long.MAX_VALUE), offset, limit, nodeType, "");
	}

	/**
	 * The "ALL" page form above for RestoreListUtil, which also says whether entries of incomplete
	 * uploads are listed (its 007 twin passes pIncludeIncomplete in the same slot of CloudBasic's
	 * listing).
	 */
	public BackupFileSearchResult listFiles(String path, BackupFileFilter filter, int offset, int limit, String fileName, boolean dirOnly, String pathFilter, String job,
			boolean allVersions, boolean includeIncomplete)
	{
		if (allVersions || (pathFilter != null && !pathFilter.isEmpty()))
			throw new UnsupportedOperationException("[CloudBackupFileIndex.listFiles] all-version or path-filtered listing");
		return toPage(listLatestBackupFiles(job, path, filter, true, true, false), offset, limit, dirOnly ? "DIR" : "", fileName, includeIncomplete);
	}

	/** The in-job page form above for RestoreListUtil, with the same includeIncomplete switch. */
	public BackupFileSearchResult listFiles(String job, String path, BackupFileFilter filter, int offset, int limit, String nodeType, boolean includeIncomplete)
	{
		return toPage(backend.listFiles(job, path, true, filter, !"FILE".equals(nodeType), !"DIR".equals(nodeType), -1L, false, Long.MAX_VALUE), offset, limit, nodeType, "", includeIncomplete);
	}

	/**
	 * The entries of a job under a path through CloudBasic.listFiles with its five flags (exactMatch,
	 * fileOnly, includeDir, includeFiles, skipExistenceChecking), at the latest point (limit
	 * Long.MAX_VALUE): the public form of that listing for the restore panels' file browser
	 * (CloudRestoreSet.getFileBrowser / getFileSource). The caller refreshes the cursor.
	 */
	public BackupFileCursor browseFiles(String job, String path, BackupFileFilter filter, boolean exactMatch, boolean fileOnly, boolean includeDir, boolean includeFiles,
		boolean skipExistenceChecking)
	{
		return listFiles(job, path, filter, exactMatch, fileOnly, includeDir, includeFiles, skipExistenceChecking, Long.MAX_VALUE);
	}

	/**
	 * Whether a selected source host entry can be read for restore from a job (the Run Direct
	 * check of RestoreSelectLocationPanel; the 008 JRestoreSelectLocationPanel twin asks the same of
	 * its cloud file system as checkAccess(host, backupJob, true)): no host (a single-host set) needs
	 * no entry check; else the entry at the host's path must be in the index for that job (the
	 * file's own job when none is given), a deleted one counting only when liveOnly is false.
	 */
	public boolean isRestorable(RestoreFile file, String job, boolean liveOnly)
	{
		if (file == null)
			return true;
		String inJob = (job == null || job.isEmpty()) ? file.getBackupJob() : job;
		BackupFile found = findFile(inJob, file.getFullPath(), bf -> !liveOnly || !bf.isDeleted());
		return found != null;
	}

	/**
	 * Whether a backup job can be opened with Open Direct (the wizard's check before an Open
	 * Direct restore, with the same arguments as isRestorable): an index that records Run Direct /
	 * Open Direct as unsupported for all its jobs (BackupSetIndexDB support job -1) refuses; else
	 * the selected host entry (none for a single-host set) must be readable in that job, as
	 * isRestorable answers the Run Direct check.
	 */
	public boolean isOpenDirectSupported(RestoreFile host, String job, boolean liveOnly)
	{
		if (isSqlite() && ((BackupSetIndexDB) backend).getSupportRunDirectAndOpenDirectJob() == -1L)
			return false;
		return isRestorable(host, job, liveOnly);
	}

	/**
	 * A backup job's own entries under a path, as a cursor (RestoreJobListUtil; the 007 twin's
	 * listFilesInJob at the same lines): nodeType "DIR" lists folders only, "FILE" files only,
	 * anything else both. The caller refreshes the cursor.
	 */
	public BackupFileCursor listFiles(String job, String path, BackupFileFilter filter, String nodeType)
	{
		return backend.listFiles(job, path, true, filter, !"FILE".equals(nodeType), !"DIR".equals(nodeType), -1L, false, Long.MAX_VALUE);
	}

	/**
	 * Every version of the entries under a path, from all backup jobs of this index (RestoreJobListUtil
	 * with virtual links, where the listing is not limited to one job; the 007 twin's listFilesByPath
	 * at the same line): each job's entries in turn, nodeType "DIR" folders only, "FILE" files only,
	 * anything else both. fileName and pathFilter are "" at the caller; other values are not served.
	 */
	public BackupFileCursor listFiles(String path, BackupFileFilter filter, String fileName, String pathFilter, String nodeType)
	{
		if ((fileName != null && !fileName.isEmpty()) || (pathFilter != null && !pathFilter.isEmpty()))
			throw new UnsupportedOperationException("[CloudBackupFileIndex.listFiles] name- or path-filtered all-job listing");
		List<BackupFileCursor> perJob = new ArrayList<BackupFileCursor>();
		for (String job : getJobNames())
			perJob.add(backend.listFiles(job, path, true, filter, !"FILE".equals(nodeType), !"DIR".equals(nodeType), -1L, false, Long.MAX_VALUE));
		return new MultiBackupFileIterator(perJob);
	}

	/**
	 * The index that holds a path for a sub-index (job) name (RestoreJobListUtil; the 007 twin's
	 * getSubIndex(name, path)): findBasic routes a job and path to the basic holding them, which is
	 * this index when it has no child indexes. null when that basic is no file index of this kind.
	 */
	public CloudBackupFileIndex withPaths(String subindexName, String path)
	{
		CloudBasic basic = findBasic(subindexName, path);
		return basic instanceof CloudBackupFileIndex ? (CloudBackupFileIndex) basic : null;
	}

	/**
	 * The first entry at a path (the path itself, not its children) in a backup job that the test
	 * accepts, null when none (RestoreJobListUtil chat attachments; the 007 twin's findFileByPath).
	 */
	public BackupFile findFile(String job, String path, Predicate<? super BackupFile> test)
	{
		BackupFileCursor cursor = backend.listFiles(job, path, false, null, true, true, -1L, false, Long.MAX_VALUE);
		try
		{
			while (cursor.hasNext())
			{
				BackupFile bf = cursor.nextFile();
				if (bf != null && (test == null || test.test(bf)))
					return bf;
			}
			return null;
		}
		finally
		{
			cursor.refresh();
		}
	}

	/**
	 * The entries at a path (the path itself, not its children) in backup job version that carry the
	 * given name and were stored in backup job inBackupJob (null or "": any), as a cursor the caller
	 * reads and refreshes (BackupSetChangeFile.findCloudFile; version is the job it also lists in, as
	 * listCloudFiles does).
	 */
	public BackupFileCursor findFile(String inBackupJob, String name, String path, String version)
	{
		List<BackupFile> found = new ArrayList<BackupFile>();
		BackupFileCursor cursor = backend.listFiles(version, path, false, null, true, true, -1L, false, Long.MAX_VALUE);
		try
		{
			while (cursor.hasNext())
			{
				BackupFile bf = cursor.nextFile();
				if (bf != null && (name == null || name.equals(bf.getName()))
						&& (inBackupJob == null || inBackupJob.isEmpty() || inBackupJob.equals(bf.getInBackupJob())))
					found.add(bf);
			}
		}
		finally
		{
			cursor.refresh();
		}
		return new BackupFileCursor(found.iterator(), null);
	}

	/** The first entry at a path in a backup job, null when none (RestoreJobListUtil Drive revisions). */
	public BackupFile getFile(String job, String path)
	{
		return findFile(job, path, null);
	}

	/**
	 * The latest version, as of a backup job, of the entry at a full path, null when the path has no
	 * entry up to that job (RestoreListUtil.findBackupFile, DownloadRestoreTask's parent folders):
	 * the "ALL" view's latest entries under the parent folder (listLatestBackupFiles, as listFiles
	 * with a fileName reads them), narrowed to that path.
	 */
	public BackupFile getLatestBackupFile(String job, String path)
	{
		String parent = com.ixdaria.afc.util.FileUtil.getParent(path);
		List<BackupFile> found = toPage(listLatestBackupFiles(job, parent == null ? "" : parent, null, true, true, false), 0, 1, "", path).getFiles();
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Whether a later version of a listed entry stands in the index, so the listed one is no longer
	 * the latest and may go (RestoreListUtil's "ALL" view marks it not latest; the v7 twin RestoreSet
	 * reads the same test as hasNewerVersion): the entry's latest version as of the newest backup job
	 * was backed up by a later job. The entry's own path is its target path when the listing put the
	 * listing path in its full path.
	 */
	public boolean isSafeToRemove(RestoreFile rf)
	{
		String path = rf.getFileSystemObjectTargetPath();
		if (path == null || path.isEmpty())
			path = rf.getFullPath();
		List<String> jobs = new ArrayList<String>(getJobNames());
		if (jobs.isEmpty())
			return false;
		jobs.sort(JOB_NAME_COMPARATOR);
		BackupFile newest = getLatestBackupFile(jobs.get(0), path);
		return newest != null && newest.getLongBackupJob() > rf.getLongBackupJob();
	}

	/**
	 * The first entry of the given type (DIR, FILE, ...) at a path in a backup job, null when none
	 * (MigrateOffice365ExchangeOnlineIndex's lookup of metadata files, folders and dependencies).
	 */
	public BackupFile findBasic(String job, String path, IConstant.BackupFileType type)
	{
		return findFile(job, path, bf -> type.getType().equals(bf.getType()));
	}

	/**
	 * The backup versions of this index as the restore lists show them (RestoreListUtil
	 * .listBackupVersions): every backup job, with the job that deleted it, if any.
	 */
	public List<RestoreTime> getVisibleJobs()
	{
		List<RestoreTime> versions = new ArrayList<RestoreTime>();
		for (BackupJobRef ref : listBackupJobs(true))
		{
			versions.add(RestoreTime.of(ref.getName(), ref.isDeleted() ? BackupFile.decodeBackupJob(ref.getDeletedByJob()) : null));
		}
		return versions;
	}

	/**
	 * Reads a listing into a page: entries of the wanted type (and full path, when given) are counted
	 * all, and those from offset (a negative offset is 0) up to limit of them (a negative limit: all)
	 * are kept. The cursor is released. A cancel stops the reading.
	 */
	private BackupFileSearchResult toPage(BackupFileCursor cursor, int offset, int limit, String nodeType, String fullPath)
	{
		return toPage(cursor, offset, limit, nodeType, fullPath, true);
	}

	/** As above; without includeIncomplete, entries whose upload did not complete are left out. */
	private BackupFileSearchResult toPage(BackupFileCursor cursor, int offset, int limit, String nodeType, String fullPath, boolean includeIncomplete)
	{
		List<BackupFile> page = new ArrayList<BackupFile>();
		long total = 0;
		try
		{
			while (!cancelled && cursor.hasNext())
			{
				BackupFile bf = cursor.nextFile();
				if (bf == null || ("DIR".equals(nodeType) && !bf.isDir()) || ("FILE".equals(nodeType) && bf.isDir())
						|| (fullPath != null && !fullPath.isEmpty() && !fullPath.equals(bf.getFullPath())) || (!includeIncomplete && !bf.isCompleted()))
					continue;
				if (total >= Math.max(offset, 0) && (limit < 0 || page.size() < limit))
					page.add(bf);
				total++;
			}
		}
		finally
		{
			cursor.refresh();
		}
		return new BackupFileSearchResult(page, total);
	}

	//////////////////////////////////////////////////////////////////////////
	// Index writes of the 008 backup tasks (BackupFileTask, FileBackupTask,
	// CloudRequestGenerator), in no file: written for this build from their
	// calls and the 007 twin FileBackupRequestTask/FileAttributeUpdateTask,
	// which make commitBlock/writeIndex/addStatistics/insertFile calls at the
	// same steps, onto the CloudBasic/AbstractCloudFileSystem/BackupSetIndexDB
	// members that hold the rows.
	//////////////////////////////////////////////////////////////////////////

	/** The job statistics given by setStatistics (CloudRequestGenerator), added to by updateStatistics. */
	private volatile CloudFileStatistics jobStatistics;

	/**
	 * The statistics of this file system (the job statistics given by setStatistics, which
	 * updateStatistics adds to; null while none is given, e.g. in an integrity check).
	 */
	public CloudFileStatistics getProgress()
	{
		return jobStatistics;
	}

	/** Keeps the job statistics for updateStatistics, then starts the shared-block monitor on them. */
	@Override
	public synchronized void setStatistics(CloudFileStatistics statistics)
	{
		jobStatistics = statistics;
		super.setStatistics(statistics);
	}

	/**
	 * Marks the data of a block as completed once its chunk row is saved (saveFileChunk): wholeFile
	 * picks the whole-file data row over the chunk row, as BlockDB.updateCompleted does (007 twin:
	 * commitBlock(blockID, true, true)).
	 */
	public void addBlockMetadata(long blockID, boolean wholeFile, boolean completed) throws BackupSetIndexException
	{
		sqliteIndex("addBlockMetadata").updateChunkCompleted(blockID, wholeFile, completed);
	}

	/**
	 * Writes the index rows of the files whose data is held in block blockSeq, after createFile has
	 * inserted them (007 twin: writeIndex(entries, blockSeq, checksum)): each file must name that
	 * block; a file without a checksum of its own takes the block's; the rows are rewritten with the
	 * files' final state and the job's highest block sequence is raised to blockSeq, so that a later
	 * run does not hand out the same block again.
	 */
	public void addPendingFiles(List<PendingFile> files, int blockSeq, long checksum) throws BackupSetIndexException
	{
		// Blocks and their files are rows of the SQLite index only; the rows are found by path, job and type.
		sqliteIndex("addPendingFiles");
		for (PendingFile pf : files)
		{
			BackupFile bf = pf.getFile();
			if (bf.getBlockSeq() != blockSeq)
			{
				throw new BackupSetIndexException("[CloudBackupFileIndex.addPendingFiles] '" + bf.getFullPath() + "' (" + pf.getBlockName() + ") is in block " + bf.getBlockSeq()
						+ ", not in block " + blockSeq, null);
			}
			if (bf.getChecksum() <= 0 && checksum > 0)
			{
				bf.setChecksum(checksum);
			}
			backend.updateBackupFile(bf);
			checkAndUpdateMaxBlockSeq(bf.getBackupJob(), blockSeq);
		}
	}

	/**
	 * Adds files stored by this job to the job statistics (007 twin: addStatistics): the counters an
	 * added file raises in CloudFileStatistics.getSummary (current and total counts and sizes), and
	 * the uploaded size as new data. No statistics given yet (no setStatistics): nothing to add to.
	 */
	public void updateStatistics(long fileSize, long originalSize, long fileCount, long uploadedSize)
	{
		CloudFileStatistics stats = jobStatistics;
		if (stats == null)
		{
			return;
		}
		synchronized (stats)
		{
			stats.currentFileCount += fileCount;
			stats.currentFileSize += fileSize;
			stats.currentOriginalFileSize += originalSize;
			stats.totalFileCount += fileCount;
			stats.totalFileSize += fileSize;
			stats.newFileSize += uploadedSize;
			reportProgress(stats.currentFileCount, stats.currentOriginalFileSize, stats.currentFileSize, 0L, 0L, 0L, stats.newFileSize);
		}
	}

	/**
	 * Progress hook, told the job totals each time stored files are added to the job statistics:
	 * files, source bytes, stored bytes, the same three still pending (none here: the figures are
	 * taken after the rows are saved), and the bytes uploaded as new data. The index itself keeps no
	 * progress display; an owner that shows one overrides this (RemoteBDB's cloud index reports it to
	 * its progress info).
	 */
	protected void reportProgress(long count, long size, long storedSize, long pendingCount, long pendingSize, long pendingStoredSize, long extra)
	{
	}

	/**
	 * Writes one entry's row (007 twin: writeIndex(action, file, checksum)): action names the write
	 * for the messages ("hdt": attributes only); a checksum other than 0 is stored with the entry, 0
	 * keeps the entry's own. An entry not in the index yet is inserted.
	 */
	public void saveBackupFile(String action, BackupFile bf, long checksum) throws BackupSetIndexException
	{
		if (checksum != 0L)
		{
			bf.setChecksum(checksum);
		}
		try
		{
			// A file id of 0 is no row yet (the SQLite index's updateBackupFile only updates rows).
			if (bf.getFileID() <= 0L)
			{
				// An update's new version replaces the entry in its folder (Current), which moves into
				// the new version's job (its retention area), as a deleted entry moves into the job
				// that deleted it (CloudDeleteFileTask).
				BackupFile replaced = "upd".equals(action) ? getFile(bf.getInBackupJob(), bf.getFullPath()) : null;
				if (replaced != null && !bf.getBackupJob().equals(replaced.getBackupJob()))
				{
					BackupFile retained = new BackupFile(replaced);
					retained.setInBackupJob(bf.getBackupJob());
					moveIndexFile(replaced, retained);
				}
				backend.insertBackupFile(bf.getInBackupJob(), bf);
			}
			else
			{
				backend.updateBackupFile(bf);
			}
		}
		catch (RuntimeException e)
		{
			throw new BackupSetIndexException("[CloudBackupFileIndex.saveBackupFile] action=" + action + " file='" + bf.getFullPath() + "' job=" + bf.getBackupJob(), e);
		}
	}

	/**
	 * After an Exchange item's stream is backed up: the preview that the item's stream reader sets
	 * on the file while the upload reads it (ExchangeItemFtsReader, possibly after the entry was
	 * written) is written to the item's entry in the "Current" job (003 twin RetryFileTask:
	 * destCloudManager.updatePreview(fileRecord); 007 twin ExchangeItemsTask: markBackedUp). A file
	 * without a preview leaves its entry as it is.
	 */
	public void onFileBackedUp(BackupFileLocal file) throws BackupSetIndexException
	{
		if (file.getPreview() == null)
		{
			return;
		}
		BackupFile entry = getFile("Current", file.getFullPath());
		if (entry == null)
		{
			throw new BackupSetIndexException("[CloudBackupFileIndex.onFileBackedUp] no entry in Current for '" + file.getFullPath() + "'", null);
		}
		entry.setPreview(file.getPreview());
		saveBackupFile("pvw", entry, 0L);
	}

	/**
	 * Adds target, a copy of source with new attributes, to the index as an entry of backupByJob
	 * that holds the same data (007 twin: updateFile(file, updatedFile, tempDir, context)): the entry
	 * is created from target (createFile), target takes the new entry's IDs (so that a later
	 * saveBackupFile writes the new row, not source's), the chunk references of source are copied to
	 * it, and the copy is counted in stats with its source and target paths.
	 */
	public BackupFile copyBackupFile(BackupFile source, BackupFile target, String backupByJob, CloudFileStatistics stats) throws BackupSetIndexException, CbfsException
	{
		BackupFile created = createFile(target.getInBackupJob(), target.getFullPath(), IConstant.BackupFileType.getInstance(target.getType()), target.getBackupJob(), backupByJob, target);
		if (created == null)
		{
			throw new BackupSetIndexException("[CloudBackupFileIndex.copyBackupFile] '" + target.getFullPath() + "' exists already in job " + target.getBackupJob(), null);
		}
		target.setFileID(created.getFileID());
		target.setIndexParentDirID(created.getIndexParentDirID());
		if (source.getFileID() != created.getFileID())
		{
			copyChunksToFile(source.getFileID(), created.getFileID());
		}
		if (stats != null)
		{
			synchronized (stats)
			{
				stats.copiedFileCount += 1;
				stats.copiedFileSize += created.getFileSize();
				stats.setSourcePath(source.getFullPath());
				stats.setTargetPath(created.getFullPath());
			}
		}
		return created;
	}

	/**
	 * Creates an entry from its attributes (007 twin: insertFile, same 34 arguments): typeFlag is
	 * "T" for a directory, "F" for a file; the entry is made as createFile makes an empty one, takes
	 * the attributes, and is inserted under inBackupJob for backupJob (autoHash as createFile's
	 * enableAutoHash). stats gets the path as both source and target path (nothing moved). action
	 * names the write for the messages.
	 */
	public BackupFile createBackupFile(String inBackupJob, String path, String typeFlag, String displayName, String filePermission, String extType, String exMailId,
			String exMailFrom, String exMailTo, String exMailSubject, String exMailReceivedDate, String exMailSentDate, String exMailCCs, String exMailBCCs,
			String exMailClass, String indexLink, String quotaInfo, String backupJob, String latestBackupJob, String lastModified, byte fileSystemObjectType,
			byte fileSystemObjectTargetType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, String siteID, String listID,
			String itemID, String changeToken, CloudFileStatistics stats, String action, boolean autoHash, long changeTime, short version, String preview)
			throws BackupSetIndexException, CbfsException
	{
		IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(typeFlag);
		BackupFile bf = new BackupFile(null, (short) 10150, type.getType(), backupJob, path, "0", 0L, "", true, 0L, 0L, inBackupJob, -1, -1, "", "", "", "", "", "", "",
				"", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");
		bf.setCanonicalPath(path);
		bf.setDisplayName(displayName);
		bf.setFilePermission(filePermission);
		bf.setExtType(extType);
		bf.setExMailId(exMailId);
		bf.setExMailFrom(exMailFrom);
		bf.setExMailTo(exMailTo);
		bf.setExMailSubject(exMailSubject);
		bf.setExMailReceivedDate(exMailReceivedDate);
		bf.setExMailSentDate(exMailSentDate);
		bf.setExMailCCs(exMailCCs);
		bf.setExMailBCCs(exMailBCCs);
		bf.setExMailClass(exMailClass);
		bf.setIndexLink(indexLink);
		bf.setQuotaInfo(quotaInfo);
		bf.setExistAfter(backupJob);
		bf.setLatestBackupJob(latestBackupJob);
		bf.setLastModified(lastModified);
		bf.setFileSystemObjectType(fileSystemObjectType);
		bf.setFileSystemObjectTargetType(fileSystemObjectTargetType);
		bf.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
		bf.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
		bf.setSiteID(siteID);
		bf.setListID(listID);
		bf.setItemID(itemID);
		bf.setChangeToken(changeToken);
		bf.setChangeTime(changeTime);
		bf.setVersion(version);
		bf.setPreview(preview);
		BackupFile created;
		try
		{
			created = createFile(inBackupJob, path, type, backupJob, backupJob, bf, autoHash);
		}
		catch (RuntimeException e)
		{
			throw new BackupSetIndexException("[CloudBackupFileIndex.createBackupFile] action=" + action + " file='" + path + "' job=" + backupJob, e);
		}
		if (stats != null)
		{
			synchronized (stats)
			{
				stats.setSourcePath(path);
				stats.setTargetPath(path);
			}
		}
		return created;
	}

	/**
	 * The checksum file (full "C", delta "CD" or link "LC") kept at path in inBackupJob for the file
	 * of backupJob (any job when null); FIRST takes the first such entry in index order, LAST the
	 * last; null when there is none (CloudRequestGenerator.openContentStream; the 007/008
	 * findChecksumFile of the same arguments).
	 */
	public BackupFile findChecksumBackupFile(String inBackupJob, String path, IConstant.ChecksumSearchType searchType, String backupJob)
	{
		BackupFileCursor cursor = backend.listFiles(inBackupJob, path, false, null, true, true, -1L, false, Long.MAX_VALUE);
		BackupFile found = null;
		try
		{
			while (cursor.hasNext())
			{
				BackupFile bf = cursor.nextFile();
				if (bf == null || !(bf.isChecksumPairFile() || bf.isLinkChecksumFile()) || !path.equals(bf.getFullPath())
						|| (backupJob != null && !backupJob.equals(bf.getBackupJob())))
				{
					continue;
				}
				found = bf;
				if (searchType == IConstant.ChecksumSearchType.FIRST)
				{
					break;
				}
			}
			return found;
		}
		finally
		{
			cursor.refresh();
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// Upload of one file (BackupFileTask.backupToCloud; 007 twin: CloudBasic.upload through
	// FileBackupRequestTask.uploadFileToCloud)
	//////////////////////////////////////////////////////////////////////////

	/** Set by release: uploads running through this index stop at their next read (007 twin: cloudMgr.abort() on interrupt). */
	private volatile boolean released;

	/**
	 * Stops the uploads that run through this index (BackupFileTask.release, called when a task is
	 * stopped; 007 twin: FileBackupRequestTask.interrupt -> cloudMgr.abort()): each backupFile in
	 * progress ends with a JobInterruptedException at its next read, and a later one does not start.
	 */
	public void release()
	{
		released = true;
	}

	/**
	 * Uploads the data of file, read from in, and records it in the index (007 twin: upload with
	 * existAfter, path, file, stream, backup job, type, progress, statistics, ..., sequence, action):
	 * the file gets inBackupJob and backupJob; its data goes to an output stream of this file system
	 * (openOutputStream: a block of its own, or a shared block when the file is to share one, which
	 * also gives the file its block sequence); the read is stopped by release or a stopped job; once
	 * the stream is closed (the last chunk is uploaded), the file takes its sizes from
	 * the stream and is marked completed (as the twins mark the record they upload), its row is
	 * written (saveBackupFile, action = eventType "new"/"upd"), the block is
	 * marked completed (addBlockMetadata), a shared block's pending files are written
	 * (addPendingFiles) and the file is added to the job statistics (updateStatistics).
	 * isIFD: the file is an IFD (in-file delta) whose data goes to its own block, never to a shared
	 * block. zeroUnused: the reader (BackupSet.getUserInputStream with the delta settings) already
	 * gives the unused areas as zeros; the flag is only named in the log of a failed upload, as are
	 * event and uploadSeq (the task's upload count).
	 */
	public void backupFile(String inBackupJob, String path, BackupFile file, BaseCacheStream in, String backupJob, String type, BackupFileEvent event,
			CloudFileStatistics stats, boolean isIFD, boolean zeroUnused, int uploadSeq, String eventType, Runnable completion) throws JobInterruptedException, CrcMismatchException
	{
		final String sTag = "[CloudBackupFileIndex.backupFile] ";
		if (released || isStopped())
		{
			throw new JobInterruptedException(sTag + "Stopped before upload of '" + path + "'");
		}
		if (type != null && !type.equals(file.getType()))
		{
			throw new InvalidArgumentException(sTag + "Type '" + type + "' of '" + path + "' is not the file's type '" + file.getType() + "'");
		}
		file.setInBackupJob(inBackupJob);
		file.setBackupJob(backupJob);
		if (in == null)
		{
			// no data (BackupFileTask.backupDeltaFile: the entry of a template without data): only the row is written
			try
			{
				saveBackupFile(eventType, file, file.getChecksum());
			}
			catch (BackupSetIndexException e)
			{
				throw new BackupSetIndexError(sTag + "Failed to save the index row of '" + path + "' (job " + backupJob + ")", e);
			}
			updateStatistics(file.getFileSize(), file.getOriginalFileSize(), 1L, 0L);
			return;
		}

		boolean shared = !isIFD && file instanceof BackupFileLocal && ((BackupFileLocal) file).isUseSharedBlock();
		OutputStream out = openOutputStream(file, 0L, shared, completion);
		boolean done = false;
		// The CRC32 of the stored bytes, the file's checksum where it has none (what the restore drill checks them by)
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		try
		{
			byte[] buf = new byte[bufferSize];
			int n;
			while ((n = in.read(buf, 0, buf.length)) != -1)
			{
				if (released || isStopped())
				{
					throw new JobInterruptedException(sTag + "Stopped during upload of '" + path + "'");
				}
				if (n > 0)
				{
					out.write(buf, 0, n);
					crc.update(buf, 0, n);
				}
			}
			if (out instanceof SharedBlockOutputStream)
			{
				((SharedBlockOutputStream) out).addPendingFile(path, file);
			}
			out.close();
			done = true;
		}
		catch (JobInterruptedException | CrcMismatchException e)
		{
			// a stop, or a part whose checksum the storage returned differently (ObsStorageService), goes to the task as it is
			throw e;
		}
		catch (IOException e)
		{
			throw new BackupSetIndexError(sTag + "Upload " + uploadSeq + " of '" + path + "' (job " + backupJob + ", " + eventType + ", zeroUnused=" + zeroUnused
					+ (event != null ? ", event " + event : "") + ") failed", e);
		}
		finally
		{
			if (!done)
			{
				try
				{
					out.close();
				}
				catch (IOException | RuntimeException e)
				{
					// the error that ended the upload is the one thrown
				}
			}
		}

		// sizes of the file: stored bytes (after compression/encryption), original bytes read, and uploaded bytes
		long checksum = file.getChecksum() != -1L ? file.getChecksum() : crc.getValue();
		long uploaded = out instanceof ChunkedOutputStream ? ((ChunkedOutputStream) out).totalWritten : in.getUploadedLength();
		file.setFileSize(in.getUploadedLength());
		file.setOriginalFileSize(in.getReadLength());
		file.setUploadSize(uploaded);
		file.setChecksum(checksum);
		file.setCompleted(true);

		try
		{
			saveBackupFile(eventType, file, checksum);
			if (out instanceof SharedBlockOutputStream)
			{
				SharedBlockOutputStream sbos = (SharedBlockOutputStream) out;
				addPendingFiles(sbos.getPendingFiles(), sbos.getBlockSeq(), checksum);
				addBlockMetadata(file.getBlockSeq(), false, true);
			}
			else if (file.isBlockData())
			{
				addBlockMetadata(file.getBlockSeq(), true, true);
			}
		}
		catch (BackupSetIndexException e)
		{
			throw new BackupSetIndexError(sTag + "Failed to save the index rows of '" + path + "' (job " + backupJob + ")", e);
		}
		if (stats != null && stats != jobStatistics)
		{
			synchronized (stats)
			{
				stats.currentFileCount++;
				stats.currentFileSize += file.getFileSize();
				stats.currentOriginalFileSize += file.getOriginalFileSize();
				stats.totalFileCount++;
				stats.totalFileSize += file.getFileSize();
				stats.newFileSize += uploaded;
			}
		}
		updateStatistics(file.getFileSize(), file.getOriginalFileSize(), 1L, uploaded);
	}

	/**
	 * The 008 CloudFileSystem's private listBlockData, public here (GoogleWorkspaceRequestGenerator calls it when a Gmail
	 * message's split stream closes): the block data the index holds for a backup file, copied into a list so the index
	 * cursor is closed before it returns. A shared-block file has one entry (getFileData of its job and path, as the 008
	 * form); any other file its chunks of its backup job and block sequence (getChunks, the index's chunk listing).
	 */
	public List<Object> listBlockData(BackupFile bf)
	{
		List<Object> blocks = new ArrayList<Object>();
		if (bf.isSharedBlock())
		{
			Object data = getFileData(bf.getInBackupJob(), bf.getFullPath(), bf, bf.isSharedBlock());
			if (data != null)
			{
				blocks.add(data);
			}
			return blocks;
		}
		com.ixdaria.afc.bfs.ChunkBlockIterator it = getChunks(bf.getInBackupJob(), bf.getLongBackupJob(), bf.getBlockSeq(), bf.getBlockSeq(), false, false, false);
		try
		{
			while (it.hasNext())
			{
				blocks.add(it.next());
			}
		}
		finally
		{
			it.close();
		}
		return blocks;
	}

	/** The job statistics setStatistics gave (null before), where the chunk uploads are counted (AbstractCloudFileSystem.insertRecycledFileSimple). */
	@Override
	protected CloudFileStatistics getUploadStatistics()
	{
		return jobStatistics;
	}
}
