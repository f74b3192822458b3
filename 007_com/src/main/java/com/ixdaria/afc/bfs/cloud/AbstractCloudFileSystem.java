package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.LinkedStack;
import com.ixdaria.afc.adt.Stack;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.JobIdFilterIterator;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudManager;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.LogFileSystem;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import lombok.SneakyThrows;

public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
	/**
	 * Read once when the class loads. Only the value "true", in any letter case, turns a flag on.
	 */
	private static final boolean logDuplicatedEntries = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.log.duplicatedEntries"));

	static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

	public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	public static int maxCdcRangeSize = 0;

	static
	{
		// Takes the largest maximum over all CDC ranges. The value stays 0 if the enum has no
		// values.
		for (CDCRange range : CDCRange.values())
		{
			if (range.getMaxSize() > maxCdcRangeSize)
			{
				maxCdcRangeSize = range.getMaxSize();
			}
		}
	}

	private Cache2<String, Long> fileHashCache = new BoundedCache<String, Long>(16);
	private Cache2<String, Long> dirHashCache = new BoundedCache<String, Long>(1024);
	private Cache2<String, String> parentPathCache = new BoundedCache<String, String>(32);
	private Cache2<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);
	private Cache2<String, BackupFile> dirCache = new BoundedCache<String, BackupFile>(128);
	protected BackupSetIndex backend = null;
	protected CloudManagerRegistry accessList;

	protected volatile int mode = 0;
	protected AbstractLogger context;
	protected CacheEventDispatcher chunkReferences = new CacheEventDispatcher();

	private volatile long lastAccessTime = 0L;
	private String indexRoot;
	private final byte[] encryptKeyBytes;
	private final int hashRounds;

	protected volatile boolean closed = false;
	protected volatile int blockSeqCounter = 0;
	protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<CloudTask>();
	protected volatile int activeCount = 0;

	private Cache2<DownloadEntry, DownloadEntry> downloadEntries = new BoundedCache<DownloadEntry, DownloadEntry>(128);

	protected ArrayList<BackupJobRef> backupJobs = null;

	private static final long maxMemoryBytes = Runtime.getRuntime().maxMemory();
	/**
	 * The value depends on the maximum heap: up to 1 GiB gives 4 buffers, up to 1.5 GiB gives 8,
	 * and anything larger gives 16.
	 */
	public static final int blockSize = maxMemoryBytes <= 1024L * 1024L * 1024L
		? 4
		: maxMemoryBytes <= 1536L * 1024L * 1024L
		? 8
		: 16;

	private int maxBuffers = blockSize;

	private BufferPool bufferPool = new BufferPoolImpl(maxBuffers);
	/**
	 * Leaves headroom below the pool size: 16 buffers give 14, 4 give 2, 3 give 2 and 2 give 1.
	 */
	protected int initialDirDepth = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
	protected int limit = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
	private volatile int allocatedBuffers = 0;
	private volatile AtomicInteger assignedSbBuffers = new AtomicInteger(0);
	private volatile AtomicInteger assignedChunkBuffers = new AtomicInteger(0);
	public static final int bufferSize = chunkSize;

	private final Queue<Long> pendingDeleteIds = new ConcurrentLinkedQueue<Long>();
	private final Queue<Long> freeBlockSeqs = new ConcurrentLinkedQueue<Long>();
	private final Queue<Long> pendingSyncIds = new ConcurrentLinkedDeque<Long>();

	private String backupDir;

	private boolean background = false;

	private String hostId;

	protected DatabaseConfig database;
	protected ShareBlockMonitor chunkIndex = null;

	protected AbstractCloudFileSystem(
		String hostClientId, String rootPath, String backupSetName, boolean create, File indexFile, String dataDir, AbstractLogger context, CloudManagerRegistry accessList,
		CorruptedIndexEvent corruptedEvent, int iHostSeq, boolean isOpenedByUI, boolean jobPathActivationRequired, boolean rootFileDirActivationRequired, DatabaseConfig db,
		boolean shouldVerifyIndexRef) throws BackupSetIndexError
	{
		// The host sequence is shifted into bits 24 to 31 of blockSeqCounter, so it must fit in
		// seven bits. A value of 0x80 or more would set the sign bit and make block sequences
		// negative.
		if (iHostSeq > 0x7f)
		{
			throw new BackupSetIndexError("Invalid iHostSeq (maximum: 0x7f): " + Integer.toHexString(iHostSeq));
		}

		validateIndexType(indexFile, shouldVerifyIndexRef);

		// The backend must be set before getStoragePath below, which reads from it.
		backend = createFileStore(hostClientId, rootPath, backupSetName, create, indexFile, dataDir, context, corruptedEvent, isOpenedByUI, jobPathActivationRequired, rootFileDirActivationRequired,
			db, shouldVerifyIndexRef);
		this.accessList = accessList;
		this.context = context;

		backupDir = getIndexFile().getParent();
		indexRoot = getStoragePath();

		this.hostId = hostClientId;
		this.database = db;

		String key = null;
		boolean differentKeys = false;

		// Check whether all cloud accesses share the same non-empty encryption key.
		for (int i = 0;; i++)
		{
			CloudManager<?, ?> accessInfo;

			try
			{
				accessInfo = accessList.get(i);
			}
			catch (IndexOutOfBoundsException ioobe)
			{
				// The registry gives no size here; the loop ends when get runs past the last
				// entry.
				break;
			}

			IAccessInfo info = accessInfo.getAccessInfo();

			if (info == null)
			{
				// One access without info or without a key is enough to disable the shared key for
				// all of them.
				differentKeys = true;
				break;
			}

			String keyI = info.getEncryptKey();

			if (keyI == null || keyI.length() == 0)
			{
				differentKeys = true;
				break;
			}

			if (key == null)
			{
				key = keyI;
			}
			else if (!keyI.equals(key))
			{
				differentKeys = true;
				break;
			}
		}

		try
		{
			// When every access shares one key, its bytes are kept and 32 hash rounds are used.
			// Otherwise no key bytes are kept and a single round is used.
			if (differentKeys)
			{
				encryptKeyBytes = null;
				hashRounds = 1;
			}
			else
			{
				// Java's "UTF-16" encoder writes a big-endian byte-order mark first, so a
				// two-character key becomes 6 bytes. Changing the charset changes these bytes.
				encryptKeyBytes = key.getBytes("UTF-16");
				hashRounds = 32;
			}

			if (iHostSeq > 0)
			{
				// Puts the host sequence in the top byte and keeps the low 24 bits of the counter,
				// since ~0xff000000 is 0x00ffffff. With iHostSeq 5 and a counter of 0 the result
				// is 0x05000000 (83886080). A host sequence of zero leaves the counter unchanged.
				blockSeqCounter = iHostSeq << 24 | ~0xff000000 & blockSeqCounter;
			}
		}
		catch (UnsupportedEncodingException uee)
		{
			// Every Java platform must support UTF-16, so this is not expected in practice.
			throw new BackupSetIndexError("[CloudFileSystem.init] Unexpected exception", uee);
		}
	}

	public void addListener(CacheListener cl)
	{
		this.chunkReferences.addListener(cl);
	}

	public void removeListener(CacheListener cl)
	{
		this.chunkReferences.removeListener(cl);
	}

	/**
	 * Only sets the flag; nothing is released here.
	 */
	public void close()
	{
		closed = true;
	}

	public boolean isClosed()
	{
		return this.closed;
	}

	@Override
	public boolean isAvailable()
	{
		return backend.isAvailable();
	}

	@Override
	public String normalizePath(String path)
	{
		return path;
	}

	@Override
	public String getStorageId()
	{
		if (this.backend instanceof BackupSetIndexDB)
		{
			return backend.getBackupSetHome();
		}
		else
		{
			return backend.getBackupSetHome();
		}
	}

	/**
	 * Gets the path to backup database.
	 * 
	 * @return The path to backup database
	 */
	public String getBackupDbPath()
	{
		return backend.getJobFilesPath();
	}

	/**
	 * Gets the storage path to CDC index.
	 * 
	 * @return The path to the root of CDC index
	 */
	public String getStoragePath()
	{
		return backend.getHomeFilesDir();
	}

	/**
	 * Gets the storage path to backup data blocks.
	 * 
	 * @return The path to the root of backup data blocks.
	 */
	public String getRemotePath()
	{
		return backend.getHomeBlocksDir();
	}

	/**
	 * Gets the cloud connection information.
	 * 
	 * @param id
	 *            The ID of the cloud connection
	 * @return The cloud connection information
	 */
	public CloudManager<? extends FileAttribute, ?> getAccessInfo(long id)
	{
		return accessList.getCloudManager(id);
	}

	/**
	 * The logs directory
	 * 
	 * @return The logs directory of the backup set
	 */
	public static String getLogsDir(String rootPath, String backupSetName, boolean withZone)
	{
		return BackupSetIndex.buildBackupSetHome(rootPath, backupSetName, withZone) + "/logs";
	}

	/**
	 * The settings folder name
	 * 
	 * @return The settings folder name
	 */
	public static String getSettingsFolderName()
	{
		return "settings";
	}

	@Override
	public LogFileSystem getConfig2()
	{
		return backend.getFileSystem();
	}

	public void setBackupDir(String backupDir)
	{
		this.backupDir = backupDir;
	}

	public void setQueueSize(int size, boolean isCloudBulkRestore)
	{
		// The minimum of 2 keeps initialDirDepth and limit at 1 or more, since 2 - 1 = 1.
		if (size < 2)
		{
			throw new IllegalArgumentException("Queue size cannot be smaller than 2");
		}

		// Resize the buffer pool
		synchronized (bufferPool)
		{
			maxBuffers = size;

			initialDirDepth = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

			limit = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
			bufferPool = new BufferPoolImpl(size);
		}
	}

	/**
	 * Lists all backup files.
	 * 
	 * @return BackupFileIterator
	 */
	public BackupFileIterator listFiles()
	{
		return this.backend.listAllBackupFiles();
	}

	/**
	 * SQLite method to provide a BackupFileIterator instance to get all the value (file table) based on the currently active
	 * backup job.
	 * 
	 * @param activeBackupJobId
	 * @return BackupFileIterator
	 */
	public BackupFileIterator listWholeFileTable(long activeBackupJobId)
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.listWholeFileTable] unsupported method");
		}

		return this.backend.listWholeFileTable(activeBackupJobId);
	}

	public BackupFileIterator listWholeFileAndDirTable(long activeBackupJobId, AtomicLong bytes)
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.listWholeFileAndDirTable] unsupported method");
		}

		return this.backend.listWholeFileAndDirTable(activeBackupJobId, bytes);
	}

	/**
	 * Keeps the order of the given jobs.
	 */
	public ArrayList<String> toNameList(List<BackupJobRef> jobs)
	{
		ArrayList<String> names = new ArrayList<String>(jobs.size());

		for (BackupJobRef ref : jobs)
		{
			names.add(ref.getName());
		}

		return names;
	}

	/**
	 * List the names of all the backup jobs.
	 * <p>
	 * <b>Note:</b> The order of the backup job names is not guaranteed.
	 * 
	 * @return A list of all the backup jobs
	 */
	@Override
	public ArrayList<String> listBackupJobNames()
	{
		return listBackupJobNames(true);
	}

	public ArrayList<String> listBackupJobNames(boolean checkValidJob)
	{
		return toNameList(listBackupJobs(checkValidJob));
	}

	public ArrayList<BackupJobRef> listBackupJobs(boolean checkValidJob)
	{
		ArrayList<BackupJobRef> jobs = new ArrayList<BackupJobRef>(128);

		// The list is cached after the first call
		if (backupJobs != null)
		{
			// Callers get a copy, so removals such as those in listRegularJobs never alter the
			// cache. The checkValidJob flag only matters on the first call; later calls return the
			// cached list whatever flag they pass.
			jobs.addAll(backupJobs);

			return jobs;
		}

		if (!this.isSqlite())
		{
			ArrayList<String> names = new ArrayList<String>(128);
			CloudManager<? extends FileAttribute, ?> accessInfo;

			// The index is advanced inside the argument to get. The loop ends when the registry
			// throws IndexOutOfBoundsException.
			for (int iAccessInfo = 0;; /* no-op */)
			{
				try
				{
					accessInfo = accessList.get(iAccessInfo++);
				}
				catch (IndexOutOfBoundsException e)
				{
					break;
				}

				// Names from every access and all three directories are merged into one list.
				// Duplicates are dropped in collectJobNamesFromDir.
				collectJobNames(accessInfo, names);
			}

			for (String name : names)
			{
				jobs.add(BackupJobRef.of(name));
			}
		}
		else
		{
			jobs.addAll(getExistingJobs(BackupJobType.BACKUP, checkValidJob));
		}

		// The default job is always present in the result, even when storage lists no jobs.
		if (!jobs.contains(BackupJobRef.DEFAULT_JOB))
		{
			jobs.add(BackupJobRef.DEFAULT_JOB);
		}

		backupJobs = new ArrayList<BackupJobRef>(128);
		backupJobs.addAll(jobs);

		return jobs;
	}

	/**
	 * SneakyThrows lets the wrapping IOException escape without a throws clause. Callers of
	 * listBackupJobs can therefore receive a checked IOException they did not declare.
	 */
	@SneakyThrows
	private void collectJobNames(CloudManager<? extends FileAttribute, ?> accessInfo, ArrayList<String> names)
	{
		try
		{
			collectJobNamesFromDir(accessInfo, names, getBackupDbPath());

			collectJobNamesFromDir(accessInfo, names, getStoragePath());

			collectJobNamesFromDir(accessInfo, names, getRemotePath());
		}
		catch (CloudException ce)
		{
			if (com.ixdaria.afc.cloud.IConstant.DEBUG)
			{
				ce.printStackTrace();
			}

			String errorMsg = "[CloudFileSystem.listJobs] Failed to list backup jobs from " + accessInfo.toString();
			IOException ioExp = new IOException(errorMsg);
			ioExp.initCause(ce);

			throw ioExp;
		}
	}

	@SneakyThrows
	private void collectJobNamesFromDir(CloudManager<? extends FileAttribute, ?> cloudManager, ArrayList<String> names, String remoteDir) throws CloudException
	{
		for (int retries = 0; retries < 5; retries++)
		{
			try
			{
				RowIterator<? extends FileAttribute> iter = null;
				// The remote listing keeps names ending in a valid date and time of the form
				// yyyy-MM-dd-HH-mm-ss. For example, month 00 or 13 fails, and so does hour 24.
				SyncOptions options = new SyncOptions(false, false, "^.*[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)$");

				if (cloudManager instanceof AbstractCachedCloudManager)
				{
					iter = ((AbstractCachedCloudManager<? extends FileAttribute, ?>) cloudManager).list(remoteDir, false, false, false, false, "", options);
				}
				else
				{
					iter = cloudManager.list(remoteDir, false, false, false, "", options);
				}

				if (iter != null)
				{
					try
					{
						while (iter.hasNext())
						{
							FileAttribute ca = iter.next();

							if (ca.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
							{
								String name = ca.getName();

								// Keeps only directories whose whole name is four digits followed
								// by five two-digit groups. The remote pattern also allows a
								// prefix, and this check removes names that have one.
								if (name != null && name.matches("\\d{4}(-\\d{2}){5}"))
								{
									if (!names.contains(name))
									{
										names.add(name);
									}
								}
							}
						}
					}
					finally
					{
						iter.close();
					}
				}
				else
				{
					// A null iterator means there is nothing to list, so no retry is made.
					break;
				}
			}
			catch (CloudException ce)
			{
				if (retries < 5)
				{
					// Each failed attempt waits one minute before the next, for at most five
					// attempts.
					new IdleTask().sleep(60000L);
					continue;
				}
				else
				{
					throw ce;
				}
			}

			// Reached after a complete listing, and stops the retry loop.
			break;
		}
	}

	/**
	 * Splits a path into its ancestors from the root down, each given relative to the one before
	 * it. Null or empty input gives an empty list.
	 */
	public static ArrayList<String> splitPathHierarchy(String parent)
	{
		ArrayList<String> paths = new ArrayList<String>();

		if (parent == null || parent.equals(""))
		{
			return paths;
		}

		Stack<String> pathsToEndPath = new LinkedStack<String>();

		pathsToEndPath.push(parent);

		parent = BackupFile.getParent(parent);

		while (parent != null)
		{
			pathsToEndPath.push(parent);

			parent = BackupFile.getParent(parent);
		}

		int index = 0;

		// Pops from the root-most ancestor first. The loop ends when pop returns null on the empty
		// stack.
		while ((parent = pathsToEndPath.pop()) != null)
		{
			paths.add(parent.substring(index));
			int diff = parent.endsWith("/") || parent.endsWith("\\") ? 0 : 1; // Skip the separator unless the path already ends with one
			// For the ancestor "C:/" (length 3, ending in a separator) the next entry starts at
			// index 3. For "C:/a" (length 4) it starts at 5, past the "/" that follows.
			index = parent.length() + diff;
		}

		return paths;
	}

	/**
	 * List names of existing backup jobs, except the two special jobs.
	 * <p>
	 * <b>Note:</b> The order of the backup job names is not guaranteed.
	 * 
	 * @return a list of the names of all the regular backup jobs
	 */
	public ArrayList<String> listRegularJobNames()
	{
		return listRegularJobNames(true);
	}

	public ArrayList<String> listRegularJobNames(boolean checkValidJob)
	{
		return toNameList(listRegularJobs(checkValidJob));
	}

	/**
	 * List regular backup jobs, except the two special jobs.
	 * <p>
	 * <b>Note:</b> The order of the backup jobs is not guaranteed.
	 * 
	 * @return a list of all the regular backup jobs
	 */
	public ArrayList<BackupJobRef> listRegularJobs()
	{
		return listRegularJobs(true);
	}

	public ArrayList<BackupJobRef> listRegularJobs(boolean checkValidJob)
	{
		ArrayList<BackupJobRef> jobs = listBackupJobs(checkValidJob);

		// Removing from this list leaves the cached job list untouched, because listBackupJobs
		// returns a fresh copy.
		jobs.remove(BackupJobRef.DEFAULT_JOB);
		jobs.remove(BackupJobRef.SYSTEM_JOB);

		return jobs;
	}

	public BackupFileIterator findFiles(String fullPath, BackupFileFilter filter)
	{
		return backend.listDirAndFiles(fullPath, filter);
	}

	@Override
	public BackupFileIterator findFiles(String fullPath, String fileName)
	{
		return findFiles(fullPath, fileName, (BackupFileFilter) null);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter)
	{
		return findFiles(fullPath, fileName, filter, Long.MAX_VALUE);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, false, maxCount);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean orderByPath, boolean resume)
	{
		return findFiles(fullPath, fileName, filter, true, true, true, orderByPath, resume);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, true, true, true, true, precise);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean searchDir, boolean matchAll, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, true, searchDir, matchAll, true, false);
	}

	public BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean searchDir, boolean matchAll, boolean resume)
	{
		return findFiles(fullPath, fileName, filter, true, searchDir, matchAll, true, resume);
	}

	public BackupFile findCurrentFile(BackupFile logicalFile, boolean regardFileBlockSeq)
	{
		BackupFile reference = buildBlockFile(logicalFile);

		BackupFile result = backend.findFirstBackupFile("Current", reference);

		return result;
	}

	/**
	 * A null file gives an empty BackupFile. Otherwise the query targets the block file named "$"
	 * plus the padded block sequence, under the "Current" job with type "F" and the original
	 * file's backup job.
	 */
	protected BackupFile buildBlockFile(BackupFile logicalFile)
	{
		String blockFilePath = null;
		String backupJob = null;

		if (logicalFile == null)
		{
			return new BackupFile();
		}
		else
		{
			backupJob = logicalFile.getBackupJob();
			blockFilePath = "$" + getPaddedBlockSeq(logicalFile.getBlockSeq());
		}

		BackupFile query = new BackupFile();
		query.setInBackupJob("Current");
		query.setType("F");
		query.setFullPath(blockFilePath);
		query.setBackupJob(backupJob);

		return query;
	}

	/**
	 * Given a backup file, find the corresponding physical file containing the whole data of this file.
	 * 
	 * @param backupFile
	 *            The information of the backup file
	 * @return A <code>BackupFile</code> object for the physical file for the whole data
	 */
	public BackupFile findBlockFile(BackupFile backupFile)
	{
		String backupJob = backupFile.getBackupJob();
		int fileSeq = backupFile.getBlockSeq();

		// The block file is named "$" plus the padded block sequence and belongs to the "Current"
		// job.
		BackupFile result = createFile("Current", "$" + getPaddedBlockSeq(fileSeq), BackupFileType.FILE, backupJob, backupJob, null);

		return result;
	}

	public BackupFile findBackupFile(String fullPath, String fileName, BackupFileType type, String backupJob)
	{
		return findBackupFile(fullPath, fileName, type, backupJob, false, false, true);
	}

	public BackupFile findBackupFile(String fullPath, String fileName, BackupFileType type, String backupJob, boolean searchInheritedExcl, boolean searchOnlyDir, boolean orderByPath)
	{
		return findBackupFile(fullPath, fileName, type, backupJob, searchInheritedExcl, searchOnlyDir, orderByPath, false, Long.MAX_VALUE);
	}

	public BackupFile findBackupFile(String fullPath, String fileName, BackupFileType type, String backupJob, boolean searchInheritedExcl, boolean searchOnlyDir, boolean orderByPath,
		boolean precise, long maxCount)
	{
		return findBackupFile(fullPath, fileName, type, backupJob, searchInheritedExcl, searchOnlyDir, orderByPath, precise, true, true, true, maxCount);
	}

	public BackupFile findBackupFile(String fullPath, String fileName, BackupFileType type, String backupJob,
		boolean searchInheritedExcl, boolean searchOnlyDir, boolean orderByPath, boolean precise, boolean searchDir, boolean matchAll, boolean exclude, long maxCount)
	{
		// Returns null if any of fullPath, fileName or type is null.
		if (fullPath == null)
		{
			return null;
		}

		if (fileName == null)
		{
			return null;
		}

		if (type == null)
		{
			return null;
		}

		BackupFileIterator iter = findFiles(fullPath, fileName, null, false, matchAll, exclude, orderByPath, precise, maxCount);

		BackupFile candidate = null;

		iter.setStrict(searchDir);

		try
		{
			while (iter.hasNext())
			{
				BackupFile fi = iter.nextFile();
				String fiType = fi.getType();
				String fiBackupJob = fi.getBackupJob();
				boolean isTypeMatched = type.equals(fiType);
				boolean isBackupJobMatched = (type == BackupFileType.DIR) || fiBackupJob.equals(backupJob);

				if (isTypeMatched && isBackupJobMatched)
				{
					// A match of any other type is returned at once, once both type and job agree.
					if (type != BackupFileType.DIR)
					{
						return fi;
					}
					else
					{
						// For directories, any job matches, but one from backupJob wins. Otherwise
						// the first directory found is returned.
						if (fiBackupJob.equals(backupJob))
						{
							candidate = fi;
							break;
						}

						if (candidate == null)
						{
							candidate = fi;
						}
					}
				}
				else
				{
					// Entries of another type are only followed as links when searchOnlyDir is
					// set.
					if (!searchOnlyDir)
					{
						continue;
					}

					// Links resolve to the block file of their target
					final boolean isTypeLink = BackupFileType.LINK.equals(fiType);
					// With searchInheritedExcl, a link from any backup job may be followed.
					final boolean isBackupJobValid = searchInheritedExcl || isBackupJobMatched;
					final boolean isTypeValid = type == BackupFileType.FILE || type == BackupFileType.DIR || type == BackupFileType.DELTA_DIFF || type == BackupFileType.DELTA_INC;

					if (isTypeLink && isBackupJobValid && isTypeValid)
					{
						return buildBlockFile(fi.getTarget());
					}

					final boolean isTypeLinkChecksum = BackupFileType.LINK_CHECKSUM.equals(fiType);
					final boolean isTypeValidChecksum = type == BackupFileType.CHECKSUM || type == BackupFileType.CHECKSUM_DELTA;

					if (isTypeLinkChecksum && isBackupJobValid && isTypeValidChecksum)
					{
						return buildBlockFile(fi.getTarget());
					}

					final boolean isTypeDeltaConfigFile = BackupFileType.LINK_DELTA_CONFIG_FILE.equals(fiType);
					final boolean isTypeValidDeltaConfigFile = type == BackupFileType.DELTA_CONFIG_FILE;
					if (isTypeDeltaConfigFile && isBackupJobValid && isTypeValidDeltaConfigFile)
					{
						return buildBlockFile(fi.getTarget());
					}

				}
			}
		}
		finally
		{
			// Closing in finally also releases the iterator on the early returns.
			iter.close();
		}

		return candidate;
	}

	public BackupFileIterator findFiles2(String parent, String like)
	{
		return findFiles(parent, like, Long.MAX_VALUE);
	}

	public BackupFileIterator findFiles(String parent, String like, long maxCount)
	{
		return findFiles2(parent, like, null, maxCount);
	}

	public BackupFileIterator findFiles2(String parent, String like, BackupFileFilter filter, long maxCount)
	{
		return findFiles(parent, like, filter, false, true, true, true, false, maxCount);
	}

	protected BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean orderByPath)
	{
		return findFiles(fullPath, fileName, filter, precise, searchDir, matchAll, orderByPath, false);
	}

	protected BackupFileIterator findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean orderByPath, boolean resume)
	{
		return findFiles(fullPath, fileName, filter, precise, searchDir, matchAll, orderByPath, resume, Long.MAX_VALUE);
	}

	protected BackupFileIterator findFiles(String dir, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean resume, boolean orderByPath,
		long maxCount)
	{
		long jobId = -1;

		// -2 marks that dir holds a backup job name to search by its encoded id
		if (maxCount == -2L)
		{
			jobId = BackupFile.encodeBackupJob(dir);
			maxCount = -1L;
			dir = "-1";
		}

		BackupFileIterator result = backend.listFiles(dir, fileName, precise, filter, searchDir, matchAll, jobId, precise, maxCount);

		// Wraps the backend result in a further name filter, which matches loosely when precise is
		// false.
		return new FileNameFilterIterator(result, fileName, getStoragePath(), !precise);
	}

	public BackupFileIterator findFiles2(String parentPath, String like, BackupFileFilter filter, boolean searchDir, boolean matchAll, boolean orderByPath)
	{
		// Passing -2 makes findFiles treat parentPath as a job name. The results are then narrowed
		// to that job's encoded id.
		BackupFileIterator iter = this.findFiles(parentPath, like, filter, true, searchDir, matchAll, orderByPath, false, -2L);

		return new JobIdFilterIterator(iter, BackupFile.encodeBackupJob(parentPath));
	}

	public int getBackupFileCount(String parent) throws BackupSetIndexException
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getBackupFilesDB] unsupported method");
		}

		return this.backend.getMaxBlockSeq(parent);
	}

	public void checkAndUpdateMaxBlockSeq(String dir, int maxBlockSeq) throws BackupSetIndexException
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.checkAndUpdateMaxBlockSeq] unsupported method");
		}

		this.backend.checkAndUpdateMaxBlockSeq(dir, maxBlockSeq);
	}

	public List<BackupJobRef> getExistingJobs(BackupJobType type, boolean includeEmptyJobs)
	{
		// These methods work only on a SQLite backend and throw RuntimeException on any other. The
		// check also guards the cast to BackupSetIndexDB.
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getExistingJobs] unsupported method");
		}

		return ((BackupSetIndexDB) this.backend).listJobs(type);
	}

	public long getDeletedByJob(String inBackupJob) throws BackupSetIndexException
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getDeletedByJob] unsupported method");
		}

		return ((BackupSetIndexDB) this.backend).getDeletedByJob(inBackupJob);
	}

	public void insertBackupJob(String jobName, BackupJobType type, ProductType productType, AppInfo appInfo)
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.insertBackupJob] unsupported method");
		}

		((BackupSetIndexDB) this.backend).insertBackupJob(jobName, type, productType, appInfo);
	}

	public void updateDeletedByJob(String inBackupJob, String dir) throws BackupSetIndexException
	{
		this.updateDeletedByJob(inBackupJob, dir, true);
	}

	public void updateDeletedByJob(String inBackupJob, String dir, boolean bGroupSecurityEnabled) throws BackupSetIndexException
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.updateDeletedByJob] unsupported method");
		}

		((BackupSetIndexDB) this.backend).updateDeletedByJob(inBackupJob, dir);
	}

	public void insertV2V3MigrateTable(long numRows, long actualSize)
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.insertV2V3MigrateTable] unsupported method");
		}

		((BackupSetIndexDB) this.backend).insertV2V3MigrateTable(numRows, actualSize);
	}
}
