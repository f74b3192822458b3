// Written for this build: the v10 cloud index of one backup set destination, in no 007/008 file (010 holds the
// v7 copy on AppContext, which stays in 010). Members are those its callers use (007 AbstractCommandInfo, CloudBackupFileSystem,
// RestoreSet, PolicyExecutor, MigrateOffice365ExchangeOnlineIndex, ...), the abstract members of 007 RemoteBDB, and the fields its
// anonymous classes $1..$9 read (childIndexes, hostIndexKey, lockFile, updateProgressInfo, isOpenByDB). The destination list,
// the keep-alive and the index folder under the set's temp folder follow the 010 copy, which does the same job.
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.openbfs.ValidatorContext;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteBDB$Cloud extends RemoteBDB
{
	/** Parent (main) index of a sub-index; null for the main index. */
	protected RemoteBDB$Cloud parent;

	/** Sub-index key of this index; "" for the main index. */
	protected String indexKey;

	protected String destinationId;

	protected AbstractDestination destination;

	protected String destDir;

	protected String configPath;

	protected String progressMessage;

	protected CloudEvent cloudEvent;

	protected ProgressInfo progressInfo;

	protected RemoteBDB$Cloud$ValidationLevel validationLevel;

	/** Opened exclusively (the writer of the index) rather than shared with a reader. */
	protected boolean exclusive;

	protected boolean autoInitDestination;

	protected boolean autoCacheIndex;

	protected CloudManagerRegistry dest2Cloud;

	protected CloudBackupFileSystem cloudBasic;

	/** Opened sub-indexes by index key (read by $1 for the recycle bin). */
	protected final Map<String, RemoteBDB$Cloud> childIndexes = Collections.synchronizedMap(new LinkedHashMap<String, RemoteBDB$Cloud>());

	/** Index key of this host's sub-index in a multiple host backup set (read by $1). */
	protected String hostIndexKey;

	/** Lock of the local index folder, refreshed by the keep-alive ($3) while the index is open. */
	protected IndexLock lockFile;

	/** Keep-alive: refreshes the lock file time every second, as the 010 copy's keep-alive task. */
	protected PeriodicAction keepAliveTask = new RemoteBDB$Cloud$3(this, 1000L);

	protected boolean bSetOfSubIndexType;

	protected boolean uploadIndexFilesToDestWithJobID = false;

	protected volatile boolean indexClosed = false;

	protected boolean allowEmpty = false;

	protected ArrayList<String> ignoreCorruptedJobs;

	/**
	 * @param parent the main index when this is a sub-index, else null
	 * @param indexKey the sub-index key, null or "" for the main index
	 */
	public RemoteBDB$Cloud(RemoteBDB$Cloud parent, String indexKey, AbstractCommandInfo commandInfo, BackupSet backupSet, String destinationId, String destDir,
			BackupSetEventDispatcher backupSetEvent, String configPath, String workingDirPath, String progressMessage, CloudEvent cloudEvent, ProgressInfo progressInfo,
			RemoteBDB$Cloud$ValidationLevel validationLevel, boolean exclusive, boolean autoInitDestination, boolean autoCacheIndex)
	{
		super(commandInfo, backupSet, workingDirPath, backupSetEvent, parent != null ? parent.getBackupJob() : null, parent != null ? parent.jobType : "backup", destinationId);
		this.parent = parent;
		this.indexKey = indexKey == null ? "" : indexKey;
		this.destinationId = destinationId;
		this.destination = backupSet.getDestination(destinationId);
		this.destDir = destDir;
		this.configPath = configPath;
		this.progressMessage = progressMessage;
		this.cloudEvent = cloudEvent;
		this.progressInfo = progressInfo;
		this.validationLevel = validationLevel == null ? RemoteBDB$Cloud$ValidationLevel.NONE : validationLevel;
		this.exclusive = exclusive;
		this.autoInitDestination = autoInitDestination;
		this.autoCacheIndex = autoCacheIndex;
		this.bSetOfSubIndexType = backupSet.isSubIndexType();
		this.indexDir = new File(getIndexCachedPath());
		if (parent != null)
		{
			this.dest2Cloud = parent.dest2Cloud;
			this.lockFile = parent.lockFile;
		}
	}

	/**
	 * Opens the destinations, fetches the index a backup left there (download) and opens it, then checks it by the
	 * validation level: FULL reads every entry once. An empty index opens as the 010 copy has it (an empty one is
	 * fetched again and opened without validation), so a set's first backup and a restore of nothing both start.
	 */
	public void init(ArrayList<String> ignoreCorruptedJobs, boolean logFileCopyLog, boolean allowEmpty, boolean updateVersion) throws Exception
	{
		this.ignoreCorruptedJobs = ignoreCorruptedJobs;
		this.allowEmpty = allowEmpty;
		if (dest2Cloud == null)
			initDestinations();
		download(null);
		open();
		if (validationLevel == RemoteBDB$Cloud$ValidationLevel.FULL)
		{
			BackupFileCursor itr = cloudBasic.listFiles();
			try
			{
				while (itr.hasNext())
					itr.next();
			}
			finally
			{
				itr.refresh();
			}
		}
	}

	/**
	 * The 010 copy's validateIndex (the 008 BackupFileCmd calls it on an opened index to choose the integrity check
	 * mode): NONE checks nothing; otherwise an empty index is refused, and FULL also reads every entry once (this
	 * copy's form of 010 verifyFull, as init does). Unlike init, allowEmpty does not apply (010 has none).
	 */
	public void validateIndex() throws EmptyIndexException
	{
		if (validationLevel == RemoteBDB$Cloud$ValidationLevel.NONE)
			return;
		if (isEmpty(false))
			throw new EmptyIndexException("[RemoteBDB.Cloud.validateIndex] Index of backup set \"" + backupSet.getName() + "\" at destination \"" + destinationId + "\" is empty");
		if (validationLevel == RemoteBDB$Cloud$ValidationLevel.FULL)
		{
			BackupFileCursor itr = cloudBasic.listFiles();
			try
			{
				while (itr.hasNext())
					itr.next();
			}
			finally
			{
				itr.refresh();
			}
		}
	}

	/** One cloud manager per member of a pooled destination, else one; in destination order, as the 010 copy. */
	protected void initDestinations() throws Exception
	{
		ArrayList<Long> destIds = new ArrayList<Long>();
		ArrayList<CloudStorage<? extends FileAttribute, ?>> managers = new ArrayList<CloudStorage<? extends FileAttribute, ?>>();
		long prePoolableDestId = 0L;
		if (destination instanceof PooledDestination)
		{
			PooledDestination pd = (PooledDestination) destination;
			prePoolableDestId = pd.getPrePoolableDestID();
			for (AbstractDestination d : pd.getDestinationList())
			{
				destIds.add(Long.valueOf(Long.parseLong(d.getID())));
				managers.add(commandInfo.getCloudManager(backupSet, backupSet.getAccessInfo(d), d, cloudEvent));
			}
		}
		else
		{
			destIds.add(Long.valueOf(Long.parseLong(destinationId)));
			managers.add(commandInfo.getCloudManager(backupSet, backupSet.getAccessInfo(destination), destination, cloudEvent));
		}
		dest2Cloud = new CloudManagerRegistry(destIds, managers, prePoolableDestId);
	}

	@Override
	protected void open() throws Exception
	{
		if (!indexDir.exists() && !indexDir.mkdirs())
			throw new IOException("[RemoteBDB.Cloud.open] Cannot create index folder " + indexDir.getAbsolutePath());
		if (parent == null)
		{
			lockFile = new IndexLock(new File(indexDir, "index.lock"));
			lockFile.open();
			Thread t = new Thread(keepAliveTask, "[RemoteBDB.Cloud.KeepAlive]");
			t.setDaemon(true);
			t.start();
		}
		GeneralEvent generalEvent = new GeneralEvent();
		generalEvent.addListener(new RemoteBDB$Cloud$4(this));
		DatabaseConfig dbConfig = backupSet.getBackupSetIndexInfo(commandInfo, workingDir.getAbsolutePath(), backupSet.getID());
		cloudBasic = new RemoteBDB$Cloud$2(this, this, commandInfo.getUser().getID(), backupSet.getID(), backupSet.getName(), backupSet.isReadOnly(), indexDir,
				exclusive ? "rw" : "r", generalEvent, dest2Cloud, null, 0, false, false, false, false, dbConfig, true);
		indexClosed = false;
		initialized = true;
		indexLoaded = true;
	}

	/**
	 * Fetches the index that close put at the destination (getRemoteIndexDir) into the local index folder, from the first
	 * destination holding one, as the 010 copy's syncIndexToDestinations (fetch); files newer here are kept. false when no
	 * destination holds one (a set not backed up yet), and the local folder is opened as it is.
	 */
	@Override
	@SneakyThrows
	protected boolean download(DownloadPool pool)
	{
		if (isChild())
			return true;
		for (int i = 0; i < dest2Cloud.size(); i++)
		{
			CloudStorage<? extends FileAttribute, ?> cs = dest2Cloud.getCloudManager(i);
			String remote = getRemoteIndexDir(cs);
			if (cs.isDirectory(remote))
			{
				fetch(cs, remote, indexDir);
				return true;
			}
		}
		return false;
	}

	/** Copies a folder of a destination, with its sub-folders, into a local folder: files missing here or newer there. */
	@SneakyThrows
	private static void fetch(CloudStorage<? extends FileAttribute, ?> cs, String remote, File local)
	{
		local.mkdirs();
		RowIterator<? extends FileAttribute> it = cs.listFiles(remote, true, true, true, null, null);
		try
		{
			while (it.hasNext())
			{
				FileAttribute fa = it.next();
				File f = new File(local, fa.getName());
				if (fa.getFileSystemObjectType().isDir())
					fetch(cs, cs.joinFileName(remote, fa.getName()), f);
				else if (!f.exists() || f.lastModified() < fa.getLastModified())
					try (java.io.InputStream in = cs.getInputStream(remote, fa.getName()))
					{
						java.nio.file.Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
					}
			}
		}
		finally
		{
			it.close();
		}
	}

	/**
	 * Puts the local index folder at each destination (getRemoteIndexDir), as the 010 copy's uploadIndexFiles does when
	 * the index is finished; close calls it once a backup job was recorded in the index.
	 */
	@SneakyThrows
	protected void upload()
	{
		for (int i = 0; i < dest2Cloud.size(); i++)
		{
			CloudStorage<? extends FileAttribute, ?> cs = dest2Cloud.getCloudManager(i);
			cs.mirrorUp(new PathFilter(), indexDir.getAbsolutePath(), getRemoteIndexDir(cs), false, false, true, false, null);
		}
	}

	/**
	 * The index's folder at a destination: "files" under the set's home there (the 010 copy's getRemoteDirPath), as
	 * the cloud's own methods take it (under its base path).
	 */
	public String getRemoteIndexDir(CloudStorage<?, ?> cs)
	{
		return BackupSetIndex.toFilesDir(BackupSetIndex.buildBackupSetHome(commandInfo.getUser().getID(), backupSet.getID(), backupSet.isReadOnly()));
	}

	protected boolean isOpenByDB()
	{
		return lockFile != null && lockFile.isOpen();
	}

	/** Progress of a remote product's index transfer, handed to the ProgressInfo of this index. */
	void updateProgressInfo(String operation, long count, long size, long storedSize, long pendingCount, long pendingSize, long pendingStoredSize, long extra)
	{
		if (progressInfo == null)
			return;
		progressInfo.setOperation(operation);
		progressInfo.setTotalFilesCompleted(count);
		progressInfo.setTotalCompletedSize(size);
		progressInfo.setLastUpdateTime(System.currentTimeMillis());
	}

	public CloudBackupFileSystem getCloudBasic()
	{
		return cloudBasic;
	}

	/**
	 * The blocks home of this index on one cloud of the destination (007 getCloudBlocksHome(manager)): the index's
	 * "&lt;BackupSetHome&gt;/blocks" folder (AbstractCloudFileSystem.getRemotePath, the base of every block path the
	 * index builds), as the cloud's own methods take it (they put it under the cloud's base path themselves). The
	 * index must be open.
	 */
	public String getRemoteDir(CloudStorage cloud)
	{
		if (cloudBasic == null)
			throw new IllegalStateException("[RemoteBDB.Cloud.getRemoteDir] Index is not opened");
		return cloudBasic.getRemotePath();
	}

	/** The file, in the destination dir, that uploadKeyInfo stores the licence key info in. */
	public static final String KEY_INFO_FILE = "KeyInfo";

	/**
	 * Stores the licence's key info as KEY_INFO_FILE in the given destination dir through the cloud
	 * storage (ProjectInfo.isUploadLogFilesToDest, only behind a valid licence). A write failure is
	 * rethrown unchecked, as the caller declares no exception.
	 */
	public void uploadKeyInfo(CloudStorage cloud, String destDir, String keyInfo)
	{
		byte[] data = (keyInfo != null ? keyInfo : "").getBytes(java.nio.charset.StandardCharsets.UTF_8);
		try (java.io.OutputStream out = cloud.openOutputStream(destDir, KEY_INFO_FILE, (long) data.length))
		{
			out.write(data);
		}
		catch (IOException e)
		{
			throw new java.io.UncheckedIOException("[RemoteBDB.Cloud.uploadKeyInfo] " + e.getMessage(), e);
		}
	}

	/**
	 * Empties the "tmpStore" file ids of this index before a cloud-file restore defers files there
	 * (008 TmpStoreRestoreIterator; 007 twin prepareForCloudFileRestore made a temp database).
	 */
	public void prepareTmpStore()
	{
		cloudBasic.clearDeferredIds("tmpStore");
	}

	/** The recycle bin statistics of this index; null when it has none (no index open, or the index is no database). */
	/**
	 * 008 BackupFileCmd.setRemoteBDB's step before the job folders (the 007 twin calls createBackupInfoDB at the
	 * same spot, the 008 obx.core.action twin too): opens this index's backupInfo.db in its index folder (the file
	 * the index folder listings skip as "backupInfo", 012 BackupFileSelector's "backupInfo.db"), so the ids of the
	 * job's directories, files and blocks are recorded into it as they are backed up (RemoteBDB.addBlockInfo /
	 * insertSharedBlockFileInfo) for the block validation that reads it (RequestGenerator getBackupInfoDB).
	 * Opened once per index; close() closes it.
	 */
	public synchronized void syncFileIds()
	{
		if (backupInfoDB != null)
			return;
		indexDir.mkdirs();
		backupInfoDB = com.ixdaria.afc.bfs.db.sqlite.BackupInfoDB.getInstance(new File(indexDir, "backupInfo.db").getAbsolutePath());
	}

	/**
	 * 008 BackupFileCmd.runRecycleBinRetentionPolicy's step (the 007 twin calls deleteOutOfRetentionPeriodRecycledFiles
	 * there): the recycled files out of the retention period are purged at every destination of this index, for this
	 * index's recycle bin key and its open sub-indexes' keys. The purge is the built CloudStorage.deleteExpiredRecycledFiles
	 * (its error text names it CloudManager.deleteOutOfRetentionPeriodRecycledFiles): the destination's recycle bin
	 * (RecycleBin.purgeRecycled) lists the index's out-of-retention records (getDestinationOutOfRetentionPeriodRecycledFiles),
	 * deletes each from the destination, then its index record (deleteRecycledFile). A destination with no recycle bin
	 * recycled nothing (its deletes are permanent) and has nothing to purge; one whose deletes are disabled keeps all.
	 */
	public void applyRecycleBinRetentionPolicy() throws com.ixdaria.afc.cloud.CloudException
	{
		if (dest2Cloud == null)
			return;
		List<String> keys = new ArrayList<String>();
		keys.add(getIndexKeyForRecycleBin());
		synchronized (childIndexes)
		{
			for (RemoteBDB$Cloud child : childIndexes.values())
			{
				String key = child.getIndexKeyForRecycleBin();
				if (!keys.contains(key))
					keys.add(key);
			}
		}
		for (int i = 0; i < dest2Cloud.size(); i++)
		{
			CloudStorage cm = dest2Cloud.getCloudManager(i);
			for (String key : keys)
			{
				cm.deleteExpiredRecycledFiles(key, false);
			}
		}
	}

	/** The recycle bin's total size; null once the index is closed (IntegrityCheck asks again after destroy). */
	public Long getRecycleBinSize()
	{
		return cloudBasic != null && !indexClosed ? cloudBasic.getRecycleBinSize() : null;
	}

	/** The recycle bin's file count; null once the index is closed, as getRecycleBinSize. */
	public Long getRecycleBinFileCount()
	{
		return cloudBasic != null && !indexClosed ? cloudBasic.getRecycleBinFileCount() : null;
	}

	/**
	 * The recycle bin totals of this destination's index as a RECYCLE_BIN bean (size as the compressed
	 * size, as 007 RequestGenerator logs it with TOTAL_RECYCLED_FILE_SIZE; the index keeps no uncompressed
	 * total, left 0); null when the index has none
	 * or dest is another destination than the one this index belongs to.
	 */
	public com.ixdaria.obx.cxp.cloud.StatisticsBean getDestRecycleBinStat(AbstractDestination dest)
	{
		if (dest != null && destination != null && !dest.equals(destination))
		{
			return null;
		}
		Long size = getRecycleBinSize();
		Long count = getRecycleBinFileCount();
		if (size == null || count == null)
		{
			return null;
		}
		return new com.ixdaria.obx.cxp.cloud.StatisticsBean(com.ixdaria.obx.cxp.cloud.StatisticsType.RECYCLE_BIN, size.longValue(), 0L, count.longValue());
	}

	public CloudManagerRegistry getDest2Cloud()
	{
		return dest2Cloud;
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public CloudEvent getCloudEvent()
	{
		return cloudEvent;
	}

	public String getDestinationType()
	{
		return destination.getType();
	}

	public boolean isSkipDownload()
	{
		return skipDownload;
	}

	/** The next block sequence of the main index: sub-indexes take their block numbers from it (CloudBackupFileSystem.nextBlockSeq). */
	public int getNextBlockSeq()
	{
		return cloudBasic != null ? cloudBasic.nextBlockSeq() : -1;
	}

	/** Records the product of the command in the backup job table of the index (AbstractCloudFileSystem.migrateBackupJobTable). */
	public void migrateBackupJobTable(AbstractCommandInfo commandInfo, boolean removeCfsPath, boolean flag) throws BackupSetIndexException
	{
		cloudBasic.migrateBackupJobTable(commandInfo.getProductType(), removeCfsPath, flag);
	}

	public String getOperation()
	{
		return jobType;
	}

	public boolean isChild()
	{
		return parent != null;
	}

	public RemoteBDB$Cloud getParent()
	{
		return parent;
	}

	public String getIndexKey()
	{
		return indexKey;
	}

	/** The sub-index key, or "main" for the main index (the name RestoreDrillManager registers and normalizeIndex keeps). */
	public String getDisplayIndexKey()
	{
		return isChild() ? indexKey : "main";
	}

	public String getIndexKeyForRecycleBin()
	{
		return (!isChild() && isMultipleHostBackupSet()) ? hostIndexKey : indexKey;
	}

	public String getIndexDir()
	{
		return indexDir.getAbsolutePath();
	}

	public boolean isIndexClosed()
	{
		return indexClosed;
	}

	public void setBSetOfSubIndexType(boolean subIndexType)
	{
		this.bSetOfSubIndexType = subIndexType;
	}

	public boolean isBSetOfSubIndexType()
	{
		return bSetOfSubIndexType;
	}

	/** Sets the flag and returns the former value (callers restore it afterwards). */
	public boolean setUploadIndexFilesToDestWithJobID(boolean value)
	{
		boolean old = uploadIndexFilesToDestWithJobID;
		uploadIndexFilesToDestWithJobID = value;
		return old;
	}

	public Map<String, RemoteBDB$Cloud> getAllChildList()
	{
		return childIndexes;
	}

	public RemoteBDB$Cloud findChild(String key, BackupSetEventDispatcher event)
	{
		return findChild(key, event, true);
	}

	public RemoteBDB$Cloud findChild(String key, BackupSetEventDispatcher event, boolean createMissing)
	{
		return findChild(key, event, true, createMissing);
	}

	public RemoteBDB$Cloud findChild(String key, BackupSetEventDispatcher event, boolean open, boolean createMissing)
	{
		return findChild(key, event, open, createMissing, false);
	}

	/**
	 * The opened sub-index of the key; an unopened one is opened when its folder exists or createMissing is set, else null.
	 * reopen closes an opened one first and opens it again (after its tables were changed). The main index answers for "".
	 */
	public RemoteBDB$Cloud findChild(String key, BackupSetEventDispatcher event, boolean open, boolean createMissing, boolean reopen)
	{
		if (isChild())
			return parent.findChild(key, event, open, createMissing, reopen);
		if (key == null || "".equals(key))
			return this;
		synchronized (childIndexes)
		{
			RemoteBDB$Cloud child = childIndexes.get(key);
			if (child != null && reopen)
			{
				child.close();
				childIndexes.remove(key);
				child = null;
			}
			if (child != null)
				return child;
			File childDir = new File(getChildIndexPath(key));
			if (!childDir.exists() && !createMissing)
				return null;
			try
			{
				child = newChild(key, event != null ? event : backupSetEvent);
				if (open)
				{
					child.allowEmpty = true;
					child.open();
				}
				childIndexes.put(key, child);
				return child;
			}
			catch (Throwable t)
			{
				throw new RuntimeException("[RemoteBDB.Cloud.findChild] Failed to open sub-index " + key + ". Error=" + t.getMessage(), t);
			}
		}
	}

	/** A sub-index of this main index (not yet opened); a migration index makes migration children. */
	protected RemoteBDB$Cloud newChild(String key, BackupSetEventDispatcher event) throws Exception
	{
		return new RemoteBDB$Cloud$5(this, this, key, commandInfo, backupSet, destinationId, destDir, event, configPath,
				workingDir.getAbsolutePath(), progressMessage, cloudEvent, progressInfo, validationLevel, exclusive, false, autoCacheIndex);
	}

	/**
	 * The 008 IntegrityCheck form (key, event, open, useCache, skipDownload, createMissing). In this
	 * generation every index is read from its local cache folder and download fetches nothing, so the
	 * cached index is always used and no download is made: useCache and skipDownload change nothing.
	 */
	public RemoteBDB$Cloud findChild(String key, BackupSetEventDispatcher event, boolean open, boolean useCache, boolean skipDownload, boolean createMissing)
	{
		return findChild(key, event, open, createMissing, false);
	}

	/** Opens every sub-index found in the index folder. */
	public void openAllChild(boolean reopen)
	{
		File[] dirs = indexDir.listFiles();
		if (dirs == null)
			return;
		for (File d : dirs)
		{
			if (d.isDirectory() && INDEX_NAME_PATTERN.matcher(d.getName()).matches())
				findChild(d.getName(), backupSetEvent, true, false, reopen);
		}
	}

	/**
	 * Opens every sub-index (openAllChild) and the index the recycle bin of this set is kept in
	 * (getIndexKeyForRecycleBin: the host index of a multiple-host set), which the folder scan may miss.
	 * Written for 008 IntegrityCheck's multiple-host check; no copy has it.
	 */
	public void openAllChildContainsRecycleBin(boolean reopen)
	{
		openAllChild(reopen);
		String recycleBinKey = getIndexKeyForRecycleBin();
		if (recycleBinKey != null && !recycleBinKey.equals(indexKey))
			findChild(recycleBinKey, backupSetEvent, true, false, reopen);
	}

	/** The keys of every sub-index: those found in the index folder (as openAllChild) and those opened. */
	public List<String> getAllChildIndexKeys()
	{
		if (isChild())
			return parent.getAllChildIndexKeys();
		List<String> keys = new ArrayList<String>();
		File[] dirs = indexDir.listFiles();
		if (dirs != null)
		{
			for (File d : dirs)
			{
				if (d.isDirectory() && INDEX_NAME_PATTERN.matcher(d.getName()).matches())
					keys.add(d.getName());
			}
		}
		synchronized (childIndexes)
		{
			for (String key : childIndexes.keySet())
			{
				if (!keys.contains(key))
					keys.add(key);
			}
		}
		return keys;
	}

	/**
	 * What the index holds for the sub-index of the key, for callers that have no opened copy of it
	 * (007 QuotaUtil, 008 QuotaManager): null when none is stored (no sub-index folder and none
	 * opened). Otherwise the sub-index is opened (again, if a closed copy is cached) and the flag is
	 * read from it: on while it holds no backup file (a new sub-index starts so, as EnabledFlag
	 * starts on), off once it holds one. Callers read !getEnabled() as "has items", as they read
	 * !isEmpty() of an opened sub-index.
	 */
	public EnabledFlag getChildInfo(String key)
	{
		if (isChild())
			return parent.getChildInfo(key);
		RemoteBDB$Cloud cached = childIndexes.get(key);
		RemoteBDB$Cloud child = findChild(key, backupSetEvent, true, false, cached != null && cached.isIndexClosed());
		if (child == null)
			return null;
		EnabledFlag flag = new EnabledFlag();
		flag.setEnabled(child.isEmpty(false));
		return flag;
	}

	/** The 008 name of getChildInfo (same per-sub-index flag). */
	public EnabledFlag getEnabledFlag(String key)
	{
		return getChildInfo(key);
	}

	public RemoteBDB$Cloud getRemoteBDBByIndexKey(String key)
	{
		return getRemoteBDBByIndexKey(key, true);
	}

	public RemoteBDB$Cloud getRemoteBDBByIndexKey(String key, boolean open)
	{
		return findChild(key, backupSetEvent, open, false);
	}

	/** The sub-index whose index holds the file's job and path, else this index. */
	public RemoteBDB$Cloud findClosestChild(BackupFile backupFile)
	{
		return findClosestChild(backupFile.getInBackupJob(), backupFile.getFullPath());
	}

	public RemoteBDB$Cloud findClosestChild(String inBackupJob, String fullPath)
	{
		return findClosestChild(inBackupJob, fullPath, false, Long.MAX_VALUE);
	}

	/**
	 * The opened sub-index with the longest key that the path starts with (a sub-index key is the path of its root); the main
	 * index when none fits. skipExistenceChecking and the time stamp do not narrow the choice here.
	 */
	public RemoteBDB$Cloud findClosestChild(String inBackupJob, String fullPath, boolean skipExistenceChecking, long timestamp)
	{
		RemoteBDB$Cloud main = isChild() ? parent : this;
		RemoteBDB$Cloud best = main;
		int bestLen = -1;
		synchronized (main.childIndexes)
		{
			for (Map.Entry<String, RemoteBDB$Cloud> e : main.childIndexes.entrySet())
			{
				String key = e.getKey();
				if (fullPath != null && fullPath.startsWith(key) && key.length() > bestLen)
				{
					best = e.getValue();
					bestLen = key.length();
				}
			}
		}
		return best;
	}

	public String getChildIndexPath(String key)
	{
		return new File(indexDir, key).getAbsolutePath();
	}

	public String getIndexCachedPath()
	{
		if (isChild())
			return parent.getChildIndexPath(indexKey);
		// destDir is the set's temp folder for the destination (AbstractCommandInfo.getRelativeTempPath)
		if (destDir != null && !"".equals(destDir))
			return getIndexCachedPath(destDir);
		return getIndexCachedPath(backupSet, destination);
	}

	/** The index folder of a set at a destination: "index" under the set's temp folder for it (the 010 copy's rule). */
	public static String getIndexCachedPath(BackupSet backupSet, AbstractDestination dest)
	{
		String localPath = new File(backupSet.getWorkingDir(), backupSet.getID()).getAbsolutePath();
		return getIndexCachedPath(backupSet.getRelativeTempFolder(dest, localPath));
	}

	public static String getIndexCachedPath(String tempFolder)
	{
		return new File(tempFolder, "index").getAbsolutePath();
	}

	/**
	 * The folder of a sub-index, relative to the set's temp folder: "index" and the sub-index key
	 * (its encoded name), as getIndexCachedPath(tempFolder) and getChildIndexPath place it.
	 */
	public static String getCacheDirPath(String indexKey)
	{
		return "index" + File.separator + indexKey;
	}

	/**
	 * Opens the new-format index an old-format index is migrated into during a data integrity
	 * check (008 IntegrityCheck.runCheck); the caller commits or destroys it.
	 */
	public RemoteBDBIndexMigration createMigrateCloudBDB() throws Exception
	{
		RemoteBDBIndexMigration migration = new RemoteBDBIndexMigration(this);
		migration.init(ignoreCorruptedJobs, false, true, true);
		return migration;
	}

	/**
	 * Reads an index metadata file of a destination (index.metadata.json, or index.metadata.cgz kept
	 * encrypted and gzipped) and parses its index entries for the index job indexJob. gunzip and
	 * decrypt tell how the file is stored (decrypt only with gunzip, as CloudStorage's filtered
	 * reads do); the backup set's key decrypts it.
	 */
	public BackupSetIndexMetadataList downloadIndexMetadataFile(CloudStorage cm, String path, boolean gunzip, boolean decrypt, String indexJob) throws IOException
	{
		java.io.InputStream in = cm.openStream2(path);
		try
		{
			if (gunzip)
			{
				if (decrypt)
				{
					in = new com.ixdaria.afc.io.DecryptInputStream(in, getBackupSet().getPlainTextEncryptionKey());
				}
				in = new com.ixdaria.afc.io.MultiMemberGZIPInputStream(in);
			}
			return new BackupSetIndexMetadataList(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), indexJob);
		}
		finally
		{
			in.close();
		}
	}

	/** An index metadata file name: index.metadata.cgz or index.metadata.json (RemoteBDB's patterns). */
	public static boolean isIndexMetadataFile(String name)
	{
		return name != null && (metadataCgzPattern.matcher(name).matches() || metadataJsonPattern.matcher(name).matches());
	}

	public void clearIndexCachePath()
	{
		deleteTree(new File(getIndexCachedPath()));
	}

	public void shutdownCloudManager()
	{
		if (dest2Cloud == null || isChild())
			return;
		for (int i = 0; i < dest2Cloud.size(); i++)
			dest2Cloud.getCloudManager(i).shutdown();
	}

	/** Closes the sub-indexes, then this index; the main index also stops its keep-alive, releases its lock and, once a backup job was recorded in it, puts it at the destinations (upload). */
	public synchronized void close()
	{
		if (indexClosed)
			return;
		if (!isChild())
		{
			synchronized (childIndexes)
			{
				for (RemoteBDB$Cloud child : childIndexes.values())
					child.close();
				childIndexes.clear();
			}
			keepAliveTask.stop();
			if (lockFile != null)
				lockFile.close();
		}
		else if (parent != null)
			parent.childIndexes.remove(indexKey);
		if (cloudBasic != null)
		{
			cloudBasic.clearIndex(true); // closes the index database (the file system's own close only marks it closed)
			cloudBasic.close();
		}
		if (backupInfoDB != null)
		{
			backupInfoDB.close();
			backupInfoDB = null;
		}
		indexClosed = true;
		if (!isChild() && indexChanged && dest2Cloud != null)
			upload();
	}

	/**
	 * The 008 callers' close (RestoreSet, BackupFileCmd), each passing false: the close that ends no
	 * data integrity check, which is close().
	 */
	public void close(boolean dataIntegrityCheck) throws IOException
	{
		close();
	}

	public FileTransferResult destroy()
	{
		return destroy(false, false, false, false);
	}

	public FileTransferResult destroy(boolean isDeleteIndex)
	{
		return destroy(false, isDeleteIndex, false, false);
	}

	@Override
	public FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin)
	{
		return destroy(executedJobs, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, false);
	}

	@Override
	public FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog)
	{
		return destroy(executedJobs, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog, false, null, null);
	}

	@Override
	public FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup)
	{
		return destroy(executedJobs, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog, isCleanUpStub, false, fileSetBase, lSourceBackup);
	}

	@Override
	public FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin)
	{
		return destroy(null, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin);
	}

	/** The 5-flag form (no job list, no stub clean-up), as the List form with isCleanUpLog has it. */
	public FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog)
	{
		return destroy(null, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog);
	}

	@Override
	public FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub)
	{
		return destroy(null, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog, isCleanUpStub, null, null);
	}

	@Override
	public FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup)
	{
		return destroy(null, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, false, false, fileSetBase, lSourceBackup);
	}

	@Override
	public FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup)
	{
		return destroy(null, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog, isCleanUpStub, fileSetBase, lSourceBackup);
	}

	/**
	 * Closes the index (sub-indexes first); isDeleteIndex removes the local index folder, isDeleteDB the local bdb file,
	 * isDeleteCurrIndexChksumFile the checksum files of the executed jobs beside the index. Uploading the index is not part
	 * of this step here: the result reports success once the local side is done.
	 */
	@Override
	public FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, boolean isDeleteCurrIndexChksumFile, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup)
	{
		Throwable error = null;
		try
		{
			close();
			if (isDeleteCurrIndexChksumFile && executedJobs != null)
			{
				for (String jobId : executedJobs)
					getIndexChecksumFile(new File(indexDir, "index.db"), jobId).delete();
			}
			if (isDeleteDB && bdbFile != null)
				bdbFile.delete();
			if (isDeleteIndex)
				deleteTree(indexDir);
		}
		catch (Throwable t)
		{
			error = t;
		}
		finally
		{
			// The action set by the integrity check runs once, after the index is closed.
			Runnable action = postDestroyAction;
			postDestroyAction = null;
			if (action != null)
				action.run();
		}
		return new FileTransferResult(null, error);
	}

	/** What runs once after the next destroy (IntegrityCheck reports a checked sub-index's result there). */
	private Runnable postDestroyAction;

	/**
	 * The key of the sub-index whose destroy waits for the post-migration step (008 IntegrityCheck: it then reports
	 * that sub-index's result through its post-destroy action instead of destroying it at once). null when none
	 * waits, which is the default: every checked sub-index is destroyed and reported at once.
	 */
	public volatile String pendingIndexKey = null;

	public void setPostDestroyAction(Runnable action)
	{
		postDestroyAction = action;
	}

	/**
	 * The index upload options a destroy uses by default: the index entry of the current backup job, without
	 * its job log. A new modifiable list, so a caller can add the job-log entry (IntegrityCheckManager).
	 */
	public List<KeyedSourceBackup> getDefaultUploadJobIndexOptions()
	{
		List<KeyedSourceBackup> options = new ArrayList<>(2);
		options.add(new KeyedSourceBackup(getBackupJob(), false, false));
		return options;
	}

	/**
	 * Multi-host step before the index is reopened: close() writes the index out, then the destroy runs on the
	 * index names with the given flags and no stub clean-up (the 9-argument destroy with isCleanUpStub false).
	 */
	public FileTransferResult serializeAndDestroy(List<String> indexNames, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup)
	{
		return destroy(indexNames, isDeleteFile, isDeleteIndex, isDeleteDB, isDestroyRecycleBin, isCleanUpLog, false, fileSetBase, lSourceBackup);
	}

	@Override
	public boolean isEmpty(boolean isForHC)
	{
		if (cloudBasic == null)
			return true;
		BackupFileCursor itr = cloudBasic.listFiles();
		try
		{
			return !itr.hasNext();
		}
		finally
		{
			itr.refresh();
		}
	}

	public boolean isEmpty()
	{
		return isEmpty(false);
	}

	/** The last data entry (full, incremental or differential) of the path in the index; backupMode is not used to narrow it. */
	@Override
	public BackupFile getLastDataBackupFile(String path, String backupMode)
	{
		return getLatestBackupFile(path);
	}

	@Override
	protected void rebuild()
	{
		if (cloudBasic != null)
			cloudBasic.clearIndex(true);
	}

	@Override
	public void insertBackupJob(String basePath, IConstant.BackupJobType jobType, IConstant.ProductType productType, AppInfo appInfo, boolean isNewJobID)
	{
		currentJobId = basePath;
		indexChanged = true;
	}

	/**
	 * The 008 BackupFileCmd's name for insertBackupJob (its first job of a name: job, type, host, login, new-id flag;
	 * the 007 twin passes the same host and login to insertBackupJob). This copy's job record keeps neither the host
	 * nor the login, as insertBackupJob keeps no product type or app info.
	 */
	public void trackJob(String basePath, IConstant.BackupJobType jobType, String hostName, String loginName, boolean isNewJobID)
	{
		insertBackupJob(basePath, jobType, null, null, isNewJobID);
	}

	@Override
	protected ValidatorContext getFileSetValidator(GeneralEvent<BdbEventLogger> listener, Iterator<BackupFile> itrbf, String jobId, String cloudPrefix)
	{
		return new ValidatorContext(listener, itrbf, jobId, cloudPrefix, cloudBasic); // the validator works through this Cloud's index
	}

	/** The files under a path (the listing prefix RemoteBDB.listValidated passes) as they stand in the running job. */
	@Override
	public Iterator<BackupFile> getBackupFileIterator(String cloudPrefix)
	{
		return cloudBasic.getBackupFiles(currentJobId, cloudPrefix);
	}

	@Override
	public Iterator<BackupFile> getBackupFileIterator(String cloudPrefix, boolean includeDeltaSignature, boolean includeSignature)
	{
		return cloudBasic.getBackupFiles(currentJobId, cloudPrefix);
	}

	@Override
	public BackupFileCursor getBackupFiles(String path)
	{
		// the entries of the path itself in Current (getLatestBackupFile, getValidatedFile); the
		// point-in-time listing of getBackupFiles(job, path) lists a folder's children
		return cloudBasic.findFile(null, null, path, "Current");
	}

	@Override
	public BackupFileCursor getSharePointBackupFiles(String path, String handle, String sharePointId)
	{
		return cloudBasic.getBackupFiles("Current", path);
	}

	@Override
	public BackupFile getTargetBackupFile(BackupFile bf)
	{
		return cloudBasic.getFileInfo(bf, true);
	}

	@Override
	public BackupFileCursor getBackupFiles(String path, int maxDescendantNo)
	{
		return cloudBasic.findFiles(path, (String) null, null, (long) maxDescendantNo);
	}

	@Override
	public BackupFileCursor getBackupFilesByByJob(String jobId) throws BackupSetIndexException
	{
		return cloudBasic.getBackupFilesByJobDB(jobId);
	}

	@Override
	protected Iterator<BackupFile> listAll(String jobId)
	{
		return cloudBasic.getBackupFiles(jobId, "");
	}

	@Override
	public boolean deleteBackupFiles(BackupFile bf, FileStatistics cloudContext)
	{
		try
		{
			return findClosestChild(bf).getCloudBasic().deleteFile(bf, cloudContext, false, true, null);
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Sends the sizes and file counts that a run ("delete", "space-free-up") changed in the data and retention
	 * areas of this set's destination to the server's statistics (the OBS updateStatisticsDifference endpoint,
	 * as CorruptedFilesRemover and SpaceFreeUpManager send theirs); the dedupe and recycle bin fields are not
	 * part of it. The values are passed as the run counted them.
	 */
	public void updateBackupQuotaUploaded(String operation, long dataCompressedSize, long dataUncompressedSize, long dataFileCount,
			long retentionCompressedSize, long retentionUncompressedSize, long retentionFileCount) throws com.ixdaria.afc.cloud.CodedCloudException
	{
		CloudErrorChecker obs = getServerStorage(commandInfo, "[RemoteBDB.Cloud.updateBackupQuotaUploaded]");
		obs.updateStatisticsDifference(backupSet.getID(), destinationId, operation, dataFileCount, dataCompressedSize, dataUncompressedSize,
				retentionFileCount, retentionCompressedSize, retentionUncompressedSize, 0L, 0L, 0L, 0L);
	}

	@Override
	public String toString()
	{
		return "RemoteBDB.Cloud{dest=" + destinationId + ", index=" + getDisplayIndexKey() + ", dir=" + indexDir + "}";
	}

	/**
	 * Uploads the system logs of the IntegrityCheck and SpaceFreeUp folders under the client log folder's "system" folder to
	 * the server's log home of the user ("system"), as the 010 copy syncs them; only files modified after
	 * lastUploadLogToServerTime go up (a negative time sends none, as CloudStorage.uploadDir has it). Start and failure are
	 * told to monitor when there is one; a failure does not stop the caller.
	 */
	public static void uploadSystemLogFilesToServer(AbstractCommandInfo cmdInfo, BackupSetEventDispatcher monitor, long lastUploadLogToServerTime)
	{
		String logTag = "[RemoteBDB.Cloud.uploadSystemLogFilesToServer]";
		if (cmdInfo == null)
			throw new RuntimeException(logTag + " Command info cannot be NULL.");
		if (monitor != null)
			monitor.fireLogInfo(ObxMessages.MessageBundle.getMessage("START_SYNC_SYSTEM_LOG_FILES_TO_SERVER", cmdInfo.getLocale()), false);
		try
		{
			CloudErrorChecker obs = getServerStorage(cmdInfo, logTag);
			String remoteHome = obs.getLogHome(cmdInfo.getUser().getID(), "system");
			File systemDir = cmdInfo.getSystemDir();
			for (String name : new String[] { "IntegrityCheck", "SpaceFreeUp" })
			{
				File dir = new File(systemDir, name);
				if (dir.isDirectory())
					obs.uploadDir(new PathFilter(), dir.getAbsolutePath(), obs.joinFileName(remoteHome, name), false, false, null, true, true, false, lastUploadLogToServerTime);
			}
		}
		catch (Throwable t)
		{
			if (monitor != null)
				monitor.fireLogWarn(ObxMessages.MessageBundle.getMessage("FAILED_TO_SYNC_SYSTEM_LOG_FILES_TO_SERVER", cmdInfo.getLocale()) + t.getMessage());
		}
	}

	/**
	 * Uploads what the 010 copy syncs after a job (its uploadSyncFiles): the log folders of this set (folders with a
	 * non-numeric name, or named by the set ID) and the files of the log root, the statistics folder, then the system logs.
	 * Only files changed since the set's last log upload go up. Each step tells monitor of its own failure and does not stop
	 * the next; the result is false when a step failed.
	 */
	public static boolean uploadFilesToServer(AbstractCommandInfo cmdInfo, BackupSet backupSet, BackupSetEventDispatcher monitor)
	{
		String logTag = "[RemoteBDB.Cloud.uploadFilesToServer]";
		if (cmdInfo == null)
			throw new RuntimeException(logTag + " Command info cannot be NULL.");
		if (backupSet == null)
			throw new RuntimeException(logTag + " Backup set cannot be NULL.");
		long since = backupSet.getLastUploadLogToServerTime();
		boolean success = true;
		if (monitor != null)
			monitor.fireLogInfo(ObxMessages.MessageBundle.getMessage("START_SYNC_LOG_FILES_TO_SERVER", cmdInfo.getLocale()), false);
		try
		{
			CloudErrorChecker obs = getServerStorage(cmdInfo, logTag);
			String remoteHome = obs.getLogHome(cmdInfo.getUser().getID(), "log");
			File logDir = cmdInfo.getLogDir();
			File[] list = logDir.listFiles();
			if (list != null)
			{
				for (File dir : list)
				{
					String name = dir.getName();
					if (dir.isDirectory() && (!name.matches("[\\-]?\\d+") || name.equals(backupSet.getID())))
						obs.uploadDir(new PathFilter(), dir.getAbsolutePath(), obs.joinFileName(remoteHome, name), false, false, null, true, true, false, since);
				}
			}
			// the log root itself last, its files only
			if (logDir.isDirectory())
				obs.uploadDir(new PathFilter(), logDir.getAbsolutePath(), remoteHome, false, false, null, true, false, false, since);
		}
		catch (Throwable t)
		{
			success = false;
			if (monitor != null)
				monitor.fireLogWarn(ObxMessages.MessageBundle.getMessage("FAILED_TO_SYNC_LOG_FILES_TO_SERVER_FAILED", cmdInfo.getLocale()) + t.getMessage());
		}
		if (monitor != null)
			monitor.fireLogInfo(ObxMessages.MessageBundle.getMessage("START_SYNC_STATISTICS_FILES_TO_SERVER", cmdInfo.getLocale()), false);
		try
		{
			CloudErrorChecker obs = getServerStorage(cmdInfo, logTag);
			File statisticsDir = cmdInfo.getStatisticsDir();
			if (statisticsDir.isDirectory())
				obs.uploadDir(new PathFilter(), statisticsDir.getAbsolutePath(), obs.getLogHome(cmdInfo.getUser().getID(), "statistics"), false, false, null, true, true, false, since);
		}
		catch (Throwable t)
		{
			success = false;
			if (monitor != null)
				monitor.fireLogWarn(ObxMessages.MessageBundle.getMessage("FAILED_TO_SYNC_STATISTICS_FILES_TO_SERVER_FAILED", cmdInfo.getLocale()) + t.getMessage());
		}
		uploadSystemLogFilesToServer(cmdInfo, monitor, since);
		return success;
	}

	/**
	 * Uploads the given files (a folder with all it holds) from the client log folder to the same place under the user's
	 * log home on the server: "log/1/x.log" under the client log folder goes to the "log" home as "1/x.log". A file outside
	 * the client log folder, or a failed upload, makes the result false; the other files still go up. backupSet (the set the
	 * files belong to) is not needed to place them.
	 */
	public static boolean uploadFilesToServer(AbstractCommandInfo cmdInfo, BackupSet backupSet, BackupSetEventDispatcher monitor, List<File> files)
	{
		String logTag = "[RemoteBDB.Cloud.uploadFilesToServer]";
		if (cmdInfo == null)
			throw new RuntimeException(logTag + " Command info cannot be NULL.");
		if (files == null || files.isEmpty())
			return true;
		boolean success = true;
		String root = cmdInfo.getClientLogDir().getAbsolutePath() + File.separator;
		CloudErrorChecker obs;
		try
		{
			obs = getServerStorage(cmdInfo, logTag);
		}
		catch (Throwable t)
		{
			if (monitor != null)
				monitor.fireLogWarn(ObxMessages.MessageBundle.getMessage("FAILED_TO_SYNC_LOG_FILES_TO_SERVER_FAILED", cmdInfo.getLocale()) + t.getMessage());
			return false;
		}
		for (File file : files)
		{
			String path = file.getAbsolutePath();
			String remote = null;
			try
			{
				if (!path.startsWith(root))
					throw new IOException(logTag + " \"" + path + "\" is not under the client log folder " + root);
				String[] parts = path.substring(root.length()).split(java.util.regex.Pattern.quote(File.separator));
				// parts[0] is the log type ("log", "statistics", "system"); the rest is the place under its home
				remote = obs.getLogHome(cmdInfo.getUser().getID(), parts[0]);
				for (int i = 1; i < parts.length - 1; i++)
					remote = obs.joinFileName(remote, parts[i]);
				if (file.isDirectory())
				{
					if (parts.length > 1)
						remote = obs.joinFileName(remote, parts[parts.length - 1]);
					obs.uploadDir(new PathFilter(), path, remote, false, false, null, true, true, false, 0L);
				}
				else if (file.isFile())
				{
					if (parts.length < 2)
						throw new IOException(logTag + " \"" + path + "\" is no file of a log type folder");
					// the parent folder is sent with only this file let through (the filter sees the whole source path)
					PathFilter only = new PathFilter(false, true, null, "(.*[/\\\\])?" + java.util.regex.Pattern.quote(file.getName()));
					obs.uploadDir(only, file.getParentFile().getAbsolutePath(), remote, false, false, null, true, false, false, 0L);
				}
			}
			catch (Throwable t)
			{
				success = false;
				if (monitor != null)
					monitor.fireLogWarn(ObxMessages.MessageBundle.getMessage("REMOTEBDB_SYNC_LOG_FILES_FAILED", cmdInfo.getLocale(), path, remote, obs.toString()) + t.getMessage());
			}
		}
		return success;
	}

	/**
	 * Records time as the backup set's last log upload to the server, on the given set and on the user profile's copy
	 * of it, and sends the LastUploadLogToServerTime field of the profile to the server (User.writeLastUploadLogToServerTime).
	 * The next upload sends only files changed since then (uploadFilesToServer reads getLastUploadLogToServerTime).
	 */
	public static void updateUploadLogToServerTimeInProfile(AbstractCommandInfo cmdInfo, BackupSet backupSet, long time)
	{
		String logTag = "[RemoteBDB.Cloud.updateUploadLogToServerTimeInProfile]";
		if (cmdInfo == null)
			throw new RuntimeException(logTag + " Command info cannot be NULL.");
		if (backupSet == null)
			throw new RuntimeException(logTag + " Backup set cannot be NULL.");
		backupSet.setLastUploadLogToServerTime(time);
		BackupSet profileSet = cmdInfo.getUser().getBackupSet(backupSet.getID());
		if (profileSet != null && profileSet != backupSet)
			profileSet.setLastUploadLogToServerTime(time);
		cmdInfo.getUser().writeLastUploadLogToServerTime(cmdInfo, backupSet.getID());
	}

	/** The server connection the client logs go to (the OBS storage of a remote product). */
	private static CloudErrorChecker getServerStorage(AbstractCommandInfo cmdInfo, String logTag)
	{
		ObsApi obsApi = cmdInfo.getObsStorage();
		if (!(obsApi instanceof CloudErrorChecker))
			throw new RuntimeException(logTag + " ObsManager is in incorrect type.");
		return (CloudErrorChecker) obsApi;
	}

	private static void deleteTree(File f)
	{
		File[] list = f.listFiles();
		if (list != null)
		{
			for (File c : list)
				deleteTree(c);
		}
		f.delete();
	}

	/**
	 * Lock of an index folder held while the index is open: the file holds the time of the last refresh (this build's own
	 * form). A lock whose time was refreshed within the last minute by another process counts as held.
	 */
	protected static class IndexLock
	{
		private final File file;

		private volatile boolean open = false;

		IndexLock(File file)
		{
			this.file = file;
		}

		synchronized void open() throws IOException
		{
			if (file.exists() && System.currentTimeMillis() - readTime() < 60000L)
				throw new IOException("[RemoteBDB.Cloud] Index folder " + file.getParent() + " is in use");
			refresh(System.currentTimeMillis());
			open = true;
		}

		boolean isOpen()
		{
			return open;
		}

		synchronized void refresh(long time) throws IOException
		{
			try (RandomAccessFile raf = new RandomAccessFile(file, "rw"))
			{
				raf.setLength(0);
				raf.writeLong(time);
			}
		}

		private long readTime()
		{
			try (RandomAccessFile raf = new RandomAccessFile(file, "r"))
			{
				return raf.readLong();
			}
			catch (IOException e)
			{
				return 0L;
			}
		}

		synchronized void close()
		{
			open = false;
			file.delete();
		}
	}
}
