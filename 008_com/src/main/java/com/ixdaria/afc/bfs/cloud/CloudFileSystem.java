/*
 * Keeps the index and chunk data of a backup location spread over one or more cloud destinations.
 * Entry changes such as create, rename, link, retain and delete go through the `database` store,
 * while file data flows through chunked streams opened on the destinations in `accessInfos`.
 * Physical names come either from a block sequence written as padded hex under a hash-directory
 * number, or from SHA-256 hashes of each path element. Shared state covers bounded caches of
 * parents, hashed names and downloaded shared blocks, a ticket-ordered buffer pool used by
 * getChunkBuffer and freeChunkBuffer, and a block counter whose top byte is the host sequence.
 * Many calls need the SQLite store.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.BackupSetting;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BoundedObjectPool;
import com.ixdaria.afc.adt.LinkedObjectStack;
import com.ixdaria.afc.adt.ObjectPool;
import com.ixdaria.afc.adt.ObjectStack;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.BackupJobSource;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.LatestBackupFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.bdb.BdbEnvException;
import com.ixdaria.afc.db.bdb.BdbInitException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.ConnectionListener;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.Sleeper;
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
import com.ixdaria.afc.ExceptionFormatter;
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
import com.ixdaria.afc.bfs.v6.HashedPathHelper;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.util.FileUtil;
import java.text.MessageFormat;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.v6.ReverseLinkHelper;
import com.ixdaria.afc.util.AutoCloseableResource;
import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.FixedBufferPool;
import com.ixdaria.afc.adt.LinkedPathStack;
import com.ixdaria.afc.adt.PathStack;
import com.ixdaria.afc.bfs.BackupFileChunk;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.HashedDirLocation;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.net.ms.ErrorFormat;
import com.ixdaria.afc.util.ByteUtil;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.NoSuchElementException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.db.bdb.BdbDatabaseException;
import com.ixdaria.afc.db.bdb.BdbEnvironmentException;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BlockBinding;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.FileFinder;
import com.ixdaria.afc.db.bdb.BdbAccessException;
import com.ixdaria.afc.db.bdb.BdbCreateException;
import com.ixdaria.afc.delta.DeltaRecord;
import com.ixdaria.afc.event.CloudEvent;
import java.util.Collections;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.db.sqlite.ShareBlockRecord;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.DeltaBase;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.FlagOptions;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBinRecord;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBinRecordIterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.ani.util.ArgumentChecker;
import com.ixdaria.obx.core.backup.file.BackupException;

public abstract class CloudFileSystem implements BackupLocation, BackupJobSource, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
	/**
	 * Read once when the class loads; when true, createFile logs each existing entry it accepts in
	 * place of a new one, together with the stack trace of the FileExistsException it caught.
	 */
	private static final boolean logDuplicatedEntries = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.log.duplicatedEntries"));

	/**
	 * Gates the System.out traces printed by the delete paths; it reads the same system property
	 * as DEBUG.
	 */
	static final boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

	/**
	 * When true, getChunkBuffer and freeChunkBuffer add the caller's info text and report each
	 * grant, creation, wait and release through reportBlockState.
	 */
	public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	/**
	 * Set by the static block to the largest maximum size among the CDC ranges; it reads 0 until
	 * class initialization has run that block.
	 */
	public static int maxCdcSize = 0;

	/**
	 * True only when its system property equals "true", ignoring case; any other value, or no
	 * property, gives false.
	 */
	protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	/**
	 * Keyed by a file name without its directory and holding the 64-bit hash getHashedName
	 * derives, so the same name seen again in any directory skips the digest. Holds 16 entries.
	 */
	private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

	/**
	 * Keyed by a directory name and holding the hash getHashedName derived for it, already masked
	 * to its low 32 bits. Holds 1024 entries.
	 */
	private AbstractCache<String, Long> lengthCache = new BoundedCache<String, Long>(1024);

	/**
	 * Maps a logical parent path to the hashed form of that parent. buildPhysicalFilePath fills
	 * it, so a later path under the same directory can stop walking upward once it reaches a
	 * cached directory.
	 */
	private AbstractCache<String, String> stringCache = new BoundedCache<String, String>(32);

	/**
	 * Parent directory entries found or created for job "Current", keyed by full path only.
	 * createFile checks here before it queries the store for a parent.
	 */
	private AbstractCache<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);

	/**
	 * Same role as backupFileCache for every job other than "Current"; all of those jobs share
	 * this one map keyed by path.
	 */
	private AbstractCache<String, BackupFile> backupFileIndexCache = new BoundedCache<String, BackupFile>(128);

	/**
	 * The index store that every entry operation goes through. upgradeIndex replaces it with a new
	 * SQLite or plain store built from the old one's settings.
	 */
	protected CloudFileStore database = null;

	protected CloudDestinations accessInfos = null;

	/**
	 * State number read and written through getState and setState.
	 */
	protected volatile int pendingCount = 0;

	protected GeneralEvent generalEvent = null;

	/**
	 * Receives each deleted chunk, block and data record, and passes its events to the listeners
	 * added through addListener.
	 */
	protected ChunkTracker chunkTracker = new ChunkTracker();

	/**
	 * Ticket source for getChunkBuffer. Each request takes the current value and increments it
	 * while holding the pool monitor, so tickets are unique and rise in request order.
	 */
	private volatile long lastAccessTime = 0;

	/**
	 * Meta directory as read at construction; getLabel returns it.
	 */
	private String cachePath;

	/**
	 * UTF-16 bytes of the id that every destination shares, fed into each hashing round of
	 * getHashedName. It is null when the destinations lack a common id, and then only the name is
	 * hashed.
	 */
	private final byte[] jobNameBytes;

	/**
	 * Number of times the name, and the job key when there is one, are fed into one SHA-256
	 * digest: 32 with a shared key, 1 without.
	 */
	private final int hashRounds;

	/**
	 * Scans every CDC range once at class load and records the largest maximum size in maxCdcSize.
	 */
	static
	{
		for (DeltaConstants.CDCRange r : DeltaConstants.CDCRange.values())
		{
			if (r.getMaxSize() > maxCdcSize)
				maxCdcSize = r.getMaxSize();
		}
	}

	/**
	 * Opens the backup home and the file store, then derives the hashing key from the
	 * destinations. initBackupHome runs before openFileStore. blocksHome and cachePath are read
	 * from the store, so `database` must be set before those lines. The destination loop has no
	 * count: it asks for index 0, 1, 2 and so on until getStorageAt throws
	 * IndexOutOfBoundsException.
	 */
	protected CloudFileSystem(String userName, String siteId, String releaseVer, boolean isMSP, File path, String href, GeneralEvent event, CloudDestinations accessInfos, ConnectionListener connectListener, int hostSeq, boolean openEncryptedBackupData, boolean checkEncryptionKey, boolean isFileDir, BlockDBSettings blockDBSettings, boolean createBackupHome) throws ChunkedStreamException, BdbInitException, BdbEnvException, BdbStateException
	{
		// The host sequence is shifted left by 24 below. Capping it at 0x7f keeps the top bit
		// clear so the counter stays a positive int: 0x7f gives 0x7F000000, while 0x80 would give
		// a negative value.
		if (hostSeq > 0x7f)
		{
			throw new ChunkedStreamException("Invalid iHostSeq (maximum: 0x7f): " + Integer.toHexString(hostSeq));
		}

		initBackupHome(path, createBackupHome);
		database = openFileStore(userName, siteId, releaseVer, isMSP, path, href, event, connectListener, openEncryptedBackupData, checkEncryptionKey, isFileDir, blockDBSettings, createBackupHome);
		this.accessInfos = accessInfos;
		generalEvent = event;
		blocksHome = getIndexFolder().getParent();
		cachePath = this.getMetaDir();

		this.userName = userName;
		this.database2 = blockDBSettings;

		// a shared key is used only when every destination reports the same non-empty id
		int i = 0;
		boolean flag = false;
		String key = null;
		while (true)
		{
			CloudStorage acl;
			try
			{
				// Asking past the last destination throws, and that is how the loop ends.
				acl = accessInfos.getStorageAt(i);
			}
			catch (IndexOutOfBoundsException e)
			{
				break;
			}

			IAccessInfo info;

			// A destination with no access info, or with no id, means there is no shared key, so
			// hashing falls back to one round without a key.
			if ((info = acl.getAccessInfo()) == null)
			{
				flag = true;
				break;
			}

			String k = info.getId();
			if (k == null || k.length() == 0)
			{
				flag = true;
				break;
			}

			// The first id becomes the key; any later destination with a different id drops the
			// shared key.
			if (key == null)
			{
				key = k;
			}
			else if (!k.equals(key))
			{
				flag = true;
				break;
			}
			i++;
		}

		// UTF-16 is a charset every Java platform must support, so the catch below only satisfies
		// the checked exception declared by getBytes.
		try
		{
			if (flag)
			{
				jobNameBytes = null;
				hashRounds = 1;
			}
			else
			{
				jobNameBytes = key.getBytes("UTF-16");
				hashRounds = 32;
			}

			// Field initializers have already run, so the counter is 0 here. Example: hostSeq 3
			// gives 0x03000000. A hostSeq of 0 leaves the counter unchanged.
			if (hostSeq > 0)
			{
				// the host sequence is kept in the top byte
				pendingCount2 = (hostSeq << 24) | (pendingCount2 & 0x00ffffff);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new ChunkedStreamException("[CloudFileSystem.init] Unexpected exception", e);
		}
	}

	/**
	 * Listeners are held by chunkTracker, which reports the deletions this class records.
	 */
	public void addListener(ChunkListener listener)
	{
		chunkTracker.addListener(listener);
	}

	public void removeListener(ChunkListener listener)
	{
		chunkTracker.removeListener(listener);
	}

	/**
	 * Set by markClosed. getOutputStream and getChunkBuffer check it on each pass of their wait
	 * loops and give up with an InterruptedException, which they wrap in a ChunkedStreamException.
	 */
	protected volatile boolean closed = false;

	/**
	 * Does not notify waiting threads. A thread in a timed wait sees the flag when its wait of up
	 * to 5000 ms ends.
	 */
	public void markClosed()
	{
		closed = true;
	}

	public boolean isClosed()
	{
		return closed;
	}

	@Override
	public boolean isAvailable()
	{
		return database.isAvailable();
	}

	/**
	 * Paths in this location are already backup paths, so the full path is returned as given.
	 */
	@Override
	public String toBackupPath(String fullPath)
	{
		return fullPath;
	}

	@Override
	public String getRootPath()
	{
		return (database instanceof SqliteBackupDb) ? database.getRootPath() : database.getRootPath();
	}

	public String getDataDir()
	{
		return database.getDataDir();
	}

	public String getMetaDir()
	{
		return database.getMetaDir();
	}

	public String getAuxDir()
	{
		return database.getAuxDir();
	}

	/**
	 * CloudDestinations decides which destination holds a given block.
	 */
	public CloudStorage getStorage(long blockSeq)
	{
		return accessInfos.getStorage(blockSeq);
	}

	/**
	 * The result is the user home computed by CloudFileStore for this path, user and MSP flag,
	 * followed by "/logs".
	 */
	public static String getLogsPath(String path, String userName, boolean isMSP)
	{
		return CloudFileStore.getUserHome(path, userName, isMSP) + '/' + "logs";
	}

	public static String getSettingsDirName()
	{
		return "settings";
	}

	@Override
	public LoggedFileSystem getLoggedFileSystem()
	{
		return database.getLoggedFileSystem();
	}

	/**
	 * getCacheFile builds its "cache" folder under this directory, so changing it moves where
	 * later shared-block downloads are written.
	 */
	public void setBlocksHome(String blocksHome)
	{
		this.blocksHome = blocksHome;
	}

	/**
	 * Block sequence counter. nextSequence hands out the current value and increments it, and the
	 * constructor places the host sequence in its top byte. getPendingCount also returns it.
	 */
	protected volatile int pendingCount2 = 0;

	/**
	 * Shared-block streams that still have room. getOutputStream takes the head with remove(); an
	 * empty deque raises NoSuchElementException, which starts the path that opens a new block.
	 */
	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();

	/**
	 * Count of shared-block streams opened by getOutputStream. Once it reaches maxAssigned, new
	 * callers wait instead of opening another block.
	 */
	protected volatile int activeCount = 0;

	/**
	 * Holds up to 128 shared blocks downloaded to local cache files. Key and value are the same
	 * FileKey, whose done and error fields tell other threads whether the download finished or
	 * failed.
	 */
	private AbstractCache<FileKey, FileKey> downloadCache = new BoundedCache<FileKey, FileKey>(128);

	/**
	 * Job list cached by the first getBackupJobs call. It stays null until then, and later calls
	 * return copies of it.
	 */
	protected ArrayList<BackupJobRef> backupJobs = null;

	private static final long maxMemory = Runtime.getRuntime().maxMemory();

	/**
	 * Sized from the maximum heap: up to 1 GiB gives 4 buffers, up to 1.5 GiB gives 8, and larger
	 * heaps give 16.
	 */
	public static final int POOL_SIZE = (maxMemory <= 1024 * 1024 * 1024L) ? 4 : (maxMemory <= 1536 * 1024 * 1024L) ? 8 : 16;

	private int maxBuffers = POOL_SIZE;

	/**
	 * Replaced by setQueueSize. getChunkBuffer and freeChunkBuffer guard the counters and ticket
	 * queues with its monitor.
	 */
	private ObjectPool bufferPool = new BoundedObjectPool(maxBuffers);

	/**
	 * Cap on buffers lent out for shared blocks: 4 buffers give 2, 16 give 14, 3 give 2 and 2 give
	 * 1.
	 */
	protected int maxAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	/**
	 * Same formula, used as the cap for normal chunk buffers.
	 */
	protected int maxChunkAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	/**
	 * Number of byte arrays getChunkBuffer has created. Creation stops once it reaches maxBuffers,
	 * and clearPool subtracts the buffers it drops from the pool.
	 */
	private volatile int allocatedBuffers = 0;

	private volatile AtomicInteger assignedSb = new AtomicInteger(0);

	private volatile AtomicInteger assignedChunks = new AtomicInteger(0);

	/**
	 * Size of every chunk buffer and of each stream's write buffer.
	 */
	public static final int bufferSize2 = BUFFER_SIZE;

	/**
	 * Tickets of threads waiting for a normal chunk buffer. A shared-block request yields while
	 * this queue is not empty.
	 */
	private final Queue<Long> chunkWaitQueue = new ConcurrentLinkedQueue<Long>();

	/**
	 * Tickets of threads waiting for a shared-block buffer outside a purge.
	 */
	private final Queue<Long> retiredSeqs = new ConcurrentLinkedQueue<Long>();

	/**
	 * Tickets of purge requests. While any is queued, every non-purge request waits, so deletion
	 * gets buffers first.
	 */
	private final Queue<Long> deletedSeqs = new ConcurrentLinkedDeque<Long>();

	private String blocksHome;

	/**
	 * When true, createFile deletes a conflicting entry of a different type from an earlier or the
	 * same job instead of failing.
	 */
	private boolean retainMode = false;

	private String userName;

	/**
	 * Block database settings. Its db file name tags the recycle-bin options used on delete.
	 */
	protected BlockDBSettings database2;

	/**
	 * Background monitor started by startBackgroundWorker. At most one is kept, and
	 * stopBackgroundWorker clears it.
	 */
	protected ShareBlockMonitor activeJob = null;

	/**
	 * Resizes the buffer pool. A size below 2 is rejected because the caps below would reach 0.
	 * Example: 3 gives caps of 2, and 6 gives caps of 4. A fresh pool replaces the old one under
	 * the old pool's monitor, so buffers left in the old pool are not carried over.
	 */
	public void setQueueSize(int queueSize, boolean fileSystemMode)
	{
		if (queueSize < 2)
			throw new IllegalArgumentException("Queue size cannot be smaller than 2");
		synchronized (bufferPool)
		{
			maxBuffers = queueSize;
			maxAssigned = queueSize < 4 ? queueSize - 1 : queueSize - 2;
			maxChunkAssigned = queueSize < 4 ? queueSize - 1 : queueSize - 2;
			bufferPool = new BoundedObjectPool(queueSize);
		}
	}

	public BackupFileCursor listAllFiles() throws CloudFileSystemException
	{
		return database.listAllFiles();
	}

	/**
	 * Like many methods below, this works only on the SQLite store and throws a RuntimeException
	 * on any other store.
	 */
	public BackupFileCursor listWholeFileTable(long seq)
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.listWholeFileTable] unsupported method");
		return database.listWholeFileTable(seq);
	}

	public BackupFileCursor listWholeFileAndDirTable(long seq, AtomicLong checkpoint) throws CloudFileSystemException
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.listWholeFileAndDirTable] unsupported method");
		return database.listWholeFileAndDirTable(seq, checkpoint);
	}

	public ArrayList<String> getJobNames(List<BackupJobRef> jobList)
	{
		ArrayList<String> list = new ArrayList<String>(jobList.size());
		for (BackupJobRef job : jobList)
		{
			list.add(job.getName());
		}
		return list;
	}

	@Override
	public ArrayList<String> getBackupJobNames()
	{
		// Includes deleted jobs by default.
		return getBackupJobNames(true);
	}

	public ArrayList<String> getBackupJobNames(boolean getDeletedJob)
	{
		return getJobNames(getBackupJobs(getDeletedJob));
	}

	/**
	 * The first call builds the list and caches it; later calls return a copy of the cache, so
	 * deleteRun only matters on the first call. The plain store scans the job folders on every
	 * destination, while the SQLite store reads its job table. The default job is always in the
	 * result.
	 */
	public ArrayList<BackupJobRef> getBackupJobs(boolean deleteRun)
	{
		ArrayList<BackupJobRef> list = new ArrayList<BackupJobRef>(128);
		if (backupJobs != null)
		{
			list.addAll(backupJobs);
			return list;
		}

		// Destinations are walked by index until getStorageAt throws IndexOutOfBoundsException.
		if (!isSqliteBackend())
		{
			ArrayList<String> out = new ArrayList<String>(128);
			for (int i = 0;; i++)
			{
				CloudStorage acl;
				try
				{
					acl = accessInfos.getStorageAt(i);
				}
				catch (IndexOutOfBoundsException e)
				{
					break;
				}

				listJobs(acl, out);
			}

			for (String job : out)
			{
				list.add(BackupJobRef.of(job));
			}
		}
		else
		{
			list.addAll(getExistingJobs(IConstant.BackupJobType.BACKUP, deleteRun));
		}

		// The default job is added when absent, so the list is never empty.
		if (!list.contains(BackupJobRef.DEFAULT_JOB))
			list.add(BackupJobRef.DEFAULT_JOB);

		// The cache keeps its own copy, so callers such as getUserBackupJobs that remove entries
		// from the returned list leave the cache intact.
		backupJobs = new ArrayList<BackupJobRef>(128);
		backupJobs.addAll(list);
		return list;
	}

	/**
	 * Collects job folder names from the data, meta and aux directories of one destination into
	 * the shared list, which removes duplicates across the three.
	 */
	private void listJobs(CloudStorage<? extends FileAttribute, ?> acl, ArrayList<String> list)
	{
		try
		{
			try
			{
				listJobs(acl, list, getDataDir());
				listJobs(acl, list, getMetaDir());
				listJobs(acl, list, getAuxDir());
			}
			catch (CloudException e)
			{
				if (com.ixdaria.afc.cloud.IConstant.debug)
					e.printStackTrace();
				String msg = "[CloudFileSystem.listJobs] Failed to list backup jobs from " + acl.toString();
				IOException ioe = new IOException(msg);
				ioe.initCause(e);
				throw ioe;
			}
		}
		catch (Throwable t)
		{
			// the IOException is not declared and is passed on unchecked
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Tries up to 5 times and sleeps 60 seconds after each failed try except the last. A
	 * destination that keeps failing costs about four minutes before the last CloudException is
	 * thrown.
	 */
	private void listJobs(CloudStorage<? extends FileAttribute, ?> acl, ArrayList<String> list, String path) throws CloudException
	{
		for (int i = 0; i < 5; i++)
		{
			try
			{
				// The listing pattern only passes names that end in six dash-separated date and
				// time fields within valid month, day, hour, minute and second ranges.
				FileListOption option = new FileListOption(false, false, "^.*[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)$");
				RowIterator itr = acl instanceof AbstractCachedCloudManager ?
						((AbstractCachedCloudManager) acl).listWithOptions(path, false, false, false, false, "", option)
						: acl.list(path, false, false, false, "", option);
				if (itr != null)
				{
					try
					{
						while (itr.hasNext())
						{
							FileAttribute attr = (FileAttribute) itr.next();
							// Only folders count as jobs; plain files in the same directory are
							// skipped.
							if (attr.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
								continue;

							String s = attr.getName();
							// The name must be exactly four digits followed by five groups of a
							// dash and two digits. The contains check keeps a job found in several
							// directories from appearing twice.
							if (s != null && s.matches("\\d{4}(-\\d{2}){5}"))
							{
								if (!list.contains(s))
									list.add(s);
							}
						}
					}
					finally
					{
						// The row iterator is closed even when reading it throws, before a retry
						// opens a new one.
						itr.close();
					}
				}
				break;
			}
			catch (CloudException e)
			{
				if (i + 1 >= 5)
					throw e;
				new Sleeper().sleep(60000);
			}
		}
	}

	/**
	 * Splits a path into its elements. It stacks the path and each ancestor from
	 * BackupFile.getParent, then pops from the top ancestor down and cuts each one after the
	 * previous length. Example, if the parent of "a/b/c" is "a/b" and that of "a" is null: "a" is
	 * taken whole, then "a/b" from index 2 gives "b", then "a/b/c" from index 4 gives "c".
	 */
	public static ArrayList<String> splitPath(String fullPath)
	{
		ArrayList<String> list = new ArrayList<String>();

		if (fullPath == null || fullPath.equals(""))
			return list;

		ObjectStack parents = new LinkedObjectStack();
		parents.push(fullPath);
		String parent = BackupFile.getParent(fullPath);
		while (parent != null)
		{
			parents.push(parent);
			parent = BackupFile.getParent(parent);
		}

		int subPath = 0;
		while ((parent = (String) parents.pop()) != null)
		{
			String s = parent.substring(subPath);
			list.add(s);
			subPath = parent.length();
			// Skips the separator between elements unless the previous element already ends with
			// one, as a root such as "/" does.
			if (!parent.endsWith("/") && !parent.endsWith("\\"))
				subPath++;
		}

		return list;
	}

	public ArrayList<String> getUserBackupJobNames()
	{
		return getUserBackupJobNames(true);
	}

	public ArrayList<String> getUserBackupJobNames(boolean deleteRun)
	{
		return getJobNames(getUserBackupJobs(deleteRun));
	}

	public ArrayList<BackupJobRef> getUserBackupJobs()
	{
		return getUserBackupJobs(true);
	}

	/**
	 * Works on the copy that getBackupJobs returns, so removing the default and system jobs here
	 * leaves the cache unchanged.
	 */
	public ArrayList<BackupJobRef> getUserBackupJobs(boolean deleteRun)
	{
		// load from cache
		ArrayList<BackupJobRef> list = getBackupJobs(deleteRun);
		list.remove(BackupJobRef.DEFAULT_JOB);
		list.remove(BackupJobRef.SYSTEM_JOB);
		return list;
	}

	public BackupFileCursor listBackupFiles(String backupJob, BackupFileFilter filter)
	{
		return database.listBackupFiles(backupJob, filter);
	}

	@Override
	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex)
	{
		// A null filter lists every entry that matches the regex.
		return listBackupFiles(backupJob, fullPathRegex, (BackupFileFilter) null);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, Long.MAX_VALUE);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, long maxCount)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, false, maxCount);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean recursive, boolean getDeletedItem)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, true, true, true, recursive, getDeletedItem);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean recursive, long maxCount)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, recursive, true, true, true, false, maxCount);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean recursive, boolean getDeletedItem, long maxCount)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, true, recursive, getDeletedItem, true, false);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean reverseSort, boolean getLinkTarget, boolean nameOnly)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, true, reverseSort, getLinkTarget, true, nameOnly);
	}

	/**
	 * Looks up, in the "Current" job, the block file entry that toBlockFile builds for bf.
	 */
	public BackupFile getBlockFile(BackupFile bf, boolean allVersion)
	{
		return database.getBackupFile("Current", toBlockFile(bf));
	}

	/**
	 * Builds the key of a block file: type "F" in job "Current", named "$" plus the encoded block
	 * sequence, under bf's backup job. A null bf gives an empty BackupFile.
	 */
	protected BackupFile toBlockFile(BackupFile bf)
	{
		if (bf == null)
			return new BackupFile();

		String job = bf.getBackupJob();
		String fullPath = "$" + encodeBlockSeq(bf.getBlockSeq());

		BackupFile s = new BackupFile();
		s.setInBackupJob("Current");
		s.setType("F");
		s.setFullPath(fullPath);
		s.setBackupJob(job);
		return s;
	}

	/**
	 * Same key as toBlockFile, found through getBackupFile with bf's job passed as both job
	 * arguments.
	 */
	public BackupFile findBlockFile(BackupFile bf) throws CloudFileException
	{
		String job = bf.getBackupJob();
		return getBackupFile("Current", "$" + encodeBlockSeq(bf.getBlockSeq()), IConstant.BackupFileType.FILE, job, job, null);
	}

	public BackupFile getBackupFile(String backupJob, String path, IConstant.BackupFileType fileType, String itemBackupJob)
	{
		return getBackupFile(backupJob, path, fileType, itemBackupJob, false, false, true);
	}

	public BackupFile getBackupFile(String backupJob, String path, IConstant.BackupFileType fileType, String itemBackupJob, boolean getOldLinkTarget, boolean createNewLink, boolean getDeletedItem)
	{
		return getBackupFile(backupJob, path, fileType, itemBackupJob, getOldLinkTarget, createNewLink, getDeletedItem, false, Long.MAX_VALUE);
	}

	public BackupFile getBackupFile(String backupJob, String path, IConstant.BackupFileType fileType, String itemBackupJob, boolean getOldLinkTarget, boolean createNewLink, boolean getDeletedItem, boolean nameOnly, long maxSize)
	{
		return getBackupFile(backupJob, path, fileType, itemBackupJob, getOldLinkTarget, createNewLink, getDeletedItem, nameOnly, true, true, true, maxSize);
	}

	/**
	 * Returns null at once when job, path or type is missing. Lists the entries at exactly this
	 * path, not recursively, and picks one. A non-directory type returns the first entry of that
	 * type and item job. A directory request returns an entry of the item job at once, and
	 * otherwise the first directory of any job seen. With createNewLink, a link entry whose kind
	 * fits the requested type resolves to its target instead.
	 */
	public BackupFile getBackupFile(String backupJob, String path, IConstant.BackupFileType fileType, String itemBackupJob, boolean getOldLinkTarget, boolean createNewLink, boolean getDeletedItem, boolean nameOnly, boolean getOldestVersion, boolean reverseSort, boolean getLinkTarget, long maxSize)
	{
		if (backupJob == null)
			return null;
		if (path == null)
			return null;
		if (fileType == null)
			return null;

		BackupFileCursor itr = listBackupFiles(backupJob, path, null, false, reverseSort, getLinkTarget, getDeletedItem, nameOnly, maxSize);
		BackupFile bf, dirBf = null;
		// Decides whether older versions come first, which fixes whether "first match" means the
		// oldest or the newest version.
		itr.setOldestFirst(getOldestVersion);
		try
		{
			while (itr.hasNext())
			{
				bf = itr.nextBackupFile();

				String bft = bf.getType();
				String jobname = bf.getBackupJob();
				boolean b1 = (fileType.equals(bft));
				// For a directory the job condition is always true, so any directory entry
				// matches.
				boolean b2 = (fileType == IConstant.BackupFileType.DIR || jobname.equals(itemBackupJob));
				if (b2 && b1)
				{
					if (fileType != IConstant.BackupFileType.DIR)
					{
						return bf;
					}
					else if (jobname.equals(itemBackupJob))
					{
						return dirBf = bf;
					}
					else if (dirBf == null)
					{
						dirBf = bf;
					}
				}
				else if (createNewLink)
				{
					boolean b3 = IConstant.BackupFileType.LINK.equals(bft);
					// With getOldLinkTarget a link of any job may be followed; otherwise the link
					// must belong to the item job.
					b2 = (getOldLinkTarget || b2);
					// LINK entries stand in for file, directory and both delta types. The next two
					// checks pair checksum links with checksum types, and delta config links with
					// the delta config type.
					b1 = (fileType == IConstant.BackupFileType.FILE || fileType == IConstant.BackupFileType.DIR || fileType == IConstant.BackupFileType.DELTA_DIFF || fileType == IConstant.BackupFileType.DELTA_INC);
					if (b3 && b2 && b1)
					{
						return resolveLinkTarget(bf.getTarget());
					}

					b3 = IConstant.BackupFileType.LINK_CHECKSUM.equals(bft);
					b1 = (fileType == IConstant.BackupFileType.CHECKSUM || fileType == IConstant.BackupFileType.CHECKSUM_DELTA);
					if (b3 && b2 && b1)
					{
						return resolveLinkTarget(bf.getTarget());
					}

					b3 = IConstant.BackupFileType.LINK_DELTA_CONFIG_FILE.equals(bft);
					b1 = (fileType == IConstant.BackupFileType.DELTA_CONFIG_FILE);
					if (b3 && b2 && b1)
					{
						return resolveLinkTarget(bf.getTarget());
					}
				}
			}
		}
		finally
		{
			// Closed on every path, including the early returns inside the loop.
			itr.close();
		}

		return dirBf;
	}

	public BackupFileCursor listDirectory(String backupJob, String regex)
	{
		return listDirectory(backupJob, regex, Long.MAX_VALUE);
	}

	public BackupFileCursor listDirectory(String backupJob, String regex, long maxCount)
	{
		return listDirectory(backupJob, regex, null, maxCount);
	}

	public BackupFileCursor listDirectory(String backupJob, String regex, BackupFileFilter filter, long maxCount)
	{
		final boolean recursive = false;
		// Lists direct children only, with reverse sort, link targets and deleted items, as the
		// argument order of the nine-argument overload sets them.
		return listBackupFiles(backupJob, regex, filter, recursive, true, true, true, false, maxCount);
	}

	protected BackupFileCursor listBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget, boolean getDeletedItem)
	{
		return listBackupFiles(backupJob, regex, filter, recursive, reverseSort, getLinkTarget, getDeletedItem, false);
	}

	protected BackupFileCursor listBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget, boolean getDeletedItem, boolean nameOnly)
	{
		return listBackupFiles(backupJob, regex, filter, recursive, reverseSort, getLinkTarget, getDeletedItem, nameOnly, Long.MAX_VALUE);
	}

	/**
	 * Runs the store query and wraps the cursor in PathFilterIterator with the meta directory. The
	 * wrapper filters by the path regex and, when not recursive, keeps only direct children.
	 */
	protected BackupFileCursor listBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget, boolean getDeletedItem, boolean nameOnly, long maxCount)
	{
		long itemJob = -1;
		// a max count of -2 lists the items of one backup job across all jobs
		boolean removeMetaFiles = maxCount == -2;
		if (removeMetaFiles)
		{
			// Example: backupJob "J" with a count of -2 lists under job "-1", with J's encoded id
			// as the item job and no count limit (-1).
			itemJob = BackupFile.encodeBackupJob(backupJob);
			backupJob = "-1";
			maxCount = -1;
		}
		BackupFileCursor cursor = database.listBackupFiles(backupJob, regex, recursive, filter, reverseSort, getLinkTarget, itemJob, recursive, maxCount);
		return new PathFilterIterator(cursor, regex, getMetaDir(), !recursive);
	}

	/**
	 * Lists entries of one job across all jobs through the -2 mode, without deleted items, and
	 * lets LatestBackupFileIterator pick the versions that apply to that job.
	 */
	public BackupFileCursor listLatestBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget)
	{
		final boolean getDeletedItem = false;
		final long maxCount = -2;
		BackupFileCursor itr = listBackupFiles(backupJob, regex, filter, recursive, reverseSort, getLinkTarget, getDeletedItem, false, maxCount);
		return new LatestBackupFileIterator(itr, BackupFile.encodeBackupJob(backupJob));
	}

	public void checkAndUpdateMaxBlockSeq(String backupJob, int versionCountAllowedForSearch) throws CloudFileSystemException
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.checkAndUpdateMaxBlockSeq] unsupported method");
		database.checkAndUpdateMaxBlockSeq(backupJob, versionCountAllowedForSearch);
	}

	public List<BackupJobRef> getExistingJobs(IConstant.BackupJobType jobType, boolean includeZeroLengthEntry)
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.getExistingJobs] unsupported method");
		return ((SqliteBackupDb) database).getExistingJobs(jobType);
	}

	public long getDeletedByJob(String fullPath) throws CloudFileSystemException
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.getDeletedByJob] unsupported method");
		return ((SqliteBackupDb) database).getDeletedByJob(fullPath);
	}

	public void insertBackupJob(String backupJob, IConstant.BackupJobType jobType, IConstant.ProductType deviceId, BackupSetting backupSetting)
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.insertBackupJob] unsupported method");
		((SqliteBackupDb) database).insertBackupJob(backupJob, jobType, deviceId, backupSetting);
	}

	public void updateDeletedByJob(String backupJob, String retentionPath, boolean isRetentionPath) throws CloudFileSystemException
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.updateDeletedByJob] unsupported method");
		((SqliteBackupDb) database).updateDeletedByJob(backupJob, retentionPath);
	}

	public void insertV2V3MigrateTable(long fromFileID, long toFileID) throws CloudException {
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
	/**
	 * Takes the first chunk record of the v3 file and lists the backup files that share that
	 * chunk's job and block sequence. It returns the first one that is not in the migration dummy
	 * job and either was not migrated from v6 or holds v6 data in v7 format. Returns null for a
	 * null or directory entry, or when none qualifies.
	 */
	public BackupFile getIFDv2BackupFileFromV2Chunk(BackupFile v3File, boolean fromIndex) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getIFDv2BackupFileFromV2Chunk] unsupported method");
		}

		if (v3File == null || v3File.isDir()) {
			return null;
		}

		Boolean includeAllEntries = false;

		RecordCursor rc = openFile(v3File.getIndexKey(), v3File.getFullPath(), v3File.getLongBackupJob(), true, includeAllEntries, false);

		try {
			if (rc.hasNext()) {

				BlockKeys bk = rc.next();
				BfsCursor bfc = getBackupFilesDB(BackupFile.decodeBackupJob(bk.getBackupJob()), bk.getBlockSeq());
				try {
					while (bfc.hasNext()) {
						BackupFile referencedFile = bfc.next();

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
	/**
	 * True when at least one referencing row exists; the iterator is closed either way.
	 */
	public boolean hasReferencingIFDv3(BackupFile v3File, long chunkID, boolean fromIndex) throws CloudException {
		boolean hasReferencingIFDv3 = false;
		ResultSetIterator rsi = getReferencingIFDv3(v3File, chunkID, fromIndex);
		try {
			if (rsi.hasNext()) {
				hasReferencingIFDv3 = true;
			}
		} finally {
			rsi.close();
		}

		return hasReferencingIFDv3;
	}
	/**
	 * -1L is passed as the file id, so the lookup uses job and block sequence only.
	 */
	public BfsCursor getBackupFilesDB(String sBackupByJob, int blockSeq) throws CloudException {
		if (isSqliteBackend() == false) {
			throw new RuntimeException("[CloudFileSystem.getBackupFilesDB] unsupported method");
		}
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
			// The cursor is null only when getChunkBlockKeys itself threw.
			if (fromRecCur != null) {
				fromRecCur.close();
			}
		}

		if (totalSubChunkDataSize != totalDataSize) {
			String msg = "[CloudFileSystem.migrateSubchunks] Size mismatch between the data size and the total sub-chunk size"
					+ ". TotalSubChunkSize=" + totalSubChunkDataSize + ", DataSize=" + totalDataSize;

			throw new ChunkMismatchException(msg);
		}

		int subChkCntTo = ((SqliteBackupDb) database).countMatchingChunks(chunkSeq, fromFileID, toFileID);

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
	/**
	 * The new directory's backup-by job comes from src when one is given, and from sExistAfter
	 * otherwise. A null path returns null without touching the index.
	 */
	public BackupFile createDirOption(String sInJob, String sPath, String sExistAfter, BackupFile src, boolean fromIndex) throws FileExistsException {

		if (sPath == null) {
			return null;
		}

		String sBackupJob = null;
		if (src != null) {
			sBackupJob = src.getBackupJob();
		} else {
			sBackupJob = sExistAfter;
		}

		// createFile may return an existing entry, or null, instead of a newly inserted one.
		BackupFile f = createFile(sInJob, sPath, BackupFileType.DIR, sBackupJob, sExistAfter, src, fromIndex);
		return f;
	}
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
		boolean exists = true;
		try {
			BackupFile src = srcFile;
			createDirOption(sInJob, sPath, sExistAfter, src, fromIndex);
		} catch (FileExistsException ex) {
			exists = false;
		} catch (ParentMissingException ex) {
			// The parent is created with the same job, exist-after value and backup-by job as the
			// entry that needed it.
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

			if ("Current".equals(sInJob)) {
				// Parent directories are cached per path, with "Current" and all other jobs in
				// separate caches.
				parentDir = backupFileCache.get(parentPath);
			} else {
				parentDir = backupFileIndexCache.get(parentPath);
			}

			if (parentDir == null) {
				parentDir = findFile(sInJob, parentPath, BackupFileType.DIR, "", false, false, fromIndex);

				if (parentDir == null) {
					String msg = "[CloudFileSystem.createFile] Parent directory '" + parentPath + "' does not exist";
					throw new ParentMissingException(msg);
				}

				// A parent found in the store is cached, so later children of the same directory
				// skip the query.
				if ("Current".equals(sInJob)) {
					backupFileCache.put(parentDir.getFullPath(), parentDir);
				} else {
					backupFileIndexCache.put(parentDir.getFullPath(), parentDir);
				}
			}
		}

		// To check existence of a file.
		BackupFile result = null;

		// Only the scan of existing entries runs under the database monitor; the insert further
		// down happens after it is released.
		synchronized (database) {
			BfsCursor ifc = openFile(sInJob, sPath, null, false, true, true, fromIndex);

			try {
				boolean found = false;
				while (ifc.hasNext()) {
					BackupFile f = ifc.next();
					if (f.getBackupJob().equals(sBackupByJob)) {
						if (bfType.equals(f.getType())) {
							// An identical entry already exists, so nothing is created and the
							// caller gets null.
							return null;
						}
					}

					// incomplete or temporary entries are removed
					if (!(f.isCompleted() && !f.isTmpFile())) {
						deleteFileToRecycleBin(f, new BackupItem(), true, fromIndex);
						continue;
					}
					// Only a file or directory request marks a clash, and only against an entry of
					// its own type. Once set, found stays set for the remaining entries.
					if (BackupFileType.DIR == bfType || BackupFileType.FILE == bfType) {
						if (bfType.equals(f.getType())) {
							found = true;
						}
					}

					if (found) {
						if (getRetainMode()) {
							// In retain mode, an entry of a different type from the same or an
							// earlier job, comparing job names as strings, is deleted; any other
							// clash still throws.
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
				// The clashing entry travels in the exception. Directories and entries of the same
				// backup-by job reuse it, and other clashes propagate.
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
			rf = new BackupFile(null, (short) 10150, bfType.getType(), sBackupByJob, sPath, "0", 0L, "", true, 0L, 0L, sInJob, -1, -1, "", "", "", "",
					"", "", "", "", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");
			rf.setCanonicalPath(sPath);
		}

		// The existing entry found above wins, and the entry built just before is discarded.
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
	/**
	 * Creates a link entry at sPath that points at targetFile and records the reverse link on the
	 * target. When targetFile is itself a link, the method calls itself on that link's target, so
	 * a chain of links ends at the real file. src must not be null, because it supplies the new
	 * entry's attributes and its exist-after value.
	 */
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

			// The link kind follows the target: checksum-pair targets get LINK_CHECKSUM, delta
			// config targets get LINK_DELTA_CONFIG_FILE, and all others get LINK.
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
			// The hashed path is the job name, a slash, and HashedPathHelper's hash of the path.
			rf.setHashedPath(sInHashedPath);
			// create parent
			String parentPath = FileUtil.getParent(sPath);
			// The parent folder is created if missing, using the target's in-job as the backup-by
			// job to copy the directory from.
			tryCreateFileDefault(sInJob, parentPath, sExistAfter, targetFile.getInBackupJob());

			BackupFile sourceFile = createFileOfType(sInJob, sPath, type, sBackupByJob, sExistAfter, rf);

			backupItem.addFile(sourceFile);

			// update the exist after date of the target unless the source exists until "9999-01-01-00-00-00"
			if (!"9999-01-01-00-00-00".equals(src.getExistAfter())) {
				targetFile.setExistAfter(sExistAfter);
			}

			// Saving the target with its new reverse link is what lets deleteLink and
			// moveLinkTarget find this link later.
			try {
				// add target to list of ReverseLinks
				t = new LinkTarget(sInJob, sBackupByJob, sPath, sourceFile.getType(), false);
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
	/**
	 * Moves an entry to another job and path. A directory may move only when empty, and a file
	 * only when no entry of its type and job already sits at the destination. The destination
	 * parent must exist unless the path has no parent. The copy gets a cleared key and row id, so
	 * it is stored as a new record. Links, link targets and plain entries each take their own move
	 * path.
	 */
	public BackupFile renameTo(BackupFile src, String inJob, String path, String existAfter, BackupItem backUpItem) throws ChunkedStreamException {
		String className = "[CloudFileSystem.renameTo] ";

		String srcInJob = src != null ? src.getInBackupJob() : null;
		String srcPath = src != null ? src.getFullPath() : null;
		BackupFileType srcType = src != null ? BackupFileType.getInstance(src.getType()) : null;
		String srcByJob = src != null ? src.getBackupJob() : null;

		// The values above stay null when src is missing, so this check still reports it.
		if (src == null) {
			// In MessageFormat two single quotes print as one, so the values appear quoted in the
			// message.
			String msg = className + "Source file Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.";
			msg = MessageFormat.format(msg, srcInJob, srcPath, srcType != null ? srcType.getType() : null, srcByJob);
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

		if (dstState != null && src.isFile()) {
			String msg = className + "File Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' exists already.";
			msg = MessageFormat.format(msg, inJob, path, dstState.getType(), dstState.getBackupJob());
			throw new FileExistsException(msg);
		}

		// detect if the parent of the target item dst does not exist.
		String parentPath = BackupFile.getParent(path);

		BackupFile parent = findFile(inJob, parentPath, BackupFileType.DIR, "");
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

		// Returns rf rather than the entry the move produced; only the v6 data location is copied
		// across from that entry.
		return rf;
	}
	public boolean deleteFile(BackupFile dataFile, BackupItem backupItem) {
		return deleteFileOption(dataFile, backupItem, false);
	}
	public boolean deleteFileOption(BackupFile dataFile, BackupItem backupItem, boolean onlyDeleteIndex) {
		return deleteFileToRecycleBin(dataFile, backupItem, onlyDeleteIndex, true);
	}
	/**
	 * Deletes in recycle-bin mode with the block database's file name, so physical data goes to
	 * the recycle bin rather than being removed for good.
	 */
	public boolean deleteFileToRecycleBin(BackupFile dataFile, BackupItem backupItem, boolean onlyDeleteIndex, boolean fromIndex) {
		RecycleBin$Option option = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, getDbFileName());
		boolean result = delete3(dataFile, backupItem, onlyDeleteIndex, fromIndex, option);
		return result;
	}
  static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));
  protected volatile boolean stopped = false;
  protected final ConcurrentLinkedDeque<PendingOperation> pendingOperations = new ConcurrentLinkedDeque<>();
  /**
   * Same formula as maxAssigned, applied to threadLimit: 3 gives 2 and 8 gives 6.
   */
  protected int primaryWorkers = threadLimit < 4 ? threadLimit - 1 : threadLimit - 2;
  protected int secondaryWorkers = threadLimit < 4 ? threadLimit - 1 : threadLimit - 2;
  public static final int DEFAULT_COUNT;
  protected CloudContext context = null;
  /**
   * Deletes one entry and, for files, its data. A null entry is accepted only with force. The
   * stored entry is looked up first, and false is returned when it is gone. A directory must have
   * no completed child, and findChild removes incomplete ones first. Links drop themselves from
   * their target, a link target hands over to its latest link, and other entries go through
   * deleteBackupAndPhysicalFile2. Each step reports to item.
   */
  public boolean delete3(BackupFile bf, BackupItem item, boolean force, boolean preloaded, RecycleBin$Option options)
  {
    try
    {
      String method = "[CloudFileSystem.delete] ";
      if (bf == null)
      {
        if (force)
        {
          return true;
        }
        
        throw new ChunkedStreamException(method + "bf cannot be null");
      }
      
      String inBackupJob = bf.getInBackupJob();
      String fullPath = bf.getFullPath();
      
      // The stored version found here, not the caller's copy, is what the rest of the method
      // deletes.
      BackupFile bfNonNull = findFile(inBackupJob, fullPath, IConstant.BackupFileType.getInstance(bf.getType()), bf.getBackupJob(), false, false, preloaded);
      
      if (bfNonNull == null)
      {
        return false;
      }
      
      boolean ret;
      if (bf.isDir())
      {
        BackupFile existingFile = findChild(inBackupJob, fullPath, item, force, preloaded, options);
        
        if (existingFile != null)
        {
          String msg = method + "Failed to delete '" + bfNonNull.toString(this) + "' because it is not empty. One of the existing files is '" + existingFile.toString(this) + "'";
          
          throw new ChunkedStreamException(msg);
        }
        
        saveBackupFile(inBackupJob, bfNonNull, preloaded);
        
        item.notifyDeleted(bfNonNull);
        
        return true;
      }
      
      // Marks the caller's entry as out of the index before the type-specific delete runs.
      bf.setInIndex(false);
      ret = true;
      
      if (bfNonNull.isLink())
      {
        deleteLink(bfNonNull, item, force);
      }
      else if (bfNonNull.isLinkTarget())
      {
        try
        {
          deleteLinkTarget(bfNonNull, item, force);
        }
        catch (LinkNotFoundException e)
        {
          // With no link left to take over, the target is saved as an ordinary entry and reported
          // deleted if that worked.
          ret = saveBackupFile(inBackupJob, bfNonNull, preloaded);
          if (ret)
          {
            item.notifyDeleted(bfNonNull);
          }
        }
      }
      else
      {
        Collection<BackupFile> listOfPhysicalFiles = null;
        // For in-job code 0, the physical files of the referenced v2 file are collected while the
        // entry is still in the index. After a successful delete, each one is reported to item as
        // added in "Current" and as updated.
        if (0L == bfNonNull.getLongInBackupJob())
        {
          listOfPhysicalFiles = listPhysicalFiles(bfNonNull);
        }
        
        ret = deleteBackupAndPhysicalFile2(bfNonNull, item, force, preloaded, options);
        if (ret)
        {
          item.notifyDeleted(bfNonNull);
          if (listOfPhysicalFiles != null)
          {
            for (BackupFile firstChild : listOfPhysicalFiles)
            {
              BackupFile deletedFile = new BackupFile(firstChild);
              deletedFile.setInBackupJob("Current");
              System.out.println("[DEBUG] move2ret " + firstChild.getName() + "," + firstChild.getInBackupJob() + "," + firstChild.getType());
              item.notifyAdded(deletedFile);
              item.notifyUpdated(firstChild);
            }
          }
        }
      }
      return ret;
    }
    catch (Throwable thrown)
    {
      // Checked exceptions are passed on through rethrow without being declared.
      throw rethrow(thrown);
    }
  }
  public boolean delete(String sInJob, String sPath, String sByJob, IConstant.BackupFileType type, BackupItem item) throws ChunkedStreamException
  {
    return delete(sInJob, sPath, sByJob, type, item, false, true);
  }
  /**
   * Rejects a null job, path or backup-by job, then looks the entry up by type and deletes what it
   * finds.
   */
  public boolean delete(String sInJob, String sPath, String sByJob, IConstant.BackupFileType type, BackupItem item, boolean force, boolean preloaded)
    throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.delete] ";
    if (sInJob == null)
    {
      throw new ChunkedStreamException(method + "sInJob cannot be null");
    }
    if (sPath == null)
    {
      throw new ChunkedStreamException(method + "sPath cannot be null");
    }
    if (sByJob == null)
    {
      throw new ChunkedStreamException(method + "sByJob cannot be null");
    }
    return deleteFile(findFile(sInJob, sPath, type, sByJob, false, false, preloaded), item, force, preloaded);
  }
  public void releaseDatabase()
  {
    database.release();
  }
  public void syncDatabase() throws CloudDbException
  {
    syncDatabase((byte) 0, (byte) 0);
  }
  public void syncDatabase(byte first, byte second) throws CloudDbException
  {
    database.sync(first, second);
  }
  /**
   * Walks the children of a directory. Without force, the first completed, non-temporary child is
   * returned, which means the directory is not empty. Other children, and with force every child,
   * are deleted with force; with force, a child directory is emptied first by a nested call.
   * Returns null when nothing blocked the walk.
   */
  protected BackupFile findChild(String inBackupJob, String fullPath, BackupItem item, boolean force, boolean preloaded, RecycleBin$Option options)
  {
    BackupFileCursor cursor = listFiles(inBackupJob, fullPath, null, true, true, true, preloaded);
    
    try
    {
      while (cursor.hasNext())
      {
        BackupFile newBf = cursor.nextFile();
        if ((newBf.isCompleted()) && (!newBf.isTmpFile()) && (!force)) {
          return newBf;
        }
        if ((newBf.isDir()) && (force))
        {
          findChild(newBf.getInBackupJob(), newBf.getFullPath(), item, force, preloaded, options);
        }
        delete3(newBf, item, true, preloaded, options);
      }
    }
    finally
    {
      cursor.close();
    }
    
    return null;
  }
  /**
   * Deletes a file that links point at. The reverse link list must parse and be non-empty. With
   * force, each link still found, and then the target, are saved and reported updated. Without
   * force, the last link inherits the target. In single-index mode the link entry is replaced by a
   * copy carrying the target's type, target and remaining reverse links, and the other links are
   * pointed at it. Otherwise the link is removed and the target moved to its place.
   */
  private void deleteLinkTarget(BackupFile bf, BackupItem item, boolean force) throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.deleteLinkTarget] ";
    if (!bf.isLinkTarget())
    {
      String message = method + "Backup file '" + bf.toString(this) + "' is not a link target";
      throw new LinkException(message);
    }
    
    String sReverseLink = bf.getReverseLink();
    ArrayList<LinkTarget> al;
    try
    {
      al = ReverseLinkHelper.parse(sReverseLink);
    }
    catch (BfsException e)
    {
      // With force, the target is saved and reported before the parse error is still thrown.
      if (force)
      {
        try
        {
          updateBackupFile(bf.getInBackupJob(), bf);
          item.notifyDeleted(bf);
        }
        catch (BdbException deleteE)
        {
          String message = method + "Failed to delete backup file '" + bf.toString(this) + "'";
          throw new LinkException(message, e);
        }
      }
      String message = method + "Failed to parse reverse link '" + sReverseLink + "'";
      throw new LinkException(message, e);
    }
    
    if (al.isEmpty())
    {
      String message = method + "Reverse link ArrayList is empty";
      throw new LinkException(message);
    }
    
    if (force)
    {
      for (LinkTarget linkTarget : al)
      {
        String inJob = linkTarget.getInBackupJob();
        BackupFile tmpBf = findFileByJob(inJob, linkTarget.getFullPath(), IConstant.BackupFileType.getInstance(linkTarget.getType()), linkTarget.getBackupJob());
        // Links that no longer exist are skipped.
        if (tmpBf == null)
        {
          continue;
        }
        
        try
        {
          updateBackupFile(inJob, tmpBf);
        }
        catch (BdbException e)
        {
          String message = method + "Failed to remove link '" + tmpBf.toString(this) + "'";
          throw new LinkException(message);
        }
        
        item.notifyUpdated(tmpBf);
      }
      String inBackupJob = bf.getInBackupJob();
      try {
        updateBackupFile(inBackupJob, bf);
      } catch (BdbException e) {
        String message = method + "Failed to remove link target '" + bf.toString(this) + "'";
        throw new LinkException(message);
      }
      item.notifyUpdated(bf);
      
      return;
    }
    
    // the latest link takes over the target
    LinkTarget linkTarget = al.get(al.size() - 1);
    String inJob = linkTarget.getInBackupJob();
    String tmpFullPath = linkTarget.getFullPath();
    IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(linkTarget.getType());
    String byJob = linkTarget.getBackupJob();
    BackupFile tmpBf = findFileByJob(inJob, tmpFullPath, type, byJob);
    if (tmpBf == null)
    {
      String message = method + "Failed to obtain link '" + linkTarget.toString() + "' for target '" + bf.toString(this) + "'";
      throw new LinkNotFoundException(message);
    }
    
    String existAfter = tmpBf.getExistAfter();
    if (isSingleIndex())
    {
      try
      {
        updateBackupFile(bf.getInBackupJob(), bf);
      }
      catch (BdbException e)
      {
        String message = method + "Failed to remove link target '" + bf.toString(this) + "'";
        throw new LinkException(message);
      }
      item.notifyUpdated(bf);
      
      BackupFile newBf = new BackupFile(tmpBf);
      ArrayList<LinkTarget> tmpAl;
      try
      {
        newBf.setType(bf.getType());
        newBf.setTarget(bf.getTarget());
        // The new owner's reverse list is the target's list minus the link being converted.
        String tmpSReverseLink = ReverseLinkHelper.removeLink(bf.getReverseLink(), tmpBf);
        tmpAl = ReverseLinkHelper.parse(tmpSReverseLink);
        newBf.setReverseLink(tmpSReverseLink);
        database.replace(tmpBf, newBf, false);
      }
      catch (BfsException e)
      {
        String message = method + "Failed to convert latest link to file '" + newBf.toString(this) + "'";
        throw new LinkException(message);
      }
      
      // point the remaining links to the converted file
      try
      {
        // Each remaining link is pointed at the converted entry; a link that cannot be looked up
        // is skipped.
        LinkTarget sameTargetLink = new LinkTarget(newBf.getInBackupJob(), newBf.getBackupJob(), newBf.getFullPath(), newBf.getType(), false);
        for (LinkTarget reverseLink : tmpAl) {
          try
          {
            BackupFile bfForReverseLink = getTargetBackupFile(reverseLink);
            bfForReverseLink.setTarget(sameTargetLink);
            try {
              database.replace(bfForReverseLink, bfForReverseLink, false);
            } catch (IOException e) {
              String tmpMessage = method + "Failed to update backup file link '" + bfForReverseLink + "' to index";
              throw new LinkException(tmpMessage, e);
            }
          }
          catch (LinkLookupException e)
          {
          }
        }
      } catch (BfsException e) {
        String message = method + "Failed to convert latest link to file '" + newBf.toString(this) + "'";
        throw new LinkException(message);
      }
    }
    else
    {
      removeLink(tmpBf, item);
      
      moveLinkTarget(bf, inJob, tmpFullPath, byJob, existAfter, item);
    }
  }
  /**
   * Moves a link target to a new job and path, then points every link in its reverse list at the
   * new place. Links that cannot be looked up are skipped, and an index write failure throws
   * LinkException. Returns the moved entry.
   */
  private BackupFile moveLinkTarget(BackupFile orig, String sInBackupJob, String sFullPath, String sByBackupJob, String existAfter, BackupItem item) throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.moveLinkTarget] ";
    
    if (!orig.isLinkTarget())
    {
      String message = method + "Backup file '" + orig.toString(this) + "' is not a link target";
      
      throw new LinkException(message);
    }
    
    BackupFile newBf = new BackupFile(orig);
    newBf.setInBackupJob(sInBackupJob);
    newBf.setFullPath(sFullPath);
    newBf.setCanonicalPath(sFullPath);
    newBf.setExistAfter(existAfter);
    
    // The entry is moved first, so links are repointed only once the target sits at its new place.
    renameBackupFileInternal(orig, newBf, item);
    
    String sReverseLink = orig.getReverseLink();
    ArrayList<LinkTarget> al;
    try { al = ReverseLinkHelper.parse(sReverseLink); } catch (BfsException e) {
      String message = method + "Failed to parse reverse link '" + sReverseLink + "'";
      
      throw new LinkException(message, e);
    }
    
    String newFileByJob = newBf.getBackupJob();
    String newFileFullPath = newBf.getFullPath();
    String newFileType = newBf.getType();
    LinkTarget newTarget = new LinkTarget(sInBackupJob, newFileByJob, newFileFullPath, newFileType, false);
    
    for (LinkTarget reverseLink : al)
    {
      try
      {
        BackupFile bfForReverseLink = getTargetBackupFile(reverseLink);
        bfForReverseLink.setTarget(newTarget);
        
        try
        {
          database.replace(bfForReverseLink, bfForReverseLink, false);
        } catch (ParseRuntimeException e) {
          throw e;
        } catch (IOException e) {
          String tmpMessage = method + "Failed to update backup file link '" + bfForReverseLink + "' to index";
          
          throw new LinkException(tmpMessage, e);
        }
      }
      catch (LinkLookupException e)
      {
      }
    }
    
    return newBf;
  }
  private void removeLink(BackupFile bf, BackupItem item) throws CloudException, CloudIndexException, ParseRuntimeException, LinkLookupException, LinkException
  {
    deleteLink(bf, item, false);
  }
  /**
   * Deletes a link entry, then removes it from its target's reverse list. The link is deleted and
   * reported before the target is touched, so with force a failure while updating the target is
   * swallowed and the link stays deleted. An empty reverse list on the target ends the work early.
   */
  private void deleteLink(BackupFile bf, BackupItem item, boolean force) throws CloudException, CloudIndexException, ParseRuntimeException, LinkLookupException, LinkException
  {
    String method = "[CloudFileSystem.deleteLink] ";
    
    if (!bf.isLink())
    {
      String message = method + "Backup file '" + bf.toString(this) + "' is not a link";
      
      throw new LinkException(message);
    }
    
    try
    {
      deleteBackupFileFromJob(bf.getInBackupJob(), bf);
    }
    catch (BdbException e)
    {
      String message = method + "Failed to delete backup file '" + bf.toString(this) + "'";
      
      throw new CloudException(message, e);
    }
    item.notifyDeleted(bf);
    
    try
    {
      LinkTarget newTarget;
      
      try { newTarget = LinkTarget.parse(bf.getTarget()); } catch (BfsException e) {
        String message = method + "Failed to parse link target for backup file '" + bf.toString(this) + "'";
        
        throw new LinkException(message, e);
      }
      
      BackupFile newBf = getTargetBackupFile(newTarget);
      
      if (newBf == null)
      {
        String message = method + "Failed to obtain link target for backup file '" + bf.toString(this) + "'";
        
        throw new LinkException(message);
      }
      
      String reverseLink = newBf.getReverseLink();
      if ("".equals(reverseLink)) {
        return;
      }
      String newReverseLink = "";
      try {
        newReverseLink = ReverseLinkHelper.removeLink(reverseLink, bf);
      } catch (BfsException e) {
        String message = method + "Failed to remove link from reverse link '" + reverseLink + "'";
        
        throw new LinkException(message, e);
      }
      
      try
      {
        newBf.setReverseLink(newReverseLink);
        
        // Single-index stores update the target in place; other stores save it under its own job.
        if (isSingleIndex())
        {
          database.replace(newBf, newBf, true);
        }
        else
        {
          updateBackupFile(newBf.getInBackupJob(), newBf);
        }
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to update target backup file '" + newBf.toString(this) + "'";
        
        throw new CloudException(message, e);
      }
    }
    catch (ChunkedStreamException e) {
      if (force)
      {
        return;
      }
      throw e;
    }
  }
  /**
   * Moves a link by moving the file it points at to the new job and path through
   * moveTargetWithLink, then removing the old link entry. Errors from either step are wrapped in
   * LinkException naming both locations.
   */
  private BackupFile moveLink(BackupFile bf, String sInBackupJob, String sFullPath, String sByBackupJob, BackupItem item)
    throws LinkException
  {
    String method = "[CloudFileSystem.moveLink] ";
    
    LinkTarget linkTarget;
    
    try
    {
      linkTarget = LinkTarget.parse(bf.getTarget());
    } catch (BfsException e) {
      String message = method + "Failed to parse link target for backup file '" + bf.toString(this) + "'";
      
      throw new LinkException(message, e);
    }
    
    try
    {
      BackupFile targetBf = getTargetBackupFile(linkTarget);
      
      // The backup-by job is stored as the link's exist-after value before the move.
      bf.setExistAfter(sByBackupJob);
      
      BackupFile newTargetBf = moveTargetWithLink(sInBackupJob, sFullPath, targetBf, sByBackupJob, item, bf);
      
      removeLink(bf, item);
      
      return newTargetBf;
    }
    catch (ChunkedStreamException e) {
      String message = method + "Failed to move link from '" + bf + "' to ' sInBackupJob=" + sInBackupJob + " sFullPath=" + sFullPath + " sBackupByJob=" + sByBackupJob;
      
      throw new LinkException(message, e);
    }
  }
  /**
   * Move step shared by plain entries and link targets. A file that is not a file-system object
   * either records where its v6 data stays (v6 files, which must sit in "Current") or has its
   * chunks moved through movePhysicalFiles. If that fails, the old entry is saved and a
   * ChunkedStreamException is thrown from the finally block in every case. SQLite files are
   * renamed in place. Otherwise the new entry is added before the old one is saved, so a failure
   * between the two leaves both entries rather than neither.
   */
  private BackupFile renameBackupFileInternal(BackupFile oldBf, BackupFile newBf, BackupItem item)
    throws ChunkedStreamException
  {
    String method = "[CloudFileSystem.moveNonLinkFile] ";
    
    String orginalInBackupJob = oldBf.getInBackupJob();
    String newInBackupJob = newBf.getInBackupJob();
    
    if ((oldBf.isFile()) && (!oldBf.isFileSystemObject())) {
      try {
        if (oldBf.isV6Migrated())
        {
          if (!"Current".equals(orginalInBackupJob))
          {
            throw new ChunkedStreamException("This v6 backup file is not in Current folder!");
          }
          V6DataLocation pathOfV6DataNotInHashed = oldBf.getV6DataNotInHashedDir();
          if (pathOfV6DataNotInHashed != null)
          {
            // Data already kept outside the hashed directory stays where it is; otherwise the old
            // path in "Current" becomes that location.
            newBf.setPathOfV6DataNotInHashedDir(pathOfV6DataNotInHashed.getFullPath(), pathOfV6DataNotInHashed.getInBackupJob());
          }
          else
          {
            newBf.setPathOfV6DataNotInHashedDir(oldBf.getFullPath(), "Current");
          }
        }
        else {
          movePhysicalFiles(oldBf, newBf);
        }
      }
      catch (ChunkedStreamException e) {
        String message = method + "Cannot move backup file: Error=''{0}''.";
        String msg = MessageFormat.format(message, new Object[] { e.getMessage() });
        try {
          updateBackupFile(orginalInBackupJob, oldBf);
        } catch (Exception deleteE) {
          msg = msg + " Also failed to delete '" + oldBf.getFullPath() + "' from index.";
        } finally {
          throw new ChunkedStreamException(msg, e);
        }
      }
    }
    
    if ((oldBf.isFile()) && (database instanceof SqliteBackupDb))
    {
      try
      {
        renameBackupFile(oldBf, newBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (RuntimeException e) {
        String message = method + "Failed to update backup file ''{0}'' to index";
        String msg = MessageFormat.format(message, new Object[] { newBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
    }
    else
    {
      try
      {
        addBackupFile(newInBackupJob, newBf);
        item.notifyUpdated(newBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to update backup file ''{0}'' to index";
        String msg = MessageFormat.format(message, new Object[] { newBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
      
      try
      {
        updateBackupFile(orginalInBackupJob, oldBf);
        item.notifyDeleted(oldBf);
      }
      catch (ParseRuntimeException e)
      {
        throw e;
      } catch (IOException e) {
        String message = method + "Failed to remove backup file ''{0}'' from index";
        String msg = MessageFormat.format(message, new Object[] { oldBf.toString(this) });
        throw new ChunkedStreamException(msg);
      }
    }
    
    return newBf;
  }
  public BackupFile findFileByType(String job, String path, IConstant.BackupFileType type)
  {
    return findFileByTypeName(job, path, type.getType());
  }
  public BackupFile findFileByTypeName(String sToJob, String path, String type)
  {
    Iterator<BackupFile> iterator = openFile(sToJob, path);
    return selectBackupFile(iterator, type);
  }
  /**
   * Chooses one entry from a listing and closes the iterator when it is closable. For a directory
   * request only directory entries count: single-index mode takes the first, otherwise the last
   * one seen wins. For other requests only file, incremental, differential and link entries count:
   * single-index mode takes the first, otherwise the one with the greatest backup job string.
   * Example: jobs "2" and "3" keep the entry of "3". Returns null when nothing fits.
   */
  public BackupFile selectBackupFile(Iterator<BackupFile> iterator, String type)
  {
    BackupFile bfNonNull = null;
    try {
      while (iterator.hasNext())
      {
        BackupFile newBf = iterator.next();
        String fileType = newBf.getType();
        String fileInJob = newBf.getBackupJob();
        
        if (BackupFileType.DIR.equals(type))
        {
          if (BackupFileType.DIR.equals(fileType))
          {
            if (isSingleIndex()) {
              return newBf;
            }
            bfNonNull = newBf;
          }
        }
        else
        {
          if ((!BackupFileType.FILE.equals(fileType)) && (!BackupFileType.DELTA_INC.equals(fileType)) && (!BackupFileType.DELTA_DIFF.equals(fileType)) && (!BackupFileType.LINK.equals(fileType))) {
            continue;
          }
          
          if (isSingleIndex()) {
            return newBf;
          }
          
          // keep the entry of the latest backup job
          if ((bfNonNull == null) || (bfNonNull.getBackupJob().compareTo(fileInJob) < 0))
          {
            bfNonNull = newBf;
          }
        }
      }
    } finally {
      if ((iterator instanceof AutoCloseableResource))
      {
        ((AutoCloseableResource)iterator).close();
      }
    }
    return bfNonNull;
  }
	/**
	 * Opens an entry's data for reading. Links are followed to their target. v6 data not in v7
	 * format is read straight from destination 0. IFDv3 entries are rejected, and whole files are
	 * read through ChunkedInputStream. A file inside a shared block is read directly from a local
	 * disk destination. Otherwise it is read from a local copy of the whole block: one thread
	 * downloads it while other threads for the same block wait on downloadCache.
	 */
	public InputStream getInputStream(BackupFile file) throws ChunkedStreamException {
		final String fn = "[CloudFileSystem.getInputStream] ";
		if (file.isLink()) {
			String target = file.getTarget();

			BackupFile file_target = null;
			try {
				file_target = getBackupFileByTarget(target);
			}
			catch (BfsException ex) {
				String errMsg = fn + "Failed to parse link target ''" + target + "'' from ''" + file.toString(this) + "''. " +
						"Error=" + ExceptionUtil.toText(ex, true);
				throw new CloudIOException(errMsg, ex);
			}

			return getInputStream(file_target);
		}

		// v6 data lives on the default destination, at the path getPhysicalFilePath builds for
		// chunk 0.
		if (file.isV6Migrated() && !file.isV6DataInV7Format()) {
			CloudStorage cloudMgr = accessInfos.findCloudManager(0L);
			String filePath = getPhysicalFilePath(file, 0);

			try {
				InputStream in = cloudMgr.openInputStream(filePath);
				// Local disk reads are wrapped so they respect the destination's throttle limit.
				if (cloudMgr instanceof LocalDiskManager) {
					in = new ThrottledInputStream(in, cloudMgr.getThrottleLimit());
				}
				// skip the first 1536 bytes of the file
				return new RangeInputStream(in, 1536L, Long.MAX_VALUE);
			}
			catch (IOException ex) {
				String errMsg = fn + "Failed to obtain InputStream for path ''" + filePath + "''. Error=" + ExceptionUtil.toText(ex, true);
				throw new ChunkedStreamException(errMsg, ex);
			}
		}

		if (file.isIFDv3()) {
			String errMsg = fn + "Failed to obtain InputStream for path ''" + file.getFullPath() + "''. Error=It is IFDv3";
			throw new ChunkedStreamException(errMsg);
		}
		
		if (!file.isSharedBlock()) {
			return new ChunkedInputStream(this, accessInfos, file);
		}
		
		try {
			// multiple block
			int blockStart = file.getBlockStart();
			int blockLength = file.getBlockLength();
			
			if (file.getOriginalFileSize() == 0L && file.isSharedBlock() && blockLength == 1) {
				blockLength = 0;// pickup zero-length file in a shared block
			}
			
			// The destination comes from the first chunk's destination id, or is id 0 when the
			// entry lists no chunks.
			CloudStorage cloudMgr = null;
			List chunks = file.getChunks();
			if (chunks == null || chunks.isEmpty()) {
				cloudMgr = accessInfos.findCloudManager(0L);
			}
			else {
				BackupFileChunk firstChunk = (BackupFileChunk)file.getChunks().get(0);
				cloudMgr = accessInfos.findCloudManager(firstChunk.getDestinationId());
			}
			if(cloudMgr instanceof LocalDiskManager) {
				String sFilePath;
				// Entries with a data id find their block through the file data record, so the
				// path uses that record's job, block sequence and shrink count. Older entries use
				// their own fields.
				if (file.getDataID() != null) {//new ifd
					BlockKeys bk = getFileData(file.getInBackupJob(), file.getFullPath(), file,true);
					
					sFilePath  = buildPhysicalFilePath(file.getInBackupJob(), file.getFullPath(), file.getType(), 
						BackupFile.decodeBackupJob(bk.getBackupJob()), 0, bk.getBlockSeq(), false, false, file.isNewBlockGroup(), bk.getShrinkCount());
				}
				else {//old ifd
					sFilePath = getPhysicalFilePath(file, 0);
				}
				
				String dir = FileUtil.getParent(sFilePath);
				String name = FileUtil.getName(sFilePath);
				InputStream inputStream =((LocalDiskManager) cloudMgr).openCachedInputStream(dir, name, blockStart, blockLength, true);
				return new ThrottledInputStream(inputStream, cloudMgr.getThrottleLimit());
			}
			
			File cacheFile = getCacheFile(file);
			FileKey dlRequest = new FileKey(cacheFile);
			FileKey current = null;
			
			// The check and the claim of a download both happen under the downloadCache monitor,
			// so only one thread starts the download for a given cache file.
			synchronized(downloadCache) {
				current = downloadCache.get(dlRequest);
				if (current == null) {
					// first one to request the un-cached file, it has to download.
					// the entry pushed out of the cache has its file deleted, or is put back if that fails
					FileKey evicted = dlRequest;
					while (true) {
						CacheEntry2 entry = downloadCache.put(evicted, evicted);
						if (entry == null) {
							break;
						}
						else {
							evicted = (FileKey) entry.getValue();
							if (!FileUtil.exists(evicted.file)) {
								break;
							}
							else {
								if (FileUtil.delete(evicted.file)) {
									break;
								}
							}
						}
					}
				}
				else {
					// A finished entry whose file is gone is reset and reused, so this thread
					// downloads the block again.
					if (current.done) {
						if (!FileUtil.exists(current.file)) {
							current.done = false;
							dlRequest = current;
							current = null;
						}
					}
					else {
						// wait for other concurrent IO thread for downloading
						while (!current.done) {
							// The error check runs before each wait, so once the downloader
							// records a failure, every waiter throws with that cause.
							if (current.error != null) {
								String errMsg = MessageFormat.format(fn + "Failed to download ''{0}'' to ''{1}''. " +
										"Reason = ''{2}''", file.toString(this), current.file, current.error.getMessage());
								throw new ChunkedStreamException(errMsg, current.error);
							}
							// wait releases the monitor so the downloader can notify; the loop
							// rechecks done after each wake.
							downloadCache.wait();
						}
					}
				}
			}
			
			// A null current means this thread owns the download. It writes the whole block to the
			// cache file, marks it done, and wakes waiters in the finally block whether or not it
			// succeeded.
			if (current == null) {
				try {
					File parent = cacheFile.getParentFile();
					if (!FileUtil.exists(parent)) {
						FileUtil.mkdirs(parent);
					}
					
					// not yet downloaded.
					int bufferSize = 64 << 10;// 64K
					InputStream in = new ChunkedInputStream(this, accessInfos, file);
					try {
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(cacheFile), bufferSize);
						try {
							byte[] bytes = new byte[bufferSize];
							int count;
							while ((count = in.read(bytes)) != -1) {
								out.write(bytes, 0, count);
							}
						}
						finally {
							out.close();
						}
					}
					finally {
						in.close();
					}
					
					dlRequest.done = true;
				}
				catch (Throwable ex) {
					// The error is left on the key so threads waiting for this download fail too.
					dlRequest.error = ex;
					
					String errMsg = MessageFormat.format(fn + "Failed to download ''{0}'' to ''{1}''. " +
							"Reason = ''{2}''", file.toString(this), cacheFile, ex.getMessage());
					throw new ChunkedStreamException(errMsg, ex);
				}
				finally {
					synchronized(downloadCache) {
						downloadCache.notifyAll();
					}
				}
			}
			
			// Every caller, downloader or waiter, reads only its entry's range, set by its block
			// start and length, from the shared cached copy.
			return new RangeInputStream(cacheFile, blockStart, blockLength);
		}
		catch (InterruptedException ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new CloudIOException(errMsg, ex);
		}
		catch (IOException ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new CloudIOException(errMsg, ex);
		}
		catch (Throwable ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new ChunkedStreamException(errMsg, ex);
		}
	}
	/**
	 * Names the local copy of a shared block after its backup job and block sequence. Example: job
	 * "J" and block 42 give "cache/J_42.bin" under blocksHome. Entries in the migration dummy job
	 * use that fixed job name instead.
	 */
	private File getCacheFile(BackupFile file) {
		File root = new File(blocksHome, "cache");
		final String fileName;
		if (file.isInMigrateDummyJob()) {
			fileName = "1970-01-02-00-00-00" + "_" + file.getBlockSeq() + ".bin";
		}
		else {
			fileName = file.getBackupJob() + "_" + file.getBlockSeq() + ".bin";
		}
		return new File(root, fileName);
	}
	/**
	 * Opens the first entry at the path whose type and backup-by job match exactly. The cursor is
	 * closed after the stream is opened, and a missing entry throws ChunkedStreamException.
	 */
	public InputStream getInputStreamOfType(String sInJob, String sFilePath, String sType, String sByJob)
			throws ChunkedStreamException
	{
		final String fn = "[CloudFileSystem.getInputStream] ";
		BackupFileCursor i = openFile(sInJob, sFilePath);
		try {
			while (i.hasNext()) {
				BackupFile backupFile = i.next();
				String backupFileType = backupFile.getType();
				String backupFileByJob = backupFile.getBackupJob();

				if (backupFileType.equals(sType) && backupFileByJob.equals(sByJob)) {
					return getInputStream(backupFile);
				}
			}
		}
		finally {
			i.close();
		}

		String errMsg = "Failed to find backup file: InJob=''{0}'' Path=''{1}'' " +
				"Type=''{2}'' ByJob=''{3}''";
		errMsg = MessageFormat.format(fn + errMsg, sInJob, sFilePath, sType, sByJob);
		throw new ChunkedStreamException(errMsg);
	}
	/**
	 * Opens a write stream for an entry. Only file, delta, checksum and delta config types are
	 * accepted, including the temporary ones. Entries not stored as block data get their own
	 * ChunkedOutputStream, and block data without grouping takes a fresh block sequence. With
	 * grouping, the entry joins an open shared block at its current end, or a new shared block is
	 * opened once there is room and a buffer. Otherwise the thread waits in 5-second steps on this
	 * object's monitor.
	 */
	public OutputStream getOutputStream(BackupFile file, long fileSize, boolean allowGrouping, Runnable callback)
			throws ChunkedStreamException
	{
		final String fn = "[CloudFileSystem.getOutputStream] ";
		SharedBlockChannel channel = callback instanceof SharedBlockChannel ? (SharedBlockChannel)callback : null;
		String type = file.getType();
		BackupFileType bft = BackupFileType.getInstance(type);
		if (bft == BackupFileType.FILE || bft == BackupFileType.DELTA_DIFF || bft == BackupFileType.DELTA_DIFF_TMP ||
				bft == BackupFileType.DELTA_INC || bft == BackupFileType.DELTA_INC_TMP || bft == BackupFileType.CHECKSUM ||
				bft == BackupFileType.CHECKSUM_DELTA || bft == BackupFileType.CHECKSUM_DELTA_TMP ||
				bft == BackupFileType.CHECKSUM_TMP || bft == BackupFileType.DELTA_CONFIG_FILE) {
			if (!file.isBlockData()) {
				return
						new com.ixdaria.afc.bfs.cloud.ChunkedOutputStream(this, accessInfos, file, bufferSize2, callback);
			}
			else {
				if (allowGrouping) {
					synchronized (this) {
						try {
							for (; ;) {
								if (closed) {
									throw new InterruptedException();
								}
								SharedBlockOutputStream thisOpenSharedBlockStream;
								try {
									// An available channel supplies its attached stream; otherwise
									// the head of pendingTasks is taken.
									if (channel != null && channel.isAvailable()) {
										thisOpenSharedBlockStream = channel.getAttached();
									}
									else {
										thisOpenSharedBlockStream = pendingTasks.remove();
									}

									file.setBlockSeq(thisOpenSharedBlockStream.getBlockSeq());
									// The entry starts where the block's data currently ends: a
									// block already holding 300 bytes places it at offset 300.
									int iFileStart = thisOpenSharedBlockStream.getChunkSize();
									file.setBlockStart(iFileStart);

									thisOpenSharedBlockStream.setFile(file);
									thisOpenSharedBlockStream.setThisBlockStartOffset(iFileStart);
									return thisOpenSharedBlockStream;
								}
								catch (NoSuchElementException ex) { // no existing shared block has empty room
									if (com.ixdaria.afc.cloud.IConstant.debug) {
										generalEvent.fireInfoEvent(fn + ErrorFormat.format(ex));
									}

									// Too many shared blocks are open, so the thread waits up to 5
									// s, which releases this monitor, and then tries again.
									if (activeCount >= maxAssigned) {
										if (com.ixdaria.afc.cloud.IConstant.debug) {
											generalEvent.fireInfoEvent(
													fn + "iThisOpenSharedBlockStream >= " + maxAssigned + "; " + "wait(5000)");
										}
										wait(5000);
										continue;
									}

									// An available channel that is not shared may not open another
									// block, so the thread waits.
									if (channel != null && channel.isAvailable() && !channel.isShared()) {
										if (com.ixdaria.afc.cloud.IConstant.debug) {
											generalEvent.fireInfoEvent(
													fn + "SubCmd cannot opened more shared block; " + "wait(5000)");
										}
										wait(5000);
										continue;
									}

									byte[] buffer = null;

									// A buffer is needed unless the only destination is the
									// default local disk.
									if (!accessInfos.isDefaultDest() ||
											!(accessInfos.findCloudManager(0L) instanceof LocalDiskManager)) {
										String logDir = getLogDir();
										// The buffer name uses pendingCount2 as it stands. This
										// monitor is held and nextSequence locks it too, so the
										// sequence assigned below is the same value.
										String bufferName = buildPhysicalPath(logDir, file.getBackupJob(), pendingCount2, 0,
												false, true, (byte) 0);
										boolean isBig = false;
										if (channel != null) {
											buffer = channel.readBlock(true, bufferName, isBig);
										}
										else {
											buffer = getChunkBuffer(true, bufferName, isBig, false);
										}

										// No buffer came back, so the thread waits and retries
										// from the top.
										if (buffer == null) {
											wait(5000);
											continue;
										}
									}

									// Counted before the stream exists, so the cap check above
									// sees this block at once.
									activeCount++;

									file.setBlockSeq(nextSequence());
									file.setBlockStart(0);

									if (channel != null && channel.isAvailable()) {
										// An available channel reserves the new block sequence.
										channel.reserve(file.getBlockSeq());
									}
									return new SharedBlockOutputStream(this, accessInfos, file, bufferSize2, buffer,
											callback);
								}
							}
						}
						catch (InterruptedException ex) {//from wait
							String errMsg = MessageFormat
									.format(fn + "Failed to obtain OutputStream for path=''{0}''", file.getFullPath());
							throw new ChunkedStreamException(errMsg, ex);
						}
					}
				}
				else {
					// Only the sequence is taken under the monitor; the stream itself is built
					// after the monitor is released.
					synchronized (this) {
						file.setBlockSeq(nextSequence());
					}

					file.setBlockStart(-1);// SHOULD NOT be used
					file.setBlockLength(-1);// SHOULD NOT be used

					return new ChunkedOutputStream(this, accessInfos, file, bufferSize2, callback);
				}
			}
		}

		String sInJob = file.getInBackupJob();
		String sFilePath = file.getFullPath();
		String sByJob = file.getBackupJob();
		String errMsg = MessageFormat.format(fn + "Invalid backup file type InJob=''{0}'' Path=''{1}'' Type=''{2}'' " +
				"ByJob=''{3}''", sInJob, sFilePath, type, sByJob);
		throw new ChunkedStreamException(errMsg);
	}
	/**
	 * Builds the physical path of one chunk of an entry. When the entry's v6 data lives outside
	 * the hashed directory, that location's path and job replace the entry's own.
	 */
	public String getPhysicalFilePath(BackupFile file, int destId) throws ChunkedStreamException
	{
		String sInJob = file.getInBackupJob();
		String sFilePath = file.getFullPath();
		String sType = file.getType();
		String sByJob = file.getBackupJob();
		int iBlockSeq = file.getBlockSeq();
		boolean bV6Migrated = file.isV6Migrated();
		HashedDirLocation hashedDirLoca = file.getV6DataNotInHashedDir();
		if (hashedDirLoca != null) {
			sFilePath = hashedDirLoca.getPath();
			sInJob = hashedDirLoca.getInJob();
		}

		return buildPhysicalFilePath(sInJob, sFilePath, sType, sByJob, destId, iBlockSeq, bV6Migrated,
				file.isInMigrateDummyJob(), file.isNewBlockGroup(), file.getShrinkCount(destId));
	}
	public String getPhysicalFilePath(String sInJob, String sFilePath, String sType, String sByJob, int iChunkNo,
			int iBlockSeq, boolean bNewBlockGroup, byte shrinkCount) throws ChunkedStreamException
	{
		return buildPhysicalFilePath(sInJob, sFilePath, sType, sByJob, iChunkNo, iBlockSeq, false, false, bNewBlockGroup,
				shrinkCount);
	}
	/**
	 * Uses one of three layouts. Block data (a sequence of 0 or more) lives under the log
	 * directory through buildPhysicalPath. v6-migrated entries use getV6FilePath under the index
	 * root. Other entries sit under the meta directory, at a path whose elements are hashed one by
	 * one from the file up to the root; the walk stops early at a directory whose hashed path is
	 * cached.
	 */
	public String buildPhysicalFilePath(String sInJob, String sFilePath, String sType, String sByJob, int iChunkNo,
			int iBlockSeq, boolean bV6Migrated, boolean bInMigrateDummyJob, boolean bNewBlockGroup, byte shrinkCount)
			throws ChunkedStreamException
	{
		String localRoot;
		if (iBlockSeq > -1){
			localRoot = getLogDir();
			return buildPhysicalPath(localRoot, sByJob, iBlockSeq, iChunkNo, bInMigrateDummyJob, bNewBlockGroup, shrinkCount);
		}
		
		StringBuffer vBfr = new StringBuffer(256);

		if (bV6Migrated) {
			String root = getIndexRoot();
			return getV6FilePath(root, sInJob, sFilePath, sType, sByJob);
		}

		vBfr.append(toAbsolutePath(sInJob));

		if (sFilePath == null || "".equals(sFilePath)) {
			return vBfr.toString();
		}
		try {
			PathStack vRtnPathStack = new LinkedPathStack<>();
			String currentPath = sFilePath;
			String currentType = sType;
			while (currentPath != null) {
				// The cache is only consulted for an element whose type resolves to a directory.
				if (BackupFileType.getInstance(currentType) == BackupFileType.DIR) {
					String cachedName = stringCache.get(currentPath);
					if (cachedName != null) {
						vRtnPathStack.add(cachedName);
						break;
					}
				}

				// The file keeps its own type and chunk number; every ancestor after it is hashed
				// with type "T".
				vRtnPathStack.add(getHashedName(currentPath, currentType, sByJob, iChunkNo));

				currentPath = FileUtil.getParent(currentPath);
				currentType = "T";
			}

			StringBuffer pathBuilder = new StringBuffer(256);
			for (String next ;(next = (String)vRtnPathStack.next()) != null; ) {
				if (pathBuilder.length() != 0) {
					pathBuilder.append("/");
				}
				pathBuilder.append(next);
			}

			String hashedPath = pathBuilder.toString();
			String originPath = FileUtil.getParent(sFilePath);
			// The hashed parent is cached under the logical parent, so sibling paths reuse it on
			// the next call.
			if (originPath != null) {
				String cachePath = FileUtil.getParent(hashedPath);
				stringCache.put(originPath, cachePath);
			}

			vBfr.append("/").append(hashedPath);
		}
		catch (UnsupportedEncodingException ex) {
			String fn = "[CloudFileSystem.getPhysicalFilePath] ";
			throw new ChunkedStreamException(fn + "Unexpected exception", ex);
		}

		return vBfr.toString();
	}
	/**
	 * Builds a block path from the job folder (the migration dummy job when flagged), a hash
	 * directory number, the padded block sequence, a chunk suffix for chunk numbers above 0, and
	 * the shrink suffix. Example: sequence 0x2345 (9029), chunk 0, no new group and shrink 0 give
	 * the job folder followed by "/1/002345.bak"; chunk 3 would add "_000003" before ".bak".
	 */
	public static String buildPhysicalPath(String localRoot,
										   String sByJob,
										   int iBlockSeq,
										   int iChunkNo,
										   boolean bInMigrateDummyJob,
										   boolean bNewBlockGroup,
										   byte shrinkCount) {
		if (iBlockSeq <= -1) {
			throw new IllegalArgumentException(
							   "Not support to construct physical path without "
							   				  +"valid block seq. sBlocksHome="
							   				  +localRoot+" sByJob="+sByJob+" iBlockSeq="+iBlockSeq
							   				  +" iChunkNo="+iChunkNo+" bInMigrateDummyJob="+bInMigrateDummyJob);
		}
		StringBuffer vBfr = new StringBuffer(256);
		
		if (bInMigrateDummyJob) {
			appendJobPath(vBfr, localRoot, "1970-01-02-00-00-00");
		}
		else {
			appendJobPath(vBfr, localRoot, sByJob);
		}
		
		vBfr.append("/").append(getHashDirNumber(iBlockSeq, iChunkNo, bNewBlockGroup));
		vBfr.append("/").append(getPaddedBlockSeq(iBlockSeq));
		
		if (iChunkNo > 0) {
			String sChunkNo = getPaddedChunkNo(iChunkNo);
			vBfr.append("_").append(sChunkNo);
		}

		vBfr.append(getShrinkSuffix(shrinkCount));
		return vBfr.toString();
	}
	/**
	 * 0 gives ".bak", 1 to 99 give ".b01" to ".b99", and anything above 99 throws.
	 */
	public static String getShrinkSuffix(byte shrinkCount) {
		String shrinkSuff;
		if (shrinkCount == 0) {
			shrinkSuff = ".bak";
		} else if (shrinkCount > 99) {
			throw new RuntimeException("Unsupported shrink count " + shrinkCount);
		} else {
			shrinkSuff = ".b" + String.format("%02d", shrinkCount);
		}
		return shrinkSuff;
	}
	/**
	 * The layout is "files/<root>/<inJob>/<dir>/<name>". dir is "root" for a top-level path and
	 * the hashed parent otherwise; name is hashed from path, type and backup-by job.
	 */
	public static String getV6FilePath(String root, String sInJob, String sFilePath, String sType, String sByJob)
	{
		StringBuffer vBfr = new StringBuffer(256);

		vBfr.append("files");
		vBfr.append("/").append(root);
		vBfr.append("/").append(sInJob);

		String parent = FileUtil.getParent(sFilePath);
		String hashPath;
		if (parent == null || "".equals(parent)) {
			hashPath = "root";
		}
		else {
			hashPath = HashedPathHelper.hashDirName(parent);
		}

		vBfr.append("/").append(hashPath);

		String hashedName = HashedPathHelper.hashFileName(sFilePath, sType, sByJob);
		vBfr.append("/").append(hashedName);

		return vBfr.toString();
	}
	/**
	 * Hashes one path element. The cache is checked by name first. On a miss, the UTF-16 name and
	 * the shared job key are fed into one SHA-256 digest hashRounds times in a row, and the first
	 * 8 bytes of the result become the value. Directories keep only the low 32 bits.
	 * HashedPathHelper turns value, type and job into the name, and files with a chunk number
	 * above 0 get "_" plus the six-digit padded chunk number.
	 */
	private String getHashedName(String path, String type, String sByJob, int iChunkNo) throws UnsupportedEncodingException
	{
		String name = FileUtil.getName(path);
		// An element with no name part, such as a root, is hashed as the whole path.
		if ("".equals(name) || name == null) {
			name = path;
		}

		boolean isDir = BackupFileType.getInstance(type) == BackupFileType.DIR;
		Long hashb;

		if (isDir) {
			hashb = lengthCache.get(name);
		}
		else {
			hashb = fileHashCache.get(name);
		}

		long longInt;
		if (hashb != null) {
			longInt = hashb.longValue();
		}
		else {
			byte[] bytes = name.getBytes("UTF-16");

			SHA256Digest hashGen = new SHA256Digest();
			for (int round = 0; round < hashRounds; round++) {
				hashGen.update(bytes, 0, bytes.length);
				if (jobNameBytes != null) {
					hashGen.update(jobNameBytes, 0, jobNameBytes.length);
				}
			}

			bytes = new byte[hashGen.getDigestSize()];
			hashGen.doFinal(bytes, 0);

			longInt = ByteUtil.toLong(bytes, 0);

			if (BackupFileType.getInstance(type) == BackupFileType.DIR) {
				longInt = longInt & 0xFFFFFFFFL;
				lengthCache.put(name, longInt);
			}
			else {
				fileHashCache.put(name, longInt);
			}
		}

		String rtn = HashedPathHelper.hashNameWithType(longInt, type, sByJob, true);
		if (!isDir && iChunkNo > 0) {
			String chunnkNoStr = getPaddedChunkNo(iChunkNo);
			rtn += "_" + chunnkNoStr;
		}
		return rtn;
	}
	/**
	 * Spreads block files over directories of 8192 (2^13) sequences. Sequences above 0xFFFFFF
	 * first lose their top byte, the host sequence. Example: 0x03004000 becomes 0x004000 (16384),
	 * and 16384 >> 13 is 2. With new block grouping, the chunk number adds its own share: chunk
	 * 9000 adds 9000 >> 13 = 1, giving 3.
	 */
	public static int getHashDirNumber(int iBlockSeq, int iChunkNo, boolean bNewBlockGroup)
	{
		int rtn = iBlockSeq;
		if (iBlockSeq > 0x00FFFFFF) { // shrinked to 24 bits
			rtn = 0x00FFFFFF & iBlockSeq;
		}
		
		// 8192 entries per group
		if (bNewBlockGroup) {
			return (rtn >> 13) + (iChunkNo >> 13);
			
		}
		
		return rtn >> 13;
		
	}
	// hex string zero-padded to 6 digits
	private static String toPaddedHexChunkNo(int iChunkNo)
	{
		String rtn = "";
		int maxContainableNum = 0x00FFFFFF;
		if (iChunkNo > maxContainableNum) {
			throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" + iChunkNo + ") too large");
		}

		if (iChunkNo > 0x000FFFFF) {
			rtn = Integer.toHexString(iChunkNo);
		}
		else {
			if (iChunkNo > 0x0000FFFF) {
				rtn = "0" + Integer.toHexString(iChunkNo);
			}
			else {
				if (iChunkNo > 0x00000FFF) {
					rtn = "00" + Integer.toHexString(iChunkNo);
				}
				else {
					if (iChunkNo > 0x000000FF) {
						rtn = "000" + Integer.toHexString(iChunkNo);
					}
					else {
						if (iChunkNo > 0x0000000F) {
							rtn = "0000" + Integer.toHexString(iChunkNo);
						}
						else {
							rtn = "00000" + Integer.toHexString(iChunkNo);
						}
					}
				}
			}
		}
		return rtn;
	}
	// hex string zero-padded to 8 digits
	private static String toPaddedHexBlockSeq(int iBlockSeq)
	{
		String rtn = "";

		if (iBlockSeq > 0x0FFFFFFF) {
			rtn = Integer.toHexString(iBlockSeq);
		}
		else {
			if (iBlockSeq > 0x00FFFFFF) {
				rtn = "0" + Integer.toHexString(iBlockSeq);
			}
			else {
				if (iBlockSeq > 0x000FFFFF) {
					rtn = "00" + Integer.toHexString(iBlockSeq);
				}
				else {
					if (iBlockSeq > 0x0000FFFF) {
						rtn = "000" + Integer.toHexString(iBlockSeq);
					}
					else {
						if (iBlockSeq > 0x00000FFF) {
							rtn = "0000" + Integer.toHexString(iBlockSeq);
						}
						else {
							if (iBlockSeq > 0x000000FF) {
								rtn = "00000" + Integer.toHexString(iBlockSeq);
							}
							else {
								if (iBlockSeq > 0x0000000F) {
									rtn = "000000" + Integer.toHexString(iBlockSeq);
								}
								else {
									rtn = "0000000" + Integer.toHexString(iBlockSeq);
								}
							}
						}
					}
				}
			}
		}
		return rtn;
	}
	public static String getPaddedChunkNo(int iChunkNo)
	{
		return toPaddedHexChunkNo(iChunkNo);
	}
	/**
	 * Sequences that fit in 24 bits use six digits, and larger ones (with a host sequence set) use
	 * eight: 0x2345 gives "002345" and 0x03000001 gives "03000001".
	 */
	public static String getPaddedBlockSeq(int iBlockSeq)
	{
		String rtn = "";
		if (iBlockSeq > 0x00FFFFFF) {
			rtn = toPaddedHexBlockSeq(iBlockSeq);
		}
		else {
			rtn = toPaddedHexChunkNo(iBlockSeq);
		}
		return rtn;
	}
	/**
	 * Hook for reporting chunk transfer counters; does nothing by default.
	 */
	protected void onCounters(long jobCount, long uploadWaited, long uploadCount, long uploadTime, long downCount, long downloadTime, long downWaited) {
	}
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
		BackupFileCursor iter = openFile(backupSet, dirPath, (BackupFileFilter)null);

		try {
			while(iter.hasNext()) {
				BackupFile file = iter.nextFile();
				if(file.isInIndex()) {
					if(!(isChecking || file.isCompleted())) {
						continue;
					}

					String parentPath = BackupFile.getParent(file.getFullPath());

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
	/**
	 * Throws if both index files exist in the folder. Otherwise it throws when the B2b file exists
	 * and expectB2bIndex is true, or when the database file exists and it is false.
	 */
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
		// Matches names that contain "index" or a hex group shaped 8-4-4-4-12, as UUIDs are.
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
	/**
	 * Closes the open store through clear, which also empties the caches and the buffer pool. It
	 * then reopens the index folder with the old store's owner, set, destination, name, settings
	 * and listener: as SQLite when a ".db" file is there, and as a plain store otherwise.
	 */
	public void upgradeIndex(boolean checkIndex) throws IndexFormatException, IndexException, BdbException, BdbEnvironmentException, BdbDatabaseException {
		if(!database.isClosed()) {
			clear();
		}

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
    /**
     * Does nothing when the store is already closed. Otherwise it drops pooled buffers, closes the
     * store, empties the five name and entry caches, and deletes every downloaded shared-block
     * file before clearing downloadCache under its monitor.
     */
    public void clearIndex(boolean cleanCloudTemp) throws IndexException {
		if(database.isClosed()) {
			return;
		}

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
				FileUtil.delete(((FileKey) ((CacheEntry2) iterator.next()).getValue()).file) ;
			}

			downloadCache.clear();
		}
    }
	protected void closeIndex(boolean cleanCloudTemp) throws IndexException {
		database.close(cleanCloudTemp);
	}
	/**
	 * Only the SQLite store takes a checkpoint; for other stores this does nothing.
	 */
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
		// Lists the whole job (null path) with the given setting for failed entries.
		return openFile(backupSet, (String)null, null, true, true, true, ignoreFailed, false);
	}
	/**
	 * Flushes the index.
	 */
	public void flushIndex(boolean stop) throws BackupFileException, IndexException {
        database.flush();
	}
	/**
	 * Removes an entry's physical data; IFDv3 entries are left alone. A shared block is removed
	 * only when no other entry still uses it: SQLite checks for child files, while other stores
	 * mark this entry's region deleted in the block file and check whether any region remains.
	 * Entries with no chunk list remove chunk 0 unless they are block data; otherwise each chunk
	 * is removed on its own destination.
	 */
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

			if(bf.isSharedBlock()) {
				long destId = chunks.get(0).getDestinationId();

				// Check if there's any child file with the same SB's reference number before deleting the SB itself
				if(isSqliteBackend()) {
					if(!hasChildFiles(bf, useEndBlockSeq)) {
						deleteChunk(bf, item, destId, 0, skipException, option) ;
					}

					return;
				}

				// The block file entry that tracks the regions of this shared block.
				BackupFile bfTo = getCurrentFile(bf, useEndBlockSeq);

				if(bfTo == null) {
					return ;
				}

				bfTo.setBackupBlockDelete(bf.getBlockStart(), true) ;
				// The block file entry with this region marked is removed here and saved again
				// after the chunk is handled.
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
	/**
	 * Resolves the path of one chunk and removes it; chunkTracker records the entry on success.
	 */
	protected void deleteChunk(BackupFile bf, BackupItem item, long destId, int partNum, boolean skipException, RecycleBin$Option option) throws ChunkedStreamException {
		// Get physical file path
		String physicalLocation = getPhysicalFilePath(bf, partNum);
		deletePhysicalFile(physicalLocation, item, destId, skipException, option, new BackupFileEntry(bf, null, destId, partNum));
	}
	/**
	 * Builds the path from the block record rather than the entry: its job, its group name as
	 * chunk number, its block name as block sequence, and its block format as shrink count.
	 */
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
	/**
	 * Finds the destination by id and deletes there. A missing destination for a non-zero id, or a
	 * CloudException, is ignored with skipException and thrown otherwise. Only a completed delete
	 * is recorded with chunkTracker.
	 */
	private void deletePhysicalFile(String physicalLocation, BackupItem bi, long destId, boolean skipException, RecycleBin$Option option, BackupFileEntry entry) throws ChunkedStreamException {
		// Get cloud manager
		String sPrefix = "[CloudFileSystem.deletePhysicalFiles] ";
		try {
			// lets the handler below catch CloudException
			if(false) {
				throw (CloudException) null;
			}
			CloudStorage cloud = accessInfos.findCloudManager(destId);

			if(0 != destId && cloud == null) {
				if(skipException) {
					return;
				}
				throw new NullPointerException("Cannot find cloud manager by destination ID = '" + destId + "'.");
			}

			deleteFromCloud(cloud, physicalLocation, option);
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
					// A rename that returns false ends the loop as a failure, just like an
					// exception does.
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
		// Blocking and outside a purge.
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
		long waitTime = 5000 ;
		final ObjectPool pool = bufferPool ;

		synchronized(pool) {
			// Example: two shared-block callers get tickets 7 and 8, and 8 waits until 7 has left
			// the queue in the finally block below.
			long myTime = lastAccessTime++ ;

			Queue<Long> activeQueue ;
			AtomicInteger counter ;
			int maxAvail ;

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

			// A non-blocking request gives up when anyone is already queued.
			if(activeQueue.size()>0  && !blocking) {
				return null ;
			}

			byte[] buffer = null;
			activeQueue.add(myTime) ;

			try {
				boolean exit ;
				while(true) {

					if(closed) {
						throw new InterruptedException();
					}

					if(!purge && deletedSeqs.size()>0) {

						if(!blocking) {
							return null ; // purge is highest
						}

						pool.wait(waitTime) ;
						continue ;
					}
					// only the request at the head of its queue may take a buffer
					exit = (activeQueue.peek()-myTime) == 0 ? true : false ;

					if(exit && maxAvail > counter.get()) {

						// A shared-block request yields its turn to waiting normal chunk requests.
						if(!purge && sb	&& chunkWaitQueue.size()>0) {

							if(!blocking) {
								return null ;
							}

							pool.wait(waitTime) ;
							continue ;
						}

						buffer = (byte[]) bufferPool.poll() ;

						if(buffer != null) {

							if(chunkBufferDebug) {
								reportBlockState("get existing buffer.", sb, counter.get() + 1, maxAvail, allocatedBuffers, sAddon) ;
							}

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

					// Reached when the request is not at the head, is over its cap, or finds no
					// buffer to take or create.
					if(!blocking) {
						return null ;
					}

					pool.wait(waitTime) ;
				}
			} catch(InterruptedException ie) {
				throw new ChunkedStreamException("[CloudFileSystem.getChunkBuffer] InterruptedException", ie) ;
			} finally {
				// Releasing waiting position
				activeQueue.remove(myTime) ;
			}

			// A missing or undersized buffer is replaced, so callers always get bufferSize2 bytes.
			if(buffer == null || buffer.length < bufferSize2) {
				buffer = new byte[bufferSize2] ;
			}

			return buffer ;
		}
	}
	/**
	 * Returns a buffer to the pool, decrements the matching counter and wakes all waiters. The
	 * pool is searched by identity first, so a buffer freed twice is pooled and counted only once.
	 */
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
						maxAvail = (maxBuffers-maxAssigned) ;
					}

					String sAddon = "" ;
					if(chunkBufferDebug) {
						sAddon +=  " info=" + info ;
					}

					// a buffer already back in the pool is not put back twice
					Iterator<byte[]> iter = bufferPool.elements() ;
					boolean needFree = true ;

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
  /**
   * Builds one line from the header, the counts and the details, and sends it through
   * fireHideInfoEvent.
   */
  protected void reportBlockState(String mssgHeader, boolean bIsSharedBlock, int iAssigned, int iMaxAssigned, int iBufferCount, String sDetails)
  {
    StringBuilder s =
    new StringBuilder();
    s.append(mssgHeader);
    s.append(" bIsSharedBlock=");
    s.append(bIsSharedBlock);
    s.append(" #assigned=");
    s.append(iAssigned);
    s.append("/");
    s.append(iMaxAssigned);
    s.append(" iBufferCount=");
    s.append(iBufferCount);
    s.append(sDetails);
    generalEvent.fireHideInfoEvent(s.toString());
  }
  public int getState() {
    return pendingCount;
  }
  /**
   * Set the current state of the backup location
   * @param state - current state
   * */
  public void setState(int state) {
    pendingCount = state;
  }
  /**
   * Stores job attributes as the text of the file-permission field of a "$JOB_ATTRIBUTES" entry in
   * "Current" under the job; fromBackupFile reads them back from that field.
   */
  public JobAttributes createJobAttributes(String sJobName, String sFromPhysicalLocation, String sToLogicalLocation, String sToPhysicalLocation, String sDesc, String sSourceEncryptionKey, String sDestEncryptionKey, boolean bIsPreview, boolean IsConsolidate) throws BackupException {
    BackupFile bf = new BackupFile(null, (short) 10150, "F", "", "", "0", 0L, "", true, 0L, 0L, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "", "", "", "", "", "");
    bf.setInBackupJob(sJobName);
    JobAttributes ja = new JobAttributes(sToLogicalLocation, sFromPhysicalLocation, sToPhysicalLocation, sDesc, sSourceEncryptionKey, sDestEncryptionKey, bIsPreview, IsConsolidate);
    bf.setFilePermission(ja.toString());
    this.createFileOfType("Current", "$JOB_ATTRIBUTES", IConstant.BackupFileType.FILE, sJobName, sJobName, bf);
    return ja;
  }
  public JobAttributes getJobAttributes(String backupJob) {
    return findJobAttributes(backupJob, false);
  }
  /**
   * With exactMatch, the job name is used as given. Otherwise job names are sorted with
   * JOB_NAME_COMPARATOR, and the first name in that order that is less than or equal to backupJob
   * as a string is used. Returns null for an empty name, when there are no jobs, or when no entry
   * is stored.
   */
  public JobAttributes findJobAttributes(String backupJob, boolean exactMatch) {
    if (backupJob == null || "".equals(backupJob)) {
      return null;
    }
    String s = null;
    if (!exactMatch) {
      ArrayList alJobNames = listJobNames();
      if (alJobNames.size() <= 0) {
        return null;
      }

      Collections.sort(alJobNames, JOB_NAME_COMPARATOR);

      for (String s1 : (ArrayList<String>) alJobNames) {
        if (s1.compareTo(backupJob) <= 0) {
          s = s1;
          break;
        }
      }

      if (s == null) {
        return null;
      }
    } else {
      s = backupJob;
    }

    BackupFile bf = new BackupFile();
    bf.setInBackupJob("Current");
    bf.setType("F");
    bf.setFullPath("$JOB_ATTRIBUTES");
    bf.setBackupJob(s);

    BackupFile bfRes = database.getBackupFile("Current", bf);
    if (bfRes != null) {
      return fromBackupFile(bfRes);
    } else {
      return null;
    }
  }
  public static JobAttributes fromBackupFile(BackupFile bf) {
    return new JobAttributes(bf.getFilePermission());
  }
  /**
   * The SQLite store keeps the attributes in a map. Other stores scan every entry and stop with
   * OperationInterruptedException when the event source reports an interrupt.
   */
  public Collection<JobAttributes> listJobAttributes() throws CloudException, OperationInterruptedException {
    String mthdHeader = "[CloudFileSystem.listJobAttributes] ";
    if (isSqliteBackend()) {
      return ((SqliteBackupDb) database).getJobAttributesMap().values();
    } else {
      StringBuilder s =
      new StringBuilder();
      ArrayList alJobAttributes = new ArrayList();
      BackupFileCursor bfc = database.getAllFiles();
      try {
        while (bfc.hasNext()) {

          // Stop if the event source has been interrupted
          if (generalEvent.isInterrupted()) {
            s.append("[CloudFileSystem.listJobAttributes] Operation has been interrupted!");
            throw new OperationInterruptedException(s.toString());
          }
          BackupFile bf = bfc.nextFile();
          if (bf.isJobAttributes()) {
            alJobAttributes.add(fromBackupFile(bf));
          }
        }
      } finally {
        bfc.close();
      }
      return alJobAttributes;
    }
  }
  /**
   * Check if the job attributes exist in index or not.
   * @param filePath
   * @param jobAttr
   * @return JobAttributes iff exist, else null
   * @throws CloudException
   */
  public JobAttributes lookupJobAttributes(String filePath, JobAttributes jobAttr) throws CloudException {
    if (isSqliteBackend() && jobAttr != null) {
      String s = ((SqliteBackupDb) database).lookupJobAttributes(jobAttr.toString());
      if (s != null) {
        return new JobAttributes(s);
      } else {
        return null;
      }
    } else {
      return getJobAttributes(filePath);
    }
  }
  /**
   * Always null on other stores; an empty stored text also gives null.
   */
  public JobAttributes getCurrentJobAttributes() throws CloudException {
    if (!isSqliteBackend()) {
      return null;
    } else {
      String s = ((SqliteBackupDb) database).getCurrentJobAttributes();
      if (s != null && !"".equals(s)) {
        return new JobAttributes(s);
      } else {
        return null;
      }
    }
  }
  /**
   * Does nothing on other stores; null clears the stored text.
   */
  public void setCurrentJobAttributes(JobAttributes ja) throws CloudException {
    if (!isSqliteBackend()) {
      return;
    } else {
      ((SqliteBackupDb) database).setCurrentJobAttributes(ja != null ? ja.toString() : null);
      return;
    }
  }
  public void setJobAttributesPath(String s) throws CloudException {
    if (!isSqliteBackend()) {
      return;
    } else {
      ((SqliteBackupDb) database).setJobAttributesPath(s);
      return;
    }
  }
  public void dispatchEvent(GeneralEvent ge) throws IOException, InterruptedException {
    if (isSqliteBackend()) {
      ((SqliteBackupDb) database).handleEvent(ge);
    } else {
      database.processEvent(ge);
    }
  }
  /**
   * Removes the given block from the file store.
   *
   * @param blockid
   * @throws OperationInterruptedException
   */
  public void removeBlock(long blockid) throws OperationInterruptedException {
    database.removeBlock(blockid);
  }
  public void setSequence(int iSeq) {
    pendingCount2 = iSeq;
  }
  /**
   * Returns the current sequence and advances it.
   *
   * @return sequence before the increment
   */
  public synchronized int nextSequence() {
    return pendingCount2++;
  }
  public BackupFileCursor getFileIterator() throws CloudException {
    return database.getAllFiles();
  }
  public boolean getRetainMode() {
    return retainMode;
  }
  public void setRetainMode(boolean bMode) {
    retainMode = bMode;
  }
  /**
   * Create the file store for this backup location, an SQLite one if sqliteFS is set
   */
  protected CloudFileStore createBackend(
          String sActualBackupLoc, String sStorageLocation, String sDbLocation, boolean bUseCache,
          File fConfigFile, String sXori, GeneralEvent ge, CloudEvent cloudEvent, boolean bCompress,
          boolean bEncrypted, boolean bIsReadOnly, BlockDBSettings blockDBSettings, boolean sqliteFS)
          throws StoreInitException, BdbException, BdbCreateException, BdbAccessException {
    if (sqliteFS) {
      return new SqliteBackupDb(sActualBackupLoc, sStorageLocation, sDbLocation, bUseCache, fConfigFile,
              sXori, ge, cloudEvent, bCompress, bEncrypted, bIsReadOnly, blockDBSettings);
    } else {
      return new CloudFileStore(sActualBackupLoc, sStorageLocation, sDbLocation, bUseCache, fConfigFile, sXori, ge, cloudEvent, bCompress, bEncrypted);
    }
  }
  /**
   * Retains depth first, handling the children of the path before the path itself. Incomplete or
   * temporary children go to the recycle bin, and the rest are retained by a nested call. A
   * directory that still has children afterwards throws DirectoryException. Links, link targets
   * and plain entries then each take their own retain path.
   */
  public BackupFile retainBackupFile(BackupFile from, String sRetainedFolderName, BackupItem backupItem) throws ChunkedStreamException {

    String mthdHeader = "[CloudFileSystem.retainDB] ";

    // Retain the dirs or files under the source path first
    String sFromJob = from.getInBackupJob();
    String sFromPath = from.getFullPath();
    BackupFileCursor bfic = openFileCursor(sFromJob, sFromPath, null, true, true, true, true);
    if (bfic != null) {
      if (bfic.hasNext()) {
        StringBuilder s =
        new StringBuilder();
        s.append(mthdHeader);
        s.append("Retain dirs or files under \"").append(sFromPath).append("\" from ").append(sFromJob).append(" to ").append(sRetainedFolderName);
        generalEvent.fireHideInfoEvent(s.toString());
      }
      try {
        while (bfic.hasNext()) {
          BackupFile bf = bfic.nextFile();
          if ((!bf.isCompleted()) || bf.isTmpFile()) {
            StringBuilder s1 =
            new StringBuilder();
            s1.append(mthdHeader);
            s1.append("Delete temp file: ").append(bf.toString());
            generalEvent.fireHideInfoEvent(s1.toString());
            deleteFileToRecycleBin(bf, backupItem, true, true);
          } else {
            retainBackupFile(bf, sRetainedFolderName, backupItem);
          }
        }
      } finally {
        bfic.close();
      }
    }

    // cannot retain non-empty container file
    if (from.isDir() && !isDirEmpty(sFromJob, sFromPath, false)) {
      StringBuilder s =
      new StringBuilder();
      s.append("[CloudFileSystem.retainDB] Retain non-empty directory Job=''{0}'' Path=''{1}'' not allowed.");
      throw new DirectoryException(MessageFormat.format(s.toString(), sFromJob, sFromPath));
    }

    BackupFile bfRetained;
    if (from.isLink()) {
      bfRetained = retainLink(from, sRetainedFolderName, from.getBackupJob(), backupItem);
    } else if (from.isLinkTarget()) {
      bfRetained = retainLinkTarget(from, sRetainedFolderName, backupItem);
    } else {
      // Other file types are retained in the normal DB
      bfRetained = retainNonLinkFile(from, sRetainedFolderName, backupItem);
    }
    return bfRetained;
  }
  /**
   * Retains the link entry itself as a plain entry, then rewrites the target's reverse link so it
   * names the link's new job, backup-by job, path and type.
   */
  private BackupFile retainLink(BackupFile from, String sTargetIDBJobName, String sTargetBackupJobName, BackupItem backupItem) throws LinkException {

    String mthdHeader = "[CloudFileSystem.retainLink] ";

    // Get link target if the file is a link instance
    LinkTarget linkTarget = null;
    try {
      linkTarget = LinkTarget.parse(from.getTarget());
    } catch (BfsException e) {
      StringBuilder s =
      new StringBuilder();
      s.append(mthdHeader).append("Failed to parse link target for backup file '").append(from.toString(this)).append("'");
      throw new LinkException(s.toString(), e);
    }

    try {
      // Get the backup file that is pointed by the link instance
      BackupFile targetBF = getTargetBackupFile(linkTarget);

      // Record the job the link instance exists after
      from.setExistAfter(sTargetBackupJobName);

      // Move the link instance as normal backup file
      BackupFile bfRetained = retainBackupFileDB(from, sTargetIDBJobName, backupItem);

      // Update link target so that the reverse link know that the link instance has been moved
      try {
        targetBF.updateReverseLink(from, bfRetained.getInBackupJob(), bfRetained.getBackupJob(), bfRetained.getFullPath(), bfRetained.getType());
        database.updateBackupFile(targetBF, targetBF, true);
        return bfRetained;
      } catch (IndexException e) {
        throw e;
      } catch (IOException e) {
        StringBuilder s =
        new StringBuilder();
        s.append(mthdHeader).append("Failed to update link target backup file '").append(targetBF.toString(this)).append("' to index");
        throw new CloudException(s.toString(), e);
      }
    } catch (ChunkedStreamException e) {
      StringBuilder s =
      new StringBuilder();
      s.append(mthdHeader).append("Failed to move link from '").append(from).append("' to '");
      s.append(" sInBackupJob=").append(sTargetIDBJobName).append(" sBackupByJob=").append(sTargetBackupJobName);
      throw new LinkException(s.toString(), e);
    }

  }
  /**
   * Retains the target, then points each link in its reverse list at the target's new job.
   */
  private BackupFile retainLinkTarget(BackupFile from, String sTargetIDBJobName, BackupItem backupItem) throws ChunkedStreamException {

    String mthdHeader = "[CloudFileSystem.retainLinkTarget] ";

    // Make sure the file is link target
    if (!from.isLinkTarget()) {
      StringBuilder s =
      new StringBuilder();
      s.append(mthdHeader).append("Backup file '").append(from.toString(this)).append("' is not a link target");
      throw new LinkException(s.toString());
    }

    // Move link target only, without changing existence in job
    BackupFile bfRetained = retainNonLinkFile(from, sTargetIDBJobName, backupItem);

    // Get reverse links from the link target
    String sReverseLinks = from.getReverseLink();
    ArrayList<LinkTarget> alReverseLinks = null;
    try {
      alReverseLinks = ReverseLinkHelper.parse(sReverseLinks);
    } catch (BfsException e) {
      StringBuilder s =
      new StringBuilder();
      s.append(mthdHeader).append("Failed to parse reverse link '").append(sReverseLinks).append("'");
      throw new LinkException(s.toString(), e);
    }

    // Build new link target
    String sNewLinkTargetJob = from.getBackupJob();
    String sNewLinkTargetPath = from.getFullPath();
    String sNewLinkTargetType = from.getType();
    LinkTarget newLinkTarget = new LinkTarget(sTargetIDBJobName, sNewLinkTargetJob, sNewLinkTargetPath, sNewLinkTargetType,
                                              false);

    // Update target links in each instances to point to the new location
    for (LinkTarget linkTarget : alReverseLinks) {
      try {
        // Find the link instance to update
        BackupFile bfLink = getTargetBackupFile(linkTarget);

        // Update target link in link instance to point to the new location
        bfLink.setTarget(newLinkTarget);

        // Write changes to index
        try {
          database.updateBackupFile(bfLink, bfLink, false);
        } catch (IOException e) {
          StringBuilder s =
          new StringBuilder();
          s.append(mthdHeader).append("Failed to update backup file link '").append(bfLink).append("' to index");
          throw new LinkException(s.toString(), e);
        }
      } catch (LinkTargetException e) {
        // link instances that cannot be found are skipped
      }
    }
    return bfRetained;
  }
  private BackupFile retainNonLinkFile(BackupFile from, String sTargetIDBJobName, BackupItem backupItem) throws ChunkedStreamException {

    String mthdHeader = "[CloudFileSystem.retainNonLinkFile] ";

    try {
      return retainBackupFileDB(from, sTargetIDBJobName, backupItem);
    } catch (IOException e) {
      StringBuilder s =
      new StringBuilder();
      s.append(mthdHeader);
      s.append("Failed to retain backup file ''{0}'' to retention ").append(sTargetIDBJobName).append(".");
      s.append(" Reason=''{1}''");
      throw new ChunkedStreamException(MessageFormat.format(s.toString(), from.toString(this), ErrorUtil.getErrorMessage(e, true)));
    }
  }
  /**
   * Copies an entry into the retention folder, after v6 files record where their data stays. If
   * the source exists and the target does not, the store moves it. If the target exists, it is
   * replaced and any source removed. If neither exists, a new entry is inserted. When anything
   * throws but the source is gone and the target exists, the retain counts as done. backupItem
   * then records the new entry as retained and the source as removed.
   */
  protected synchronized BackupFile retainBackupFileDB(BackupFile from, String sRetainedFolderName, BackupItem backupItem) throws ChunkedStreamException {

    String mthdHeader = "[CloudFileSystem.retainBackupFileDB] ";

    BackupFile bfTo = new BackupFile(from);
    // do not change other property of this target bf, including existIn information
    try {
      bfTo.setInBackupJob(sRetainedFolderName);

      // if file is a v6 migrated file save information for reading data not in hashed dir
      if (from.isFile() && !from.isFileSystemObject()) {
        String sSourceInJob = from.getInBackupJob();
        try {
          if (from.isV6Migrated()) {
            if (!"Current".equals(sSourceInJob)) {
              throw new ChunkedStreamException("This v6 backup file is not in Current folder!");
            }
            V6DataLocation v6Data = from.getV6DataNotInHashedDir();
            if (v6Data != null) {
              bfTo.setPathOfV6DataNotInHashedDir(v6Data.getPath(), v6Data.getInBackupJob());
            } else {
              bfTo.setPathOfV6DataNotInHashedDir(from.getFullPath(), "Current");
            }
          }
        } catch (ChunkedStreamException e2) {
          // remove the old entry from the index before failing
          StringBuilder sb = new StringBuilder();
          sb.append(mthdHeader).append("Cannot retain backup file: Error=''{0}''.");
          String sErrorMsg = MessageFormat.format(sb.toString(), e2.getMessage());
          try {
            updateBackupFile(sSourceInJob, from);
          } catch (Exception e3) {
            sb.setLength(0);
            sErrorMsg += sb.append(" Also failed to delete '").append(from.getFullPath()).append("' from index.").toString();
          } finally {
            throw new ChunkedStreamException(sErrorMsg, e2);
          }
        }
      }

      V6DataLocation eV6DataPath = bfTo.getV6DataNotInHashedDir();
      String sV6DataPath = eV6DataPath != null ? eV6DataPath.getPath() : "";
      String sV6DataInJob = eV6DataPath != null ? eV6DataPath.getInBackupJob() : "";

      // check to see retention path not exist already
      BackupFile bfPathExistTo = openFile(from.getInBackupJob(), from.getFullPath(), IConstant.BackupFileType.getInstance(from.getType()), from.getBackupJob(), false, false, false);
      BackupFile bfExistTo = openFile(sRetainedFolderName, from.getFullPath(), IConstant.BackupFileType.getInstance(from.getType()), from.getBackupJob(), false, false, false);
      // The normal case goes through moveBackupFile; the other two cases first report what they do
      // through fireHideInfoEvent.
      if (bfPathExistTo != null && bfExistTo == null) {
        database.moveBackupFile(from, sRetainedFolderName, sV6DataPath, sV6DataInJob);
      } else {
        if (bfExistTo != null) {
          StringBuilder s =
          new StringBuilder();
          s.append("Cannot retain \"").append(from.getFullPath()).append("\" from ").append(from.getInBackupJob()).append(" to ").append(sRetainedFolderName);
          s.append(" since target exists. Update instead. ExistTo=").append(bfExistTo.toString()).toString();
          generalEvent.fireHideInfoEvent(s.toString());
          database.replaceBackupFile(bfExistTo, bfTo);
          if (bfPathExistTo != null) {
            database.deleteBackupFile(bfPathExistTo.getInBackupJob(), bfPathExistTo);
          }
        } else {
          StringBuilder s1 =
          new StringBuilder();
          s1.append("Cannot retain \"").append(from.getFullPath()).append("\" from ").append(from.getInBackupJob()).append(" to ").append(sRetainedFolderName);
          s1.append(" since target exists. Insert instead. NewTo=").append(bfTo.toString()).toString();
          generalEvent.fireHideInfoEvent(s1.toString());
          database.insertBackupFile(sRetainedFolderName, bfTo);
        }
      }
    } catch (Throwable e) {
      // The state is read again to tell a real failure from a retain that in fact completed.
      BackupFile bfPathExistTo = openFile(from.getInBackupJob(), from.getFullPath(), IConstant.BackupFileType.getInstance(from.getType()), from.getBackupJob(), false, false, false);
      BackupFile bfExistTo = openFile(sRetainedFolderName, from.getFullPath(), IConstant.BackupFileType.getInstance(from.getType()), from.getBackupJob(), false, false, false);
      if (bfPathExistTo == null && bfExistTo != null) {
        StringBuilder s1 =
        new StringBuilder();
        s1.append("Retain \"").append(from.getFullPath()).append("\" from ").append(from.getInBackupJob()).append(" to ").append(sRetainedFolderName);
        s1.append(" failed with result correct: ").append(bfExistTo.toString());
        generalEvent.fireHideInfoEvent(s1.toString());
        return bfTo;
      } else {
        throw new ChunkedStreamException(e.getMessage());
      }
    }
    if (backupItem != null) {
      backupItem.addRetained(bfTo);
      backupItem.addRemoved(from);
      // for NBP files - add file ids (without path) to delete & unreference temp blocks
      // but do not touch those that still exists in previous job.
      if (0l == from.getLongInBackupJob()) {
        Collection<BackupFile> c = listBackupFileIDsNotInKeepJobs(from);
        if (c != null) {
          for (BackupFile bf : c) {
            /* deep copy */ BackupFile bfNBP = new BackupFile(bf);
            // The copy in "Current" is reported removed, and the original is reported retained.
            bfNBP.setInBackupJob("Current");
            backupItem.addRemoved(bfNBP);
            backupItem.addRetained(bf);
          }
        }
      }
    }
    return bfTo;
  }
  /**
   * True when any entry shares this entry's block sequence; the cursor is always closed.
   */
  protected boolean hasChildFiles(BackupFile bf, boolean flags) throws CloudException {
    BackupFileCursor bfc = getBackupFilesByBlockSeqDB(bf, flags);
    try {
      return bfc.hasNext();
    } finally {
      bfc.close();
    }
  }
  /**
   * Most store-specific methods test this first.
   */
  public boolean isSqliteBackend() {
    return (database instanceof SqliteBackupDb);
  }
  public BackupJobInfoIterator getBackupJobInfo(String jobpath) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getBackupJobInfo] unsupported method");
    }

    return database.getBackupJobInfo(jobpath);
  }
  /**
   * Deletes a backup file entry below the given parent from the SQLite index
   *
   * @param iParentID
   * @param backupJob
   * @param path
   * @param type
   * @param sessions
   */
  public void deleteBackupFile(int iParentID, String backupJob, String path, String type, byte sessions) {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.deleteBackupFile] unsupported method");
    }

    if (iParentID < 0) {
      throw new RuntimeException("[CloudFileSystem.deleteBackupFile] iParentID cannot be " + iParentID);
    }
    ((SqliteBackupDb) database).deleteBackupFileById(backupJob, iParentID, backupJob, path, type, sessions);
  }
  protected boolean hasPendingWork() {
    return database.hasPendingWork();
  }
  public BackupFileCursor findBackupFiles(String path, String backup, String job, String bfType) throws CloudException {
    return database.findBackupFiles(path, backup, job, bfType);
  }
  public long getDirRowID(long id, String sFilename) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getDirRowID] unsupported method");
    }

    return database.getDirRowID(id, sFilename);
  }
  public String getRootPath2() {
    if (!isSqliteBackend()) {
      return null;
    }

    return database.getRootPath();
  }
  public String getAdvRetRunRecord(String key) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getAdvRetRunRecord] unsupported method");
    }

    return ((SqliteBackupDb) database).getAdvRetRunRecord(key);
  }
  public void insertOrUpdateAdvRetRunRecord(String key, String value) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.insertOrUpdateAdvRetRunRecord] unsupported method");
    }

    ((SqliteBackupDb) database).insertOrUpdateAdvRetRunRecord(key, value);
  }
  public String getBackupPath() {
    return database.getBackupPath();
  }
  /**
   * The SQLite store hands out its connection; other stores return their own handle.
   */
  public Object getDatabaseHandle() {
    if (isSqliteBackend()) {
      return ((SqliteBackupDb) database).getConnection();
    } else {
      return database.getDatabaseHandle();
    }
  }
  public DeltaRecord readDelta(byte[] bId, int iBlockSize, int iType) throws CloudException {
    return ((SqliteBackupDb) database).readDelta(bId, iBlockSize, iType);
  }
  public DeltaRecord writeDelta(byte[] bId, int iBlockSize, int iType, String sDeltaJobName, long lHdrDate, boolean bHasChain) throws CloudException {
    return ((SqliteBackupDb) database).writeDelta(bId, iBlockSize, iType, sDeltaJobName, lHdrDate, bHasChain);
  }
  public void insertFileData(BlockKeys binding) throws CloudException {
    ((SqliteBackupDb) database).insertFileData(binding);
  }
  public void deleteFileBlocks(long fileid, BackupDbOperations dbOps) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.deleteFileBlocks] unsupported method");
    }

    ((SqliteBackupDb) database).deleteFileBlocks(fileid, dbOps);
  }
  /**
   * deletes all unreferenced chunks.
   *
   * @throws CloudException
   */
  public void deleteUnreferencedChunk() throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.deleteUnreferencedChunk] unsupported method");
    }

    BlockChunkIterator it = getUnreferencedChunks();
    try {
      while (it.hasNext()) {
        BlockInfo bi = it.nextBlock();
        chunkTracker.trackChunk(bi);
        ((SqliteBackupDb) database).deleteChunk(bi.getId());
      }
    } finally {
      it.close();
    }
  }
  /**
   * deletes all unreferenced whole file data.
   *
   * @throws CloudException
   */
  public void deleteUnreferencedFileData() throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.deleteUnreferencedFileData] unsupported method");
    }

    BlockChunkIterator it = getUnreferencedWholeFileData();
    try {
      while (it.hasNext()) {
        BlockInfo bi = it.nextBlock();
        chunkTracker.trackFileData(bi);
        ((SqliteBackupDb) database).deleteFileData(bi.getId());
      }
    } finally {
      it.close();
    }
  }
  /**
   * Deletes chunks first, then whole-file data.
   */
  public void deleteUnreferencedData() throws CloudException {
    deleteUnreferencedChunk();
    deleteUnreferencedFileData();
  }
  /**
   * returns the associated chunks of the backup file
   *
   * @param origin
   * @param job
   * @param fileid
   * @param bGetAll
   * @param bReadLast
   * @param doUseCursor
   * @throws CloudException
   * @return RecordCursor
   */
  public RecordCursor getFileChunks(String origin, String job, long fileid, boolean bGetAll, Boolean bReadLast,
                                    boolean doUseCursor) throws CloudException {
    // Passes -1 for both range bounds.
    return getFileChunksInRange(origin, job, fileid, bGetAll, bReadLast, -1, -1, doUseCursor);
  }
  /**
   * get file chunks limited to a range of block ids
   */
  public RecordCursor getFileChunksInRange(String origin, String job, long fileid, boolean bGetAll, Boolean bReadLast,
                                           int iBFrom, int iBEnd, boolean doUseCursor) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
    }
    // The SQLite call also receives getSequence's value.
    return ((SqliteBackupDb) database).getFileChunks(job, fileid, bGetAll, bReadLast, getSequence(), iBFrom, iBEnd);
  }
  public BlockBinding getBlockFilesByPath(String job, long fileid, boolean bLastBlockOnly, long blockid, boolean newDataOnly, String offset, BackupFileFilter filter) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getBlockFilesByPath] unsupported method");
    }
    return ((SqliteBackupDb) database).getBlockFilesByPath(job, fileid, bLastBlockOnly, getSequence(),
            blockid, newDataOnly, offset, filter);
  }
  public BlockBinding getBlockFilesByBlockID(String job, long fileid, boolean bLastBlockOnly, long blockid, boolean newDataOnly, BackupFileFilter filter) throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getBlockFilesByBlockID] unsupported method");
    }
    return ((SqliteBackupDb) database).getBlockFilesByBlockID(job, fileid, bLastBlockOnly, getSequence(),
            blockid, newDataOnly, filter);
  }
  public BlockBinding getV2SharedBlockFiles(long sourceFileId, long targetFileId, int seqIntoEnd, long sharedBlockId, boolean bLargestBlockOnly, long sourceBlockFirstId, int lastTotalBlocks, int totalBlocks, boolean recursive, String sRequestedFileName, BackupFileFilter fileFilter)
          throws CloudException {
    if (!isSqliteBackend()) {
      throw new RuntimeException("[CloudFileSystem.getV2SharedBlockFilesByBlockFileInfo] unsupported method");
    }
    return ((SqliteBackupDb) database).getV2SharedBlockFiles(sourceFileId, targetFileId, seqIntoEnd, getSequence(), sharedBlockId, bLargestBlockOnly, sourceBlockFirstId, lastTotalBlocks, totalBlocks, recursive, sRequestedFileName, fileFilter);
  }
  public synchronized void updateBlockSize(String job, long blockid) throws CloudException {
    ((SqliteBackupDb) database).updateBlockSize(job, blockid);
  }
  public boolean checkBlock(String job, long blockid) throws CloudException {
    return ((SqliteBackupDb) database).checkBlock(job, blockid);
  }
   public void deleteFileData(BlockKeys keys) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.deleteFileData] unsupported method");
      }

      ((SqliteBackupDb) database).deleteFileData(keys);
   }
   /**
    * Lists under job "-1". Without shared blocks, the cursor is wrapped in NClosure.
    */
   public BackupFileCursor listBackupFiles2(String fullPath, BackupFileFilter filter, 
           boolean foreDelete, boolean fileStream, boolean includeDeleted, 
           boolean includeSharedBlock, boolean showProgress) {
      BackupFileCursor cursor = listFiles("-1", fullPath, filter, foreDelete, fileStream, includeDeleted, showProgress, false);
      if (includeSharedBlock) {
         return cursor;
      } else {
         return new NClosure(this, cursor, null, cursor);
      }
   }
   @SneakyThrows
   public BackupFileCursor listBackupFilesByJob(String inBackupJob, String fullPath, BackupFileFilter filter,
           boolean foreDelete, boolean fileStream, boolean includeDeleted) {
      try {
         // key = full path, value = backup file
         LinkedHashMap<String, BackupFile> files = new LinkedHashMap<String, BackupFile>();
         long fileID;
         String curFullPath, nextBackupDate, backupDate = null, prevFullPath = null;
         boolean isComplete;
         ResultSetIterator iter = listBackupFileIDs(fullPath, inBackupJob, foreDelete, fileStream, includeDeleted);
         try {
            while (iter.hasNext()) {
               ResultSet rs = iter.nextResultSet();
               if (rs == null) {
                  continue;
               }
               fileID = rs.getLong(1);
               isComplete = (rs.getInt(2) == 0);
               nextBackupDate = rs.getString(3);
               curFullPath = rs.getString(4);

               // For the same path, a later backup date is skipped unless the kept date is "0"
               if (curFullPath.equals(prevFullPath) && !"0".equals(backupDate)
                       && nextBackupDate.compareTo(backupDate) > 0) {
                  continue;
               }
               prevFullPath = curFullPath;
               backupDate = nextBackupDate;
               files.put(curFullPath, getBackupFileByFileID(iter.getJobName(), fileID, isComplete, true));
            }
         } finally {
            iter.close();
         }

         return new BackupFileCursor(files.values().iterator(), null, filter);

      } catch (SQLException e) {
         throw new ChunkedStreamException(e.getMessage(), e);
      }
   }
   /**
    * Each table and setting helper from here on goes straight to the SQLite store, and most hold
    * this object's monitor while doing so.
    */
   @Override
   public void executeUpdate(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeUpdate(sql);
   }
   @Override
   public synchronized void putLongSetting(String key, long value) throws CloudException {
      ((SqliteBackupDb) database).putLongSetting(key, value);
   }
   @Override
   public synchronized void removeSetting(String key) throws CloudException {
      ((SqliteBackupDb) database).removeSetting(key);
   }
   @Override
   public synchronized Long getLongSetting(String key) throws CloudException {
      return ((SqliteBackupDb) database).getLongSetting(key);
   }
   @Override
   public synchronized void storeLong(String table, long lval) throws CloudException {
      ((SqliteBackupDb) database).storeLong(table, lval);
   }
   @Override
   public void dropTable(String table) throws SQLException {
      ((SqliteBackupDb) database).dropTable(table);
   }
   @Override
   public synchronized void insertRange(String table, long start, long end)
           throws CloudException {
      ((SqliteBackupDb) database).insertRange(table, start, end);
   }
   @Override
   public synchronized void updateRange(String table, long start, long end)
           throws CloudException {
      ((SqliteBackupDb) database).updateRange(table, start, end);
   }
   @Override
   public synchronized void removeEntries(String name) {
      ((SqliteBackupDb) database).removeEntries(name);
   }
   @Override
   public synchronized List<Long> listLongs(String table) throws CloudException {
      return ((SqliteBackupDb) database).listLongs(table);
   }
   @Override
   public synchronized void removeValue(String table, long lval) throws CloudException {
      ((SqliteBackupDb) database).removeValue(table, lval);
   }
   @Override
   public synchronized void addCount(String name, long incre) {
      ((SqliteBackupDb) database).addCount(name, incre);
   }
   @Override
   public CloudDestinations getConfig() {
      return accessInfos;
   }
   /**
    * Returns the block sequence counter.
    */
   @Override
   public int getPendingCount() {
      return pendingCount2;
   }
   public long getChunkTotalOriginalSizeByFileID(long fileID) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunkTotalOriginalSizeByFileID] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunkTotalOriginalSizeByFileID(fileID);
   }
   public long getChunkDedupSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunkDedupSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunkDedupSize(supportCompression);
   }
   public long getWholeFileDataDedupSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getWholeFileDataDedupSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getWholeFileDataDedupSize(supportCompression);
   }
   /**
    * Asks both parts with compression support on; getChunkAndWholeDedupSizeAll asks with it off.
    */
   public long getChunkAndWholeDedupSize(boolean supportCompression) throws CloudException {
      return getChunkDedupSize(true) + getWholeFileDataDedupSize(true);
   }
   public long getChunkAndWholeDedupSizeAll(boolean supportCompression) throws CloudException {
      return getChunkDedupSize(false) + getWholeFileDataDedupSize(false);
   }
   public long getTotalBlockFileSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getTotalBlockFileFileSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getTotalBlockFileSize();
   }
   public long getTotalBlockFileOriginalSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getTotalBlockFileOriginalFileSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getTotalBlockFileOriginalSize();
   }
   /**
    * Returns the first entry at the path that is a full backup or a link to one, or null.
    */
   public BackupFile getFullBackupFile(String inBackupJob, String fullPath) {
      BackupFileCursor cursor = openFile(inBackupJob, fullPath);
      BackupFile bf;
      try {
         while (cursor.hasNext()) {
            bf = cursor.nextFile();
            if (bf.isFullBackupFile() || bf.isLink2Full()) {
               return bf;
            }
         }
      } finally {
         cursor.close();
      }

      return null;
   }
   /**
    * Like getFullBackupFile, but also accepts delta files and requires the backup-by job to match.
    */
   public BackupFile getFullOrDeltaBackupFile(String inBackupJob, String fullPath, String backupJob) {
      BackupFileCursor cursor = openFile(inBackupJob, fullPath);
      BackupFile bf;
      try {
         while (cursor.hasNext()) {
            bf = cursor.nextFile();
            if (bf.isFullBackupFile() || bf.isDeltaFile()) {
               if (bf.getBackupJob().equals(backupJob)) {
                  return bf;
               }
            }
         }
      } finally {
         cursor.close();
      }

      return null;
   }
   public void updateChunkOffset(long chunkID, long data_offset) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.updateChunkOffset] unsupported method");
      }

      ((SqliteBackupDb) database).updateChunkOffset(chunkID, data_offset);
   }
   public ChunkBlockIterator getUnreferencedChunks() throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getUnreferencedChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getUnreferencedChunks();
   }
   public RecordCursor getFileChunks(String filePID, DeltaBase delta, boolean quick) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getFileChunks(delta, getLogDir());
   }
   public ResultSetIterator getInvalidIFDv3Migrations() throws CloudException {
      if (!isSqliteBackend()) {
         throw new UnsupportedOperationException("[CloudFileSystem.getInvalidIFDv3Migrations] unsupported!");
      }

      return ((SqliteBackupDb) database).getInvalidIFDv3Migrations();
   }
   public ChunkBlockIterator getChunks(String fullPath, long blockID, int chunkStart, int chunkEnd, 
           boolean compactMigration, boolean quick, boolean autoClose) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunks(blockID, chunkStart, chunkEnd, false, getLogDir(), compactMigration, quick);
   }
   /**
    * Non-IFDv3 entries have no file data row, so the keys are built from the entry and its first
    * chunk. Block sequence, start and length come from the entry, and both offsets from the
    * chunk's offset. The destination is 0 for the default destination, and the first destination's
    * id otherwise. IFDv3 entries read their row from the SQLite store.
    */
   public BlockKeys getFileData(String fullPath, String inBackupJob, BackupFile bf, boolean isCompactMigration)
           throws CloudException {
      if (!bf.isIFDv3()) {
         BackupFileChunk bfc = ((BackupFileChunk) bf.getChunks().get(0));
         long startOffset = bfc.getOffset();
         long endOffset = bfc.getOffset();
         return BlockKeys.create(bf.getFileID(),
                 0L, bf.getLongBackupJob(), bf.getBlockSeq(), bf.getBlockStart(),
                 bf.getBlockLength(), (int) bf.getActualOrgFileSizeLong(), null, (byte) 0, null, (byte) 0,
                 bf.getLongCrypto(),
                 accessInfos.isDefaultDest() ? 0L : accessInfos.getDestId(0),
                 startOffset, endOffset,
                 0L, bfc.getLength(),
                 Status.UNKNOWN, StatusReason.UNKNOWN, 0L,
                 getDbFileName(), getLogDir(), true, false, bf.isInMigrateDummyJob());
      }

      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getFileData] unsupported method");
      }

      return ((SqliteBackupDb) database).getFileData(fullPath, inBackupJob, bf.getFileID(), getLogDir());
   }
   /**
    * Returns false when the store reports no change. A cached job list, if one was built, gains
    * each job the store now reports; without a cache, the next getBackupJobs reads them anyway.
    */
   public boolean fixMissingBackupJobs(GeneralEvent event) throws CloudException {
      if (!isSqliteBackend()) {
         throw new UnsupportedOperationException("[CloudFileSystem.fixMissingBackupJobs] unsupported!");
      }

      if (!((SqliteBackupDb) database).fixMissingBackupJobs(event)) {
         return false;
      }

      if (backupJobs != null) {
         for (BackupJobRef job : getExistingJobs(BackupJobType.BACKUP, false)) {
            if (!backupJobs.contains(job)) {
               backupJobs.add(job);
            }
         }
      }

      return true;
   }
   /**
    * The long argument is passed on as the file id.
    */
   public BackupFile getBackupFile(String fullPath, long backupJob, boolean is_compact_migrate) throws CloudException {
      return getBackupFileByFileID(fullPath, backupJob, false, is_compact_migrate);
   }
   
   public void migrateBackupJobTable(ProductType type, boolean useLoop, boolean showMesg) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.migrateBackupJobTable] unsupported method");
      }

      ((SqliteBackupDb) database).migrateBackupJobTable(type, useLoop);
   }
   
   public BackupFile getBackupFileByFileID(String fullPath, long fileID, boolean isDIFF, boolean is_compact_migrate) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getBackupFileByFileID] unsupported method");
      }

      return ((SqliteBackupDb) database).getBackupFileByFileID(fileID, isDIFF);
   }
   /**
    * Rejects directories. Block data with physical files that is not IFDv3 is kept, with false,
    * when a v3 file still references it; this check runs on the full backup file for checksum
    * entries and is skipped for shared blocks. Otherwise the entry is deleted and then, if that
    * worked, its data. IFDv3 block data goes through deleteIFDv3BackupFile, and any other entry
    * only loses its index entry.
    */
   @Override
   public boolean deleteBackupAndPhysicalFile2(BackupFile bf, BackupItem item, boolean isCancel, boolean afterBackup, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      if (bf.isDir()) {
         throw new RuntimeException("[CloudFileSystem] Directory should not call deleteBackupAndPhysicalFile()");
      }

      if (bf.isBlockData()
              && bf.hasPhysicalFileCfs()) {
         if (!bf.isIFDv3()) {
            if (!bf.isSharedBlock()) {
               BackupFile fullBackupFile = bf;
               if (bf.isFullChecksumFile()) {
                  try {
                  fullBackupFile = findFile(bf.getInBackupJob(), bf.getFullPath(), BackupFile.getType((byte) 2), bf.getBackupJob());
                  } catch (BfsException pe) {
                     throw new ChunkedStreamException(pe.getMessage(), pe);
                  }
               }

               if (fullBackupFile != null
                       && hasReferencingIFDv3(fullBackupFile, fullBackupFile.getFileID(), false)) {
                  if (debug2) {
                     System.out.println("[CloudFileSystem.deleteBackupAndPhysicalFile] File " + bf.getFileID() + " cannot be deleted since this is IFD v2 migrated data and is being referenced");
                  }
                  return false;
               }
            }

            boolean deleted = deleteBackupFile(bf.getInBackupJob(), bf, afterBackup);

            if (deleted) {
               deleteBackupFiles(bf, item, isCancel, afterBackup, deleteOp);
            }

            return deleted;
         }

         return deleteIFDv3BackupFile(bf, item, isCancel, deleteOp);
      }

      return deleteBackupFile(bf.getInBackupJob(), bf, afterBackup);
   }
   /**
    * Deletes an IFDv3 file. Entries of version below 10141 first check whether a v2 file still
    * uses their chunk, and the v2-v3 migration row is removed. Non-shared files delete their
    * blocks through DeleteBlocksOperation and then the file record; the operation is committed
    * only when the record was deleted, and released in every case. Shared files list their data:
    * with none, only the record goes; otherwise the record is deleted, then the data and its
    * block.
    */
   protected boolean deleteIFDv3BackupFile(BackupFile bf, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      String tag = "[deleteIFDv3BackupFile]";
      String infoStr = "bf=[FullPath=" + bf.getFullPath() + "][ParentID=" + bf.getIndexParentDirID()
                       + "][Name=" + bf.getName() + "][InBackupJob=" + bf.getInBackupJob()
                       + "][InBackupJob=" + bf.getInBackupJob() + "][BackupByJob=" + bf.getBackupJob()
                       + "][Type=" + bf.getTypeCode() + "]";
      int countOfBlock = 0;
      BackupDbOperations ops;
      boolean hasReferencingV2 = false;
      // Older files may still have an IFD v2 backup file referencing their chunks
      if (10141 > bf.getVersion()) {
         if (getIFDv2BackupFileFromV2Chunk(bf, false) != null) {
            hasReferencingV2 = true;
         }
      }

      // Delete v2-v3 migration backup file record as well
      deleteFromV2V3MigrateTable(bf.getFileID());

      if (!bf.isSharedBlock()) {
         long originalSize = getBackupFileDedupOriginalSize(bf);
         // The operation carries the dedup size, the v2 flag and the tracker, so block deletes can
         // be accounted for as they run.
         ops = new DeleteBlocksOperation(this, bf, originalSize, item, isCancel, deleteOp, hasReferencingV2, chunkTracker, generalEvent);

         try {
            deleteFileBlocks(bf.getFileID(), ops);

            chunkTracker.beginDelete(infoStr);

            boolean deleted;
            if (debug2) {
               System.out.println("Delete File " + bf.getFileID());
            }
            deleted = ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());

            if (!deleted) {
               return false;
            }

            chunkTracker.endDelete(infoStr);

            ops.commit();
            return deleted;
         } finally {
            ops.release();
         }
      } else {
         Iterator<BlockKeys> iter = listBlockData(bf);
         try {
            if (iter.hasNext()) {

            } else {
               // empty file
               return ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());
            }
            if (!bf.isSharedBlock()) {
               deleteFileBlocks(bf.getFileID(), (BackupDbOperations) null);

               chunkTracker.beginDelete(infoStr);

            }

            boolean deleted;
            if (debug2) {
               System.out.println("Delete File " + bf.getFileID());
            }
            deleted = ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());

            if (!deleted) {
               return false;
            }

            chunkTracker.endDelete(infoStr);

            if (bf.isSharedBlock()) {
               deleteDataAndBlock(bf, iter.next(), item, isCancel, deleteOp);
            } else {
               deleteChunks(bf, iter, hasReferencingV2, item, isCancel, deleteOp);
            }

            return deleted;
         } finally {
            if (iter instanceof AutoCloseableResource) {
               ((AutoCloseableResource) iter).close();
            }
         }
      }
   }
   /**
    * Copies the keys into a list so the underlying cursor is closed before returning; a shared
    * block yields at most one key.
    */
   private Iterator<BlockKeys> listBlockData(BackupFile bf) throws CloudException {
      List<BlockKeys> chunkList = new ArrayList<BlockKeys>();
      if (bf.isSharedBlock()) {
         BlockKeys keys = getFileData(bf.getInBackupJob(), bf.getFullPath(), bf, bf.isSharedBlock());
         if (keys != null) {
             chunkList.add(keys);
         }
      } else {
         Iterator iter = listChunks(bf.getIndexKey(), bf.getFullPath(), bf.getLongBackupJob(), false, null, false);
         try {
            while(iter.hasNext()) {
               chunkList.add((BlockKeys) iter.next());
            }
         } finally {
            if (iter instanceof AutoCloseableResource) {
               ((AutoCloseableResource) iter).close();
            }
         }
      }

      return chunkList.iterator();
   }
   /**
    * Deletes the chunk rows of a file, then every block none of whose chunks were still
    * referenced. With a v2 reference, chunks in the file's own blocks are kept. Original size adds
    * each non-duplicate chunk considered, and dedup size only those actually deleted; both are
    * written to bf even on failure. Example: A (100 bytes) deleted, B (50, duplicate) deleted, C
    * (30) still referenced gives original 130 and dedup 100, and C's block stays.
    */
   private void deleteChunks(BackupFile bf, Iterator<BlockKeys> iter, boolean hasReferencingV2, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      long dedupOriginalSize = 0;
      long originalSize = 0;
      Map<Long, BlockKeys> blocks = new HashMap<Long, BlockKeys>();
      Map<Long, BlockKeys> blockUnsuccess = new HashMap<Long, BlockKeys>();
      try {
         while (iter.hasNext()) {
            BlockKeys chunk = iter.next();
            if (hasReferencingV2
                    && chunk.isOwnBlock()) {
               continue;
            }
            if (!chunk.isDuplicate()) {
               originalSize += chunk.getOriginalSize();
            }
            try {
               ((SqliteBackupDb) database).deleteChunk(chunk.getChunkId());
               if (!chunk.isDuplicate()) {
                  dedupOriginalSize += chunk.getOriginalSize();
               }
               blocks.put(chunk.getBlockId(), chunk);

               chunkTracker.chunkDeleted(chunk);
            } catch (StillReferencedException ce) {
               blockUnsuccess.put(chunk.getBlockId(), chunk);
               if (debug2) {
                  System.out.println("Chunk " + chunk.getChunkId() + " cannot be deleted since it is still being referenced. Block " + chunk.getBlockId() + " will not be deleted too");
               }
            }
         }

         for (long blockId : blocks.keySet()) {
            if (blockUnsuccess.containsKey(blockId)) {
               // Skip this block since the chunk is referenced.
               continue;
            }
            BlockKeys blk = blocks.get(blockId);
            try {
               ((SqliteBackupDb) database).deleteBlock(blockId);

               chunkTracker.blockDeleted(blk.getBlockKey());

               // Blocks this file does not own keep their physical data.
               if (!blk.isOwnBlock()) {
                  continue;
               }

               item.addDeletedBlock(blk);

               deleteChunkInJob(bf, blk, item, blk.getBlockLocation(), blk.getBlockName(), isCancel, deleteOp);
            } catch (StillReferencedException ce) {
               if (debug2) {
                  System.out.println("Block " + blockId + " cannot be deleted since it is still being referenced");
               }
            }
         }
      } finally {
         bf.setDedupeDataSize(dedupOriginalSize);
         bf.setDedupeOriginalSize(originalSize);
      }
   }
   /**
    * Deletes a shared-block file's data row when nothing else refers to it, then its block and the
    * block's physical file. A null data id, or another reference, stops early. Sizes are written
    * to bf in every case, and stay 0 when nothing was deleted.
    */
   private void deleteDataAndBlock(BackupFile bf, BlockKeys key, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      long dedupOriginalSize = 0;
      long originalSize = 0;

      try {
         if (bf.getDataID() == null) {
            if (debug2) {
               System.out.println("Data cannot be deleted since data ID is null");
            }
            return;
         }
         originalSize += key.getOriginalSize();
         BlockKeys dataKeys = ((SqliteBackupDb) database).getReferencingFileData(bf.getInBackupJob(),
                 bf.getFullPath(), bf.getDataID().longValue(), getLogDir());
         if (dataKeys != null) {
            if (debug2) {
               System.out.println("Data " + bf.getDataID() + " cannot be deleted since it is still being referenced");
            }
            return;
         }

         try {
            ((SqliteBackupDb) database).deleteData(bf.getDataID().longValue());
            dedupOriginalSize += key.getOriginalSize();

            chunkTracker.dataDeleted(key);

            long blockId = key.getBlockId();
            try {
               ((SqliteBackupDb) database).deleteBlock(blockId);

               chunkTracker.blockDeleted(key.getBlockKey());

               item.addDeletedBlock(key);

               deleteChunkInJob(bf, key, item, key.getBlockLocation(), key.getBlockName(), isCancel, deleteOp);
            } catch (StillReferencedException ce) {
               if (debug2) {
                  System.out.println("Block " + blockId + " cannot be deleted since it is still being referenced");
               }
            }
         } catch (StillReferencedException ce) {
            if (debug2) {
               System.out.println("Data " + bf.getDataID() + " cannot be deleted since it is still being referenced");
            }
         }
      } finally {
         bf.setDedupeDataSize(dedupOriginalSize);
         bf.setDedupeOriginalSize(originalSize);
      }
   }
   
   /**
    * Does nothing on other stores instead of throwing.
    */
   @Override
   public void insertChunkRecord(long chunkID, int dedupType, int blockSeq, boolean newBlock, long startOffset, long endOffset, long bufferLength, boolean entireFile, byte deleted, Long dataId, String FullPath, Boolean hasSameBlkChksum) throws CloudException {
      if (!isSqliteBackend()) {
         return;
      }

      ((SqliteBackupDb) database).insertChunkRecord(chunkID, dedupType, blockSeq, newBlock, startOffset, endOffset, bufferLength, entireFile, deleted, dataId, FullPath, hasSameBlkChksum);
   }
   public ShareBlockRecord getBlockFile(long blocKID, int serviceID, int vrdk) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getBlockFile] unsupported method");
      }

      return ((SqliteBackupDb) database).getBlockFile(blocKID, serviceID, vrdk);
   }
   /**
    * Returns -1 when the store has no such record.
    */
   public long getBlockFileId(long blocKID, int serviceID, int vrdk) throws CloudException {
      ShareBlockRecord sbr = getBlockFile(blocKID, serviceID, vrdk);
      return sbr != null ? sbr.getId() : -1;
   }
   /**
    * Returns false when the block is still referenced; synchronized on this object.
    */
   public synchronized boolean deleteBlockSafely(long blockID) {
      boolean deleted = false;
      try {
         ((SqliteBackupDb) database).deleteBlock(blockID);
         deleted = true;
      } catch (StillReferencedException ce) {
         if (debug2) {
            System.out.println("Block " + blockID + " cannot be deleted since it is still being referenced");
         }
      }
      return deleted;
   }
   public void executeInsert(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeInsert(sql);
   }
   public void executeDelete(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeDelete(sql);
   }
   public UsageStats getUsageStats() throws CloudException {
      if (!isSqliteBackend()) {
         return null;
      }

      return ((SqliteBackupDb) database).getUsageStats();
   }
   /**
    * Returns null on other stores instead of throwing.
    */
   public ChunkStats getChunkStats() throws CloudException {
      if (!isSqliteBackend()) {
         return null;
      }

      return ((SqliteBackupDb) database).getChunkStats();
   }
   /**
    * Only buffers sitting in the pool are subtracted, so buffers still lent out stay counted in
    * allocatedBuffers.
    */
   public void clearPool() {
      synchronized (bufferPool) {
         allocatedBuffers -= bufferPool.size();
         bufferPool.clear();
      }
   }
    
    
    
    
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
	 * A null record is rejected before any of its fields are read.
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
     * The name comes from the block database settings and also tags recycle-bin options and
     * keep-job queries.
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
     * Shared-block files carry the size on the entry; others ask the store by parent, name and
     * both job codes.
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
    /**
     * The block database's file name is sent along with the query.
     */
    public ResultSetIterator listBackupFileIDsNotInKeepJobs(boolean retry) throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.listBackupFileIDsNotInKeepJobs] unsupported method"); 
    	}
    	else
    	{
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
    
    /**
     * The store keeps the job encoded, and it is decoded before being returned.
     */
    public String getLatestJobBackupByJob() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		throw new RuntimeException("[CloudFileSystem.getLatestJobBackupByJob] unsupported method");  
    	}
    	else
    	{
    		String encodeLastBackupByJob = ((SqliteBackupDb)database).getLatestJobBackupByJob();
			return BackupFile.decodeBackupJob(encodeLastBackupByJob);
    	}
    }
    /**
     * Returns "" on other stores instead of throwing.
     */
    public String getLatestJobBackupEncoded() throws CloudException
    {
    	if(!isSqliteBackend())
    	{
    		return "";
    	}
    	else
    	{
    		return ((SqliteBackupDb)database).getLatestJobBackupEncoded();
    	}
    }
    /**
     * Passes the job names and both delete flags to the SQLite store together with the block
     * database's file name.
     */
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
	/**
	 * Other stores get UnsupportedOperationException, as with the recycle-bin helpers, rather than
	 * a RuntimeException.
	 */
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
			throw new java.lang.UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
		}
		else
		{
			return ((SqliteBackupDb)database).getIndexLinkCount(backupSet);
		}
	}
		
	/**
	 * Passes every argument unchanged to the SQLite store; other stores get
	 * UnsupportedOperationException.
	 */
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
	
	/**
	 * Returns the count and size pair that the SQLite store computes for the job.
	 */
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
	
	/**
	 * A null delta does nothing. Secondary checksums come only from a ChunkRecord and are null for
	 * any other delta.
	 */
	public void updateChunk(DeltaBase delta) throws CloudException
	{
		if(delta == null)
		{
			return;
		}
		
		ChunkChecksum metaChecksum = null;
		ChunkChecksum dataChecksum = null;
		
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
	/**
	 * Returns false on other stores; the job name is encoded before the lookup.
	 */
	public boolean isBackupJobKept(BackupFile backupFile, String jobKeepName, boolean isBlockIndex) throws CloudException
	{
		if(!isSqliteBackend())
		{
			return false;
		}
		else
		{
			String encodeBackupJobKeep = BackupFile.encodeBackupJob(jobKeepName);
			return ((SqliteBackupDb)database).isBackupJobKept(encodeBackupJobKeep);
		}
	}
	/**
	 * Does nothing on other stores; the job name is encoded first.
	 */
	public void removeBackupJob(String jobName) throws CloudException
	{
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
    /**
     * Subclasses decide how a shared-block stream is written out through a channel.
     */
    public abstract void runTask(SharedBlockOutputStream s, SharedBlockChannel channel) throws Exception;
	/**
	 * Starts the monitor only when none is held; a second call leaves the first one running.
	 */
	public void startBackgroundWorker(CloudFileStatistics cfs)
	{	 
		if(activeJob != null)
		{
			return;
		}
		
		activeJob = new ShareBlockMonitor(this, this.database2, cfs);
		activeJob.start();
	}
	

	/**
	 * Stops and forgets the monitor, so a later start creates a new one.
	 */
	public void stopBackgroundWorker()
	{
		if(activeJob == null)
		{
			return;
		}
		
		activeJob.stop();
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
			rmer.close();
		}
	}
	/**
	 * Hands the values to onCounters, which does nothing unless a subclass overrides it: file id
	 * first, size second, time third, and file type last.
	 */
	public void insertRecycledFileSimple(long fileID, long fileSize, long fileLastModified, long fileType) 
	{
		onCounters(fileID, fileSize, fileLastModified, 0, 0, 0, fileType);
	}
	
	/**
	 * Returns null unless the entry is IFDv3 with physical files. Otherwise the v2 file it
	 * references is loaded by id, and its entries with physical files are returned.
	 */
	public Collection<BackupFile> listPhysicalFiles(BackupFile file) throws CloudException
	{				
		if(!file.isIFDv3() || !file.hasPhysicalFileCfs()) return null;
		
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
			fc.close();
		}
		
		return physicals;
	}
	
	/**
	 * Returns the SQLite store's block database options.
	 */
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
