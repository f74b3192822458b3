package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.LinkedStack;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.LatestBackupFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.FileStorage;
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
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.V6DataPath;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.basic.BackupFileLink;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.db.bdb.KeyNotFoundException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;
import java.text.MessageFormat;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.basic.BackupSet;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.net.ms.ConnectionException;
import com.ixdaria.afc.util.ByteUtil;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.NoSuchElementException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.ChunkDeleteListener;
import com.ixdaria.afc.bfs.ChunkDeleteOperations;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.basic.BackupFileLinks;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.delta.DeltaBase;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import com.ixdaria.afc.bfs.DeleteCallback;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.util.Refreshable;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCloudFileSystem extends CloudFileSystem implements BackupFileSystem, BackupFileSystemListener, com.ixdaria.afc.cloud.IConstant, DeltaConstants // CloudStorage is the manager class (afc.cloud), not an interface of this one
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
	protected GeneralEvent context;
	protected CacheEventDispatcher chunkReferences = new CacheEventDispatcher();

	private volatile long lastAccessTime = 0L;
	private String indexRoot;
	private final byte[] encryptKeyBytes;
	private final int hashRounds;

	protected volatile boolean closed = false;
	protected volatile int blockSeqCounter = 0;
	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();
	protected volatile int activeCount = 0;

	private Cache2<TempFileEntry, TempFileEntry> downloadEntries = new BoundedCache<TempFileEntry, TempFileEntry>(128);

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
	public static final int bufferSize = IConstant.chunkSize;

	private final Queue<Long> pendingDeleteIds = new ConcurrentLinkedQueue<Long>();
	private final Queue<Long> freeBlockSeqs = new ConcurrentLinkedQueue<Long>();
	private final Queue<Long> pendingSyncIds = new ConcurrentLinkedDeque<Long>();

	private String backupDir;

	private boolean background = false;

	private String hostId;

	protected DatabaseConfig database;
	protected ShareBlockMonitor chunkIndex = null;

	protected AbstractCloudFileSystem(
		String hostClientId, String rootPath, String backupSetName, boolean create, File indexFile, String dataDir, GeneralEvent context, CloudManagerRegistry accessList,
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
		index = backend; // the index the inherited CloudFileSystem members read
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
			CloudStorage<?, ?> accessInfo;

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
		return !backend.isClosed(); // the index is available while open (built BackupSetIndex.isClosed)
	}

	@Override
	public String normalizePath(String path)
	{
		return path;
	}

	@Override
	public boolean isReadOnly()
	{
		return backend.isReadOnly();
	}

	@Override
	public String getBackupSetHome()
	{
		return backend.getBackupSetHome();
	}

	@Override
	public FileStorage getFileSystem()
	{
		return backend.getFileSystem();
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
	 * The blocks root under its 008 name (the 008 CloudFileSystem's getLogDir, which the 008 stream
	 * classes call where this class calls getRemotePath).
	 */
	public String getLogDir()
	{
		return getRemotePath();
	}

	/** The 008 name of the 10-argument getPhysicalFilePath (same arguments, same path). */
	public String buildPhysicalFilePath(String sInJob, String sPath, String sType, String sByJob, int iChunkNo, int iBlockSeq,
		boolean isV6, boolean inMigrateDummyJob, boolean newBlockGroup, byte shrinkCount)
	{
		return getPhysicalFilePath(sInJob, sPath, sType, sByJob, iChunkNo, iBlockSeq, isV6, inMigrateDummyJob, newBlockGroup, shrinkCount);
	}

	/**
	 * The destination pool in the form the 008 stream classes (ChunkedInputStream,
	 * ChunkedOutputStream, SharedBlockOutputStream) take: the same destination ids, cloud managers
	 * and pre-poolable id as accessList, in the same order.
	 */
	public com.ixdaria.afc.bfs.cloud.CloudDestinations getDestinations()
	{
		ArrayList<Long> ids = new ArrayList<Long>();
		ArrayList<CloudStorage<? extends FileAttribute, ?>> managers = new ArrayList<CloudStorage<? extends FileAttribute, ?>>();
		for (int i = 0; i < accessList.size(); i++)
		{
			ids.add(accessList.getDestinationIdAt(i));
			managers.add(accessList.getCloudManager(i));
		}
		return new com.ixdaria.afc.bfs.cloud.CloudDestinations(ids, managers, accessList.getCurrentDestID());
	}

	/**
	 * Gets the cloud connection information.
	 * 
	 * @param id
	 *            The ID of the cloud connection
	 * @return The cloud connection information
	 */
	public CloudStorage<? extends FileAttribute, ?> getAccessInfo(long id)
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
	public FileStorage getConfig2()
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
	public BackupFileCursor listFiles()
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
	public BackupFileCursor listWholeFileTable(long activeBackupJobId)
	{
		if (!this.isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.listWholeFileTable] unsupported method");
		}

		return this.backend.listWholeFileTable(activeBackupJobId);
	}

	public BackupFileCursor listWholeFileAndDirTable(long activeBackupJobId, AtomicLong bytes)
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

	// The BackupFileSystem listing API (RestoreXmlWriter's): the job list of this set, the entry
	// listings of its index (the built BackupSetIndex writes them over its keyed listing).

	@Override
	public List<String> getBackupJobs()
	{
		return listBackupJobNames();
	}

	@Override
	public com.ixdaria.afc.adt.EntryList<BackupFile> listFileVersions(String inBackupJob, String fullPath, String type, boolean listDirs, boolean listFiles)
	{
		return backend.listFileVersions(inBackupJob, fullPath, type, listDirs, listFiles);
	}

	@Override
	public com.ixdaria.afc.bfs.BackupFileSearchResult listFiles(String parentPath, BackupFileFilter filter, long pageNo, long pageSize, String fullPath, boolean listChildren, String fromJob, String toJob, boolean listDirs, boolean listFiles)
	{
		return backend.listFiles(parentPath, filter, pageNo, pageSize, fullPath, listChildren, fromJob, toJob, listDirs, listFiles);
	}

	@Override
	public BackupFileCursor iterateAll(String parentPath, BackupFileFilter filter, String fromJob, String toJob, String types)
	{
		return backend.iterateAll(parentPath, filter, fromJob, toJob, types);
	}

	@Override
	public BackupFileCursor iterateJob(String backupJob, String parentPath, BackupFileFilter filter, String types)
	{
		return backend.iterateJob(backupJob, parentPath, filter, types);
	}

	@Override
	public BackupFileCursor listJobFiles(String backupJob, String path)
	{
		return backend.listJobFiles(backupJob, path);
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
			CloudStorage<? extends FileAttribute, ?> accessInfo;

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
	private void collectJobNames(CloudStorage<? extends FileAttribute, ?> accessInfo, ArrayList<String> names)
	{
		try
		{
			collectJobNamesFromDir(accessInfo, names, getBackupDbPath());

			collectJobNamesFromDir(accessInfo, names, getStoragePath());

			collectJobNamesFromDir(accessInfo, names, getRemotePath());
		}
		catch (CloudException ce)
		{
			if (com.ixdaria.afc.cloud.IConstant.debug)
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
	private void collectJobNamesFromDir(CloudStorage<? extends FileAttribute, ?> cloudManager, ArrayList<String> names, String remoteDir) throws CloudException
	{
		for (int retries = 0; retries < 5; retries++)
		{
			try
			{
				RowIterator<? extends FileAttribute> iter = null;
				// The remote listing keeps names ending in a valid date and time of the form
				// yyyy-MM-dd-HH-mm-ss. For example, month 00 or 13 fails, and so does hour 24.
				FileListOption options = new FileListOption(false, false, "^.*[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)$");

				if (cloudManager instanceof AbstractCachedCloudManager)
				{
					iter = ((AbstractCachedCloudManager<? extends FileAttribute, ?>) cloudManager).listWithOptions(remoteDir, false, false, false, false, "", options);
				}
				else
				{
					iter = cloudManager.listFiles(remoteDir, false, false, false, "", options);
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
			catch (Exception ce)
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

		IStack<String> pathsToEndPath = new LinkedStack<String>();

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

	public BackupFileCursor findFiles(String fullPath, BackupFileFilter filter)
	{
		return backend.listDirAndFiles(fullPath, filter);
	}

	@Override
	public BackupFileCursor findFiles(String fullPath, String fileName)
	{
		return findFiles(fullPath, fileName, (BackupFileFilter) null);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter)
	{
		return findFiles(fullPath, fileName, filter, Long.MAX_VALUE);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, false, maxCount);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean orderByPath, boolean resume)
	{
		return findFiles(fullPath, fileName, filter, true, true, true, orderByPath, resume);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, true, true, true, true, precise);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean searchDir, boolean matchAll, long maxCount)
	{
		return findFiles(fullPath, fileName, filter, true, searchDir, matchAll, true, false);
	}

	public BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean searchDir, boolean matchAll, boolean resume)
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

		BackupFileCursor iter = findFiles(fullPath, fileName, null, false, matchAll, exclude, orderByPath, precise, maxCount);

		BackupFile candidate = null;

		iter.setOldestFirst(searchDir);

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
						return buildBlockFile(parseTargetBackupFile(fi.getTarget()));
					}

					final boolean isTypeLinkChecksum = BackupFileType.LINK_CHECKSUM.equals(fiType);
					final boolean isTypeValidChecksum = type == BackupFileType.CHECKSUM || type == BackupFileType.CHECKSUM_DELTA;

					if (isTypeLinkChecksum && isBackupJobValid && isTypeValidChecksum)
					{
						return buildBlockFile(parseTargetBackupFile(fi.getTarget()));
					}

					final boolean isTypeDeltaConfigFile = BackupFileType.LINK_DELTA_CONFIG_FILE.equals(fiType);
					final boolean isTypeValidDeltaConfigFile = type == BackupFileType.DELTA_CONFIG_FILE;
					if (isTypeDeltaConfigFile && isBackupJobValid && isTypeValidDeltaConfigFile)
					{
						return buildBlockFile(parseTargetBackupFile(fi.getTarget()));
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

	public BackupFileCursor findFiles2(String parent, String like)
	{
		return findFiles(parent, like, Long.MAX_VALUE);
	}

	public BackupFileCursor findFiles(String parent, String like, long maxCount)
	{
		return findFiles2(parent, like, null, maxCount);
	}

	public BackupFileCursor findFiles2(String parent, String like, BackupFileFilter filter, long maxCount)
	{
		return findFiles(parent, like, filter, false, true, true, true, false, maxCount);
	}

	protected BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean orderByPath)
	{
		return findFiles(fullPath, fileName, filter, precise, searchDir, matchAll, orderByPath, false);
	}

	protected BackupFileCursor findFiles(String fullPath, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean orderByPath, boolean resume)
	{
		return findFiles(fullPath, fileName, filter, precise, searchDir, matchAll, orderByPath, resume, Long.MAX_VALUE);
	}

	protected BackupFileCursor findFiles(String dir, String fileName, BackupFileFilter filter, boolean precise, boolean searchDir, boolean matchAll, boolean resume, boolean orderByPath,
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

		BackupFileCursor result = backend.listFiles(dir, fileName, precise, filter, searchDir, matchAll, jobId, precise, maxCount);

		// Wraps the backend result in a further name filter, which matches loosely when precise is
		// false.
		return new PathFilterIterator(result, fileName, getStoragePath(), !precise);
	}

	public BackupFileCursor findFiles2(String parentPath, String like, BackupFileFilter filter, boolean searchDir, boolean matchAll, boolean orderByPath)
	{
		// Passing -2 makes findFiles treat parentPath as a job name. The results are then narrowed
		// to that job's encoded id.
		BackupFileCursor iter = this.findFiles(parentPath, like, filter, true, searchDir, matchAll, orderByPath, false, -2L);

		return new LatestBackupFileIterator(iter, BackupFile.encodeBackupJob(parentPath));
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

		return ((BackupSetIndexDB) this.backend).getExistingJobs(type);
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

		((BackupSetIndexDB) this.backend).insertIFDv2Reference(numRows, actualSize);
	}

    public static int CONFIG_VALUE;

    /**
     * Delete a record in V2 V3 migrate table.
     *
     * @param iBFID backup file id
     * @throws BackupSetIndexException Thrown when fail to remove the entry
     */
    public void deleteFromV2V3MigrateTable(long iBFID) throws BackupSetIndexException {
        // Every index method below works only on the SQLite backend. The casts of backend to
        // BackupSetIndexDB depend on this guard having passed.
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.deleteFromV2V3MigrateTable] unsupported method");
        }
        ((BackupSetIndexDB) backend).deleteIFDv2Reference(iBFID);
    }

    /**
     * Retrieve the IFDv3 reference of the V2 Chunk.<br>
     *
     * @param bf The IFDv2 backup file.
     * @return Return the IFDv3 <tt>FID</tt>.
     */
    public long getIFDv2Reference(BackupFile bf, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getIFDv2Reference] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getIFDv2Reference(bf.getFileID());
    }

    /**
     * Retrieve the IFDv2 backup file stored in the first sub-chunk of the given file.<br>
     * V6 migrated entries (unless in V7 format) and entries in the migration dummy job are skipped.
     *
     * @param f The IFDv3 backup file.
     * @return Return the matching <code>BackupFile</code>, or null if none is found.
     */
    public BackupFile getIFDv2BackupFileFromV2Chunk(BackupFile f, boolean bExcludeMigrateJob) {
        // Returns null when f is null or a directory, or when no eligible entry is found.
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getIFDv2BackupFileFromV2Chunk] unsupported method");
        }

        BackupFile bf = null;
        if (f != null && !f.isDir()) {
            // Chunks are not sorted by block sequence, so "first" means the first row the result
            // set yields.
            Boolean sortByBlkSeq = false;
            SubchunkResultSet rsSubchunk = getFileChunks(f.getIndexKey(), f.getFullPath(), f.getLongBackupJob(), true, sortByBlkSeq, false);
            try {
                // Retrieve the matching subchunk of the original file to be deleted
                if (rsSubchunk.hasNext()) {
                    FileChunk fc = rsSubchunk.nextChunk();

                    // Retrieve the backup file in the matching subchunk of the original file to be deleted
                    BackupFileCursor iter = getBackupFilesDB(BackupFile.decodeBackupJob(fc.getBackupByJob()), fc.getBlockSeq());
                    try {
                        while (iter.hasNext()) {
                            BackupFile f1 = iter.nextFile();
                            // V6-migrated entries not stored in V7 format, and entries of the
                            // migration dummy job, are never returned. The first other entry wins.
                            if ((f1.isV6Migrated() && !f1.isV6DataInV7Format()) || f1.isInMigrateDummyJob()) {
                                continue;
                            }
                            bf = f1;
                            break;
                        }
                    } finally {
                        iter.close();
                    }
                }
            } finally {
                rsSubchunk.close();
            }
        }
        return bf;
    }

    public com.ixdaria.afc.bfs.ResultSetIterator getReferencingIFDv3(BackupFile bf, long lLinkTo, boolean sortByFileID) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getReferencingIFDv3] unsupported method");
        }
        // Only lLinkTo decides the result.
        return ((BackupSetIndexDB) backend).getReferencingIFDv3(lLinkTo);
    }

    /**
     * Only checks whether at least one row exists. The result set is always closed before
     * returning.
     */
    public boolean hasReferencingIFDv3(BackupFile bf, long lLinkTo, boolean sortByFileID) throws BackupSetIndexException {
        com.ixdaria.afc.bfs.ResultSetIterator rs = getReferencingIFDv3(bf, lLinkTo, sortByFileID);
        try {
            return rs.hasNext();
        } finally {
            rs.close();
        }
    }

    public BackupFileCursor getBackupFilesDB(String sBackupJob, int iBlockSeq) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesDB] unsupported method");
        }
        // -1L is passed where getBackupFilesByBlockSeqDB passes the file's own ID.
        return this.backend.getBackupFiles(sBackupJob, iBlockSeq, -1L);
    }

    public BackupFileCursor getBackupFilesByBlockSeqDB(BackupFile bf, boolean bIgnoreNotCompleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBlockSeqDB] unsupported method");
        }
        return this.backend.getBackupFiles(bf.getBackupJob(), bf.getBlockSeq(), bf.getFileID());
    }

    public BackupFileCursor getBackupFilesByJobDB(String sBackupJob) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByByJobDB] unsupported method");
        }
        return this.backend.getBackupFilesByJob(sBackupJob);
    }

    public BackupFileCursor getBackupFilesByBackupJob(String sInBackupJob, String sBackupByJob, boolean sortByBlkSeq, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getBackupFilesByBackupJob(sInBackupJob, BackupFile.encodeBackupJob(sBackupByJob), sortByBlkSeq, showTombstoneAndDeleted);
    }

    public BackupFileCursor getBackupFilesByJobAndPath(String sJob, String sHashPath) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getBackupFilesByNamePointInTime(BackupFile.encodeBackupJob(sJob), sHashPath);
    }

    public BackupFileCursor listBackupFilesByBackupJob(String sInBackupJob, String sBackupByJob, boolean sortByBlkSeq, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.listBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).listBackupFilesByBackupJob(sInBackupJob, BackupFile.encodeBackupJob(sBackupByJob), sortByBlkSeq, showTombstoneAndDeleted);
    }

    /**
     * Migrates the sub-chunks from one backup file to another<br>
     *
     * @param iChunkSeq Chunk sequence
     * @param fromID    File ID of the backup file whose sub-chunks to be migrated.
     * @param toID      File ID of the backup file to which the sub-chunks migrated to.
     * @param iDataSize Expected total size of the sub-chunks.
     * @throws BackupSetIndexException Thrown when error occurred during the migrating sub-chunks process.
     */
    public void migrateSubchunks(int iChunkSeq, long fromID, long toID, int iDataSize) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.migrateSubchunks] unsupported method");
        }
        // The sub-chunks are first counted and summed without changing anything. A size mismatch
        // therefore aborts before any row is migrated.
        long lTotalSubChunkSize = 0;
        int iSubchunkCount = 0;
        SubchunkResultSet rsSrcBackupFileSubchunks = null;

        try {
            rsSrcBackupFileSubchunks = ((BackupSetIndexDB) backend).getSubChunksToBeMigrated(iChunkSeq, fromID);
            while (rsSrcBackupFileSubchunks.hasNext()) {
                FileChunk fc = rsSrcBackupFileSubchunks.nextChunk();
                iSubchunkCount++;
                lTotalSubChunkSize += fc.getLength();
            }
        } finally {
            if (rsSrcBackupFileSubchunks != null) {
                rsSrcBackupFileSubchunks.close();
            }
        }
        // The long total is compared with the widened int size. For example, three sub-chunks of
        // 4096 bytes pass only when iDataSize is 12288.
        if (lTotalSubChunkSize != iDataSize) {
            String sErrMsg = "[CloudFileSystem.migrateSubchunks] " +
                    "Size mismatch between the data size and the total sub-chunk size. " +
                    "TotalSubChunkSize=" + lTotalSubChunkSize + ", " +
                    "DataSize=" + iDataSize;
            throw new SubchunkSizeException(sErrMsg);
        }
        // Migrates the subchunks from one backup file to another
        int iInsertCounter = ((BackupSetIndexDB) backend).migrateSubchunks(iChunkSeq, fromID, toID);
        // A source with no sub-chunks and iDataSize 0 passes the size check but fails here. The
        // migration must insert exactly as many rows as were counted.
        if (iInsertCounter <= 0 || iSubchunkCount != iInsertCounter) {
            String sErrMsg = "[CloudFileSystem.migrateSubchunks] " +
                    "No corresponding chunk sequence is found from previous backup file. " +
                    "FromFileID=" + fromID + ", " +
                    "ToFileID=" + toID + ", " +
                    "ChunkSeq=" + iChunkSeq + ", " +
                    "FromSubChunkCount=" + iSubchunkCount + ", " +
                    "ToRowCount=" + iInsertCounter;
            throw new SubchunkSizeException(sErrMsg);
        }
    }

    /**
     * Copies the chunks of one file to another file.
     *
     * @param lFormID Origin File ID.
     * @param lToID   Destination File ID.
     * @throws BackupSetIndexException Thrown when error occurs during copying the chunks.
     */
    public void copyChunksToFile(long lFormID, long lToID) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.copyChunksToFile] unsupported method");
        }
        ((BackupSetIndexDB) backend).copyChunksToFile(lFormID, lToID);
    }

    /**
     * Creates a directory with automatic hashing enabled.
     */
    public BackupFile createDirectory(String sInBackupJob, String sPath, String sBackupByJob, BackupFile bfOrig) {
        // Defaults to automatic hashing enabled.
        return this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, true);
    }

    /**
     * Creates a directory.
     * <p>
     * If a parent directory does not exist, it will not be created.
     * A <code>ParentNotFoundException</code> will be thrown instead.
     * </p>
     *
     * @return The created directory <code>BackupFile</code>, or null if <code>sPath</code> is null.
     * @throws BackupFileExistsException if the entry already exists.
     * @throws ParentNotFoundException if the parent directory does not exist.
     */
    public BackupFile createDirectory(String sInBackupJob, String sPath, String sBackupByJob, BackupFile bfOrig, boolean enableAutoHash) {
        if (sPath == null) {
            return null;
        }
        // With bfOrig given, the new directory keeps bfOrig's backup job. Otherwise it takes
        // sBackupByJob.
        String sBackupJob;
        if (bfOrig != null) {
            sBackupJob = bfOrig.getBackupJob();
        } else {
            sBackupJob = sBackupByJob;
        }
        return createFile(sInBackupJob, sPath, IConstant.BackupFileType.DIR, sBackupJob, sBackupByJob, bfOrig, enableAutoHash);
    }

    /**
     * Tries to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * Missing parent directories are created as well.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public synchronized boolean tryCreateDirectory(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, BackupFile bfOrig) {
        return this.tryCreateDirectory(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, bfOrig, true);
    }

    /**
     * Tries to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * Missing parent directories are created as well.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public synchronized boolean tryCreateDirectory(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, BackupFile bfOrig,
                                                   boolean enableAutoHash) {
        try {
            this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, enableAutoHash);
        } catch (BackupFileExistsException ex) {
            // ignore, return false
            return false;
        } catch (ParentNotFoundException pex) {
            // Recursively create the dir tree down to the point where the directory exists
            tryCreateDirectoryQuick(sInBackupJob, BackupFile.getParent(sPath), sBackupByJob, sCreatedByJob, enableAutoHash);
            // Retry to create the directory.
            try {
                // A second ParentNotFoundException is not caught here and propagates to the
                // caller.
                this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, enableAutoHash);
            } catch (BackupFileExistsException ex) {
                // ignore, return false
                return false;
            }
        }
        return true;
    }

    /**
     * Tries quickly to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * If a parent directory does not exist, it will be created.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public boolean tryCreateDirectoryQuick(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob) {
        return this.tryCreateDirectoryQuick(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, true);
    }

    /**
     * Tries quickly to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * If a parent directory does not exist, it will be created.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public boolean tryCreateDirectoryQuick(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, boolean enableAutoHash) {
        BackupFile bfOrig = null;
        // When sCreatedByJob is given, an existing directory at the same path in that job supplies
        // the attributes of the new one. If none exists, the directory is created with default
        // attributes.
        if (sCreatedByJob != null) {
            bfOrig = findBackupFile(sCreatedByJob, sPath, IConstant.BackupFileType.DIR, "", false, false, enableAutoHash);
        }
        return tryCreateDirectory(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, bfOrig, enableAutoHash);
    }

    @SneakyThrows
    public BackupFile createFileOfSameType(BackupFile bfOrig, String sBackupByJob, BackupFile bfParent) {
        return createFile(bfOrig.getInBackupJob(), bfOrig.getFullPath(), IConstant.BackupFileType.getInstance(bfOrig.getType()), bfOrig.getBackupJob(), sBackupByJob, bfParent);
    }

    /**
     * Creates a file system entry with automatic hashing enabled.<br>
     *
     * @return the created entry
     */
    public BackupFile createFile(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sBackupByJob, BackupFile bfOrig) {
        return this.createFile(sInBackupJob, sPath, bftype, sBackupJob, sBackupByJob, bfOrig, true);
    }

    /**
     * Creates a file system entry.<br>
     *
     * @return the created entry, the existing entry if it may be reused, or null if the same entry exists already
     * @throws BackupFileExistsException If the entry already exists.
     * @throws ParentNotFoundException If the parent directory does not exist.
     */
    public BackupFile createFile(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sBackupByJob, BackupFile bfOrig,
                                 boolean enableAutoHash) {
        // The checks run in this order, so the first null argument decides the message.
        if (sInBackupJob == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sInJob is null");
        } else if (sPath == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sPath is null");
        } else if (bftype == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] bftype is null");
        } else if (sBackupJob == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sBackupByJob is null");
        }

        String sParent = BackupFile.getParent(sPath);
        if (sParent != null) {
            BackupFile bfParent = null;
            // NOTE: a quick function to check the existence of a backup file
            if ("Current".equals(sInBackupJob)) {
                bfParent = backupFileCache.get(sParent);
            } else {
                bfParent = dirCache.get(sParent);
            }
            if (bfParent == null) {
                bfParent = findBackupFile(sInBackupJob, sParent, IConstant.BackupFileType.DIR, "", false, false, enableAutoHash);
                if (bfParent == null) {
                    String sMsg = "[CloudFileSystem.createFile] Parent directory '" + sParent + "' does not exist";
                    throw new ParentNotFoundException(sMsg);
                } else {
                    // Only a parent found in the index is cached, under its own full path. A
                    // lookup that fails is not cached.
                    if ("Current".equals(sInBackupJob)) {
                        backupFileCache.put(bfParent.getFullPath(), bfParent);
                    } else {
                        dirCache.put(bfParent.getFullPath(), bfParent);
                    }
                }
            }
        }

        BackupFile bfExist = null;
        // The scan of existing entries runs while holding backend's monitor. The insert further
        // down happens after the monitor is released.
        synchronized (backend) {
            boolean bFound = false;
            BackupFileCursor iter = findFiles(sInBackupJob, sPath, null, false, true, true, enableAutoHash);
            try {
                while (iter.hasNext()) {
                    BackupFile bfTmp = iter.nextFile();
                    // A record ("$" path: job attributes, block catalog) is kept once per backup job in
                    // Current (findJobAttributes and findCurrentFile look it up by job), so another
                    // job's record is no duplicate.
                    if (bfTmp.isRecord() && !bfTmp.getBackupJob().equals(sBackupJob)) {
                        continue;
                    }
                    // An entry with the same backup job and type already exists, so nothing is
                    // created and null is returned.
                    if (bfTmp.getBackupJob().equals(sBackupJob) && bftype.equals(bfTmp.getType())) {
                        return null;
                    }

                    // Incomplete or temporary entries at this path are recycled as they are met,
                    // so they never count as duplicates.
                    if (!bfTmp.isCompleted() || bfTmp.isTmpFile()) {
                        // Incomplete or temporary file - remove from index.
                        recycleFile(bfTmp, new FileStatistics(), true, enableAutoHash);
                        continue;
                    }

                    // Only DIR and FILE requests can match an existing entry. Once bFound is set
                    // it stays true for the rest of the loop.
                    if (IConstant.BackupFileType.DIR == bftype || IConstant.BackupFileType.FILE == bftype) {
                        if (bftype.equals(bfTmp.getType())) {
                            bFound = true;
                        }
                    }

                    if (bFound) {
                        try {
                            if (isBackground()) {
                                // The backup jobs are compared as strings, oldest first. In
                                // background mode an entry of a different type whose job is not
                                // later than sBackupJob is updated in the index and skipped
                                // instead of being reported.
                                if (!bftype.equals(bfTmp.getType()) && 0 >= bfTmp.getBackupJob().compareTo(sBackupJob)) {
                                    String sMsg = "[CloudFileSystem.createFile] Found existing v6 migrated file '" + bfTmp.toString(this) + "'.";
                                    context.fireInfoEvent(sMsg);
                                    updateIndexFile(bfTmp.getInBackupJob(), bfTmp);
                                    continue;
                                }

                                String mMsg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + bfTmp.toString(this) + ")";
                                // This exception is not caught by the KeyNotFoundException handler
                                // below. It leaves the loop and reaches the outer catch.
                                throw new BackupFileExistsException(mMsg, bfTmp);
                            } else {
                                String sMsg = "";
                                if (IConstant.BackupFileType.DIR.equals(bfTmp.getType())) {
                                    sMsg = "[CloudFileSystem.createFile] Directory '" + sPath + "' exists already.";
                                } else {
                                    sMsg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + bfTmp.toString(this) + ")";
                                }
                                throw new BackupFileExistsException(sMsg + " " + "Backup file or folder with duplicated name is not supported.", bfTmp);
                            }
                        } catch (KeyNotFoundException ex) {
                            String sMsg = "[CloudFileSystem.createFile] Failed to delete existing v6 migrated file '" + bfTmp.getFullPath() + "'.";
                            throw new BackupSetIndexError(sMsg);
                        }
                    }
                }
            } catch (BackupFileExistsException ex) {
                bfExist = ex.getExistingFile();
                // A duplicate is fatal unless a directory was requested or the existing entry has
                // the same backup job. In those cases the existing entry is kept and returned
                // later.
                if (IConstant.BackupFileType.DIR != bftype && !sBackupJob.equals(bfExist.getBackupJob())) {
                    throw ex;
                }

                // Logged only when the duplicatedEntries system property is set.
                if (logDuplicatedEntries) {
                    context.fireHideInfoEvent("[CloudFileSystem.createFile] " + ex.getMessage() + " existing='" + bfExist.toString() + "' stack=" +
                            MessageUtil.getStackTrace(ex, true));
                }
            } finally {
                iter.close();
            }
        }

        BackupFile bf = null;
        // A copy of bfOrig keeps its attributes but takes the requested job, path, type and backup
        // job.
        if (bfOrig != null) {
            bf = new BackupFile(bfOrig);
            bf.setInBackupJob(sInBackupJob);
            bf.setFullPath(sPath);
            bf.setCanonicalPath(sPath);
            bf.setType(bftype.getType());
            bf.setBackupJob(sBackupJob);
        } else {
            // create an empty file entry
            bf = new BackupFile(null, (short)10150, bftype.getType(), sBackupJob, sPath, "0", 0L, "",
                    true, 0L, 0L, sInBackupJob, -1, -1, "", "", "", "", "", "", "", "", "", "", "",
                    "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");
            // The canonical path is set here because the constructor call above only takes the
            // full path.
            bf.setCanonicalPath(sPath);
        }
        // an existing entry that may be reused is returned without inserting a new one
        if (bfExist != null) {
            return bfExist;
        }
        try {
            addIndexFile(sInBackupJob, bf);

            // update cache.
            if (bf.isDir()) {
                if ("Current".equals(sInBackupJob)) {
                    backupFileCache.put(bf.getFullPath(), bf);
                } else {
                    dirCache.put(bf.getFullPath(), bf);
                }
            }
            return bf;
        } catch (BackupSetIndexException ex) {
            // A BackupFileException is passed on unchanged, while other IOExceptions are wrapped
            // in BackupSetIndexException.
            throw ex;
        } catch (Exception ex) {
            String sMsg = "[CloudFileSystem.createFile] Failed to insert file '" + bf.toString(this) + "' into index file.";
            throw new BackupSetIndexException(sMsg, ex);
        }
    }

    /**
     * Create a new relative link to an existing file, and the new relative link entry will be written out to the resulting directory index file
     *
     * @param sInBackupJob  In backup job whose the relative link to be created to
     * @param sPath         The path of the relative link to be created
     * @param bfLinkTo      The backup file the relative link is pointing to
     * @param sBackupByJob  The backup job creating the link
     * @param jobCounter    The file statistics of the current backup job
     * @param bfOrig        The backup file used to hold the basic file information.
     */
    public BackupFile createLink(String sInBackupJob, String sPath, BackupFile bfLinkTo, String sBackupByJob, FileStatistics jobCounter, BackupFile bfOrig) {
        final String logPrefix = "[CloudFileSystem.createLink] ";

        // If bfLinkTo is a link itself, link to its target instead.
        if (bfLinkTo.isLink()) {
            return createLink(sInBackupJob, sPath, parseTargetBackupFile(bfLinkTo.getTarget()), sBackupByJob, jobCounter, bfOrig);
        }

        // Create the link entry
        BackupFile bfLink = new BackupFile(bfOrig);
        String sBackupJob = bfLinkTo.getBackupJob();
        bfLink.setInBackupJob(sInBackupJob);
        bfLink.setFullPath(sPath);
        bfLink.setCanonicalPath(sPath);
        IConstant.BackupFileType bftype = null;
        // The link type follows the target's kind: checksum pair, delta config file, or plain
        // link.
        if (bfLinkTo.isChecksumPairFile()) {
            bftype = IConstant.BackupFileType.LINK_CHECKSUM;
        } else if (bfLinkTo.isDeltaConfigFile()) {
            bftype = IConstant.BackupFileType.LINK_DELTA_CONFIG_FILE;
        } else {
            bftype = IConstant.BackupFileType.LINK;
        }
        bfLink.setType(bftype.getType());

        BackupLink bl = new BackupLink(bfLinkTo.getInBackupJob(), sBackupJob, bfLinkTo.getFullPath(), bfLinkTo.getType(), false);
        String sTarget = bl.toCsv(false);
        try {
            bfLink.setTarget(sTarget);
        } catch (Exception ex) {
            String sMsg = logPrefix + "Failed to set link target to '" + sTarget + "'";
            throw new LinkException(sMsg, ex);
        }

        try {
            // The copy of bfOrig could carry reverse links, so they are reset to empty before the
            // entry is stored.
            bfLink.setReverseLink("");
        } catch (Exception ex) {
            String sMsg = logPrefix + "Failed to set reset reverse link target to empty space";
            throw new LinkException(sMsg, ex);
        }

        // The hashed path is the in-job name, a slash, and the hashed full path.
        bfLink.setHashedPath(sInBackupJob + "/" + BackupSetBasic.hashPath(sPath));

        // ensure the parent folder exists
        tryCreateDirectoryQuick(sInBackupJob, FileUtil.getParent(sPath), sBackupByJob, bfLinkTo.getInBackupJob());

        // create the new link
        BackupFile bfNew = createFile(sInBackupJob, sPath, bftype, sBackupJob, sBackupByJob, bfLink);
        jobCounter.addFile(bfNew); // update statistics

        // update the target
        if (!"9999-01-01-00-00-00".equals(bfOrig.getExistAfter())) {
            bfLinkTo.setExistAfter(sBackupByJob);
        }
        try {
            // Add the reverse link
            bfLinkTo.addReverseLink(new BackupFileLink(sInBackupJob, sBackupJob, sPath, bfNew.getType(), false));

            // Make changes persistent
            removeIndexEntry(bfLinkTo.getInBackupJob(), bfLinkTo);
        } catch (BackupSetIndexException ex) {
            throw ex;
        } catch (Exception ex) {
            String sMsg = logPrefix + "Failed to update link target backup file '" + bfLinkTo.toString(this) + "' to index";
            throw new BackupSetIndexException(sMsg, ex);
        }

        return bfNew;
    }

    /**
     * Looks up a backup file and moves it to another path.
     *
     * @param sInBackupJob  In backup job of the source backup file
     * @param sPath         The path of the source backup file
     * @param bftype        The type of the source backup file
     * @param sBackupJob    The backup job of the source backup file
     * @param sInJob        The in backup job of the destination
     * @param sTargetPath   The path of the destination
     * @param sLinkExpire   Expiry timestamp of the destination
     * @param jobCounter    The file statistics of the current backup job
     * @throws BackupSetIndexError If the source backup file or the destination parent does not exist
     */
    public BackupFile createLinkFromPath(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sInJob, String sTargetPath,
                                         String sLinkExpire, FileStatistics jobCounter) throws BackupSetIndexError {
        return renameTo(findBackupFile(sInBackupJob, sPath, bftype, sBackupJob), sInJob, sTargetPath, sLinkExpire, jobCounter);
    }

    /**
     * Moves a backup file to another path.
     *
     * @param bfSrc       The source backup file
     * @param sInJob      The in backup job of the destination
     * @param sTargetPath The path of the destination
     * @param sLinkExpire Expiry timestamp
     * @param jobCounter  The file statistics of the current backup job
     * @return Return the destination backup file.
     * @throws BackupSetIndexError If the source backup file or the destination parent does not exist
     */
    @SneakyThrows
    public BackupFile renameTo(BackupFile bfSrc, String sInJob, String sTargetPath, String sLinkExpire, FileStatistics jobCounter) throws BackupSetIndexError {
        final String logPrefix = "[CloudFileSystem.renameTo] ";

        String sOriginInJob = bfSrc.getInBackupJob();
        String sOriginPath = bfSrc.getFullPath();
        IConstant.BackupFileType originType = IConstant.BackupFileType.getInstance(bfSrc.getType());
        String sOriginBackupByJob = bfSrc.getBackupJob();
        BackupFile bfOrigin = bfSrc;
        // The source fields above are read before this check.
        if (bfOrigin == null) {
            String sMsg = MessageFormat.format(logPrefix + "Source file Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.", sOriginInJob,
                    sOriginPath, originType.getType(), sOriginBackupByJob);
            throw new BackupSetIndexError(sMsg);
        } else if (bfOrigin.isDir()) {
            // Only empty directories may be moved.
            if (!hasNoChildren(sOriginInJob, sOriginPath, false)) {
                String sMsg = MessageFormat.format(logPrefix + "Moving non-empty directory Job=''{0}'' Path=''{1}'' not allowed.", sOriginInJob, sOriginPath);
                throw new NonEmptyDirectoryException(sMsg);
            }
        }

        BackupFile bfDest = findBackupFile(sInJob, sTargetPath, originType, sOriginBackupByJob);

        // An existing destination is rejected only when the source is a file. For other types the
        // destination is rebuilt from the source.
        if (bfDest != null && bfSrc.isFile()) {
            String sMsg = MessageFormat.format(logPrefix + "File Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' exists already.", sInJob, sTargetPath, bfDest.getType(), bfDest.getBackupJob());
            throw new BackupFileExistsException(sMsg);
        }

        String sParent = BackupFile.getParent(sTargetPath);
        BackupFile bfParent = findBackupFile(sInJob, sParent, IConstant.BackupFileType.DIR, "");
        // A target at a path with no parent skips the parent check.
        if (sParent != null && bfParent == null) {
            String sMsg = MessageFormat.format(logPrefix + "Parent in destination Job=''{0}'' Path=''{1}'' does not exist", sInJob, sParent);
            throw new BackupSetIndexError(sMsg);
        }

        bfDest = new BackupFile(bfOrigin); // Create new target backup file from original backup file
        bfDest.setFullPath(sTargetPath);
        bfDest.setCanonicalPath(sTargetPath);
        bfDest.setInBackupJob(sInJob);
        bfDest.setExistAfter(sLinkExpire);
        // The key and row ID are cleared so that the copy is stored as a new index row and not as
        // the source's row.
        bfDest.setKey(null);
        bfDest.setRowID(null);

        // Link or target file
        if (bfOrigin.isLink()) {
            bfOrigin = moveLink(bfOrigin, bfDest.getInBackupJob(), bfDest.getFullPath(), bfSrc.getBackupJob(), jobCounter);
        } else if (bfOrigin.isLinkTarget()) {
            bfOrigin = moveLinkTarget(bfOrigin, bfDest.getInBackupJob(), bfDest.getFullPath(), bfSrc.getBackupJob(), sLinkExpire, jobCounter);
        } else {
            bfOrigin = moveNonLinkFile(bfOrigin, bfDest, jobCounter);
        }

        // The hashed-directory location of V6 data is taken from the moved entry, not from the
        // source.
        V6DataPath hdp = bfOrigin.getV6DataNotInHashedDir();
        if (hdp != null) {
            bfDest.setPathOfV6DataNotInHashedDir(hdp.getPath(), hdp.getName());
        }
        return bfDest;
    }

    /**
     * Recycles a backup file without recursion.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter) {
        // Defaults to non-recursive, with directory-level hashing.
        return this.recycleFile(bfSrc, jobCounter, false);
    }

    /**
     * Recycles a backup file with directory level hashing enabled.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @param isRecursive           Set to true if all the files have to be recycled including sub-directories
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter, boolean isRecursive) {
        return this.recycleFile(bfSrc, jobCounter, isRecursive, true);
    }

    /**
     * Deletes a backup file, moving it to the recycle bin.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @param isRecursive           Set to true if all the files have to be recycled including sub-directories
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter, boolean isRecursive, boolean bDirLevelHashing) {
        // The entry is moved to the recycle bin of this index database instead of being deleted
        // outright.
        RecycleBin$Option opt = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, getDatabaseName());
        return deleteFile(bfSrc, jobCounter, isRecursive, bDirLevelHashing, opt);
    }

    /**
     * Returns the file's content, by one of four routes. Links are followed. Migrated V6 data is
     * read from manager 0. Whole-block files stream directly. Shared-block files are read as a
     * range, either straight from local disk or from a downloaded cache file.
     */
    @SneakyThrows
    public InputStream getInputStream(BackupFile file)
    {
        String sTag = "[CloudFileSystem.getInputStream] ";

        if (file.isLink())
        {
            String sTarget = file.getTarget();

            BackupFile parent;
            try
            {
                parent = parseTargetBackupFile(sTarget);
            }
            catch (Exception e)
            {
                String sErr = sTag + "Failed to parse link target ''" + sTarget + "'' from ''" + file.toString(this) + "''. Error="
                            + MessageUtil.getErrorMessage(e, true);
                throw new LinkException(sErr, e);
            }
            // Each target is resolved again, so a chain of links is followed until a non-link
            // file.
            return getInputStream(parent);
        }

        // With V6 migration, need to support converted V6 backup file in V7 too
        if (file.isV6Migrated() && !file.isV6DataInV7Format())
        {
            CloudStorage manager = accessList.getManager(0L);
            String path = getPhysicalFilePath(file, 0);

            try
            {
                InputStream isPart = manager.getInputStream(path);

                // Counting InputStream for local disk
                if (manager instanceof LocalDiskManager)
                    isPart = new CloudInputStream(isPart, manager.getEventDispatcher()); // 007 CountingInputStream on the manager's CloudEvent = built CloudInputStream on its CloudOptions (addReadBytes)
                    
                 // Skips the first 1536 bytes of the stored V6 file and reads to the end.
                 return new RangeInputStream(isPart, 1536L, Long.MAX_VALUE);
            }
            catch (IOException e)
            {
                String sErr = sTag + "Failed to obtain InputStream for path ''" + path + "''. Error=" + MessageUtil.getErrorMessage(e, true);
                throw new BackupSetIndexError(sErr, e);
            }
        }

        if (file.isIFDv3())
        {
            String sErr = sTag + "Failed to obtain InputStream for path ''" + file.getFullPath() + "''. Error=It is IFDv3";
            throw new BackupSetIndexError(sErr);
        }

        if (!file.isSharedBlock())
        {
            return new ChunkedInputStream(this, getDestinations(), file);
        }

        try
        {
            int iOffset = file.getBlockStart();
            int iSize = file.getBlockLength();
            // For 0 byte small file
            if (file.getOriginalFileSize() == 0 && file.isSharedBlock() && iSize == 1)
            {
                iSize = 0;
            }

            CloudStorage manager;
            List<?> vList = file.getChunks();
            // The first chunk decides which manager holds the block. Files without chunks use
            // manager 0.
            if (vList != null && !vList.isEmpty())
            {
                ChunkInfo chunk = (ChunkInfo) file.getChunks().get(0);
                manager = accessList.getManager(chunk.getDestId());
            }
            else
            {
                manager = accessList.getManager(0L);
            }

            // For local disk, open input stream with offset and size directly
            if (manager instanceof LocalDiskManager)
            {
                String path;
                // Files with a data ID take the block location (job, sequence, shrink count) from
                // their first chunk's data instead of their own fields.
                if (file.getDataID() != null)
                {
                    FileChunk firstChunk = getFileData(file.getInBackupJob(), file.getFullPath(), file, true);
                    path = getPhysicalFilePath(file.getInBackupJob(), file.getFullPath(), file.getType(),
                                               BackupFile.decodeBackupJob(firstChunk.getBackupByJob()), 0, firstChunk.getBlockSeq(), false, false,
                                               file.isNewBlockGroup(), firstChunk.getShrinkCount());
                }
                else
                {
                    path = getPhysicalFilePath(file, 0);
                }
                // Local disk reads the range in place, with no cache file.
                InputStream in = ((LocalDiskManager) manager).openCachedInputStream(FileUtil.getParent(path), FileUtil.getName(path), iOffset, iSize, true);
                return new CloudInputStream(in, manager.getEventDispatcher()); // as above: the manager's read-byte counter
            }

            // Non local disk volumes will be downloaded to temp cache folder
            File cacheFile = getCacheFile(file);
            TempFileEntry entry = new TempFileEntry(cacheFile);

            // We will insert a "preview" entry with file to be accessed later
            // If there was an existing one, we will check if cached file still exists or not. If missing, re-use existing entry
            TempFileEntry previous;
            synchronized (downloadEntries)                
            {
                previous = downloadEntries.get(entry);

                if (previous == null)  // Need to add new entry for file later 
                {
                    CacheEntry2<TempFileEntry, TempFileEntry> old = downloadEntries.put(entry, entry);
                    // BoundedCache.put hands back the entry it evicted, if any. That entry's cache
                    // file is deleted. If the delete fails, the entry is put back, which may evict
                    // another entry, and the loop repeats. It stops once an evicted file is
                    // deleted or is already gone.
                    while (old != null)  // An entry was evicted from the cache
                    {
                        TempFileEntry evicted = old.getValue();
                        if (FileUtil.exists(evicted.file))
                        {
                            // Stop once the evicted entry's file has been removed
                            if (FileUtil.delete(evicted.file))  
                                break;
                        }
                        else
                        {
                            break;
                        }
                        old = downloadEntries.put(evicted, evicted);  // re-add the entry whose file could not be removed
                    }
                }
                else if (previous.completed)  // Existing entry is completed, check if file exists or not
                {
                    if (!FileUtil.exists(previous.file))
                    {
                        previous.completed = false;  // reset flag since file is now missing
                        // Clearing previous makes this thread download the block again into the
                        // same cache file below.
                        previous = null;
                    }
                }
                else  // Existing entry is not completed, wait for completion (either success or failure)
                {
                    while (!previous.completed) 
                    {
                        if (previous.error != null) 
                        {
                            String sErr = "[CloudFileSystem.getInputStream] Failed to download ''{0}'' to ''{1}''. Reason = ''{2}''";
                            sErr = MessageFormat.format(sErr, file.toString(this), previous.file, previous.error.getMessage());
                                                     
                            throw new BackupSetIndexError(sErr, previous.error);
                        }

                        // wait() releases the downloadEntries lock while another thread downloads.
                        // The downloading thread calls notifyAll from a finally block, so waiters
                        // wake on success and on failure. The error is checked before every wait,
                        // so a failed download ends the wait with an exception.
                        downloadEntries.wait();
                    }
                }
            }
            
            if (previous == null)
            {
                try
                {
                    // Write file to temp path as cache
                    File cacheFileParent = cacheFile.getParentFile();
                    if (!FileUtil.exists(cacheFileParent))
                        FileUtil.mkdirs(cacheFileParent);

                    int bufferSize = 1024 * 64;
                    InputStream in = new ChunkedInputStream(this, getDestinations(), file);
                    try
                    {
                        OutputStream output = new BufferedOutputStream(new FileOutputStream(cacheFile), bufferSize);
                        try
                        {
                            byte[] buffer = new byte[bufferSize];
                            int count;
                            while ((count = in.read(buffer)) != -1)
                            {
                                output.write(buffer, 0, count);
                            }
                        }
                        finally
                        {
                            output.close();
                        }
                    }
                    finally
                    {
                        in.close();
                    }
                    
                    // Set only after both streams closed without error, so a partly written cache
                    // file is never marked complete.
                    entry.completed = true;  // File downloaded successfully to cache folder
                }
                catch (Throwable t) // catch both unchecked error and exception
                {
                    // The error is stored on the entry before notifyAll, so waiting threads can
                    // see it. The BackupSetIndexError thrown here is caught by the outer Throwable
                    // handler and wrapped once more.
                    entry.error = t;
                    
                    String sErr = "[CloudFileSystem.getInputStream] Failed to download ''{0}'' to ''{1}''. Reason = ''{2}''";
                    sErr = MessageFormat.format(sErr, file.toString(this), cacheFile, t.getMessage());
                    
                    throw new BackupSetIndexError(sErr, t);
                }
                finally
                {
                    synchronized (downloadEntries)
                    {
                        downloadEntries.notifyAll();
                    }
                }
            }

            return new RangeInputStream(cacheFile, iOffset, iSize);
        }
        catch (InterruptedException e)
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(e, true);
            throw new LinkException(sErr, e);
        }
        catch (IOException e)
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(e, true);
            throw new LinkException(sErr, e);
        }
        catch (Throwable t) 
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(t, true);
            throw new BackupSetIndexError(sErr, t);
        }
    }

    private File getCacheFile(BackupFile file) 
    {
        File cachePath = new File(backupDir, "cache");
        String jobName;
        if (file.isInMigrateDummyJob())
        {
            // The same fixed job name that buildPhysicalPath uses for the migrate dummy job.
            jobName = "1970-01-02-00-00-00";
        }
        else
        {
            jobName = file.getBackupJob();
        }
        
        // The name depends only on the job and the block sequence. All files packed in the same
        // shared block therefore share one cache file, and each reads back through its own offset
        // and length in the final RangeInputStream.
        return new File(cachePath, jobName + "_" + file.getBlockSeq() + ".bin");
    }

    /**
     * Returns the first file at sPath in sInJob with the given type and byJob. If none matches, it
     * throws. The iterator is closed even when a match returns early.
     */
    public InputStream getInputStreamInJob(String sInJob, String sPath, String sType, String sByJob)
        throws BackupSetIndexError
    {
        String sTag = "[CloudFileSystem.getInputStream] ";

        BackupFileCursor it2 = findFiles2(sInJob, sPath);
        try
        {
            while (it2.hasNext())
            {
                BackupFile file2 = it2.nextFile();

                String sType2 = file2.getType();
                String sByJob2 = file2.getBackupJob();
                if (sType2.equals(sType) && sByJob2.equals(sByJob))
                {
                    return getInputStream(file2);
                }
            }
        }
        finally
        {
            it2.close();
        }

        String sErr = sTag + "Failed to find backup file: InJob=''{0}'' Path=''{1}'' Type=''{2}'' ByJob=''{3}''";
        sErr = MessageFormat.format(sErr, sInJob, sPath, sType, sByJob);
        throw new BackupSetIndexError(sErr);
    }

    @SneakyThrows
    public OutputStream openOutputStream(BackupFile file, long offset, boolean bResetBirthDate, Runnable subCmd) 
        throws BackupSetIndexError
    {
        String sTag = "[CloudFileSystem.getOutputStream] ";

        SharedBlockChannel subCmdV2 = null;
        if (subCmd instanceof SharedBlockChannel)
        {
            subCmdV2 = (SharedBlockChannel)subCmd;
        }

        String sType = file.getType();
        BackupFileType type = BackupFileType.getInstance(sType);
        // Only file, delta, checksum and delta config types may be written. Any other type throws.
        if (type == BackupFileType.FILE || type == BackupFileType.DELTA_DIFF
            || type == BackupFileType.DELTA_DIFF_TMP || type == BackupFileType.DELTA_INC
            || type == BackupFileType.DELTA_INC_TMP || type == BackupFileType.CHECKSUM
            || type == BackupFileType.CHECKSUM_DELTA || type == BackupFileType.CHECKSUM_DELTA_TMP
            || type == BackupFileType.CHECKSUM_TMP || type == BackupFileType.DELTA_CONFIG_FILE)
        {
            // Case 1: Not in bfblock path
            if (!file.isBlockData())
            {
                return new ChunkedOutputStream(this, getDestinations(), file, bufferSize, subCmd);
            }
            // Case 2: Shared block data
            else if (bResetBirthDate)
            {
                // The whole selection runs under this object's monitor. Reusing a pending block,
                // checking activeCount and assigning a new sequence therefore never interleave
                // between writers.
                synchronized (this)
                {
                    while (true)
                    {
                        try
                        {
                            // Checked on every pass, including after each wait, so a closed file
                            // system ends the loop. The InterruptedException becomes a
                            // BackupSetIndexError in the handler below.
                            if (closed)
                                throw new InterruptedException();

                            SharedBlockOutputStream sb;
                            try
                            {
                                if (subCmdV2 != null && subCmdV2.isAvailable())
                                {
                                    sb = subCmdV2.getAttached();
                                }
                                else
                                {
                                    // remove() throws NoSuchElementException when the deque is
                                    // empty, which leads to opening a new block below.
                                    sb = pendingTasks.remove();
                                }

                                // Append the file to the end of the reused shared block
                                file.setBlockSeq(sb.getBlockSeq());
                                // The file is appended at the block's current length, so
                                // blockStart is its byte offset inside the reused block. A block
                                // already holding 4096 bytes gives blockStart 4096.
                                int start = sb.getChunkSize();
                                file.setBlockStart(start);
                                sb.setFile(file);
                                sb.setThisBlockStartOffset(start);
                                return sb;
                            }
                            catch (NoSuchElementException e) // ConcurrentLinkedDeque.remove() throws when empty
                            {
                                if (com.ixdaria.afc.cloud.IConstant.debug)
                                    context.logDebug(sTag + ConnectionException.format(e));                                
                                
                                // Throttle the number of open shared block streams
                                if (activeCount >= initialDirDepth)
                                {
                                    if (com.ixdaria.afc.cloud.IConstant.debug)
                                        context.logDebug(sTag + "iThisOpenSharedBlockStream >= " + initialDirDepth + "; wait(5000)");

                                    // wait(5000) releases the monitor so other threads can return
                                    // blocks. The timeout makes the loop recheck closed and the
                                    // limits at least every five seconds.
                                    wait(5000); // Wait for returning shared block
                                    continue;
                                }

                                if (subCmdV2 != null && subCmdV2.isAvailable())
                                {
                                    if (!subCmdV2.isShared())
                                    {
                                        if (com.ixdaria.afc.cloud.IConstant.debug)
                                            context.logDebug(sTag + "SubCmd cannot opened more shared block; wait(5000)");

                                        wait(5000);
                                        continue;
                                    }
                                }

                                byte[] chunkBuffer = null;
                                if (!accessList.hasSingleManager() || !(accessList.getManager(0L) instanceof LocalDiskManager))
                                {
                                    // This path uses the current blockSeqCounter only to request
                                    // the chunk buffer. The file's own sequence comes from
                                    // nextCounter() further down.
                                    String path = buildPhysicalPath(getRemotePath(), file.getBackupJob(), blockSeqCounter, 0, false, true, (byte)0);

                                    boolean exactSize = false;

                                    // Get cloud chunk buffer
                                    if (subCmdV2 != null)
                                    {
                                        chunkBuffer = subCmdV2
                                            .readBlock(true, path, exactSize);
                                    }
                                    else
                                    {
                                        chunkBuffer = getChunkBuffer(true, path, exactSize, false);
                                    }

                                    // No buffer yet, so wait and retry instead of opening a stream
                                    // without one.
                                    if (chunkBuffer == null)
                                    {
                                        wait(5000);
                                        continue;
                                    }
                                }

                                // Incremented only after every wait and check has passed, right
                                // before the stream is returned.
                                activeCount++;

                                file.setBlockSeq(nextCounter());
                                file.setBlockStart(0);

                                if (subCmdV2 != null && subCmdV2.isAvailable())
                                {
                                    subCmdV2.reserve(file.getBlockSeq());
                                }
                                
                                return new SharedBlockOutputStream(this, getDestinations(), file, bufferSize, chunkBuffer, subCmd);
                            }
                        }
                        catch (InterruptedException e)
                        {
                            String sErr = sTag + "Failed to obtain OutputStream for path=''{0}''";
                            sErr = MessageFormat.format(sErr, file.getFullPath());
                            throw new BackupSetIndexError(sErr, e);
                        }
                    }
                }
            }
            // Case 3: Block data in its own block
            else
            {
                synchronized (this)
                {
                    // Taken under the same monitor as shared-block sequences, so both cases draw
                    // from one counter without overlap.
                    file.setBlockSeq(nextCounter());
                }
                // A start and length of -1 mark a file stored in its own block.
                file.setBlockStart(-1);
                file.setBlockLength(-1);
                return new ChunkedOutputStream(this, getDestinations(), file, bufferSize, subCmd);
            }
        }
        else
        // Only file, delta and checksum types can be written
        {
            String sInJob = file.getInBackupJob();
            String sPath = file.getFullPath();
            String sByJob = file.getBackupJob();
            String sErr = sTag + "Invalid backup file type InJob=''{0}'' Path=''{1}'' Type=''{2}'' ByJob=''{3}''";
            sErr = MessageFormat.format(sErr, sInJob, sPath, sType, sByJob);

            throw new BackupSetIndexError(sErr);
        }
    }

    /**
     * Ends a shared block (the 008 CloudFileSystem twin's abstract runTask; ShareBlockMonitor for a
     * block idle past its time, SharedBlockSubCmd.flushChunks and CloudBasic.runTasks at the end of a
     * backup). flushBuffer checks that the pending files fill the block one after another and closes
     * the stream, which uploads its last chunk; only then is the index row of each pending file
     * written (removeIndexEntry: the row update, an insert for a row not yet in the index) and the
     * file taken off the pending list. A failed check or upload throws and leaves the files pending.
     * The block stops counting as open (activeCount, raised in openOutputStream for each new shared
     * block; the channel's reserve there is balanced by release, its "Close and upload SharedBlock"),
     * and writers waiting in openOutputStream for a shared block are woken.
     */
    public void runTask(SharedBlockOutputStream s, SharedBlockChannel channel) throws Exception
    {
        s.flushBuffer();

        List<PendingFile> pending = s.getPendingFiles();
        synchronized (pending)
        {
            for (Iterator<PendingFile> i = pending.iterator(); i.hasNext(); )
            {
                BackupFile bf = i.next().getFile();
                removeIndexEntry(bf.getInBackupJob(), bf);
                i.remove();
            }
        }

        if (channel != null)
        {
            channel.release(s.getBlockSeq());
        }

        synchronized (this)
        {
            if (activeCount > 0)
                activeCount--;
            notifyAll();
        }
    }

    public String getPhysicalFilePath(BackupFile file, int iChunkNo) 
    {
        String sInJob = file.getInBackupJob();
        String sPath = file.getFullPath();
        String sType = file.getType();
        String sByJob = file.getBackupJob();
        int iBlockSeq = file.getBlockSeq();

        // For V6 convert file
        boolean v6Migrated = file.isV6Migrated();
        V6DataPath realSource= file.getV6DataNotInHashedDir(); // For parent dir not recorded with new structure
        if (realSource != null)
        {
            sPath = realSource.getFullPath();
            sInJob = realSource.getInBackupJob();
        }
        return getPhysicalFilePath(sInJob, sPath, sType, sByJob, iChunkNo, iBlockSeq, v6Migrated, file.isInMigrateDummyJob(), file.isNewBlockGroup(), file.getShrinkCount(iChunkNo));
    }

    public String getPhysicalFilePath(String sInJob, String sPath, String sType, String sByJob, int iChunkNo, int iBlockSeq,
        boolean newBlockGroup, byte shrinkCount) 
    {
        return getPhysicalFilePath(sInJob, sPath, sType, sByJob, iChunkNo, iBlockSeq, false, false, newBlockGroup, shrinkCount);
    }

    @SneakyThrows
    public String getPhysicalFilePath(String sInJob, String sPath, String sType, String sByJob, int iChunkNo, int iBlockSeq,
        boolean isV6, boolean inMigrateDummyJob, boolean newBlockGroup, byte shrinkCount)
    {
        // Any valid block sequence selects the blocks layout. The code below builds the hashed
        // index path for entries without a block.
        if (iBlockSeq > -1)
        {
        	return buildPhysicalPath(getRemotePath(), sByJob, iBlockSeq, iChunkNo, inMigrateDummyJob, newBlockGroup, shrinkCount);
        }

        StringBuffer s = new StringBuffer(256);

        if (isV6)
        {
            String sFile = getV6FilePath(getIndexDirectory(), sInJob, sPath, sType, sByJob);
            return sFile;
        }
        else
        {
            s.append(resolvePath(sInJob));
        }

        // A null or empty path resolves to the job directory alone.
        if (sPath == null || "".equals(sPath))
            return s.toString();

        try
        {
            String sParent;
            String sTempPath;
            String sByJob2;
            int iChunk2;
            String sType2;
            IStack<String> vHashName = new ArrayStack<String>();
            // Walk up the parents until a cached directory is found
            // Cache is only for directory entry
            for (sTempPath = sPath, sByJob2 = sByJob, iChunk2 = iChunkNo, sType2 = sType; ;)
            {
                if (sTempPath == null)
                    break;

                if (BackupFileType.getInstance(sType2) == BackupFileType.DIR)
                {
                    // A cached value is the hashed relative path of this whole directory, so
                    // nothing above it needs hashing and the walk stops.
                    String cached = parentPathCache.get(sTempPath);
                    if (cached != null)
                    {
                        vHashName.push(cached);
                        break;
                    }
                }

                String sDirName = this.getHashedName(sTempPath, sType2, sByJob2, iChunk2);
                vHashName.push(sDirName);

                sByJob2 = sByJob;
                iChunk2 = iChunkNo;
                sType2 = "T";
                sTempPath = FileUtil.getParent(sTempPath);
            }

            // Gather directory and append it to the contained parent
            StringBuffer sbFinalName = new StringBuffer(256);
            while (true)
            {
                // The loop relies on pop() returning null once the stack is empty.
                String sVal = vHashName.pop();
                if (sVal == null)
                    break;

                if (sbFinalName.length() != 0)
                    sbFinalName.append("/");

                sbFinalName.append(sVal);
            }

            String sFinalName = sbFinalName.toString();
            sParent = FileUtil.getParent(sPath);
            if (sParent != null)
            {
                // The key is the logical parent path and the value is the hashed path minus its
                // last segment. A later lookup whose type maps to DIR can then resolve that
                // directory from one cache hit.
                String sRelative = FileUtil.getParent(sFinalName);
                parentPathCache.put(sParent, sRelative);
            }

            s.append("/").append(sFinalName);
            
            return s.toString();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new BackupSetIndexError("[CloudFileSystem.getPhysicalFilePath] Unexpected exception", e); 
        }
    }

    public static String buildPhysicalPath(String sBlocksHome, String sByJob, int iBlockSeq, int iChunkNo,
        boolean bInMigrateDummyJob, boolean newBlockGroup, byte shrinkCount)
    {
        if (iBlockSeq <= -1)
        {
            String sErr = "Not support to construct physical path without valid block seq. sBlocksHome=" + sBlocksHome
                          + " sByJob=" + sByJob + " iBlockSeq=" + iBlockSeq + " iChunkNo=" + iChunkNo
                          + " bInMigrateDummyJob=" + bInMigrateDummyJob;
            throw new IllegalArgumentException(sErr);
        }

        StringBuffer sb = new StringBuffer(256);

        if (bInMigrateDummyJob)
        {
            appendPath(sb, sBlocksHome, "1970-01-02-00-00-00");
        }
        else
        {
            appendPath(sb, sBlocksHome, sByJob);
        }

        // With job J, block seq 0x12345 (74565), chunk 3, newBlockGroup false and shrink 0, the
        // path is <J dir>/9/012345_000003.bak, since 74565 >> 13 = 9.
        sb.append("/").append(getHashDirIndex(iBlockSeq, iChunkNo, newBlockGroup));
        sb.append("/").append(getPaddedBlockSeq(iBlockSeq));
        
        // Chunk 0 gets no chunk suffix. Chunks above 0 get a six-digit hex one.
        if (iChunkNo > 0) // if iChunkNo=0, it is a small file
        {
            String sChunkNo = getPaddedChunkNo(iChunkNo);
            sb.append("_").append(sChunkNo);
        }

        sb.append(getShrinkSuffix(shrinkCount));
        
        return sb.toString();
    }

    public static String getShrinkSuffix(byte shrinkCount)
    {
        // 0 maps to ".bak". Counts 1 to 99 map to two digits, so 7 gives ".b07". Counts above 99
        // throw.
        if (shrinkCount == 0)
        {
            return ".bak";
        }
        else if (shrinkCount <= 99)
        {
            return ".b" + String.format("%02d", shrinkCount);
        }
        else
        {
            throw new RuntimeException("Unsupported shrink count " + shrinkCount);
        }
    }

    public static String getV6FilePath(String sIndexDir, String sInJob, String sPath, String sType, String sByJob) 
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append("files");
        sb.append("/").append(sIndexDir);
        sb.append("/").append(sInJob);

        String sParentName = FileUtil.getParent(sPath);
        if (sParentName == null || "".equals(sParentName))
            sParentName = "root";
        else
            sParentName = BackupSet.initIndex(sParentName);
        sb.append("/").append(sParentName);

        String sName = BackupSet.buildFileName(sPath, sType, sByJob);
        sb.append("/").append(sName);

        return sb.toString();
    }

    /**
     * Hashes the base name only. The digest is SHA-256 over the name's UTF-16 bytes, with
     * encryptKeyBytes fed after each copy, repeated hashRounds times. The first eight bytes of the
     * digest are then read as a long. Type, byJob and chunk number are applied only afterwards,
     * which is why the caches can be keyed by base name alone.
     */
    @SneakyThrows
    private String getHashedName(String pathname, String type, String byJob, int chunkNo) throws UnsupportedEncodingException
    {
        String base = FileUtil.getName(pathname);
        // Handle the case where path = '/'
        if ("".equals(base) || base == null)
            base = pathname;

        boolean isDir = BackupFileType.getInstance(type) == BackupFileType.DIR;

        Long lHash;
        if (isDir)
        {
            lHash = dirHashCache.get(base);
        }
        else
        {
            lHash = fileHashCache.get(base);
        }
        long result;

        if (lHash != null)
        {
            result = lHash;
        }
        else
        {
            // Java's "UTF-16" encoder writes a byte-order mark first. Changing the charset would
            // change every hashed name.
            byte bytes[] = base.getBytes("UTF-16");

            SHA256Digest digest = new SHA256Digest();

            for (int i = 0; i < hashRounds; i++)
            {
                digest.update(bytes, 0, bytes.length);

                if (encryptKeyBytes != null)
                    digest.update(encryptKeyBytes, 0, encryptKeyBytes.length);
            }

            byte[] digestBytes = new byte[digest.getDigestSize()];
            digest.doFinal(digestBytes, 0);

            result = ByteUtil.getLong(digestBytes, 0);

            if (BackupFileType.getInstance(type) == BackupFileType.DIR)
            {
                // Directory hashes keep only the low 32 bits, which is why they live in a separate
                // cache from file hashes.
                result = (result & 0xFFFFFFFFL);
                dirHashCache.put(base, result);
            }
            else
            {
                fileHashCache.put(base, result);
            }
        }

        String sName = BackupSet.buildFileName(result, type, byJob, true);

        // Only file entries with a chunk number above 0 get the chunk suffix.
        if (!isDir && chunkNo > 0)
        {
            sName += "_";
            sName += getPaddedChunkNo(chunkNo);
        }

        return sName;
    }

    /**
     * Groups 8192 (2^13) block sequences per directory. Sequences above 24 bits are masked first,
     * so 0x1002000 becomes 0x2000 and lands in directory 1. With newBlockGroup the chunk number
     * adds its own group offset, so chunk 20000 adds 2.
     */
    public static int getHashDirIndex(int iBlockSeq, int iChunkNo, boolean newBlockGroup) 
    {
        // Every 8192 block sequences share one hash directory
        int iChunkSeq = iBlockSeq;

        // Mask the block sequence to 24 bits
        if (iBlockSeq > 0xFFFFFF)
        {
            iChunkSeq = 0xFFFFFF & iBlockSeq;
        }

        int index = (iChunkSeq >> 13);

        if (newBlockGroup)
        {
            index += (iChunkNo >> 13);
        }
        return index;
    }

    /**
     * Left-pads to six lowercase hex digits, so 0x1a gives "00001a". Values above 24 bits are
     * rejected.
     */
    private static String padHexNumber(int iNumber)
    {
        if (iNumber > 0xFFFFFF)
        {
            throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" + iNumber + ") too large");
        }

        String number;
        if (iNumber > 0xFFFFF)
        {
            number = Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFF)
        {
            number = "0" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFF)
        {
            number = "00" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFF)
        {
            number = "000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xF)
        {
            number = "0000" + Integer.toHexString(iNumber);
        }
        else
        {
            number = "00000" + Integer.toHexString(iNumber);
        }
        return number;
    }

    /**
     * Left-pads to eight lowercase hex digits. getPaddedBlockSeq calls it only above 0xFFFFFF,
     * where 0x1000000 gives "01000000".
     */
    private static String padHexNumberLong(int iNumber)
    {
        String number;
        if (iNumber > 0xFFFFFFF)
        {
            number = Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFFFF)
        {
            number = "0" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFFF)
        {
            number = "00" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFF)
        {
            number = "000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFF)
        {
            number = "0000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFF)
        {
            number = "00000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xF)
        {
            number = "000000" + Integer.toHexString(iNumber);
        }
        else
        {
            number = "0000000" + Integer.toHexString(iNumber);
        }
        return number;
    }

    /**
     * Pad chunk No to six hex digits
     */
    public static String getPaddedChunkNo(int iChunkNo)
    {
        return padHexNumber(iChunkNo);
    }

    /**
     * Pad Block Sequence to six hex digits, or eight when it exceeds 24 bits
     */
    public static String getPaddedBlockSeq(int iBlockSeq)
    {
        // Sequences up to 0xFFFFFF keep six digits. Larger ones widen to eight.
        return iBlockSeq > 0xFFFFFF ? padHexNumberLong(iBlockSeq) : padHexNumber(iBlockSeq);
    }

    public boolean isFolderEmpty(String job, String path)
    {
        // Incomplete files count as children, so a folder holding only incomplete files is not
        // empty.
        return hasNoChildren(job, path, true);
    }

    /**
     * Children are entries in the index whose parent path equals path. For the root path "" an
     * entry counts when it has no parent. Entries not in the index are skipped, and incomplete
     * ones count only if includeIncomplete is set.
     */
    public boolean hasNoChildren(String job, String path, boolean includeIncomplete)
    {        
        BackupFileCursor i = findFiles(job, path, null);
        
        try
        {
	        while (i.hasNext())
	        {
	            BackupFile bf = i.nextFile();
	            
	            if (!bf.isInIndex())
	            {
	                continue;
	            }
	            
	            if (includeIncomplete || bf.isCompleted())
	            {
		            String bfParent = BackupFile.getParent(bf.getFullPath());
		            
		            if ("".equals(path) && bfParent == null)
		            {
		                return false;
		            }
		            
		            if (bfParent != null && bfParent.equals(path))
		            {
		                return false;
		            }
	            }
	        }
	        return true;
        }
        finally
        {
        	// The iterator is closed on every exit, including the early false returns.
        	i.close();
        }
    }

    public BackupFile getTargetBackupFile(BackupLink link)
    {
        return getTargetBackupFile(link, true);
    }

    @SneakyThrows
    public BackupFile getTargetBackupFile(BackupLink link, boolean includeSharedFiles)
    {
        String job = link.getDataHome();
        String currentJob = link.getBackupSetId();
        String encodedPath = link.getEncodedPath();
        String checksum = link.getChecksum();

        BackupFile bf = findBackupFile(job, encodedPath, BackupFileType.getInstance(checksum), currentJob, false, false, includeSharedFiles);
        // A missing file and an incomplete file raise different exceptions. Through @SneakyThrows
        // both leave undeclared.
        if (bf == null)
        {
            throw new BackupFileNotFoundException("[CloudFileSystem.getTargetBackupFile] File '" + encodedPath + "' in Job ='" + job + "' FullBackupJob='" + currentJob + "' Type='" + checksum + "' does not exists!");
        }

        if (!bf.isCompleted())
        {
            throw new BackupFileIncompleteException("[CloudFileSystem.getTargetBackupFile] File '" + encodedPath + "' in Job ='" + job + "' FullBackupJob='" + currentJob + "' Type='" + checksum + "' is not complete!");
        }

        return bf;
    }

    public BackupFile parseTargetBackupFile(String jobTarget)
    {
        return getTargetBackupFileByPath(jobTarget, true);
    }

    @SneakyThrows
    public BackupFile getTargetBackupFileByPath(String jobTarget, boolean includeSharedFiles)
    {
        BackupLink link = null;

        try
        {
            link = BackupLink.parseLink(jobTarget);
        }
        catch (Exception e)
        {
            throw new LinkException("[CloudFileSystem.getTargetBackupFile] Failed to parse target '" + jobTarget + "'", e);
        }

        return getTargetBackupFile(link, includeSharedFiles);
    }

    public String getPathPrefix()
    {
        return "";
    }

    public String getIndexPath()
    {
        return backend.getBackupSetName();
    }

    public String getIndexDirectory()
    {
        return backend.getBackupSetId();
    }

    // Check if both DB-style and B2b-style index exist, if so, throw exception.
    // Also throw if the existing index is not of the expected type.
    private void validateIndexType(File indexDir, boolean useDatabase)
    {
        boolean dbIndexExists = FileUtil.exists(new File(indexDir, getIndexFileName()));
        boolean jsonIndexExists = FileUtil.exists(new File(indexDir, getB2bIndexFileName()));

        // Having both index kinds present is rejected whatever type is expected.
        if (dbIndexExists && jsonIndexExists)
        {
            throw new RuntimeException("[CloudFileSystem.validateIndexType] Both 'Database' and 'B2b' index exist under '" + indexDir.getPath() + "'");
        }

        if (useDatabase)
        {
            if (jsonIndexExists)
            {
                throw new RuntimeException("[CloudFileSystem.validateIndexType] 'B2b' index exists under '" + indexDir.getPath() + "'");
            }
        }
        else
        {
            if (dbIndexExists)
            {
                throw new RuntimeException("[CloudFileSystem.validateIndexType] 'Database' index exists under '" + indexDir.getPath() + "'");
            }
        }
    }

    /**
     * Checks whether the specified index directory contains database extension files or not,
     * it returns the specified def value if it is empty or does not exist.
     * @param indexDir the directory to check
     * @param def the default return value if nothing found
     * @return true if it contains database extension files, false if contains b2b extension files, otherwise the specified def value is returned
     */
    public static boolean isDatabaseIndexDir(File indexDir, boolean def)
    {
        String[] files = indexDir.list();
        // The .db suffix is checked across all names first, so a directory holding both kinds
        // reports a database index. An empty, unlisted or absent directory yields def.
        if (files != null && files.length > 0)
        {
            for (String file : files)
            {
                if (file.endsWith(getDatabaseExtension()))
                {
                    return true;
                }
            }

            for (String file : files)
            {
                if (file.endsWith(getB2bExtension()))
                {
                    return false;
                }
            }
        }

        return def;
    }

    public static String getIndexFileName()
    {
        return "index" + getDatabaseExtension();
    }

    public static String getDatabaseExtension()
    {
        return ".db";
    }

    public static List<String> getDbFileExtensions()
    {
        // A new list is built on every call, so callers may change it.
        List<String> dbExtensions = new ArrayList<String>();
        dbExtensions.add(getDatabaseExtension());
        return dbExtensions;
    }

    public static String getIndexFileNamePattern()
    {
        // Matches any name containing "index" or a hex string shaped 8-4-4-4-12, case-insensitive
        // for the hex digits.
        return ".*(index|[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}).*";
    }

    public static String getB2bIndexFileName()
    {
        return "index" + getB2bExtension();
    }

    public static String getB2bExtension()
    {
        return ".b2b";
    }

    public void reloadIndex(boolean noTempIndex)
    {
        // The old backend's fields are read for the new one, so they must remain readable after it
        // is closed. An empty or unrecognised directory gets a BackupSetIndex because def is
        // false.
        if (!backend.isClosed())
        {
            resetIndex();
        }

        if (isDatabaseIndexDir(backend.indexDir, false))
        {
            backend = new BackupSetIndexDB(backend.backupSetId, backend.backupSetName, backend.backupSetHome, backend.indexDir, backend.accessMode, backend.logger, backend.context, false, database);
        }
        else
        {
            backend = new BackupSetIndex(backend.backupSetId, backend.backupSetName, backend.backupSetHome, backend.indexDir, backend.accessMode, backend.logger, backend.context);
        }
        index = backend;
    }

    public File getIndexFile()
    {
        return backend.indexDir;
    }

    public void resetIndex()
    {
        clearIndex(true);
    }

    public void clearIndex(boolean flush)
    {
        // skip if index is disposed
        if (backend.isClosed())
        {
            return;
        }

        // The chunk pool is cleared before the index is closed.
        clearChunkPool();

        disposeIndex(flush);

        fileHashCache.clear();

        dirHashCache.clear();

        parentPathCache.clear();

        backupFileCache.clear();

        dirCache.clear();

        // remove temp files generated by download if any
        synchronized (downloadEntries)
        {
            Iterator<CacheEntry2<TempFileEntry, TempFileEntry>> i = downloadEntries.entries().iterator();

            while (i.hasNext())
            {
                TempFileEntry de = i.next().getValue();

                FileUtil.delete(de.file);
            }

            downloadEntries.clear();
        }
    }

    protected void disposeIndex(boolean flush)
    {
        backend.closeIndex(flush);
    }

    public void syncIndex() throws BackupSetIndexClosedException
    {
        // Only a database index has a block file to write. The other index kind does nothing.
        if (backend instanceof BackupSetIndexDB)
        {
            ((BackupSetIndexDB) backend).createBlockFile();
        }
    }

    /**
     * Resolves source relative path to the cloud destination to an absolute path.
     * @param src path relative to the storage path
     */
    public String resolvePath(String src)
    {
        String srcPath = getStoragePath();

        char separator = FileUtil.getFileSeparator(srcPath);

        StringBuffer buf = new StringBuffer(srcPath.length() + 32);

        buf.append(srcPath);

        // srcPath must be non-empty, because its last character is read. A separator is added only
        // when srcPath does not already end with one, e.g. "/a" or "/a/" with "b" both give
        // "/a/b".
        if (srcPath.charAt(srcPath.length() - 1) != separator)
        {
            buf.append(separator);
        }

        buf.append(src);

        return buf.toString();
    }

    public static void appendPath(StringBuffer path, String base, String src)
    {
        char separator = FileUtil.getFileSeparator(base);

        path.append(base);

        // An empty base is appended as is with no separator, so the result is just src.
        if ((base.length() - 1 >= 0) && (base.charAt(base.length() - 1) != separator))
        {
            path.append(separator);
        }

        path.append(src);
    }

    // add an index file, throw exception if failed
    public void addIndexFile(String jobname, BackupFile bf) throws BackupSetIndexException
    {
        backend.insertBackupFile(jobname, bf);
    }

    // throws as the 007 CloudFileSystem twin's callers (deleteLink/deleteLinkTarget) expect
    public void updateIndexFile(String jobname, BackupFile bf) throws KeyNotFoundException
    {
        String indexLink = bf.getIndexLink();
        // The flag is true for files, and for directories without an index link.
        addIndexEntry(jobname, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
    }

    public boolean addIndexEntry(String jobname, BackupFile bf, boolean isFileOrDbItem)
    {
        return backend.deleteBackupFile(jobname, bf);
    }

    public void removeIndexFile(BackupFile bf)
    {
        removeIndexEntry(bf.getInBackupJob(), bf);
    }

    public void removeIndexEntry(String jobname, BackupFile bf)
    {
        String indexLink = bf.getIndexLink();
        removeIndexEntry(jobname, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
    }

    public void removeIndexEntry(String jobname, BackupFile bf, boolean isFileOrDbItem)
    {
        backend.updateBackupFile(bf);
    }

    public void deleteIndexFile(BackupFile bf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        backend.removeBackupFile(bf);
    }

    public void updateFileRestoreDrillStatus(BackupFile bf)
    {
        // Only the SQLite index records restore drill status.
        if (!isSqlite())
        {
            throw new RuntimeException("[CloudFileSystem.updateFileRestoreDrillStatus] unsupported method");
        }

        ((BackupSetIndexDB) backend).updateFileRestoreDrillStatus(bf);
    }

    public void markIndexFile(BackupFile bf, boolean dlread) throws BackupSetIndexException
    {
        backend.updateBlockInfo(bf);
    }

    /**
     * Moves the index entry of oldBf to bf.
     */
    public void moveIndexFile(BackupFile oldBf, BackupFile bf)
    {
        backend.moveBackupFile(oldBf, bf);
    }

    /**
     * Reserved; does nothing here.
     */
    protected void reserved(long c1, long c2, long c3, long c4, long c5, long c6, long c7)
    {

    }

    @Override
    public String toString()
    {
        // accessList must be set before this is called.
        return "CloudFileSystem{" + "bsidx=" + backend + ", dest2cld=" + accessList.toString() + ", genevt=" + context + "}";
    }

    protected String getIndexRoot()
    {
        return this.indexRoot;
    }

    public BackupFileCursor listBackupFiles(String dName, boolean sortByPath)
    {
        return findFiles(dName, null, null, true, true, true, sortByPath, false);
    }

    public void flushIndex(final boolean useSafeDisk)
    {
        backend.deleteIndex();
    }

    /**
     * Delete inputted file in backup index & destination, given it's part/versions info
     * 
     * @param bf, BackupFile, deleted file and it's info
     * @param afs, FileStatistics, file delete result statistics
     * @param ignoreError, boolean, ignore delete error
     * @param inRecycleBin, boolean, to indicate if the file version to be deleted is in recycle bin or not
     * @param option, RecycleBin.Option, the RecycleBin.Option object to indicate how the deletion is to be performed
     */
    @SneakyThrows
    protected void deleteBackupFiles(BackupFile bf, FileStatistics afs, final boolean ignoreError, final boolean inRecycleBin, final RecycleBin$Option option)
    {
        String methodName = "[CloudFileSystem.deleteBackupFiles] ";
        String err = null;

        // IFDv3 files are left untouched, with nothing deleted from the index or the destination.
        if (bf.isIFDv3())
        {
            return;
        }

        List<ChunkInfo> parts = bf.getChunks();
        int count = parts.size();

        if (bf.isSharedBlock())
        {
            // A shared block file must carry at least one chunk. The first chunk's id selects the
            // destination.
            long keyid = parts.get(0).getDestId();

            if (isSqlite())
            {
                // the shared block is deleted only when no file refers to it any more
                if (hasChildren(bf, inRecycleBin))
                {
                    return;
                }

                deleteChunk(bf, afs, keyid, 0, ignoreError, option);
                return;
            }

            // In the non-SQLite index the shared block is tracked in a composite file. The block
            // is marked deleted there, and the physical chunk is removed only once the composite
            // file has no shared blocks left.
            BackupFile compositeFile = findCurrentFile(bf, inRecycleBin);

            if (compositeFile == null)
            {
                return;
            }

            // mark the block deleted in the composite file and update its index entry
            compositeFile.setBackupBlockDelete(bf.getBlockStart(), true);
            removeIndexFile(compositeFile);

            if (!compositeFile.isSharedBlocksEmpty())
            {
                return;
            }

            deleteChunk(bf, afs, keyid, 0, ignoreError, option);

            // all shared blocks of the composite file are gone
            try
            {
                updateIndexFile(compositeFile.getInBackupJob(), compositeFile);
            }
            catch (BackupSetIndexException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                err = "[CloudFileSystem.deleteBackupFiles] Failed to delete path ''{0}''. Reason = ''{1}''";
                throw new BackupSetIndexError(MessageFormat.format(err, new Object[] { getPhysicalFilePath(bf, 0), e.getMessage() }), e);
            }
        }
        else
        {
            // no chunks: delete with chunk id 0
            if (count == 0)
            {
                // A block data file with no chunks has no physical file of its own, so nothing is
                // deleted.
                if (bf.isBlockData())
                {
                    return;
                }

                // A file without chunks is stored as a single physical file at chunk 0 on
                // destination id 0.
                deleteChunk(bf, afs, 0, 0, ignoreError, option);
            }
            else
            {
                ChunkInfo ref;
                Throwable failure = null;
                for (int i = 0; i < count; ++i)
                {
                    ref = parts.get(i);
                    // Each chunk is deleted from the destination given by its own chunk id, at its
                    // index in the chunk list.
                    deleteChunk(bf, afs, ref.getDestId(), i, ignoreError, option);
                }

                if (failure != null)
                {
                    throw failure;
                }
            }
        }
    }

    protected void deleteChunk(BackupFile bf, FileStatistics afs, long keyid, int chunkNo, boolean ignoreError, RecycleBin$Option option) throws BackupSetIndexError
    {
        deletePhysicalFiles(getPhysicalFilePath(bf, chunkNo), afs, keyid, ignoreError, option, new ChunkPosition(bf, null, keyid, chunkNo));
    }

    protected void deleteChunkBlock(BackupFile compositeFile, FileChunk fc, FileStatistics afs, long keyid, int chunkNo, boolean ignoreError, RecycleBin$Option option) throws BackupSetIndexError
    {
        String path = getPhysicalFilePath(compositeFile.getInBackupJob(), compositeFile.getFullPath(), compositeFile.getType(), BackupFile.decodeBackupJob(fc.getBackupByJob()), fc.getChunkNo(), fc.getBlockSeq(), compositeFile.isV6Migrated(), compositeFile.isInMigrateDummyJob(), compositeFile.isNewBlockGroup(), fc.getShrinkCount());

        deletePhysicalFiles(path, afs, keyid, ignoreError, option, new ChunkPosition(compositeFile, fc, keyid, chunkNo));
    }

    private void deletePhysicalFiles(String path, FileStatistics afs, long chunkEntityId, boolean ignoreError, RecycleBin$Option option, ChunkPosition cp) throws BackupSetIndexError
    {
        String methodName = "[CloudFileSystem.deletePhysicalFiles] ";
        CloudStorage cm;
        String err;

        try
        {
            // Resolves destination id into cloud manager
            cm = accessList.getCloudManager(chunkEntityId);
            // The missing-manager check applies only to nonzero ids. With ignoreError a missing
            // manager skips the deletion silently; otherwise the NullPointerException is not a
            // CloudException and passes through unwrapped.
            if (0L != chunkEntityId)
            {
                if (cm == null)
                {
                    if (ignoreError)
                    {
                        return;
                    }
                    else
                    {
                        throw new NullPointerException("Cannot find cloud manager by destination ID = '" + chunkEntityId + "'.");
                    }
                }
            }

            deleteFromCloud(cm, path, option);

            // Listeners are told about the chunk position only after the cloud delete returned
            // without a CloudException.
            chunkReferences.fireAdded(cp);
        }
        catch (Exception e)
        {
            if (ignoreError)
            {
                return;
            }

            err = "[CloudFileSystem.deletePhysicalFiles] Failed to delete path ''{0}''. Reason = ''{1}''";
            throw new BackupSetIndexError(MessageFormat.format(err, new Object[] { path, e.getMessage() }), e);
        }
    }

    /**
     * Delete the backup file with the option specified
     * @param cloudManager, CloudManager, the CloudManager object on which the deletion is performed
     * @param path, String, absolute path to the backup file on the remote destination
     * @param option, RecycleBin.Option, the RecycleBin.Option object to indicate how the deletion is to be performed
     */
    protected void deleteFromCloud(CloudStorage cloudManager, String path, RecycleBin$Option option)
    {
        cloudManager.delete(option, path);
    }

    /**
     * Move the backup file described by bfFrom to bfTo.
     * @param bfFrom BackupFile to be moved from
     * @param bfTo target BackupFile
     * @return boolean to mark if the move operation is done successfully
     */
    @SneakyThrows
    protected boolean movePhysicalFiles(BackupFile bfFrom, BackupFile bfTo)
    {
        String methodName = "[CloudFileSystem.movePhysicalFiles] ";
        String err;

        List<ChunkInfo> parts = bfFrom.getChunks();
        int count = parts.size();
        long keyid;

        CloudStorage cm;
        String from = null;
        String to = null;

        boolean result = false;

        ArrayList<MovePair> processedTermPairFile = new ArrayList<MovePair>(8);
        CloudException cauze = null;

        // Block data lives inside another file's block, so only the block coordinates and chunk
        // list are copied to bfTo and nothing is moved on the destination.
        if (bfFrom.isBlockData())
        {
            bfTo.setBlockSeq(bfFrom.getBlockSeq());
            bfTo.setBlockStart(bfFrom.getBlockStart());
            bfTo.setBlockLength(bfFrom.getBlockLength());
            bfTo.setChunks(bfFrom.getChunks());

            result = true;
        }
        else
        {
            // If the backup file has no part, move the from to the to directly
            if (count == 0)
            {
                long destId = 0;

                cm = accessList.getCloudManager(destId);

                from = getPhysicalFilePath(bfFrom, 0);
                to = getPhysicalFilePath(bfTo, 0);

                // Check to see if we need to create the parent folders in the target destination.
                String toParentPath = FileUtil.getParent(to);
                try
                {
                    // Any existing object at the target is deleted permanently, bypassing the
                    // recycle bin, before the move. Otherwise the target's parent folder is
                    // created first.
                    if (cm.exists(to))
                    {
                        cm.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDatabaseName()), to);
                    }
                    else if (toParentPath != null)
                    {
                        cm.createDirectory(toParentPath);
                    }
                }
                catch (CloudException e)
                {
                    err = "[CloudFileSystem.movePhysicalFiles] Failed to prepare parent folders for ''{0}''";
                    throw new BackupSetIndexError(MessageFormat.format(err, to), e);
                }

                try
                {
                    result = cm.renameTo(from, to);
                }
                catch (CloudException e)
                {
                    result = false;
                    cauze = e;
                }
            }
            else
            {

                for (int i = 0; i < count; ++i)
                {
                    keyid = parts.get(i).getDestId();
                    cm = accessList.getCloudManager(keyid);

                    from = getPhysicalFilePath(bfFrom, i);
                    to = getPhysicalFilePath(bfTo, i);
                    // Check to see if we need to create the parent folders in the target destination.
                    String toParentPath = FileUtil.getParent(to);
                    try
                    {
                        if (cm.exists(to))
                        {
                            // To delete any left over chunk file from bfTo.
                            // Have to do that before we can move a chunk over.
                            cm.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDatabaseName()), to);
                        }
                        else if (toParentPath != null)
                        {
                            cm.createDirectory(toParentPath);
                        }
                    }
                    catch (CloudException e)
                    {
                        err = "[CloudFileSystem.movePhysicalFiles] Failed to prepare parent folders for ''{0}''";
                        throw new BackupSetIndexError(MessageFormat.format(err, to), e);
                    }

                    try
                    {
                        // Only chunks whose move returned true are recorded, so only those are
                        // moved back if a later chunk fails.
                        result = cm.renameTo(from, to);
                        if (result)
                        {
                            processedTermPairFile.add(new MovePair(cm, from, to));
                        }
                    }
                    catch (CloudException e)
                    {
                        result = false;
                        cauze = e;
                        // The first CloudException stops the loop. Chunks after it are never
                        // tried.
                        break;
                    }
                }
            }
        }

        // If move is successful, we just return
        if (result)
        {
            return result;
        }

        // Otherwise, move back all term moved files
        for (MovePair mp : processedTermPairFile)
        {
            cm = mp.getManager();
            from = mp.getFrom();
            to = mp.getTo();

            try
            {
                // A failed move-back is ignored so the remaining chunks are still restored and the
                // original failure is still reported.
                cm.renameTo(to, from);
            }
            catch (CloudException e)
            {
            }
        }

        err = "[CloudFileSystem.movePhysicalFiles] Failed to move physical backup file, bfFrom=''{0}'' and bfTo=''{1}''";
        // The CloudException is attached as the cause only when one occurred. A move that returned
        // false has no cause.
        if (cauze == null)
        {
            throw new BackupSetIndexError(MessageFormat.format(err, bfFrom, bfTo));
        }
        else
        {
            throw new BackupSetIndexError(MessageFormat.format(err, bfFrom, bfTo), cauze);
        }
    }

    /**
     * This waits for a buffer and is not a removeKey request, so it can return null only through
     * an exception.
     */
    public byte[] getChunkBuffer(boolean meta, String info) throws BackupSetIndexError
    {
        return getChunkBuffer(meta, info, true, false);
    }

    public synchronized String describeBuffers()
    {
        return " total=" + allocatedBuffers + " SB:" + assignedSbBuffers.get() + "/" + initialDirDepth + " C:" + assignedChunkBuffers.get() + "/" + limit;
    }

    /**
     * Hands out a chunk buffer to requests in the order they were queued. Meta requests draw on the
     * super block quota, others on the chunk quota. Returns null if wait is false and no buffer can
     * be handed out at once.
     */
    public byte[] getChunkBuffer(boolean meta, String info, boolean wait, boolean removeKey) throws BackupSetIndexError
    {
        final long TIMEOUT_MILLI = 5000L; // 5s

        synchronized (bufferPool)
        {
            byte[] buf = null;

            long id = lastAccessTime++;

            Queue<Long> queue;

            AtomicInteger assigned;

            int maxBlocks;

            if (meta)
            {
                // removeKey requests of both kinds share pendingSyncIds. Other meta requests queue
                // in freeBlockSeqs and other chunk requests in pendingDeleteIds. Each queue serves
                // only to order and count waiters.
                queue = removeKey ? pendingSyncIds : freeBlockSeqs;
                assigned = assignedSbBuffers;
                maxBlocks = initialDirDepth;
            }
            else
            {
                queue = removeKey ? pendingSyncIds : pendingDeleteIds;
                assigned = assignedChunkBuffers;
                maxBlocks = limit;
            }

            String add = "";

            if (chunkBufferDebug)
            {
                add += " info=" + info; // if not empty string, prepend space e.g. " info=xyz"
            }

            // other requests are already queued and the caller does not wait
            if (queue.size() > 0 && !wait)
            {
                return null;
            }

            // The ticket joins the queue here. The finally block removes it on every exit,
            // including null returns and exceptions, so an abandoned ticket never stays at the
            // head and blocks later requests.
            queue.add(id);

            try
            {
                while (true)
                {
                    // Every wait times out after 5 s, so a close is noticed within that time even
                    // without a notify. The InterruptedException becomes a BackupSetIndexError
                    // below.
                    if (this.closed)
                    {
                        throw new InterruptedException();
                    }

                    // While removeKey requests are pending, buffers are not issued to other requests
                    if (!removeKey && pendingSyncIds.size() > 0)
                    {
                        if (!wait)
                        {
                            return null;
                        }

                        bufferPool.wait(TIMEOUT_MILLI);
                    }
                    else
                    {
                        // check the queue order and if there are free buffers
                        if (queue.peek() == id)
                        {
                            // The quotas are maxBuffers - 2, or maxBuffers - 1 when maxBuffers is
                            // below 4. With maxBuffers = 8, super block and chunk requests may
                            // each hold 6 buffers, but together they never exceed the 8 that can
                            // be allocated. With maxBuffers = 3 each quota is 2.
                            if (assigned.get() < maxBlocks)
                            {
                                // meta requests wait while chunk requests are queued
                                if (!removeKey && meta && pendingDeleteIds.size() > 0)
                                {
                                    if (!wait)
                                    {
                                        return null;
                                    }

                                    bufferPool.wait(TIMEOUT_MILLI);
                                    continue;
                                }
                                else
                                {
                                    // A released buffer is reused before a new one is allocated.
                                    // allocatedBuffers counts every buffer created and never goes
                                    // above maxBuffers.
                                    if ((buf = (byte[]) bufferPool.take()) != null)
                                    {
                                        if (chunkBufferDebug)
                                        {
                                            logBlockState("get existing buffer.", meta, assigned.get() + 1, maxBlocks, allocatedBuffers, add);
                                        }

                                        assigned.incrementAndGet();
                                        break; // break loop with buffer from free list
                                    }
                                    else
                                    {
                                        // allocate a new buffer if there is capacity
                                        if (allocatedBuffers < maxBuffers)
                                        {
                                            buf = new byte[bufferSize];
                                            allocatedBuffers++;

                                            if (chunkBufferDebug)
                                            {
                                                logBlockState("create new buffer.", meta, assigned.get() + 1, maxBlocks, allocatedBuffers, add);
                                            }

                                            assigned.incrementAndGet();
                                            break; // break loop with newly allocated buffer
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (chunkBufferDebug)
                                {
                                    logBlockState("#assigned > maxAssigned, wait until buffer is available.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                                }
                            }
                        }

                        // Reached when this request is not at the head of its queue, its quota is
                        // full, or the pool is empty and maxBuffers buffers already exist.
                        if (!wait)
                        {
                            return null;
                        }

                        // reaching here => failed to get buffer request
                        // wait for client to release chunk buffer so we can allocate a new one
                        bufferPool.wait(TIMEOUT_MILLI);
                    }
                }
            }
            catch (InterruptedException e)
            {
                throw new BackupSetIndexError("[CloudFileSystem.getChunkBuffer] InterruptedException", e);
            }
            finally
            {
                queue.remove(id);
            }

            // buf is non-null here because the loop ends only by breaking with a buffer, returning
            // or throwing. A pooled buffer shorter than bufferSize is replaced with a fresh
            // full-size array, and allocatedBuffers is not changed.
            if (buf.length < bufferSize)
            {
                // new buffer
                buf = new byte[bufferSize];
            }

            return buf;
        }
    }

    /**
     * Returns a chunk buffer to the pool unless it is already there, and wakes waiting requests.
     */
    public void freeChunkBuffer(byte[] buffer, boolean meta, String info)
    {
        synchronized (bufferPool)
        {
            AtomicInteger assigned;

            int maxBlocks;

            if (meta)
            {
                assigned = assignedSbBuffers;

                maxBlocks = initialDirDepth;
            }
            else
            {
                assigned = assignedChunkBuffers;

                // maxBlocks is used here only in the debug log.
                maxBlocks = maxBuffers - initialDirDepth;
            }

            String add = "";

            if (chunkBufferDebug)
            {
                add += " info=" + info; // if not empty string, prepend space e.g. " info=xyz"
            }

            // visited stays true only when this exact array, compared by identity, is not already
            // in the pool.
            boolean visited = true;

            // checking if the buffer is still there before adding it back to the queue
            for (Iterator it = bufferPool.buffers(); it.hasNext();)
            {
                Object o = it.next();

                if (o == buffer)
                {
                    visited = false;

                    break;
                }
            }

            // This guard means a buffer freed twice is returned to the pool once and its quota
            // counter is decremented once.
            if (visited)
            {
                bufferPool.release(buffer); // added back to the queue

                assigned.decrementAndGet();

                if (chunkBufferDebug)
                {
                    logBlockState("free buffer.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                }

                // All waiters are woken because each one must recheck its own queue head and
                // quota.
                bufferPool.notifyAll(); // notify any thread that may be waiting for buffer
            }
            else
            {
                if (chunkBufferDebug)
                {
                    logBlockState("no need to free buffer.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                }
            }
        }
    }
	
	/**
	 * Example: prefix "X", false, 3, 8, 2 and an empty suffix give "X bIsSharedBlock=false
	 * #assigned=3/8 iBufferCount=2".
	 */
	protected void logBlockState(String sPrefix, boolean bIsSharedBlock, int iNumOfAssignedChunks, int iTotalNumOfChunks, int iBufferCount,
			String sSuffix) {
		String sText = sPrefix +
				" bIsSharedBlock=" + bIsSharedBlock +
				" #assigned=" + iNumOfAssignedChunks + "/" + iTotalNumOfChunks +
				" iBufferCount=" + iBufferCount +
				sSuffix;
		context.fireHideInfoEvent(sText);
	}
	
	/**
	 * get current mode of the file system
	 */
	public int getState() {
		return mode;
	}
	
	
	
	public void setState(int mode) {
		this.mode = mode;
	}	
	
	
	/**
	 * The attributes are stored as text in the permission field of a pseudo-file "$JOB_ATTRIBUTES"
	 * in "Current". findJobAttributes reads them back from that field.
	 */
	public JobAttributes createJobAttributes(String sJobName, String sJobType,
			String sJobID, String sHostname, String sOSUser, String sTarget,
			String sJobSpec, boolean bCompression, boolean bEncryption) {
		// Add one record that contain the job attributes of the backup job.
		BackupFile file = new BackupFile(null, (short) 10150, "F", "", "", "0", 0L, "", true, 0L, 0L, "", -1, -1, "",
				"", "", "", "", "", "", "", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L,
				"", "", "", "", "", "");
		file.setInBackupJob(sJobName);
		JobAttributes attributes = new JobAttributes(sJobType, sJobID, sHostname, sOSUser, sTarget, sJobSpec, bCompression, bEncryption);

		file.setFilePermission(attributes.toString());
		createFile("Current", "$JOB_ATTRIBUTES", IConstant.BackupFileType.FILE, sJobName, sJobName, file);
		return attributes;
	}

	public JobAttributes getJobAttributes(String sName) {
		return findJobAttributes(sName, false);
	}

	/**
	 * Returns null for a null or empty name. With bCompare false, the jobs are sorted with
	 * ignoreCaseDescComparator (latest job first) and the first one whose name is not after sJobName by String.compareTo is
	 * used, or null if there is none. With bCompare true, sJobName is used as given. The record is
	 * always looked up under "Current".
	 */
	public JobAttributes findJobAttributes(String sJobName, boolean bCompare) {
		if(sJobName != null && !"".equals(sJobName)) {
			String job = null;
	
			if(bCompare == false) {
				// get nearest job name
				ArrayList<String> jobs = listRegularJobNames();
				if(jobs.size() > 0) {
					Collections.sort(jobs, IConstant.ignoreCaseDescComparator);
					for(String s : jobs) {
						if(s.compareTo(sJobName) <= 0) {
							job = s;
							break;
						}
					}
				}
				if(job == null) {
					return null;
				}
			} else {
				job = sJobName;
			}
			BackupFile b = new BackupFile();
			b.setInBackupJob("Current");
			b.setType("F");
			b.setFullPath("$JOB_ATTRIBUTES");
			b.setBackupJob(job);
	
			BackupFile r = backend.findFirstBackupFile("Current", b);
			if(r != null) {
				return toJobAttributes(r);
			}
		}
		return null; 
	}

	public static JobAttributes toJobAttributes(BackupFile b) {
		return new JobAttributes(b.getFilePermission());
	}


	/**
	 * list all job attributes
	 * 
	 * @return
	 * @throws BackupSetIndexException
	 * @throws BackupSetIndexClosedException 
	 */
	public Collection<JobAttributes> listJobAttributes() throws BackupSetIndexException, BackupSetIndexClosedException {
		// With SQLite, returns the values of the backend's map. Otherwise it scans every record,
		// stops with BackupSetIndexClosedException when the context is interrupted, and refreshes
		// the iterator even on that path.
		final String sEyecatcher = "[CloudFileSystem.listJobAttributes] ";
		
		if(isSqlite()) {
			return ((BackupSetIndexDB)backend).getJobAttributes().values();
		} else {
			ArrayList<JobAttributes> list = new ArrayList<JobAttributes>();
			BackupFileCursor iter = backend.listBackupFiles();
			try {
				while(iter.hasNext()) {
					if (context.isInterrupted()) {
						String sMsg = sEyecatcher + "Operation has been interrupted!";
						throw new BackupSetIndexClosedException(sMsg);
					}	
					BackupFile r = iter.nextFile();
					if(r.isJobAttributes()) {
						list.add(toJobAttributes(r));
					}
				}
			} finally {
				iter.refresh();
			}
			return list;
		}
	}
	
	public JobAttributes findJobAttributesByPermission(String sJobName, JobAttributes jaResult) {
		// Falls back to getJobAttributes when the backend is not SQLite or jaResult is null.
		if (!isSqlite() || null == jaResult)
			return getJobAttributes(sJobName);
		else {
			String sJobAttributes = ((BackupSetIndexDB)backend).findJobAttributesTextByPermission(jaResult.toString());
			return (null == sJobAttributes)? null : new JobAttributes(sJobAttributes);
		}
	}
	
	/**
	 * Null for a non-SQLite backend and for a null or empty stored text.
	 */
	public JobAttributes getCurrentJobAttributes() {
		if (!isSqlite())
			return null;
		
		String sJobAttributes = ((BackupSetIndexDB)backend).getLastSuccessfulJobAttributes();
		return (null == sJobAttributes || "".equals(sJobAttributes))? null : new JobAttributes(sJobAttributes);
	}
	
	/**
	 * A null argument stores null text. Does nothing on a non-SQLite backend.
	 */
	public void setCurrentJobAttributes(JobAttributes jaJobAttributes) {
		String sSQLExpr = "";
		
		if (!isSqlite())
			return;
		
		sSQLExpr = (null == jaJobAttributes)? null : jaJobAttributes.toString();
		
		((BackupSetIndexDB)backend).setLastSuccessfulJobAttributes(sSQLExpr);
	}
	
	/**
	 * Removes the given attributes text from the SQLite index; does nothing otherwise.
	 */
	public void setJobAttributesText(String sJobAttributesText) throws BackupSetIndexException {
		if (!isSqlite())
			return;
		
		((BackupSetIndexDB)backend).removeJobAttributesText(sJobAttributesText);
	} 

	/**
	 * Without SQLite, the index is recovered instead of the settings being updated.
	 */
	public void saveSettings(GeneralEvent context) throws IOException, InterruptedException {
		if(isSqlite()) { 
			((BackupSetIndexDB)backend).updateSettings(context);
		} else {
			backend.recoverIndex(context);
		}
	}


	public void setLastChunkId(long tt) throws BackupSetIndexClosedException {
		backend.updateLock(tt);
	}

	public void setCounter(int counter) {
		this.blockSeqCounter = counter;
	}

	/**
	 * Synchronized because ++ on a volatile field is not atomic. Returns the value before the
	 * increment: after setCounter(5), calls return 5, then 6.
	 */
	public synchronized int nextCounter() {
		return blockSeqCounter++;
	}


	public BackupFileCursor iterateFiles() throws BackupSetIndexException {
		return backend.listBackupFiles();
	}


	/**
	 * is this backup file system for background
	 */
	public boolean isBackground() {
		return background;
	}
	
	/**
	 * bUseV6 and dbConfig only reach the SQLite index; the other index ignores them.
	 */
	protected  BackupSetIndex createFileStore(String sLocation, String sJobName, String bdbName, boolean bForBackup, File psPartialWorkLocation, String sString,
			GeneralEvent ge, CorruptedIndexEvent opCheck, boolean bReadOnly, boolean bUseLocal, boolean bUseV6, DatabaseConfig dbConfig,  boolean bUseDB) {
		if(bUseDB) {			
			return new BackupSetIndexDB(sLocation, sJobName, bdbName, bForBackup, psPartialWorkLocation, sString, ge, opCheck, bReadOnly, bUseLocal, bUseV6, dbConfig);
		} else {
			return new BackupSetIndex(sLocation, sJobName, bdbName, bForBackup, psPartialWorkLocation, sString, ge, opCheck, bReadOnly, bUseLocal);
		}
	}
	
	/**
	 * Retain a backup file to another backup job.
	 * 
	 * @param file the backup file to retain
	 * @param sInBackupJob to move to
	 * @param stat of backup folders
	 * @return the backup file retained
	 * @throws BackupSetIndexError 
	 */
	public BackupFile retainBackupFile(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
		final String sEyecatcher = "[CloudFileSystem.retainDB] ";
		String inBackupJob = file.getInBackupJob();
		String fullPath = file.getFullPath();
		String backupJob = file.getBackupJob();
		// step-1:	retain backup file content first
		BackupFileCursor e = findFiles(inBackupJob, fullPath, null, true, true, true, true);
		if(e != null) {
			if(e.hasNext()) {
				context.fireHideInfoEvent(sEyecatcher+"Retain dirs or files under \"" + fullPath + "\" from " + inBackupJob + " to " + sInBackupJob);
			}
			try {
				while(e.hasNext()) {
					BackupFile f = e.nextFile();
					if(f.isCompleted() && !f.isTmpFile()) {
						retainBackupFile(f, sInBackupJob, stat);
					} else {
						context.fireHideInfoEvent(sEyecatcher+"Delete temp file: " + f.toString());
						recycleFile(f, stat, true, true);
					}
				}
			} finally {
				e.refresh();
			}
		}

		// Runs after the children are handled. A directory that still has children in the source
		// folder is rejected.
		if(file.isDir()) {
			if (!hasNoChildren(inBackupJob, fullPath, false)) {
				String errorMsg = MessageFormat.format(sEyecatcher+"Retain non-empty directory Job=''{0}'' Path=''{1}'' not allowed.", inBackupJob, fullPath);
				throw new NonEmptyDirectoryException(errorMsg);
			}
		}

    	BackupFile b;
    	if(file.isLink()) {	// step 2:	update link to the new link 
        	b = retainLink(file, sInBackupJob, backupJob, stat);
    	} else if(file.isLinkTarget()) {
        	b = retainLinkTarget(file, sInBackupJob, stat);
    	} else {
    		b = retainNonLinkFile(file, sInBackupJob, stat);
    	}
        
        return b;
    }

    /**
     * Marks the passed-in file as existing after sBackupJob before copying it, so the caller's
     * object is changed. It then points the target's reverse link at the new location. Index
     * errors come back as LinkException.
     */
    private BackupFile retainLink(BackupFile file, String sInBackupJob, String sBackupJob, FileStatistics stat) throws LinkException {
    	final String sEyecatcher = "[CloudFileSystem.retainLink] ";
        
    	BackupLink newLink;
    	try {
			newLink = BackupLink.parseLink(file.getTarget());
		} catch (Exception e) {
			throw new LinkException(sEyecatcher + "Failed to parse link target for backup file '" + file.toString(this) +
													"'", e);
		}
        try {
        	BackupFile r = getTargetBackupFile(newLink);
            
            file.setExistAfter(sBackupJob);
            BackupFile newFile = retainBackupFileDB(file, sInBackupJob, stat);
            try {
				r.updateReverseLink(file, newFile.getInBackupJob(), newFile.getBackupJob(), newFile.getFullPath(), newFile.getType());
				backend.updateLinkAttributes(r, r, true);
			} catch (BackupSetIndexException e) {
				throw e;
			} catch (Exception e) {
				throw new BackupSetIndexException(sEyecatcher + "Failed to update link target backup file '" + r.toString(this) + "' to index", e);
			}

            return newFile;
        } catch (BackupSetIndexError e) {
            throw new LinkException(sEyecatcher + "Failed to move link from '" + file + "' to ' sInBackupJob="
					+ sInBackupJob + " sBackupByJob="
					+ sBackupJob, e);
        }
	}


    /**
     * Retains the target first, then repoints every link in its reverse-link list at the target's
     * new folder. Links whose file can no longer be found are skipped.
     */
    private BackupFile retainLinkTarget(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
    	final String sEyecatcher = "[CloudFileSystem.retainLinkTarget] ";

    	if(file.isLinkTarget() == false) {
    		throw new LinkException(sEyecatcher + "Backup file '" + file.toString(this) + "' is not a link target");
    	}

		BackupFile newFile = retainNonLinkFile(file, sInBackupJob, stat);

        String sRLinks = file.getReverseLink();

        ArrayList<BackupFileLink> oldlinks;
		try {
			oldlinks = BackupFileLinks.parse(sRLinks);
		} catch (Exception e) {
			throw new LinkException(sEyecatcher + "Failed to parse reverse link '" + sRLinks + "'", e);
		}

		String backupJob = file.getBackupJob();
		String fullPath = file.getFullPath();
		String type = file.getType();
		BackupFileLink newLink = new BackupFileLink(sInBackupJob, backupJob, fullPath, type, false);

		for (BackupFileLink oldLink : oldlinks) { 
			try {
				BackupFile r = getTargetBackupFile(new BackupLink(oldLink.job, oldLink.backupJob, oldLink.clientPath, oldLink.type, oldLink.flagged));

				r.setTarget(newLink);
				try {
					backend.updateLinkAttributes(r, r, false);
				} catch (BackupSetIndexException e) {
					throw new LinkException(sEyecatcher + "Failed to update backup file link '" + r + "' to index", e);
				}
			} catch (Exception e) {
				if (!(e instanceof BackupFileNotFoundException)) throw e; // only a link whose file is gone is skipped
				// skip
				continue;
			}
		}
		return newFile;
    }
    
    private BackupFile retainNonLinkFile(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
    	final String sEyecatcher = "[CloudFileSystem.retainNonLinkFile] ";
    	
    	BackupFile r;
		try {
			r = retainBackupFileDB(file, sInBackupJob, stat);
		} catch (Exception e) {
			String sMsg = MessageFormat.format(sEyecatcher + 
					"Failed to retain backup file ''{0}'' to retention " + sInBackupJob + ". Reason=''{1}''",
                    file.toString(this), ExceptionUtil.getMessage(e, true));
			throw new BackupSetIndexError(sMsg);
		}
		return r;
    }

	/**
	 * Copies the record under sInBackupJob, then moves, replaces or inserts it depending on
	 * whether it exists in the source and target folders. Synchronized so that the two existence
	 * checks and the write that follows them are not interleaved with another retain.
	 */
	@SneakyThrows
	protected synchronized BackupFile retainBackupFileDB(BackupFile file, String sInBackupJob, FileStatistics stat) throws BackupSetIndexError {
		final String sEyecatcher = "[CloudFileSystem.retainBackupFileDB] ";
		
		BackupFile r = new BackupFile(file);

		try {
			r.setInBackupJob(sInBackupJob);

			if (file.isFile() && !file.isFileSystemObject()) {	
				String sBackupJob = file.getInBackupJob();
				
				try {
					// A v6-migrated file may only be retained from "Current". The copy records
					// where its data lives; when there is no HashedDirPath, the file's full path
					// is used with "Current".
					if(file.isV6Migrated()) {
						if(!"Current".equals(sBackupJob)) {
							throw new BackupSetIndexError("This v6 backup file is not in Current folder!");
						}
						
						V6DataPath path = file.getV6DataNotInHashedDir();
						if(path != null) {
							String sPath = path.getPath();
							String sHashedName = path.getName();
							r.setPathOfV6DataNotInHashedDir(sPath, sHashedName);
						} else {
							r.setPathOfV6DataNotInHashedDir(file.getFullPath(), "Current");
						}
					}
				} catch (BackupSetIndexError e) {
					String errorMsg = MessageFormat.format(sEyecatcher + 
							"Cannot retain backup file: Error=''{0}''.", e.getMessage());
					
					// The error is thrown from the finally block so that it always surfaces, even
					// when updateIndexFile itself fails; only the message records that failure.
					try {
						updateIndexFile(sBackupJob, file);
					} catch (Exception ee) {
						errorMsg += " Also failed to delete '" + file.getFullPath() + "' from index.";
					} finally {
						throw new BackupSetIndexError(errorMsg, e);
					}
				}
			}

			// Takes one local reference so that every index call below uses the same backend.
			BackupSetIndex backend = this.backend;
			

			String sPath;
			String sHashedName;
			V6DataPath path = r.getV6DataNotInHashedDir();
			if (path != null) {
				sPath = path.getPath();
				sHashedName = path.getName();
			} else {
				sPath = "";
				sHashedName = "";
			}

			BackupFile ee = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()),
					file.getBackupJob(), false, false, false);
			BackupFile ff = findBackupFile(sInBackupJob, file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(), false,
					false, false);

			// The source exists and the target does not, so the record is moved. If the target
			// exists, it is overwritten with the copy and any source record is deleted. If neither
			// exists, the copy is inserted.
			if (ee != null && ff == null) {
				backend.retainBackupFile(file, sInBackupJob, sPath, sHashedName);
			} else {
				if (ff != null) {
					context.fireHideInfoEvent("Cannot retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob()
							+ " to " + sInBackupJob + " since target exists. Update instead. ExistTo=" + ff.toString());
					backend.replaceBackupFile(ff, r);
					if (ee != null) {
						backend.deleteBackupFile(ee.getInBackupJob(), ee);
					}
				} else {
					context.fireHideInfoEvent("Cannot retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob()
							+ " to " + sInBackupJob + " since target exists. Insert instead. NewTo=" + r.toString());
					backend.insertBackupFile(sInBackupJob, r);
				}
			}
		} catch (Throwable e) {
			BackupFile ee = findBackupFile(file.getInBackupJob(), file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(),
					false, false, false);
			BackupFile ff = findBackupFile(sInBackupJob, file.getFullPath(), IConstant.BackupFileType.getInstance(file.getType()), file.getBackupJob(), false,
					false, false);

			if (ee == null && ff != null) {
				// Already retained
				context.fireHideInfoEvent("Retain \"" + file.getFullPath() + "\" from " + file.getInBackupJob() + " to "
						+ sInBackupJob + " failed with result correct: " + ff.toString());
				return r;
			} else {
				throw new BackupSetIndexError(e.getMessage());
			}
		}

		// The statistics move the record from the old folder to the new one. When
		// getLongInBackupJob() is 0, the physical files from listPhysicalFilesOfIFDv3 are moved as
		// well: each one's "Current" copy is removed and its own record added.
		if (stat != null) {
			stat.addFile(r);
			stat.removeFileWithoutDedupe(file);

			if (0L == file.getLongInBackupJob()) {
				Collection<BackupFile> c = listPhysicalFilesOfIFDv3(file);
				if (c != null) {
					for (BackupFile e : c) {
						BackupFile q = new BackupFile(e);
						q.setInBackupJob("Current");
						stat.removeFileWithoutDedupe(q);
						stat.addFile(e);
					}
				}
			}
		}
		return r;
	}
   	
	/**
	 * The iterator is refreshed even when hasNext throws.
	 */
	protected boolean hasChildren(BackupFile backupFile, boolean bstat) {

		BackupFileCursor iter = getBackupFilesByBlockSeqDB(backupFile, bstat);

		try {
			return iter.hasNext();
		} finally {
			iter.refresh();
		}
	}


	/**
	 * Many methods branch on this. A null backend counts as not SQLite.
	 */
	public boolean isSqlite() {
		return (backend instanceof BackupSetIndexDB);
	}

	public String getDatabaseName() {
		// Throws NullPointerException if database has not been assigned yet.
		return database.getSettings();
	}

	/**
	 * Sqlite index only
	 * Mark the deletedByJob column reset process as completed
	 */
	public void setDeletedByJobResetAsCompleted() throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.setDeletedByJobResetAsCompleted] unsupported method");
		}
		((BackupSetIndexDB) backend).setDeletedByJobResetAsCompleted();
	}

	public BackupJobInfoIterator getBackupJobInfo(String jobName) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBackupJobInfo] unsupported method");
		} else {
			return backend.getBackupJobInfo(jobName);
		}
	}

	/**
	 * A negative parent id is rejected before the delete; name is passed twice to the index call.
	 */
	public void deleteBackupFile(int parentId, String name, String fullPath, String backupJob, byte type) {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteBackupFile] unsupported method");
		} else {
			if (parentId < 0) {
				throw new RuntimeException("[CloudFileSystem.deleteBackupFile] iParentID cannot be " + parentId);
			}
			((BackupSetIndexDB)backend).deleteBackupFileEntry(name, parentId, name, fullPath, backupJob, type);
		}
	}

	protected boolean hasPendingWork() {
		return backend.supportsRecovery();
	}


	public BackupFileCursor getBackupFilesByRange(String name, String backupJob, String fullPath, String inBackupJob) { 
		return backend.getBackupFilesByRange(name, backupJob, fullPath, inBackupJob); 
	}


	public long getDirRowId(long counter, String name) { 
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getDirRowID] unsupported method");
		}
		return backend.getDirRowId(counter, name); 
	}

	public String getDefaultJobName() {
		if (!isSqlite()) {
			return null;
		} else {
			return backend.getLocation();
		}
	}

	public String getAdvRetRunRecord(String name) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getAdvRetRunRecord] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getAdvRetRunRecord(name);
	}
	
	public void insertOrUpdateAdvRetRunRecord(String name, String xml) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.insertOrUpdateAdvRetRunRecord] unsupported method");
		}
		((BackupSetIndexDB)backend).insertOrUpdateAdvRetRunRecord(name, xml);
	}
	
	public String getRootDir() {
		return backend.getBdbName();
	}

	/**
	 * The type returned depends on the backend, so callers must check isSqlite before casting.
	 */
	public Object getConnection() {
		if (isSqlite()) {
			return ((BackupSetIndexDB)backend).getBlockDb();
		} else {
			return backend.getBdb();
		}
	}
	
	/**
	 * Casts without checking, so a non-SQLite backend gives ClassCastException here and in the
	 * chunk methods below.
	 */
	public DeltaBase readChunk(byte[] hash, int iOffset, int iLength) throws BackupSetIndexException {
		return ((BackupSetIndexDB)backend).lookupFromTable(hash, iOffset, iLength);
	}

	public DeltaBase writeChunk(byte[] hash, int iOffset, int iLength, String chunkAlias, long fileId, boolean bNeedIndex) throws BackupSetIndexException {
		return ((BackupSetIndexDB)backend).lookupFromTableByFileId(hash, iOffset, iLength, chunkAlias, fileId, bNeedIndex);
	}

	public void saveFileChunk(FileChunk targetChunk) throws BackupSetIndexException {
		((BackupSetIndexDB)backend).insertChunk(targetChunk);
	}

	public void deleteFileBlocks(long fileId, ChunkDeleteListener blockFilter) throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteFileBlocks] unsupported method");
		}
		((BackupSetIndexDB) backend).deleteFileChunkMap(fileId, blockFilter == null ? null : new ChunkDeleteOperations(blockFilter));		
	}

	/**
	 * Each chunk is released from chunkReferences before its row is deleted. The iterator is
	 * closed even when a delete throws.
	 */
	public void deleteUnreferencedChunks() throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteUnreferencedChunk] unsupported method");
		}
		
		ChunkBlockIterator bci = getUnreferencedChunks();
		try {
			while(bci.hasNext()) {
				com.ixdaria.afc.bfs.BlockInfo record = bci.nextRecord();
				chunkReferences.fireMoved(record);
				((BackupSetIndexDB)backend).deleteChunk(record.getId());
			}
		} finally {
			bci.close();
		}
	}

	public void deleteUnreferencedFileData() throws BackupSetIndexException {
		if (!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.deleteUnreferencedFileData] unsupported method");
		}
		ChunkBlockIterator bci = getUnreferencedWholeFileData();
		try {
			while(bci.hasNext()) {
				com.ixdaria.afc.bfs.BlockInfo record = bci.nextRecord();
				chunkReferences.fireCleared(record);
				((BackupSetIndexDB)backend).deleteFileData(record.getId());
			}
		} finally {
			bci.close();
		}
	}

	/**
	 * Unreferenced chunks are removed before unreferenced whole-file data.
	 */
	public void deleteUnreferencedData() throws BackupSetIndexException {
		deleteUnreferencedChunks();
		deleteUnreferencedFileData();
	}

	

	public SubchunkResultSet getFileChunks(String sBackupJob, String sFullPath, long chunkId, boolean bCountSeedName,
			Boolean needCreateInCurrentFolder, boolean bSorting) {
		// Asks for the whole file, passing -1 for both subchunk bounds.
		return getFileChunksInRange(sBackupJob, sFullPath, chunkId, bCountSeedName, needCreateInCurrentFolder, -1, -1, bSorting);
	}

	public SubchunkResultSet getFileChunksInRange(String sFileBackupJob, String sFullPath, long sFileId, boolean bCountSeedName,
			Boolean needCreateInCurrentFolder, int iSubchunkIdFrom, int iSubchunkIdTo, boolean bSorting) {
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getFileChunks(sFullPath, sFileId, bCountSeedName, needCreateInCurrentFolder, getRemotePath(), iSubchunkIdFrom, iSubchunkIdTo);
	}

	public BlockChunkIterator getBlockFilesByPath(String sFileBackupJob, long sFileId, boolean bCountSeedName,
			long sBlockId, boolean bChunkOffset, String sFileInBackupJob, BackupFileFilter filter) throws BackupSetIndexException { 
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBlockFilesByPath] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getBlockFilesByPath(sFileBackupJob, sFileId, bCountSeedName, getRemotePath(), sBlockId, bChunkOffset, sFileInBackupJob, filter);
	}

	public BlockChunkIterator getBlockFilesByBlockID(String sFileBackupJob, long sFileId, boolean bCountSeedName,
			long sBlockID, boolean bChunkOffset,  BackupFileFilter filter) throws BackupSetIndexException { 
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getBlockFilesByBlockID] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getBlockFilesByBlockId(sFileBackupJob, sFileId, bCountSeedName, getRemotePath(), sBlockID, bChunkOffset, filter);
	}

	public BlockChunkIterator getV2SharedBlockFiles(long sFileId, long sBlockID, int iChunkIdFrom, long sFileSize, boolean bChunkOffset, long sMinSize, int iChunkIdTo,
			int iFileSizeGran, boolean bCountSeedName, String sFileInBackupJob, BackupFileFilter filter)
			throws BackupSetIndexException {
		if(!isSqlite()) {
			throw new RuntimeException("[CloudFileSystem.getV2SharedBlockFilesByBlockFileInfo] unsupported method");
		}
		return ((BackupSetIndexDB)backend).getV2SharedBlockFilesByBlockFileInfo(sFileId, sBlockID, iChunkIdFrom, getRemotePath(), sFileSize, bChunkOffset, sMinSize,
				iChunkIdTo, iFileSizeGran, bCountSeedName, sFileInBackupJob, filter);
	}

	public synchronized void updateDirModTime(String backupJob, long backupFileRowId) throws BackupSetIndexException {
		((BackupSetIndexDB)backend).updateDirModTime(backupJob, backupFileRowId);
	}

	public boolean removeDirIfEmpty(String backupJob, long rowId) throws BackupSetIndexException { 
		return ((BackupSetIndexDB)backend).removeDirIfEmpty(backupJob, rowId);
	}

	public void deleteJobTable(String backupJob) throws SQLException {
		((BackupSetIndexDB)backend).deleteJobTable(backupJob);
	}

	/**
	 * The record and range methods up to storeRecord cast backend without an isSqlite check, so a
	 * backend of any other type fails with ClassCastException.
	 */
	public void removeRecord(String ref64) throws SQLException
	{
		((BackupSetIndexDB) backend).removeRecord(ref64);
	}

	public synchronized void putRecord(String oid, long id) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).putRecord(oid, id);
	}

	public synchronized void deleteRecord(String oid) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).deleteRecord(oid);
	}

	public synchronized Long getRecord(String refId) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecord(refId);
	}

	public synchronized void updateRecord(String oid, long id) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).updateRecord(oid, id);
	}

	public void clearRecord(String refId) throws SQLException
	{
		BackupSetIndexDB v2Backend = (BackupSetIndexDB) backend;
		v2Backend.clearRecord(refId);
	}

	public synchronized void addRange(String id, long ref, long end) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).addRange(id, ref, end);
	}

	public synchronized void removeRange(String id, long ref, long end) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).removeRange(id, ref, end);
	}

	public synchronized void clearEntries(String id)
	{
		((BackupSetIndexDB) backend).clearEntries(id);
	}

	public synchronized List<Long> getRecordIds(String oid) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecordIds(oid);
	}

	public synchronized void setRecordValue(String id, long value) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).setRecordValue(id, value);
	}

	public synchronized void storeRecord(String oid, long id)
	{
		((BackupSetIndexDB) backend).storeRecord(oid, id);
	}

	/**
	 * Delete the file data
	 *
	 * @param fd
	 */
	public void deleteFileData(FileChunk fd)
	{
		// Every method guarded like this casts backend to BackupSetIndexDB, so a non-SQLite
		// backend gets a RuntimeException here instead of a ClassCastException further down.
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.deleteFileData] unsupported method");
		}
		((BackupSetIndexDB) backend).deleteFileData(fd.getChunkID());
	}

	/**
	 * Get the file data object of the backup file
	 *
	 * @param jobName
	 * @param path
	 * @param fid
	 * @param includeDetails
	 * @return
	 */
	public FileChunk getFileData(String jobName, String path, BackupFile fid, boolean includeDetails)
	{
		// Non-v3 files are built from the in-memory BackupFile and its first chunk reference
		// without a database lookup. The chunk list must not be empty.
		if (!fid.isIFDv3())
		{
			ChunkInfo cr = (ChunkInfo) fid.getChunks().get(0);
			long bakDestID = cr.getDestId();
			long bakDestChunkNo = cr.getDestId();

			// The destination registry ID falls back to 0 when accessList is empty.
			return FileChunk.create(fid.getFileID(), 0L, fid.getLongBackupJob(), fid.getBlockSeq(), fid.getBlockStart(), fid.getBlockLength(), (int) fid.getActualOrgFileSizeLong(), null, (byte) 0, null, (byte) 0, fid.getLongCrypto(), accessList.isEmpty() ? 0L : accessList.getId(0),
					bakDestID, bakDestChunkNo, 0L, cr.getShrinkCount(), IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L, getDatabaseName(), getRemotePath(), true, false,
					fid.isInMigrateDummyJob());
		}

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getFileData] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getFileDataByFileId(jobName, path, fid.getFileID(), getRemotePath());
	}

	/**
	 * Get the total dedup size of this Backup Set from the unique values
	 *
	 * @return total size of all the dedup blockChunk
	 */
	public long getDedupSize(boolean useBlock) throws BackupSetIndexException
	{
		return getChunkDedupSize(true) + getWholeFileDedupSize(true);
	}

	/**
	 * Get the total dedup size of this Backup Set from the accumulated values
	 *
	 * @return total size of all the dedup blockChunk
	 */
	public long getTotalDedupSize(boolean useBlock) throws BackupSetIndexException
	{
		return getChunkDedupSize(false) + getWholeFileDedupSize(false);
	}

	/**
	 * Get the saved size of the Bfs dedup chunks
	 *
	 * @param useBlock true : get the unique value
	 * @return
	 */
	public long getChunkDedupSize(boolean useBlock) throws BackupSetIndexException
	{

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunkDedupSize] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getChunkDedupSize(useBlock);
	}

	/**
	 * Get the total saved size of the dedup whole file data
	 *
	 * @param useData
	 * @return
	 */
	public long getWholeFileDedupSize(boolean useData) throws BackupSetIndexException
	{

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getWholeFileDataDedupSize] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getWholeFileDedupSize(useData);
	}

	/**
	 * Get the sum of the block file size
	 *
	 * @return total block file size
	 */
	public long getTotalBlockFileSize(boolean useData) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getTotalBlockFileFileSize] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getTotalBlockFileSize();
	}

	/**
	 * Get the sum of the block file original size
	 *
	 * @return total block file original size
	 */
	public long getTotalBlockFileOriginalSize(boolean useData) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getTotalBlockFileOriginalFileSize] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getTotalBlockFileOriginalSize();
	}

	/**
	 * Return the first full backup file (or link to full backup file) at the path
	 *
	 * @param jobName
	 * @param path
	 * @return the matched file, null if none
	 */
	public BackupFile getFullBackupFile(String jobName, String path)
	{
		// Step 1. List out all the files which match the criteria
		// Step 2. Pick up the file by the criteria
		BackupFile matchFile = null;
		BackupFileCursor iter = findFiles2(jobName, path);
		try
		{
			while (iter.hasNext())
			{
				BackupFile fid = iter.nextBackupFile();
				// The first match in iterator order wins. The iterator is refreshed in finally
				// even if iteration throws.
				if (fid.isFullBackupFile() || fid.isLink2Full())
				{
					matchFile = fid;
					break;
				}
			}
		}
		finally
		{
			iter.refresh();
		}
		return matchFile;
	}

	/**
	 * Return the full backup file or delta file at the path backed up by the given job
	 *
	 * @param jobName
	 * @param path
	 * @param bakJob
	 * @return the matched file, null if none
	 */
	public BackupFile getBackupFileByJob(String jobName, String path, String bakJob)
	{
		// Step 1. List out all the files which match the criteria
		// Step 2. Pick up the file by the criteria
		BackupFile matchFile = null;
		BackupFileCursor iter = findFiles2(jobName, path);
		try
		{
			while (iter.hasNext())
			{
				BackupFile fid = iter.nextBackupFile();
				// Only full or delta files whose backup job equals bakJob exactly qualify.
				if ((fid.isFullBackupFile() || fid.isDeltaFile()) && fid.getBackupJob().equals(bakJob))
				{
					matchFile = fid;
					break;
				}
			}
		}
		finally
		{
			iter.refresh();
		}
		return matchFile;
	}

	/**
	 * Return the chunks of the file
	 *
	 * @param jobName
	 * @param builder
	 * @param isPIT
	 * @return
	 * @throws BackupSetIndexException
	 */
	public SubchunkResultSet getFileChunks(String jobName, DeltaBase builder, boolean isPIT) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
		}
		SubchunkResultSet matchFiles = ((BackupSetIndexDB) backend).getFileChunks(builder, getRemotePath());

		return matchFiles;
	}

	public ChunkBlockIterator getChunks(String jobName, long fileID, int pageNo, int totalCount, boolean useDescOrder, boolean getNewOriginalLength, boolean getAllVersionFiles) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunks] unsupported method");
		}
		ChunkBlockIterator matchFiles = ((BackupSetIndexDB) backend).getChunks(fileID, pageNo, totalCount, false, getRemotePath(), useDescOrder, getNewOriginalLength);

		return matchFiles;
	}

	public BackupFile getBackupFileByID(String jobName, long fid, boolean isFullBackup)
	{
		return findBackupFileByID(jobName, fid, false, isFullBackup);
	}

	/**
	 * Load the backup File object by the file id
	 *
	 * @param jobName
	 * @param fid
	 * @param includeCfsPath
	 * @param isFullBackup
	 * @return
	 */
	public BackupFile findBackupFileByID(String jobName, long fid, boolean includeCfsPath, boolean isFullBackup)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getBackupFileByFileID] unsupported method");
		}

		BackupFile matchFile = ((BackupSetIndexDB) backend).getBackupFileByFileId(fid, includeCfsPath);

		return matchFile;
	}

	public CloudManagerRegistry getConfig()
	{
		return accessList;
	}

	/**
	 * Get the total original size of the chunks of the file id
	 *
	 * @param fid
	 * @return
	 */
	public long getChunkTotalOriginalSize(long fid) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunkTotalOriginalSizeByFileID] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getChunkTotalOriginalSizeByFileId(fid);
	}

	/**
	 * Migrate the backup job table
	 * 
	 * @param backupProduct
	 * @param removeCfsPath
	 * @param flag
	 * @throws BackupSetIndexException
	 */
	public void migrateBackupJobTable(IConstant.ProductType backupProduct, boolean removeCfsPath, boolean flag) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.migrateBackupJobTable] unsupported method");
		}

		((BackupSetIndexDB) backend).migrateBackupJobTable(backupProduct, removeCfsPath);
	}

	/**
	 * Iterator for Backup File
	 *
	 * @param jobName
	 * @param filter
	 * @param isIncludeFile
	 * @param isIncludeChild
	 * @param useBackupSet
	 * @param includeCreationTime
	 * @param isHidden
	 * @return
	 */
	public BackupFileCursor listBackupFiles(String jobName, BackupFileFilter filter, boolean isIncludeFile, boolean isIncludeChild, boolean useBackupSet, boolean includeCreationTime, boolean isHidden)
	{

		// With includeCreationTime the raw iterator is returned. Otherwise it is wrapped in a
		// PendingFileIterator.
		BackupFileCursor objectList = findFiles("-1", jobName, filter, isIncludeFile, isIncludeChild, useBackupSet, isHidden, false);

		if (includeCreationTime)
		{
			return objectList;
		}
		return new AbstractCloudFileSystem$1(this, objectList, null, objectList); // PendingFileIterator: this method's own cursor class $1 (same 4 args, its 'pending' entry)
	}

	/**
	 * Lists the dir rows (first flag) and file rows (second flag) under a path as of the point in
	 * time right after a job (id, 0 = dir / 1 = file, in-job, name), of this index (carried from
	 * the 007 CloudFileSystem copy; the 008 twin's last flag is unused too).
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator listBackupFileIDsPIT(String path, String rightAfterJob, boolean isDirs, boolean isFiles, boolean unused) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.listBackupFileIDsPIT] unsupported method");
		}
		return ((BackupSetIndexDB) backend).listBackupFileIdsPIT(path, rightAfterJob, getDatabaseName(), isDirs, isFiles);
	}

	/**
	 * List the latest backup files done from previous backup
	 *
	 * @return
	 */
	@SneakyThrows
	public BackupFileCursor listLatestBackupFiles(String jobName, String path, BackupFileFilter filter, boolean isIncludeFile, boolean isIncludeChild, boolean isHidden)
	{

		try
		{

			LinkedHashMap<String, BackupFile> lfs = new LinkedHashMap<>();
			String preBkDate = null;
			String prekey = null;
			// The index's dir/file ID listing is the afc.bfs ResultSetIterator (BackupSetIndexDB.listBackupFileIdsPIT, 008 twin).
			com.ixdaria.afc.bfs.ResultSetIterator rs = listBackupFileIDsPIT(path, jobName, isIncludeFile, isIncludeChild, isHidden);

			try
			{

				while (rs.hasNext())
				{
					ResultSet crs = rs.nextResultSet();
					if (crs == null)
					{
						continue;
					}
					long fileID = crs.getLong(1);
					boolean isFullBk = crs.getInt(2) == 0;
					String bkDate = crs.getString(3);
					String key = crs.getString(4);
					// Rows come in per key. A later row for the same key is skipped when its date
					// string sorts after the previous row's date, unless that date was "0". For
					// example, dates "2" then "3" keep the first row, while "0" then "3" let the
					// second row replace it. The comparison is on strings, not numbers.
					if (key.equals(prekey) && !"0".equals(preBkDate) && bkDate.compareTo(preBkDate) > 0)
					{
						// avoid unnecessary data
						continue;
					}
					prekey = key;
					preBkDate = bkDate;
					// Putting to a LinkedHashMap again for a key keeps the key's first position
					// and replaces only the value, so the output order is first-seen key order.
					lfs.put(key, findBackupFileByID(rs.getJobName(), fileID, isFullBk, true));
				}
			}
			finally
			{
				// The result set is refreshed in finally so it is released even when a column read
				// throws.
				rs.close();
			}

			return new BackupFileCursor(lfs.values().iterator(), null, filter);
		}
		catch (SQLException ex)
		{
			// SQLException is rethrown as BackupSetIndexError. @SneakyThrows lets other checked
			// exceptions escape without a throws clause.
			throw new BackupSetIndexError(ex.getMessage(), ex);
		}
	}

	/**
	 * The In-File Delta v2 chunk IDs of this index (rows: chunk id), with the index's job path as
	 * the key; only a SQLite index has them.
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator listV2Chunks() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.listV2Chunks] unsupported!");
		}
		return ((BackupSetIndexDB) backend).listV2ChunkIds();
	}

	/**
	 * The V2 shared-block files of this index, as (pseudo-)bundle chunk IDs (rows: file id).
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator listV2BundleChunks() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.listV2BundleChunks] unsupported!");
		}
		return ((BackupSetIndexDB) backend).listV2BundleChunkIds();
	}

	/**
	 * Fix situation where job refs were missing from database.
	 */
	public boolean fixMissingBackupJobs(GeneralEvent context)
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.fixMissingBackupJobs] unsupported!");
		}

		// The memory cache is touched only after the database fix reports success.
		if (!((BackupSetIndexDB) backend).fixMissingBackupJobs(context))
		{
			return false;
		}

		// When backupJobs is null nothing is cached. Duplicates are detected with
		// BackupJobRef.equals.
		if (backupJobs != null)
		{
			// fix backup job of memory cache
			for (BackupJobRef aBackupJobRef : getExistingJobs(IConstant.BackupJobType.BACKUP, false))
			{

				if (!backupJobs.contains(aBackupJobRef))
				{
					// update into memory cache
					backupJobs.add(aBackupJobRef);
				}
			}
		}
		return true;
	}

	/**
	 * Returns result set containing invalid IFD v3 migrations
	 */
	public com.ixdaria.afc.bfs.ResultSetIterator getInvalidIFDv3Migrations() throws BackupSetIndexException
	{
		com.ixdaria.afc.bfs.ResultSetIterator obj = null;

		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.getInvalidIFDv3Migrations] unsupported!");
		}

		obj = ((BackupSetIndexDB) backend).getInvalidIFDv3Migrations();

		return obj;
	}

	/***
	 * Return the current block sequence counter
	 *
	 * @return
	 */
	public int getActiveCount()
	{
		return blockSeqCounter;
	}

	/**
	 * Remove file path in database and the file content
	 *
	 * @param file - the file to be removed
	 * @param stat - the file statistics
	 * @param fullDataService
	 * @param isHidden - hidden file flag
	 * @param rbOption - recycle bin option
	 * @throws BackupSetIndexError - backup set index exception handling
	 * @return true : remove successful <br>
	 *         false : removal failed
	 */
	public boolean deleteBackupAndPhysicalFile2(BackupFile file, FileStatistics stat, boolean fullDataService, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		if (file.isDir())
		{
			throw new RuntimeException("[CloudFileSystem] Directory should not call deleteBackupAndPhysicalFile()");
		}

		if (file.isBlockData() && file.hasPhysicalFileCfs())
		{
			if (!file.isIFDv3())
			{

				if (!file.isSharedBlock())
				{

					BackupFile cmsFile = file;
					// For a full checksum file, the reference check runs on the type 2 file at the
					// same path and backup job, not on the checksum file itself.
					if (file.isFullChecksumFile()) // full checksum file deletion
					{
						try
						{
							cmsFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), BackupFileType.getInstance(BackupFile.getType((byte) 2)), file.getBackupJob());
						}
						catch (CbfsException ex)
						{
							throw new BackupSetIndexError(ex.getMessage(), ex);
						}
					}
					// IFD v2 data still referenced by an IFD v3 file is kept. This returns false
					// before the index entry or any chunk is touched.
					if (cmsFile != null && hasReferencingIFDv3(cmsFile, cmsFile.getFileID(), false))
					{
						if (debugEnabled)
							System.out.println("[CloudFileSystem.deleteBackupAndPhysicalFile] File " + file.getFileID() + " cannot be deleted since this is IFD v2 migrated data and is being referenced");
						return false;
					}
				}

				// The result of addIndexEntry is treated as "row removed". Chunks are deleted only
				// after that succeeds, so a failed removal leaves the data intact.
				boolean isRemove = addIndexEntry(file.getInBackupJob(), file, isHidden);

				// If row removed, remove the attached chunks
				if (isRemove)
				{
					// deleteIFDv2FileChunks: deleteBackupFiles removes a non-IFDv3 file's chunks (the 008 CloudFileSystem twin calls it here)
					deleteBackupFiles(file, stat, fullDataService, isHidden, rbOption);
				}

				return isRemove;
			}

			return deleteIFDv3BackupFile(file, stat, fullDataService, rbOption);
		}

		// Non-block data, or block data without a physical CFS file, only has its index entry
		// handled.
		return addIndexEntry(file.getInBackupJob(), file, isHidden);
	}

	protected boolean deleteIFDv3BackupFile(BackupFile file, FileStatistics stat, boolean fullDataService, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		String mesg = "[deleteIFDv3BackupFile]";
		String bf = "bf=[FullPath=" + file.getFullPath() + "][ParentID=" + file.getIndexParentDirID() + "][Name=" + file.getName() + "][InBackupJob=" + file.getInBackupJob() + "][InBackupJob=" + file.getInBackupJob() + "][BackupByJob=" + file.getBackupJob() + "][Type=" + file.getTypeCode() + "]";

		int count = 0;
		boolean isLegacy = false;
		// A file below version 10141 that still has a v2 backup file is legacy. deleteChunks then
		// skips its chunks that support block encryption.
		if (10141 > file.getVersion() && getIFDv2BackupFileFromV2Chunk(file, false) != null)
		{
			isLegacy = true;
		}
		// The migrate table entry is removed first, whether or not the rest of the deletion
		// succeeds.
		deleteFromV2V3MigrateTable(file.getFileID());

		if (!file.isSharedBlock())
		{
			long bfSize = getBackupFileDedupOriginalSize(file);
			DeleteCallback callback = new ChunkDeleteCallback(this, file, bfSize, stat, fullDataService, rbOption, isLegacy, chunkReferences, context);
			try
			{
				// Blocks go through the callback before the file row is deleted. complete() runs
				// only if the row was actually removed, and release() always runs.
				deleteFileBlocks(file.getFileID(), callback);
				chunkReferences.fireRemoved(bf);

				if (debugEnabled)
					System.out.println("Delete File " + file.getFileID());

				boolean isRemove = ((BackupSetIndexDB) backend).deleteBackupFileEntry(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());

				if (isRemove)
				{
					chunkReferences.fireUpdated(bf);
					callback.complete();
				}
				return isRemove;
			}
			finally
			{
				callback.release();
			}
		}
		else
		{
			// Chunks are copied into a list and their source is refreshed, so no cursor is open
			// while rows are deleted below.
			Iterator<FileChunk> iter = getChunksForDelete(file);
			try
			{
				// With no chunks there is nothing to clean up beyond the file row.
				if (!iter.hasNext())
				{
					return ((BackupSetIndexDB) backend).deleteBackupFileEntry(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());
				}

				if (!file.isSharedBlock())
				{
					deleteFileBlocks(file.getFileID(), (DeleteCallback) null);
					chunkReferences.fireRemoved(bf);
				}

				if (debugEnabled)
					System.out.println("Delete File " + file.getFileID());

				boolean isRemove = ((BackupSetIndexDB) backend).deleteBackupFileEntry(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());

				if (isRemove)
				{
					chunkReferences.fireUpdated(bf);

					if (file.isSharedBlock())
					{
						// For a shared block the list holds at most the single FileChunk from
						// getFileData, so only the first element is used.
						deleteBlockData(file, iter.next(), stat, fullDataService, rbOption);
					}
					else
					{
						deleteChunks(file, iter, isLegacy, stat, fullDataService, rbOption);
					}
				}
				return isRemove;
			}
			finally
			{
				if (iter instanceof Refreshable)
				{
					Refreshable ir = (Refreshable) iter;
					ir.refresh();
				}
			}
		}
	}

	private Iterator<FileChunk> getChunksForDelete(BackupFile file)
	{
		ArrayList<FileChunk> lfcs = new ArrayList<>();
		// A null FileChunk is not added, so a shared-block file can yield an empty iterator.
		if (file.isSharedBlock())
		{
			FileChunk fc = getFileData(file.getInBackupJob(), file.getFullPath(), file, file.isSharedBlock());
			if (fc != null)
			{
				lfcs.add(fc);
			}
		}
		else
		{
			// The file's chunks (whole file, same six arguments) are this class's getFileChunks; the cursor closes itself at its end.
			Iterator<FileChunk> chks = getFileChunks(file.getIndexKey(), file.getFullPath(), file.getLongBackupJob(), false, null, false);
			try
			{
				while (chks.hasNext())
				{
					lfcs.add(chks.next());
				}
			}
			finally
			{
				if (chks instanceof Refreshable)
				{
					Refreshable ir = (Refreshable) chks;
					ir.refresh();
				}
			}

		}
		return lfcs.iterator();
	}

	/**
	 * A chunk still referenced elsewhere throws ForeignKeyConstraintException and marks its block as in use.
	 * A block is deleted only if none of the chunks seen for it were kept.
	 */
	private void deleteChunks(BackupFile file, Iterator<FileChunk> chks, boolean isLegacy, FileStatistics stat, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		long actualFileSize = 0, totalBlockSize = 0;
		Map<Long, FileChunk> usedBlockChunks = new HashMap<Long, FileChunk>();
		Map<Long, FileChunk> blockChunks = new HashMap<Long, FileChunk>();

		try
		{
			while (chks.hasNext())
			{
				FileChunk fc = chks.next();
				// Legacy files skip block-encrypt-capable chunks entirely. These count toward
				// neither size nor deletion.
				if (isLegacy && fc.isSupportBlockEncrypt())
					continue;

				// dummy chunks are not counted
				if (!fc.isDummyType())
				{
					// The original size counts every non-dummy chunk visited, deleted or not. The
					// data size counts only deleted ones. For example, chunks of 100 and 50 where
					// the 50 is still referenced give an original size of 150 and a data size of
					// 100.
					actualFileSize += fc.getOriginalLength();
				}

				try
				{
					((BackupSetIndexDB) backend).deleteChunk(fc.getChunkID());
					if (!fc.isDummyType())
					{
						totalBlockSize += fc.getOriginalLength();
					}
					// Only the last chunk seen per block ID is kept. It supplies the path and
					// destination used when the block is removed.
					blockChunks.put(fc.getBlockID(), fc);

					chunkReferences.fireMoved(fc);
				}
				catch (ForeignKeyConstraintException ex)
				{
					usedBlockChunks.put(fc.getBlockID(), fc);
					if (debugEnabled)
					{
						System.out.println("Chunk " + fc.getChunkID() + " cannot be deleted since it is still being referenced. Block " + fc.getBlockID() + " will not be deleted too");
					}
				}
			}

			for (Long bid : blockChunks.keySet())
			{
				if (usedBlockChunks.containsKey(bid))
				{
					continue;
				}

				FileChunk fc = blockChunks.get(bid);
				try
				{
					((BackupSetIndexDB) backend).deleteBlock(bid);
					chunkReferences.fireChanged(fc.getBakFilePath());

					// The index row of the block is already gone here. Only chunks supporting
					// block encryption also update stats and remove the physical block.
					if (!fc.isSupportBlockEncrypt())
					{
						continue;
					}
					stat.removeChunk(fc);
					deleteChunkBlock(file, fc, stat, fc.getDestID(), fc.getChunkNo(), isHidden, rbOption);
				}
				catch (ForeignKeyConstraintException ex)
				{
					if (debugEnabled)
						System.out.println("Block " + bid + " cannot be deleted since it is still being referenced");
				}
			}

		}
		finally
		{
			// Sizes are written in finally, so a failure part way still records the totals reached
			// so far.
			file.setDedupeDataSize(totalBlockSize);
			file.setDedupeOriginalSize(actualFileSize);
		}
	}

	private void deleteBlockData(BackupFile file, FileChunk dfc, FileStatistics stat, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		long actualFileSize = 0, totalBlockSize = 0;
		try
		{
			// With no data ID both sizes end as 0 through the finally block.
			if (file.getDataID() == null)
			{
				if (debugEnabled)
					System.out.println("Data cannot be deleted since data ID is null");
				return;
			}

			actualFileSize += dfc.getOriginalLength();

			// Data still referenced by another file is left in place. The original size is set,
			// but the data size stays 0.
			if (((BackupSetIndexDB) backend).getFirstFileData(file.getInBackupJob(), file.getFullPath(), file.getDataID().longValue(), getRemotePath()) != null)
			{
				if (debugEnabled)
					System.out.println("Data " + file.getDataID() + " cannot be deleted since it is still being referenced");
				return;
			}
			try
			{
				((BackupSetIndexDB) backend).deleteFileData(file.getDataID().longValue());
				totalBlockSize += dfc.getOriginalLength();

				chunkReferences.fireCleared(dfc);

				// The block is attempted only after its data row was deleted. A block still
				// referenced stays, along with its physical file and stats.
				long bid = dfc.getBlockID();
				try
				{

					((BackupSetIndexDB) backend).deleteBlock(bid);
					chunkReferences.fireChanged(dfc.getBakFilePath());

					stat.removeChunk(dfc);
					deleteChunkBlock(file, dfc, stat, dfc.getDestID(), dfc.getChunkNo(), isHidden, rbOption);
				}
				catch (ForeignKeyConstraintException ex)
				{
					if (debugEnabled)
						System.out.println("Block " + bid + " cannot be deleted since it is still being referenced");
				}

			}
			catch (ForeignKeyConstraintException ex)
			{
				if (debugEnabled)
					System.out.println("Data " + file.getDataID() + " cannot be deleted since it is still being referenced");
			}

		}
		finally
		{
			file.setDedupeDataSize(totalBlockSize);
			file.setDedupeOriginalSize(actualFileSize);
		}
	}

	/**
	 * Insert the record of the chunk information.
	 *
	 * @param fileID
	 * @param blockSeq
	 * @param chunkNo
	 * @param encType
	 * @param skip
	 * @param length
	 * @param originalLength
	 * @param singleChunk
	 * @param refCount
	 * @param dataID
	 * @param cfsPath
	 * @param v12Only
	 * @throws BackupSetIndexException
	 */
	public void saveChunk(long fileID, int blockSeq, int chunkNo, boolean encType, long skip, long length, long originalLength, boolean singleChunk, byte refCount, Long dataID, String cfsPath, Boolean v12Only) throws BackupSetIndexException
	{
		// Unlike the other index methods, this one is silently a no-op on a non-SQLite backend.
		if (!isSqlite())
			return;
		((BackupSetIndexDB) backend).insertBlock(fileID, blockSeq, chunkNo, encType, skip, length, originalLength, singleChunk, refCount, dataID, cfsPath, v12Only);
	}

	/**
	 * Return the v2 block file size
	 *
	 * @param bakDestID
	 * @param blockSeq
	 * @param chunkNo
	 * @return the size, -1 if the block file cannot be found
	 */
	public long getBlockFileSize(long bakDestID, int blockSeq, int chunkNo)
	{
		BlockRecord getBlock = getBlockFile(bakDestID, blockSeq, chunkNo);
		// A missing block file yields -1, never an exception from this method.
		return getBlock != null ? getBlock.getBAKFileSize() : -1L;
	}

	/**
	 * Remove the v2 block by Primary Key
	 *
	 * @param bakDestId
	 * @return true : successful removed <br>
	 *         false : block id is still being referenced by others and cannot be deleted
	 */
	public synchronized boolean deleteBlock(long bakDestId)
	{
		// A block still referenced is kept, and false is returned. ForeignKeyConstraintException does not
		// propagate.
		boolean isRemoved = false;
		try
		{
			((BackupSetIndexDB) backend).deleteBlock(bakDestId);
			isRemoved = true;
		}
		catch (ForeignKeyConstraintException ex)
		{
			// Block is still being reference by others. Cannot be deleted.
			if (debugEnabled)
				System.out.println("Block " + bakDestId + " cannot be deleted since it is still being referenced");
		}
		return isRemoved;
	}

	/**
	 * Retrive the v2 BlockFile entry by Primary Key
	 *
	 * @param fileID
	 * @param blockSeq
	 * @param chunkNo
	 * @return
	 */
	public BlockRecord getBlockFile(long fileID, int blockSeq, int chunkNo)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getBlockFile] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getBlockFile(fileID, blockSeq, chunkNo);
	}

	/**
	 * Remove all the buffer block from the memory.
	 */
	public void clearChunkPool()
	{
		synchronized (bufferPool)
		{
			// The count is reduced by the pool size before clear(), under the same lock, so the
			// two stay consistent.
			allocatedBuffers -= bufferPool.size();
			bufferPool.clear();
		}
	}

	/**
	 * List all the files with incorrect Chunk table
	 *
	 * @return
	 */
	public FileIDMissingResultIterator getChunkStats()
	{
		// Returns null rather than throwing when the backend is not SQLite. getChunkIndex does the
		// same.
		if (!isSqlite())
		{
			return null;
		}
		return ((BackupSetIndexDB) backend).getV2FileIDMissingResult();
	}

	/**
	 * List all the chunks with incorrect index information
	 *
	 * @return
	 */
	public ChunkIncorrectResultIterator getChunkIndex() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			return null;
		}
		return ((BackupSetIndexDB) backend).getV2ChunkIncorrectResult();
	}

	/**
	 * Update the offset of the chunk
	 *
	 * @param cid
	 * @param offset
	 */
	public void setChunkOffset(long cid, long offset) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.updateChunkOffset] unsupported method");
		}
		((BackupSetIndexDB) backend).updateChunkOffset(cid, offset);
	}

	/**
	 * Return an iterator with all the unreferenced chunks.
	 *
	 * @return
	 * @throws BackupSetIndexException
	 */
	public ChunkBlockIterator getUnreferencedChunks() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getUnreferencedChunks] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getUnreferencedChunks();
	}

	/**
	 * Return an iterator with all the unreferenced whole file data.
	 *
	 * @return
	 * @throws BackupSetIndexException
	 */
	public ChunkBlockIterator getUnreferencedWholeFileData() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getUnreferencedWholeFileData] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getUnreferencedWholeFileData();
	}

	// The three members below are the v10 class's own, written from its other copy (007 afc/bfs/cloud/CloudFileSystem.java):
	// this file calls them and had no body for them.
   public long getBackupFileDedupOriginalSize(BackupFile backupFile) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getBackupFileDedupOriginalSize] unsupported!");
      }
      // A shared block already carries its dedupe original size. Other files need an index lookup
      // keyed by parent, name, in-backup-job and backup job. The SQLite guard above still applies
      // to both branches.
      return backupFile.isSharedBlock() ? backupFile.getDedupeOriginalSize() : ((BackupSetIndexDB)backend).getBackupFileDedupeOriginalSize(backupFile.getParent(), backupFile.getName(), backupFile.getLongInBackupJob(), backupFile.getLongBackupJob());
   }

   public Collection<BackupFile> listPhysicalFilesOfIFDv3(BackupFile backupFile){

      // Returns null, not an empty collection, for a file that is not IFDv3 or has no physical
      // file. Callers must check for null.
      if (!backupFile.isIFDv3()){

         return null;
      }
      if (!backupFile.hasPhysicalFileCfs()){

         return null;
      }
      // The IFDv3 entry points at an IFDv2 file by id. That file is resolved first, and its
      // siblings sharing the physical file are listed.
      long id = getIFDv2Reference(backupFile, false);
      BackupFile iFDv2File = findBackupFileByID(backupFile.getIndexKey(), id, false, false);
      // If the referenced IFDv2 file is not found, the null result passes through and this method
      // returns null.
      return listFilesWithPhysicalFile(iFDv2File);
   }

   public Collection<BackupFile> listFilesWithPhysicalFile(BackupFile physicalFile){

      // A null input yields null. Otherwise the result is a list that may be empty.
      if (physicalFile == null) {

         return null;
      }
      Collection<BackupFile> list = new ArrayList<BackupFile>();

      BackupFile backupFile;
      BackupFileCursor resultset = findFiles2(physicalFile.getInBackupJob(), physicalFile.getFullPath());
      try {

         while (resultset.hasNext()) {

            backupFile = (BackupFile) resultset.next(); // the built BackupFileCursor is a raw Iterator
            // Only entries with a physical file are collected. Others found at the same path and
            // job are skipped.
            if (backupFile.hasPhysicalFileCfs()){

               list.add(backupFile);
            }
         }
      }
      finally {

         // Always refreshed, including when next() throws, so the result set does not stay open.
         resultset.refresh();
      }
      return list;
   }

	// ---- carried from the 007 CloudFileSystem copy: deleteFile, its deleteContents/deleteLink/
	// deleteLinkTarget, and the moves (moveLinkTarget, removeLink, moveLink, moveNonLinkFile).

	/**
	 * Returns false when the file is not in the index, and true once it and any contents are gone.
	 * Every failure, checked or not, leaves unchanged (@SneakyThrows).
	 */
	@SneakyThrows
	public boolean deleteFile(BackupFile bf, FileStatistics cFileStats, boolean delete, boolean lock, RecycleBin$Option option)
	{
		try
		{
			final String methodSIG = "[CloudFileSystem.delete] ";
			if (bf == null)
			{				
				// A null file counts as already deleted only when delete is set. Without delete, a
				// null file is a caller error.
				if (delete)
				{
					return true;
				}
			
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("bf cannot be null");
				throw new BackupSetIndexError(sb.toString());
			}
			
			// look up the existing file from the index
			final String folder = bf.getInBackupJob();
			final String path = bf.getFullPath();
			
			// The index copy (temp) is what gets deleted, because it carries the current link and
			// target state that the caller's object may lack.
			BackupFile temp = findBackupFile(folder, path, IConstant.BackupFileType.getInstance(bf.getType()), bf.getBackupJob(), false, false, lock);
			
			if (temp == null)
			{
				return false;
			}		
			
			// delete the contents of the directory first
			if (bf.isDir())
			{
				// error if contents found and not deleted
				BackupFile deletedBF = deleteContents(folder, path, cFileStats, delete, lock, option);
				
				if (deletedBF != null)
				{			
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to delete '");
					sb.append(temp.toString(this));
					sb.append("' because it is not empty. One of the existing files is '");
					sb.append(deletedBF.toString(this));
					sb.append("'");
					throw new BackupSetIndexError(sb.toString());
				}
				
				// delete the empty dir
				addIndexEntry(folder, temp, lock);
				
				cFileStats.removeFile(temp);

				return true;
			}

			// This is cleared on the caller's object before any deletion is tried, so it stays
			// false even if the deletion below returns false or throws.
			bf.setInIndex(false);
			boolean deleted = true;
			
			if (temp.isLink())
			{
				deleteLink(temp, cFileStats, delete);
			}
			else if (temp.isLinkTarget())
			{
				try
				{
					deleteLinkTarget(temp, cFileStats, delete);
				}
				catch (LinkTargetException lte)
				{
					deleted = addIndexEntry(folder, temp, lock);
					
					if (deleted)
					{
						cFileStats.removeFile(temp);
					}
				}
			}
			else
			{
				Collection<BackupFile> c = null;
				
				// Physical files are listed only when getLongInBackupJob is 0. They are listed
				// before deleteBackupAndPhysicalFile2 runs, while temp is still in the index.
				if (0 == temp.getLongInBackupJob())
				{
					c = listPhysicalFilesOfIFDv3(temp);
				}
				
				deleted = deleteBackupAndPhysicalFile2(temp, cFileStats, delete, lock, option);
				
				if (deleted) 
				{
					cFileStats.removeFile(temp);
					
					if (c != null)
					{
						// Each physical file is recorded twice: a copy is counted as added under
						// "Current", and the original is counted as recycled in its own job.
						for (BackupFile pBF : c)
						{
							BackupFile nBF = new BackupFile(pBF);
							nBF.setInBackupJob("Current");
							
							System.out.println("[DEBUG] move2ret " + pBF.getName() + "," + pBF.getInBackupJob() + "," + pBF.getType());
							cFileStats.addFile(nBF);
							cFileStats.addFile(pBF);
						}
					}
				}
			}

			return deleted;
		}
		catch (Throwable undeclared)
		{
			throw undeclared;
		}
	}

	/**
	 * Delete path contents from backup set specified by sInJob and sByJob
	 * @param sInJob      job where to look for latest backup file
	 * @param sPath       path of backup file
	 * @param cFileStats  current file statistics
	 * @param delete      whether to delete those deleted physical files
	 * @param lock        whether to look for update during find
	 * @return first completed non-temp file found to be existing within backup job but cannot be deleted otherwise null
	 */
	@SneakyThrows
	protected BackupFile deleteContents(final String sInJob, final String sPath, final FileStatistics cFileStats, boolean delete, boolean lock, RecycleBin$Option option)
	{	
		// The iterator is refreshed in the finally block, so it is released on an early return or
		// an exception as well.
		BackupFileCursor iter = backend.listFiles(sInJob, sPath, true, null, true, true, 0L, false, Long.MAX_VALUE); // the contents of sPath in sInJob (BackupSetIndex.listFiles lists a path's children; lock has no counterpart)

		try
		{
			while (iter.hasNext())
			{
				BackupFile bf = iter.nextBackupFile();
	
				// Without delete, the scan stops at the first completed non-temp file and returns
				// it. Entries visited before it, and temp or incomplete entries, have already been
				// deleted by then.
				if (bf.isCompleted() && !bf.isTmpFile() && !delete)
				{
					return bf;
				}
				
				// With delete, each subdirectory is emptied recursively, so recursion depth grows
				// with tree depth.
				if (bf.isDir() && delete)
				{
					deleteContents(bf.getInBackupJob(), bf.getFullPath(), cFileStats, delete, lock, option);
				}
				
				deleteFile(bf, cFileStats, true, lock, option);
			}
		}
		finally
		{
			iter.refresh();
		}

		return null;
	}

	/**
	 * Delete a file that is a target of links
	 * The latest link will replace the target upon deletion of the target file
	 * 
	 * @param bfTarget   target backup file to be deleted.
	 * @param cFileStats current file statistics
	 * @param delete     whether to delete those deleted physical files
	 * @throws BackupSetIndexError BackupSetIndex failed operation
	 */
	@SneakyThrows
	private void deleteLinkTarget(BackupFile bfTarget, FileStatistics cFileStats, boolean delete) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.deleteLinkTarget] ";

		// validate backup file state
		if (!bfTarget.isLinkTarget())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfTarget.toString(this));
			sb.append("' is not a link target");
			throw new LinkException(sb.toString());
		}
		
		// get latest link from reverse link list
		String sFullReverseLink = bfTarget.getReverseLink();
		
		ArrayList<BackupLink> links = null;
	
		try
		{
			links = parseReverseLinks(sFullReverseLink);
		}
		catch (InvalidTargetException ex)
		{
			// When the reverse list cannot be parsed and delete is set, the target alone is
			// removed from the index, but the LinkException is still thrown.
			if (delete)
			{
				try
				{
					// delete path completely
					updateIndexFile(bfTarget.getInBackupJob(), bfTarget);
					cFileStats.removeFile(bfTarget);
				}
				catch (KeyNotFoundException knfe)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to delete backup file '");
					sb.append(bfTarget.toString(this));
					sb.append("'");
					
					throw new LinkException(sb.toString(), ex);
				}
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse reverse link '");
			sb.append(sFullReverseLink);
			sb.append("'");
			
			throw new LinkException(sb.toString(), ex);
		}

		// An empty list leaves no link to promote or remove.
		if (links.isEmpty())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Reverse link ArrayList is empty");
			throw new LinkException(sb.toString());
		}
		
		if (delete)
		{
			// delete backup file and its links from index
			for (BackupLink bl : links)
			{
				String sInBackupJob = bl.getDataHome();
				String sFullPath = bl.getEncodedPath();
				IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(bl.getChecksum());
				String sByBackupJob = bl.getBackupSetId();

				// get link
				BackupFile bf = findBackupFile(sInBackupJob, sFullPath, type, sByBackupJob);

				// Links that are no longer in the index are skipped.
				if (bf == null)
				{
					continue;
				}

				// remove from index
				try
				{
					updateIndexFile(sInBackupJob, bf);
				}
				catch (KeyNotFoundException knfe)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to remove link '");
					sb.append(bf.toString(this));
					sb.append("'");

					throw new LinkException(sb.toString());
				}

				// get recycle bin to clean up
				cFileStats.addFile(bf);
			}
			
			// now delete the target
			String sInBackupJob = bfTarget.getInBackupJob();
			
			// remove from index
			try
			{
				updateIndexFile(sInBackupJob, bfTarget);
			}
			catch (KeyNotFoundException knfe)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link target '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}

			// get recycle bin to clean up
			cFileStats.addFile(bfTarget);
			
			return;
		}
		
		// get latest link
		BackupLink blLatest = links.get((links.size() - 1));

		// get latest backup file from index
		final String sLatestInBackupJob = blLatest.getDataHome();

		final String sLatestFullPath = blLatest.getEncodedPath();

		final IConstant.BackupFileType bLatestType = IConstant.BackupFileType.getInstance(blLatest.getChecksum());

		final String sLatestByBackupJob = blLatest.getBackupSetId();

		BackupFile bfLatest = findBackupFile(sLatestInBackupJob, sLatestFullPath, bLatestType, sLatestByBackupJob);

		if (bfLatest == null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to obtain link '");
			sb.append(blLatest.toString());
			sb.append("' for target '");
			sb.append(bfTarget.toString(this));
			sb.append("'");

			// deleteFile catches this type and falls back to handling the target entry only.
			throw new LinkTargetException(sb.toString());
		}

		// capture path
		String sFullExistAfter = bfLatest.getExistAfter();

		// For SQLite, the target is removed and the latest link is rewritten in place as the file.
		// Otherwise, the latest link is removed and the target is moved to the link's path.
		if (isSqlite())
		{
			// remove target from index
			try
			{
				updateIndexFile(bfTarget.getInBackupJob(), bfTarget);
			}
			catch (KeyNotFoundException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link target '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}
			
			cFileStats.addFile(bfTarget);

			// convert latest link to file
			BackupFile bfLatestAsFile = new BackupFile(bfLatest);
			ArrayList<BackupLink> lLatest = null;
			try
			{
				// The promoted entry takes the target's type and target, plus the target's reverse
				// list without itself. The remaining links parsed here are repointed below.
				bfLatestAsFile.setType(bfTarget.getType());
				bfLatestAsFile.setTarget(bfTarget.getTarget());
				String sFullReverseLink2 = removeReverseLink(bfTarget.getReverseLink(), bfLatest);
				lLatest = parseReverseLinks(sFullReverseLink2);
				bfLatestAsFile.setReverseLink(sFullReverseLink2);

				backend.updateLinkAttributes(bfLatest, bfLatestAsFile, false);
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to convert latest link to file '");
				sb.append(bfLatestAsFile.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}

			// update any references of this link from lLatest if any
			BackupLink blAsFile;
			try
			{
				blAsFile = new BackupLink(bfLatestAsFile.getInBackupJob(), bfLatestAsFile.getBackupJob(), bfLatestAsFile.getFullPath(), bfLatestAsFile.getType(), false);

				// Each remaining link is pointed at the promoted file. Links whose backup file is
				// not found are skipped.
				for (BackupLink bl : lLatest)
				{
					try
					{
						BackupFile bfLatestRef = getLinkTargetFile(bl);

						// replace link with file
						bfLatestRef.setTarget(blAsFile.toCsv(false));
						
						try
						{
							backend.updateLinkAttributes(bfLatestRef, bfLatestRef, false);
						}
						catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
						{
							StringBuffer sb = new StringBuffer();
							sb.append(methodSIG);
							sb.append("Failed to update backup file link '");
							sb.append(bfLatestRef);
							sb.append("' to index");

							throw new LinkException(sb.toString(), ex);
						}
					}
					catch (BackupFileNotFoundException e)
					{
						// continue to next link
					}
				}
			}
			catch (Exception ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to convert latest link to file '");
				sb.append(bfLatestAsFile.toString(this));
				sb.append("'");

				throw new LinkException(sb.toString());
			}
		}
		else
		{
			// The link is removed first, so its entry at that path is gone before the target is
			// moved there.
			removeLink(bfLatest, cFileStats);

			// make the latest link the target
			moveLinkTarget(bfTarget, sLatestInBackupJob, sLatestFullPath, sLatestByBackupJob, sFullExistAfter, cFileStats);
		}
	}

	/**
	 * Move a link target to a back up job
	 * 
	 * @param bfTarget             target backup file to be moved
	 * @param sNewInBackupJob      which backup job the backup file will be moved to
	 * @param sNewFullPath         new full path of target backup file
	 * @param sNewBackupByJob      which job this backup file originates from
	 * @param sNewFullExistAfter   new FullExistAfter path of target backup file
	 * @param cFileStats           current file statistics
	 * @throws BackupSetIndexError BackupSetIndex failed operation
	 */
	@SneakyThrows
	private BackupFile moveLinkTarget(final BackupFile bfTarget, final String sNewInBackupJob, final String sNewFullPath, final String sNewBackupByJob, final String sNewFullExistAfter, FileStatistics cFileStats) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.moveLinkTarget] ";

		// validate backup file state
		if (!bfTarget.isLinkTarget())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfTarget.toString(this));
			sb.append("' is not a link target");
			throw new LinkException(sb.toString());
		}

		BackupFile nbfTarget = new BackupFile(bfTarget);
		nbfTarget.setInBackupJob(sNewInBackupJob);
		nbfTarget.setFullPath(sNewFullPath);
		nbfTarget.setCanonicalPath(sNewFullPath);
		
		nbfTarget.setExistAfter(sNewFullExistAfter);

		// move backup file to new path
		moveNonLinkFile(bfTarget, nbfTarget, cFileStats);

		// get reverse link list
		String sFullReverseLink = bfTarget.getReverseLink();
		ArrayList<BackupLink> links = null;
		try
		{
			links = parseReverseLinks(sFullReverseLink);
		}
		catch (InvalidTargetException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse reverse link '");
			sb.append(sFullReverseLink);
			sb.append("'");

			throw new LinkException(sb.toString(), ex);
		}

		// make new link
		BackupLink blNewTarget = new BackupLink(sNewInBackupJob, nbfTarget.getBackupJob(), nbfTarget.getFullPath(), nbfTarget.getType(), false);

		// update links
		for (BackupLink bl : links)
		{
			try
			{
				// Links whose backup file is not found are skipped, so a partly stale reverse list
				// does not stop the move.
				BackupFile bfTargetLink = getLinkTargetFile(bl);

				// replace link target
				bfTargetLink.setTarget(blNewTarget.toCsv(false));

				try
				{
					// replace link with new target
					removeIndexEntry(bfTargetLink.getInBackupJob(), bfTargetLink);
				}
				catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(methodSIG);
					sb.append("Failed to update backup file link '");
					sb.append(bfTargetLink);
					sb.append("' to index");

					throw new LinkException(sb.toString(), ex);
				}
			}
			catch (BackupFileNotFoundException e)
			{
				// continue to next link
			}
		}

		return nbfTarget;
	}

	/**
	 * Remove BackupFile that is a link from reverse link list
	 * 
	 * @param bfLink           backup file link to be deleted.
	 * @param cFileStats       current file statistics
	 * @throws BackupSetIndexException BackupSetIndex failed to remove link 
	 * @throws BackupFileException     BackupFile object contains invalid values
	 * @throws LinkException           failure to parse reverse link reference because it is missing, incomplete or malformed
	 */
	@SneakyThrows
	private void removeLink(BackupFile bfLink, FileStatistics cFileStats) throws BackupSetIndexException, BackupFileException, LinkException
	{
		deleteLink(bfLink, cFileStats, false);
	}

	/**
	 * Delete BackupFile that is a link
	 * 
	 * @param bfLink       backup file link to be deleted.
	 * @param cFileStats   current file statistics
	 * @param bIgnoreLinks whether to ignore failures while updating the link target
	 * @throws BackupSetIndexException BackupSetIndex failed to remove link 
	 * @throws BackupFileException     BackupFile object contains invalid values
	 * @throws LinkException   failure to parse reverse link reference because it is missing, incomplete or malformed
	 */
	@SneakyThrows
	private void deleteLink(BackupFile bfLink, FileStatistics cFileStats, boolean bIgnoreLinks) throws BackupSetIndexException, BackupFileException, LinkException
	{
		final String methodSIG = "[CloudFileSystem.deleteLink] ";

		// validate backup file state
		if (!bfLink.isLink())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Backup file '");
			sb.append(bfLink.toString(this));
			sb.append("' is not a link");
			throw new LinkException(sb.toString());
		}

		// remove link from index
		try
		{
			updateIndexFile(bfLink.getInBackupJob(), bfLink);
		}
		catch (KeyNotFoundException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to delete backup file '");
			sb.append(bfLink.toString(this));
			sb.append("'");

			throw new BackupSetIndexException(sb.toString(), ex);
		}

		cFileStats.removeFile(bfLink);

		// update target backup file with new reverse link
		try
		{
			BackupLink bl;
			
			try
			{
				bl = parseTargetLink(bfLink.getTarget());
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to parse link target for backup file '");
				sb.append(bfLink.toString(this));
				sb.append("'");
				
				throw new LinkException(sb.toString(), ex);
			}
			
			BackupFile bfTarget = getTargetBackupFile(bl);

			if (bfTarget == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to obtain link target for backup file '");
				sb.append(bfLink.toString(this));
				sb.append("'");
				
				throw new LinkException(sb.toString());
			}

			// get reverse link
			final String sTargetReverseLink = bfTarget.getReverseLink();

			// An empty reverse list has nothing to remove, so the target is left as it is.
			if ("".equals(sTargetReverseLink))
			{
				return;
			}

			// remove this link from reverse link
			String sNewReverseLink = "";
			
			try
			{
				sNewReverseLink = removeReverseLink(sTargetReverseLink, bfLink);
			}
			catch (InvalidTargetException ex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to remove link from reverse link '");
				sb.append(sTargetReverseLink);
				sb.append("'");
				
				throw new LinkException(sb.toString(), ex);
			}

			// set reverse link
			bfTarget.setReverseLink(sNewReverseLink);

			try
			{
				// SQLite updates the link attributes in place. Other backends rewrite the target's
				// index entry instead.
				if (isSqlite())
				{
					backend.updateLinkAttributes(bfTarget, bfTarget, true);
				}
				else
				{
					// replace it to index
					removeIndexEntry(bfTarget.getInBackupJob(), bfTarget);
				}
			}
			catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(methodSIG);
				sb.append("Failed to update target backup file '");
				sb.append(bfTarget.toString(this));
				sb.append("'");

				throw new BackupSetIndexException(sb.toString(), ex);
			}
		}
		catch (BackupSetIndexError ex)
		{
			// With bIgnoreLinks, a BackupSetIndexError while updating the target is dropped. The
			// link stays deleted.
			if (!bIgnoreLinks)
			{
				throw ex;
			}
		}
	}

	/**
	 * Move Backup file that is a link
	 * 
	 * @param bfLink         backup file link to be moved
	 * @param sInBackupJob   where to put backup file link
	 * @param sFullPath      layout of backup file path
	 * @param sByBackupJob   source of backup file link
	 * @param cCurrentFileList current file list to be manipulated.
	 * @throws LinkException           failure to parse the link target or to move the link
	 */
	@SneakyThrows
	private BackupFile moveLink(BackupFile bfLink, String sInBackupJob, String sFullPath, String sByBackupJob, FileStatistics cCurrentFileList) throws LinkException
	{
		final String methodSIG = "[CloudFileSystem.moveLink] ";

		// update target backup file with new reverse link
		BackupLink bl;
		
		try
		{
			bl = parseTargetLink(bfLink.getTarget());
		}
		catch (InvalidTargetException ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to parse link target for backup file '");
			sb.append(bfLink.toString(this));
			sb.append("'");
			
			throw new LinkException(sb.toString(), ex);
		}

		try
		{
			BackupFile bfTarget = getTargetBackupFile(bl);

			// move the link target
			bfLink.setExistAfter(sByBackupJob);

			BackupFile bfNewTarget = createLink(sInBackupJob, sFullPath, bfTarget, sByBackupJob, cCurrentFileList, bfLink);

			// remove link at current location
			removeLink(bfLink, cCurrentFileList);

			return bfNewTarget;
		}
		catch (BackupSetIndexError ex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(methodSIG);
			sb.append("Failed to move link from '");
			sb.append(bfLink);
			sb.append("' to '");
			sb.append(" sInBackupJob=");
			sb.append(sInBackupJob);
			sb.append(" sFullPath=");
			sb.append(sFullPath);
			sb.append(" sBackupByJob=");
			sb.append(sByBackupJob);

			throw new LinkException(sb.toString(), ex);
		}
	}

	/**
	 * Move Backup file that is a regular file
	 * 
	 * @param bfFile         backup file to be moved
	 * @param nbfFile        where to move backup file
	 * @param cFileStats     file statistics to be manipulated.
	 * @throws BackupSetIndexError Backup set index failed operation
	 */
	@SneakyThrows
	private BackupFile moveNonLinkFile(BackupFile bfFile, BackupFile nbfFile, FileStatistics cFileStats) throws BackupSetIndexError
	{
		final String methodSIG = "[CloudFileSystem.moveNonLinkFile] ";
		
		final String from = bfFile.getInBackupJob();
		final String to = nbfFile.getInBackupJob();

		if (bfFile.isFile() && !bfFile.isFileSystemObject())
		{
			try
			{
				if (bfFile.isV6Migrated())
				{
					// a v6 migrated file can only be moved out of Current
					if ("Current".equals(from))
					{
						V6DataPath pathOfV6DataNotInHashedDir = bfFile.getV6DataNotInHashedDir();
						
						if (pathOfV6DataNotInHashedDir != null)
						{
							nbfFile.setPathOfV6DataNotInHashedDir(pathOfV6DataNotInHashedDir.getPath(), pathOfV6DataNotInHashedDir.getName());
						}
						else
						{
							// When no separate location is recorded, the data stays at the file's
							// own path in "Current".
							nbfFile.setPathOfV6DataNotInHashedDir(bfFile.getFullPath(), "Current");
						}
					}
					else
					{
						throw new BackupSetIndexError("This v6 backup file is not in Current folder!");
					}
				}
				else
				{
					movePhysicalFiles(bfFile, nbfFile);
				}
			}
			catch (BackupSetIndexError e)
			{
				// Any move failure removes the source entry from the index and then always
				// rethrows. If that cleanup also fails, the message is extended.
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Cannot move backup file: Error=''{0}''.");
				String errorMsg = MessageFormat.format(ge.toString(), e.getMessage());
				
				try
				{
					updateIndexFile(from, bfFile);
				}
				catch (Exception e1)
				{
					StringBuilder ge1 = new StringBuilder();
					
					ge1.append(errorMsg);
					ge1.append(" Also failed to delete '");
					ge1.append(bfFile.getFullPath());
					ge1.append("' from index.");
					
					errorMsg = ge1.toString();
				}
				finally
				{
					throw new BackupSetIndexError(errorMsg, e);
				}
			}
		}

		// The index-DB backend moves the entry in one call. Other backends add the new entry and
		// then remove the old one.
		if (bfFile.isFile() && backend instanceof BackupSetIndexDB)
		{
			try
			{
				moveIndexFile(bfFile, nbfFile);
			}
			catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to update backup file ''{0}'' to index");
				String errorMsg = MessageFormat.format(ge.toString(), nbfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}
		}
		else
		{
			try
			{
				// add file to new in job
				addIndexFile(to, nbfFile);

				// add file to recycle bin
				cFileStats.addFile(nbfFile);
			}
			catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to update backup file ''{0}'' to index");
				String errorMsg = MessageFormat.format(ge.toString(), nbfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}

			try
			{
				// remove file from existing in job
				updateIndexFile(from, bfFile);

				cFileStats.removeFile(bfFile);
				
			}
			catch (BackupSetIndexException ex) // the built index reports a failed update so (the twin's IOException)
			{
				StringBuilder ge = new StringBuilder();
				ge.append(methodSIG);
				ge.append("Failed to remove backup file ''{0}'' from index");
				String errorMsg = MessageFormat.format(ge.toString(), bfFile.toString(this));
							
				throw new BackupSetIndexError(errorMsg);
			}
		}

		return nbfFile;
	}

	/**
	 * The reverse-link list (BackupFileLinks text) as the links that getTargetBackupFile reads:
	 * in-job, backup job, path and type, as createLink writes a link (new BackupLink(inJob, job, path, type, flag)).
	 * The twin's ReverseLinkList.parse; BackupFileLinks.parse throws InvalidTargetException for a malformed link.
	 */
	private static ArrayList<BackupLink> parseReverseLinks(String reverseLink) throws InvalidTargetException
	{
		ArrayList<BackupFileLink> links = BackupFileLinks.parse(reverseLink);
		ArrayList<BackupLink> list = new ArrayList<BackupLink>(links.size());
		for (BackupFileLink l : links)
		{
			list.add(new BackupLink(l.job, l.backupJob, l.clientPath, l.type, l.flagged));
		}
		return list;
	}

	/**
	 * The reverse-link list without the entries of the given link (keyed as createLink adds it:
	 * in-job, backup job, path and type); the twin's ReverseLinkList.removeLink.
	 */
	private static String removeReverseLink(String reverseLink, BackupFile bfLink) throws InvalidTargetException
	{
		String key = new BackupFileLink(bfLink.getInBackupJob(), bfLink.getBackupJob(), bfLink.getFullPath(), bfLink.getType(), false).getKey();
		ArrayList<BackupFileLink> links = BackupFileLinks.parse(reverseLink);
		links.removeIf(l -> l.getKey().equals(key));
		return BackupFileLinks.join(links);
	}

	/**
	 * A link's target text as a link (BackupLink.parseLink, which throws InvalidTargetException for a malformed one).
	 */
	private static BackupLink parseTargetLink(String target) throws InvalidTargetException
	{
		return BackupLink.parseLink(target);
	}

	/**
	 * The backup file a link names (getTargetBackupFile, which throws BackupFileNotFoundException when it is gone).
	 */
	private BackupFile getLinkTargetFile(BackupLink link) throws BackupFileNotFoundException
	{
		return getTargetBackupFile(link);
	}

	/**
	 * 008 FlushDataTask's record of one chunk stored at a destination (007 twin listener.recordUpload, 003 twin
	 * taskTracker.recordChunk: both tell the upload's event sink, an event listener, of the chunk). The chunk's own
	 * state (destination, checksum, completion) is already on the file's chunk list (ChunkState), which the file's
	 * index row stores; here the upload is told to the index's event listeners as one hidden log line: set, job,
	 * file, destination, size, chunk number, resumable, path, CRC32, and the upload request context when one was
	 * kept. Without an event sink there is nobody to tell.
	 */
	public void insertChunkRecord(String setID, long jobID, long fileID, String fileName, long destID, long size, int chunkIndex,
			boolean resumable, String path, long checksum, String requestContext, boolean completed)
	{
		if (context == null)
		{
			return;
		}
		context.fireHideInfoEvent("Chunk " + (completed ? "uploaded" : "pending") + ": set=" + setID + ", job=" + jobID + ", fileId=" + fileID
				+ ", file=\"" + fileName + "\", destId=" + destID + ", size=" + size + ", chunkNo=" + chunkIndex + ", resumable=" + resumable
				+ ", path=\"" + path + "\", crc32=" + checksum + (requestContext != null ? ", context=" + requestContext : ""));
	}

	/**
	 * 008 FlushDataTask's progress step after a chunk is stored (007 twin listener.recordProgress, 003 twin
	 * taskTracker.addProgress, each given the stored size first and the plain size last): the chunk counts as one
	 * data file of the job's data area (CloudFileStatistics.addDataFiles, as SharedBlockOutputStream counts its
	 * blocks). chunkIndex and sequence name the chunk; the figures do not use them. No job statistics given (see
	 * getUploadStatistics): nothing to add to.
	 */
	public void insertRecycledFileSimple(long storedSize, int chunkIndex, int sequence, long originalSize)
	{
		CloudFileStatistics stats = getUploadStatistics();
		if (stats != null)
		{
			stats.addDataFiles(1L, storedSize, originalSize);
		}
	}

	/** The job statistics uploads are counted in; the index that keeps them (CloudBackupFileIndex) gives them, none here. */
	protected CloudFileStatistics getUploadStatistics()
	{
		return null;
	}
}
