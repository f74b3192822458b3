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
import com.ixdaria.afc.bfs.BackupJobEntry;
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

public abstract class CloudFileSystem implements BackupLocation, BackupJobSource, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
	/**
	 * These switches are read from system properties only once, when the class loads. Later
	 * changes to the properties have no effect.
	 */
	private static final boolean logDuplicatedEntries = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.log.duplicatedEntries"));

	static final boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

	public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	public static int maxCdcSize = 0;

	protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

	private AbstractCache<String, Long> lengthCache = new BoundedCache<String, Long>(1024);

	private AbstractCache<String, String> stringCache = new BoundedCache<String, String>(32);

	private AbstractCache<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);

	private AbstractCache<String, BackupFile> backupFileIndexCache = new BoundedCache<String, BackupFile>(128);

	protected CloudFileStore database = null;

	protected CloudDestinations accessInfos = null;

	protected volatile int pendingCount = 0;

	protected GeneralEvent generalEvent = null;

	protected ChunkTracker chunkTracker = new ChunkTracker();

	private volatile long lastAccessTime = 0;

	private String cachePath;

	private final byte[] jobNameBytes;

	private final int hashRounds;

	static
	{
		// maxCdcSize ends up as the largest maximum size among all CDC ranges. It is computed once
		// when the class loads.
		for (DeltaConstants.CDCRange r : DeltaConstants.CDCRange.values())
		{
			if (r.getMaxSize() > maxCdcSize)
				maxCdcSize = r.getMaxSize();
		}
	}

	protected CloudFileSystem(String userName, String siteId, String releaseVer, boolean isMSP, File path, String href, GeneralEvent event, CloudDestinations accessInfos, ConnectionListener connectListener, int hostSeq, boolean openEncryptedBackupData, boolean checkEncryptionKey, boolean isFileDir, BlockDBSettings blockDBSettings, boolean createBackupHome) throws ChunkedStreamException, BdbInitException, BdbEnvException, BdbStateException
	{
		// The host sequence is shifted into the top byte of an int later on. Capping it at 0x7f
		// keeps the sign bit clear. A value of 0x80 would make the packed counter negative.
		if (hostSeq > 0x7f)
		{
			throw new ChunkedStreamException("Invalid iHostSeq (maximum: 0x7f): " + Integer.toHexString(hostSeq));
		}

		// The backup home is prepared before the file store is opened on that path. The folder and
		// meta dir lookups below go through the opened store, so they must come after it.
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
		// The number of destinations is not asked for. Indexes are walked until getStorageAt
		// throws IndexOutOfBoundsException.
		while (true)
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

			IAccessInfo info;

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

			// The first id seen becomes the reference, and every later destination must match it
			// exactly.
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

		try
		{
			// When the destinations do not share one non-empty id, there are no job name bytes and
			// hashing uses a single round. A shared id gives 32 rounds.
			if (flag)
			{
				jobNameBytes = null;
				hashRounds = 1;
			}
			else
			{
				// Java's "UTF-16" charset writes a big-endian byte order mark first. So these
				// bytes are two longer than twice the id's length.
				jobNameBytes = key.getBytes("UTF-16");
				hashRounds = 32;
			}

			// A host sequence of zero leaves the counter unchanged. A positive one replaces only
			// the top byte and keeps the low 24 bits. For example, hostSeq 3 with a counter of
			// 0x000010 gives 0x03000010.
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

	public void addListener(ChunkListener listener)
	{
		chunkTracker.addListener(listener);
	}

	public void removeListener(ChunkListener listener)
	{
		chunkTracker.removeListener(listener);
	}

	protected volatile boolean closed = false;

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

	public CloudStorage getStorage(long blockSeq)
	{
		return accessInfos.getStorage(blockSeq);
	}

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

	public void setBlocksHome(String blocksHome)
	{
		this.blocksHome = blocksHome;
	}

	protected volatile int pendingCount2 = 0;

	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();

	protected volatile int activeCount = 0;

	private AbstractCache<FileKey, FileKey> downloadCache = new BoundedCache<FileKey, FileKey>(128);

	protected ArrayList<BackupJobEntry> backupJobs = null;

	private static final long maxMemory = Runtime.getRuntime().maxMemory();

	/**
	 * The pool size is picked from the JVM's maximum heap. Up to 1 GiB gives 4 buffers, up to 1.5
	 * GiB gives 8, and anything larger gives 16.
	 */
	public static final int POOL_SIZE = (maxMemory <= 1024 * 1024 * 1024L) ? 4 : (maxMemory <= 1536 * 1024 * 1024L) ? 8 : 16;

	private int maxBuffers = POOL_SIZE;

	private ObjectPool bufferPool = new BoundedObjectPool(maxBuffers);

	/**
	 * One buffer is held back when there are fewer than 4, and two otherwise. For example, 16
	 * buffers allow 14 assignments, 3 allow 2, and 2 allow 1.
	 */
	protected int maxAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	protected int maxChunkAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	private volatile int allocatedBuffers = 0;

	private volatile AtomicInteger assignedSb = new AtomicInteger(0);

	private volatile AtomicInteger assignedChunks = new AtomicInteger(0);

	public static final int bufferSize2 = BUFFER_SIZE;

	private final Queue<Long> chunkWaitQueue = new ConcurrentLinkedQueue<Long>();

	private final Queue<Long> retiredSeqs = new ConcurrentLinkedQueue<Long>();

	private final Queue<Long> deletedSeqs = new ConcurrentLinkedDeque<Long>();

	private String blocksHome;

	private boolean retainMode = false;

	private String userName;

	protected BlockDBSettings database2;

	protected ShareBlockMonitor activeJob = null;

	public void setQueueSize(int queueSize, boolean fileSystemMode)
	{
		// A size below 2 would leave no buffer that can be assigned, since one is always held
		// back.
		if (queueSize < 2)
			throw new IllegalArgumentException("Queue size cannot be smaller than 2");
		// The limits and the new pool are set together under the lock of the current pool. The
		// lock object is the old pool, and later callers synchronize on the new one.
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

	public ArrayList<String> getJobNames(List<BackupJobEntry> jobList)
	{
		ArrayList<String> list = new ArrayList<String>(jobList.size());
		for (BackupJobEntry job : jobList)
		{
			list.add(job.getName());
		}
		return list;
	}

	@Override
	public ArrayList<String> getBackupJobNames()
	{
		return getBackupJobNames(true);
	}

	public ArrayList<String> getBackupJobNames(boolean getDeletedJob)
	{
		return getJobNames(getBackupJobs(getDeletedJob));
	}

	/**
	 * Once a list has been built it is kept and reused, so deleteRun only affects the first call.
	 * Callers always get a fresh copy that they may change.
	 */
	public ArrayList<BackupJobEntry> getBackupJobs(boolean deleteRun)
	{
		ArrayList<BackupJobEntry> list = new ArrayList<BackupJobEntry>(128);
		if (backupJobs != null)
		{
			list.addAll(backupJobs);
			return list;
		}

		// Backends other than SQLite find jobs by listing job folders on every destination. The
		// SQLite backend reads them from its job table.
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
				list.add(BackupJobEntry.of(job));
			}
		}
		else
		{
			list.addAll(getExistingJobs(IConstant.BackupJobType.BACKUP, deleteRun));
		}

		// The default job is always present in the result, even when no destination or table lists
		// it.
		if (!list.contains(BackupJobEntry.DEFAULT_JOB))
			list.add(BackupJobEntry.DEFAULT_JOB);

		// The cached list is a separate copy, so changes callers make to the returned list do not
		// reach it.
		backupJobs = new ArrayList<BackupJobEntry>(128);
		backupJobs.addAll(list);
		return list;
	}

	private void listJobs(CloudStorage<? extends FileAttribute, ?> acl, ArrayList<String> list)
	{
		try
		{
			try
			{
				// Job folders are gathered from the data, meta and aux directories into one list,
				// without duplicates.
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

	private void listJobs(CloudStorage<? extends FileAttribute, ?> acl, ArrayList<String> list, String path) throws CloudException
	{
		// Each listing is tried up to 5 times, with a 60 second sleep after each failure. That
		// adds up to at most 4 minutes of waiting before the last CloudException is rethrown.
		for (int i = 0; i < 5; i++)
		{
			try
			{
				// The server-side pattern keeps only names ending in a year, month, day, hour,
				// minute and second joined by dashes. Month, day and time fields must be in range.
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
							// Only directories can be job folders, so files with matching names
							// are skipped.
							if (attr.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
								continue;

							String s = attr.getName();
							// The whole name must be four digits followed by five dash-separated
							// two-digit groups. Names with a prefix, which the listing pattern
							// still lets through, are dropped here.
							if (s != null && s.matches("\\d{4}(-\\d{2}){5}"))
							{
								if (!list.contains(s))
									list.add(s);
							}
						}
					}
					finally
					{
						itr.close();
					}
				}
				// A completed listing, even one that returns no iterator, ends the retry loop.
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
	 * This returns the path's segments from the root down, each with its separator removed. For
	 * example, if getParent gives "/a" and then "/" for "/a/b", the result is "/", "a", "b". A
	 * null or empty path gives an empty list.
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
			// The separator after a parent is skipped, unless the parent already ends with one, as
			// a root does.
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

	public ArrayList<BackupJobEntry> getUserBackupJobs()
	{
		return getUserBackupJobs(true);
	}

	/**
	 * Both the default and the system job are removed from the copy, so neither is ever reported
	 * as a user job.
	 */
	public ArrayList<BackupJobEntry> getUserBackupJobs(boolean deleteRun)
	{
		// load from cache
		ArrayList<BackupJobEntry> list = getBackupJobs(deleteRun);
		list.remove(BackupJobEntry.DEFAULT_JOB);
		list.remove(BackupJobEntry.SYSTEM_JOB);
		return list;
	}

	public BackupFileCursor listBackupFiles(String backupJob, BackupFileFilter filter)
	{
		return database.listBackupFiles(backupJob, filter);
	}

	@Override
	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex)
	{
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
		return listBackupFiles(backupJob, fullPathRegex, filter, true, true, true, true, recursive);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean recursive, boolean getDeletedItem, long maxCount)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, true, recursive, getDeletedItem, true, false);
	}

	public BackupFileCursor listBackupFiles(String backupJob, String fullPathRegex, BackupFileFilter filter, boolean reverseSort, boolean getLinkTarget, boolean nameOnly)
	{
		return listBackupFiles(backupJob, fullPathRegex, filter, true, reverseSort, getLinkTarget, true, nameOnly);
	}

	public BackupFile getBlockFile(BackupFile bf, boolean allVersion)
	{
		return database.getBackupFile("Current", toBlockFile(bf));
	}

	protected BackupFile toBlockFile(BackupFile bf)
	{
		// A null file maps to an empty BackupFile rather than null.
		if (bf == null)
			return new BackupFile();

		String job = bf.getBackupJob();
		// A block file is looked up in the "Current" job under "$" followed by the encoded block
		// sequence.
		String fullPath = "$" + encodeBlockSeq(bf.getBlockSeq());

		BackupFile s = new BackupFile();
		s.setInBackupJob("Current");
		s.setType("F");
		s.setFullPath(fullPath);
		s.setBackupJob(job);
		return s;
	}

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
	 * If the job, path or type is null, the method returns null without listing anything.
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
		// getOldestVersion decides which version the cursor returns first, and so which match is
		// taken.
		itr.setOldestFirst(getOldestVersion);
		try
		{
			while (itr.hasNext())
			{
				bf = itr.nextBackupFile();

				String bft = bf.getType();
				String jobname = bf.getBackupJob();
				boolean b1 = (fileType.equals(bft));
				// Directories match in any job, while other types must belong to itemBackupJob.
				boolean b2 = (fileType == IConstant.BackupFileType.DIR || jobname.equals(itemBackupJob));
				if (b2 && b1)
				{
					// A non-directory match is returned at once. A directory from itemBackupJob is
					// also returned at once. Otherwise the first directory from another job is
					// kept as a fallback.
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
					// With getOldLinkTarget set, a link from any job may be followed, not only one
					// from itemBackupJob.
					b2 = (getOldLinkTarget || b2);
					// Plain links stand for file, directory or delta entries. Checksum links and
					// delta-config links have their own type sets below.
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
			// The cursor is closed on every path, including the early returns inside the loop.
			itr.close();
		}

		// This is null when nothing matched, or the fallback directory from another job.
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

	protected BackupFileCursor listBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget, boolean getDeletedItem, boolean nameOnly, long maxCount)
	{
		long itemJob = -1;
		// a max count of -2 lists the items of one backup job across all jobs
		boolean removeMetaFiles = maxCount == -2;
		// In this mode the job name turns into an item job filter. The listing itself then runs
		// with job "-1" and a max count of -1.
		if (removeMetaFiles)
		{
			itemJob = BackupFile.encodeBackupJob(backupJob);
			backupJob = "-1";
			maxCount = -1;
		}
		BackupFileCursor cursor = database.listBackupFiles(backupJob, regex, recursive, filter, reverseSort, getLinkTarget, itemJob, recursive, maxCount);
		// Results are filtered by the regex and by the meta dir. Non-recursive listings are also
		// limited by this wrapper.
		return new PathFilterIterator(cursor, regex, getMetaDir(), !recursive);
	}

	public BackupFileCursor listLatestBackupFiles(String backupJob, String regex, BackupFileFilter filter, boolean recursive, boolean reverseSort, boolean getLinkTarget)
	{
		final boolean getDeletedItem = false;
		final long maxCount = -2;
		// A max count of -2 lists the job's items across all jobs, and the wrapping iterator then
		// narrows them to the latest version for that job.
		BackupFileCursor itr = listBackupFiles(backupJob, regex, filter, true, recursive, reverseSort, getLinkTarget, getDeletedItem, maxCount);
		return new LatestBackupFileIterator(itr, BackupFile.encodeBackupJob(backupJob));
	}

	public void checkAndUpdateMaxBlockSeq(String backupJob, int versionCountAllowedForSearch) throws CloudFileSystemException
	{
		if (!isSqliteBackend())
			throw new RuntimeException("[CloudFileSystem.checkAndUpdateMaxBlockSeq] unsupported method");
		database.checkAndUpdateMaxBlockSeq(backupJob, versionCountAllowedForSearch);
	}

	public List<BackupJobEntry> getExistingJobs(IConstant.BackupJobType jobType, boolean includeZeroLengthEntry)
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

}
