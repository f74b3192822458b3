/*
 * Keeps a backup set's file index in step with one or more cloud storages. The constructor maps
 * the destination, or each member of a pooled destination, to a CloudStorage in a
 * CloudManagerRegistry. open() downloads the remote index into the local index directory and opens
 * it as a CloudBackupFileSystem, then rebuilds or validates it and starts a keep-alive thread; on
 * failure it tries earlier job index folders, a cleared cache or a fresh download. finish(),
 * reached directly or through flush, flushAll and reloadIndex, finishes the index, can upload
 * index and log files and sync logs to the server, then releases the session, closes the storages
 * and marks the object closed. The expected order is construction, open, queries, then one finish.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ObsInfoUpdater;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.bfs.cloud.CbfsException;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.IndexLoadException;
import com.ixdaria.afc.bfs.cloud.SyncPaths;
import com.ixdaria.afc.bfs.v6.EntryIterator;
import com.ixdaria.afc.cloud.CloudCorruptException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.StorageFullException;
import com.ixdaria.afc.cloud.local.ReplicableManager;
import com.ixdaria.afc.cloud.obs.BackupLogger;
import com.ixdaria.afc.cloud.obs.BackupProgress;
import com.ixdaria.afc.db.bdb.DbCorruptException;
import com.ixdaria.afc.db.bdb.DbLockedException;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.BlockFile;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BackupReport;
import com.ixdaria.cbs.BackupSetCmd2;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.EventSource;
import com.ixdaria.cbs.JobEventHandler;
import com.ixdaria.cbs.LockChecker;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.Messages;
import com.ixdaria.cbs.ProgressMessage;
import com.ixdaria.cbs.ReportLogger;
import com.ixdaria.obx.core.profile.CloudRestoreProfile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A RemoteBDB backed by cloud storages, which also serves as the ObsInfoUpdater through
 * updateObsInfo.
 */
public class RemoteBDB$Cloud extends RemoteBDB
  implements ObsInfoUpdater
{
  /**
   * When true, a failed index upload is tried a second time into a directory named by the remote
   * path plus the cloud name and progress name.
   */
  protected boolean mirrorLocal = false;
  /**
   * Handed unchanged to the index object each time createCloudDb builds one.
   */
  protected boolean verifyOnStart = false;
  protected AbstractDestination destination;
  /**
   * Index i gives a storage and getDestinationId(i) its destination; loops in this class walk it
   * from 0 until get throws IndexOutOfBoundsException.
   */
  protected CloudManagerRegistry destination2Cloud;
  /**
   * Null until createCloudDb runs; each open or fallback attempt replaces it, and a failed attempt
   * closes it before the next one.
   */
  protected CloudBackupFileSystem cloudIndex;
  /**
   * Shared progress record; initDestinations creates and registers it when none was passed in, and
   * updateObsInfo locks on it.
   */
  protected BackupProgress obsInfo;
  protected CloudEvent reporter;
  /**
   * NONE skips validateIndex, any other level checks for an empty index, and FULL also runs
   * verifyFull.
   */
  protected RemoteBDB$Cloud$ValidationLevel validationLevel;

  /**
   * Started on a new thread by every successful path through open and stopped at the start of
   * finish.
   */
  protected PeriodicAction keepAliveTask = new RemoteBDB$Cloud$1(this, 1000L);

  /**
   * Set only in finish's finally block; volatile so isIndexClosed sees it from other threads, and
   * once true finish returns null at once.
   */
  protected volatile boolean closed = false;

  /**
   * The destination and obsInfo are assigned before initDestinations, which reads both; the index
   * directory is localDir/index.
   */
  public RemoteBDB$Cloud(AppContext appContext, BackupSet backupSet, String destID, String progressName, BackupSetEventFirer eventFirer, String localDir, String dirName, CloudEvent reporter, BackupProgress obsInfo, RemoteBDB$Cloud$ValidationLevel validationLevel, boolean mirrorLocal, boolean verifyOnStart)
    throws CloudException
  {
    super(appContext, backupSet, progressName, eventFirer, localDir, dirName);
    this.reporter = reporter;

    this.destination = backupSet.getDestination(destID);

    this.obsInfo = obsInfo;
    this.mirrorLocal = mirrorLocal;
    this.validationLevel = validationLevel;
    this.verifyOnStart = verifyOnStart;

    this.indexDir = new File(getLocalIndexPath());

    initDestinations();
  }

  protected void initDestinations()
    throws CloudException
  {
    // The ID must parse as a long in the registry lists below, so a non-numeric ID throws
    // NumberFormatException.
    String destID = this.destination.getID();

    ArrayList destIDList = new ArrayList(16);
    ArrayList cloudList = new ArrayList(16);
    long prePoolableDestID;
    // A progress record created here is registered with the app context under the destination ID
    // so others can find it.
    if (this.obsInfo == null) {
      this.obsInfo = new BackupProgress(this.backupSet.getID(), destID, this.progressName);
      this.appContext.registerProgress(destID, this.obsInfo);
    }
    // A pooled destination yields one storage per member, each built with that member's access
    // info, and the pool supplies the pre-poolable ID; a plain destination yields one storage and
    // a pre-poolable ID of 0.
    if ((this.destination instanceof PooledDestination))
    {
      PooledDestination pd = (PooledDestination)this.destination;
      prePoolableDestID = pd.getPrePoolableDestID();
      for (AbstractDestination dest : pd.getDestinationList())
      {
        String id = dest.getID();
        CloudStorage cs = this.appContext.createStorage(this.backupSet, this.backupSet.getAccessInfo(id), dest
          .getName(), this.reporter, this.localDir.getAbsolutePath(), this.obsInfo);

        destIDList.add(Long.valueOf(Long.parseLong(id)));
        cloudList.add(cs);
      }
    }
    else
    {
      CloudStorage cs = this.appContext.createStorage(this.backupSet, this.backupSet.getAccessInfo(destID), this.destination
        .getName(), this.reporter, this.localDir.getAbsolutePath(), this.obsInfo);
      prePoolableDestID = 0L;

      destIDList.add(Long.valueOf(Long.parseLong(destID)));
      cloudList.add(cs);
    }

    // The two lists are filled in step, so position i of the ID list names the destination of
    // storage i.
    this.destination2Cloud = new CloudManagerRegistry(destIDList, cloudList, prePoolableDestID);
  }

  /**
   * A lock check, then the main attempt, then fallbacks chosen by the throwable; any failure that
   * escapes goes through finish(false, false, true) so the session and storages are released
   * before rethrowing.
   */
  public void open(boolean p_isReadOnly)
    throws CbfsException, CloudException, DbLockedException, IndexRebuildException, InterruptedException
  {
    try
    {
      // getIndexFileName picks the block file suffix from index.xml, or ".b2b" without it.
      File f = new File(this.indexDir, getIndexFileName("index"));
      // A locked index file means another process holds it, so open fails with a localized
      // DbLockedException before touching any remote data.
      LockChecker ic = new LockChecker(BlockFile.open(f), 1000L);
      if (ic.isLocked())
      {
        String errorMsg = Messages.INSTANCE.getMessage("REMOTE_LIST_IN_USE", this.appContext.getLocale(), new Object[] { f.getAbsolutePath() });
        throw new DbLockedException(errorMsg);
      }
      try
      {
        // Downloads the current index from every storage, opens it with the multi-host flag as the
        // sync flag, then rebuilds if the inherited needsRebuild flag is set or validates
        // otherwise.
        prepareIndex();
        initCloudDbForProject(this.backupSet.isMultipleHostBackupSet(), p_isReadOnly);
        if (this.needsRebuild)
        {
          rebuildIndex();
        }
        else
        {
          validateIndex();
        }
        Thread t = new Thread(this.keepAliveTask, "[RemoteBDB.KeepAlive]");
        t.start();
      }
      catch (Throwable t)
      {
        // Closing the partly opened index lets the next attempt reopen the same local files.
        if (this.cloudIndex != null)
        {
          this.cloudIndex.close();
        }

        // An IndexLoadException skips the folder fallback altogether and goes straight to the
        // corrupt, empty or rethrow checks.
        boolean indexLoadException = t instanceof IndexLoadException;

        if (!indexLoadException)
        {
          // Fall back to the index folders left by previous jobs
          ArrayList<String> indexNameList = listIndexFolders();
          // Names are tried in SyncPaths.SORT_ORDER; the first name that downloads, opens and
          // passes rebuild or validation is announced and open returns, an IndexLoadException ends
          // the loop, and any other failure moves on to the next name.
          if ((indexNameList != null) && (!indexNameList.isEmpty()))
          {
            for (String indexName : indexNameList) {
              try
              {
                // The name is appended, after the cloud name, to each storage's remote index
                // directory before downloading.
                syncIndex(indexName);
                initCloudDbForProject(this.backupSet.isMultipleHostBackupSet(), p_isReadOnly);

                if (this.needsRebuild)
                {
                  rebuildIndex();
                }
                else
                {
                  validateIndex();
                }

                Thread t2 = new Thread(this.keepAliveTask, "[RemoteBDB.KeepAlive]");
                t2.start();

                // The chosen folder is announced as progress, as an info event and to the cloud
                // reporter.
                String msg = Messages.INSTANCE.getMessage("DOWNLOAD_IDX_FROM_PREV_JOB", this.appContext.getLocale(), new Object[] { indexName });

                ProgressMessage pm = new ProgressMessage();
                pm.message = msg;
                pm.detail = "";
                pm.percent = -1;
                this.eventFirer.fireProgress(pm);
                this.eventFirer.fireInfo(msg);
                this.reporter.report(msg);

                return;
              }
              catch (Throwable e)
              {
                if (this.cloudIndex != null)
                {
                  this.cloudIndex.close();
                }

                indexLoadException = e instanceof IndexLoadException;
              }

              if (indexLoadException)
              {
                break;
              }

            }

          }

        }

        // These checks look at the first failure t, not at failures from the folder loop; a
        // corrupt index or cloud database clears the local cache and opens with the sync flag
        // forced true, skipping validation.
        boolean cloudCorrupt = (t instanceof DbCorruptException) || (t instanceof CloudCorruptException);

        if (cloudCorrupt)
        {
          clearIndexCache();
          initCloudDbForProject(true, p_isReadOnly);
          Thread t2 = new Thread(this.keepAliveTask, "[RemoteBDB.KeepAlive]");
          t2.start();
          return;
        }
        // IndexEmptyException comes from validateIndex; the index is downloaded and opened again
        // without validation, so an empty index is accepted the second time.
        if ((t instanceof IndexEmptyException))
        {
          prepareIndex();
          initCloudDbForProject(this.backupSet.isMultipleHostBackupSet(), p_isReadOnly);
          Thread t2 = new Thread(this.keepAliveTask, "[RemoteBDB.KeepAlive]");
          t2.start();
          return;
        }

        // Any other failure goes to the outer catch, which finishes and rethrows it.
        throw t;
      }
    }
    catch (Throwable t)
    {
      // No upload is done, but uploadSysLog is true; finish also marks the object closed, so it
      // cannot be finished again.
      finish(false, false, true);
      throw t;
    }
  }

  /**
   * Gathers the distinct directory names under each storage's remote index directory. For example,
   * listings [b, a] and [a, c] give [b, a, c] before sorting by SyncPaths.SORT_ORDER. A storage
   * whose listing throws CloudException adds no names, and an empty registry gives an empty list.
   */
  private ArrayList<String> listIndexFolders() {
    ArrayList indexNameList = new ArrayList();

    CloudStorage cs = null;
    int i = 0;
    while (true)
    {
      try
      {
        cs = this.destination2Cloud.get(i);
      }
      catch (IndexOutOfBoundsException e)
      {
        break;
      }

      try {
        FolderIterator it = cs.listFolder(getRemoteDirPath(cs));

        if (it != null)
        {
          try {
            while (it.hasNext())
            {
              FileAttribute fa = (FileAttribute)it.next();
              if ((fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) && 
                (!indexNameList.contains(fa.getName())))
                indexNameList.add(fa.getName());
            }
          }
          finally
          {
            it.close();
          }
        }
      }
      catch (CloudException e) {
      }

      i++;
    }

    Collections.sort(indexNameList, SyncPaths.SORT_ORDER);
    return indexNameList;
  }

  public CloudEvent getReporter()
  {
    return this.reporter;
  }

  /** The v10 name of getReporter(): the cloud event every storage of this index reports to (AbstractCommandInfo passes it where createStorage takes the reporter). */
  public CloudEvent getCloudEvent() { return getReporter(); }

  public AbstractDestination getDestination() {
    return this.destination;
  }

  /**
   * A pooled destination reports the Pooled constant's name; otherwise the cloud name of the only
   * storage, at index 0.
   */
  public String getCloudName4()
  {
    String result = "";
    if ((this.destination instanceof PooledDestination)) {
      result = IConstant$Cloud.Pooled.name();
    } else {
      result = this.destination2Cloud.get(0).getCloudInfo().getCloudName();
    }
    return result;
  }

  /**
   * For each storage, downloadIndexFiles first seeds a missing remote index directory, then that
   * directory is downloaded into the local index directory. With indexName "X" and cloud name "C"
   * the source is the remote path plus "CX"; a null or empty name uses the plain path. All
   * storages download into the same local directory, one after another.
   */
  protected void syncIndexToDestinations(boolean p_clearCachedFiles, boolean globalDedup, String indexName)
    throws CloudException, InterruptedException
  {
    CloudStorage cs = null;

    int i = 0;
    String srcDirPath = null;
    while (true)
    {
      try
      {
        cs = this.destination2Cloud.get(i);
      }
      catch (IndexOutOfBoundsException e)
      {
        break;
      }
      downloadIndexFiles(cs);

      String indexSuffix = "";
      if ((indexName != null) && (!"".equals(indexName))) {
        indexSuffix = cs.getCloudName() + indexName;
      }
      srcDirPath = getRemoteDirPath(cs) + indexSuffix;
      cs.downloadTo(srcDirPath, true, true, this.indexDir.getAbsolutePath(), false, isDirectUpload());

      i++;
    }
  }

  /**
   * True only for single-host sets whose registry does not report itself single; passed as the
   * last downloadTo argument.
   */
  protected boolean isDirectUpload()
  {
    return (!this.backupSet.isMultipleHostBackupSet()) && (!this.destination2Cloud.isSingle());
  }

  @Override
  protected void prepareIndex()
    throws CloudException, InterruptedException
  {
    // The empty name selects each storage's current index directory rather than a folder left by
    // an earlier job.
    syncIndex("");
  }

  protected void syncIndex(String indexName)
    throws CloudException, InterruptedException
  {
    syncIndexToDestinations(true, true, indexName);
  }

  /**
   * Appends each non-null, non-empty name not yet present, keeping first-seen order. For example,
   * ["a"] merged with {"b", "a", "", null} gives ["a", "b"]. A null or empty newList returns
   * arrayList as given, even null; otherwise a null arrayList is replaced by a new list, which is
   * returned.
   */
  public static ArrayList<String> mergeNames(ArrayList<String> arrayList, String[] newList)
  {
    if ((newList == null) || (newList.length == 0)) {
      return arrayList;
    }
    if (arrayList == null) {
      arrayList = new ArrayList();
    }
    String[] arrayOfString;
    int j = (arrayOfString = newList).length; for (int i = 0; i < j; i++) { String newData = arrayOfString[i];
      if ((newData != null) && (!"".equals(newData))) {
        if (!arrayList.contains(newData)) {
          arrayList.add(newData);
        }
      }
    }
    return arrayList;
  }

  /**
   * Gives -1 unless the set is multi-host and the run is scheduled. Otherwise CDP and schedule
   * host names are merged, sorted, and the 1-based position of the first name matching the local
   * host name ignoring case is returned. For example, {"hostB"} and {"hostA"} sort to [hostA,
   * hostB], so local "HOSTB" gives 2. No match, or no names, throws RuntimeException.
   */
  public int getHostSeq() {
    if ((!this.backupSet.isMultipleHostBackupSet()) || (!BackupSetCmd2.isScheduled)) {
      return -1;
    }
    ArrayList nameList = new ArrayList();
    mergeNames(nameList, this.backupSet.getCdpComputerNames());
    mergeNames(nameList, this.backupSet.getScheduleComputerNames());
    if (!nameList.isEmpty()) {
      String[] nameArray = (String[])nameList.toArray(new String[nameList.size()]);
      Arrays.sort(nameArray);
      for (int i = 0; i < nameArray.length; i++) {
        String name = nameArray[i];
        if ((name == null) || 
          (!name.equalsIgnoreCase(EnvironmentFlags.getLocalhostName())))
          continue;
        return i + 1;
      }
    }

    throw new RuntimeException("[RemoteBDB.getHostSeq] Host name of this computer cannot be found in the schedule host list.");
  }

  /**
   * The current user's ID serves as the index ID; the flag reaches createCloudDb as needsSync.
   */
  protected void initCloudDbForProject(boolean needsRebuild, boolean isReadOnly)
    throws CbfsException
  {
    String userId = this.appContext.getUser().getID();
    createCloudDb(userId, needsRebuild, isReadOnly);
  }

  /**
   * The prefix is empty for read-only opens and "rw" otherwise. getHostSeq runs here, so a
   * multi-host scheduled set whose host list lacks this machine fails with RuntimeException.
   * Multi-host sets call initSync right after construction, and DEBUG builds also verify the new
   * index.
   */
  protected void createCloudDb(String indexId, boolean needsSync, boolean isReadOnly) throws CbfsException
  {
    String jobId = this.backupSet.getID();
    String storeId = this.backupSet.getName();
    boolean isOldBackup = this.backupSet.isReadOnly();
    String prefix = isReadOnly ? "" : "rw";

    this.cloudIndex = new RemoteBDB$Cloud$2(this, indexId, jobId, storeId, isOldBackup, this.indexDir, prefix, this.eventFirer, this.destination2Cloud, null, getHostSeq(), needsSync, this.backupSet.isMultipleHostBackupSet(), this.verifyOnStart);
    if (this.backupSet.isMultipleHostBackupSet()) {
      this.cloudIndex.initSync();
    }

    if (DEBUG)
      this.cloudIndex.verify();
  }

  /**
   * An empty index throws IndexEmptyException, which open handles by downloading again and
   * skipping validation.
   */
  protected void validateIndex()
    throws IndexLoadException, IndexEmptyException
  {
    if (this.validationLevel == RemoteBDB$Cloud$ValidationLevel.NONE) {
      return;
    }

    if (this.cloudIndex.isEmpty()) {
      String prefix = "[RemoteBDB.cloud.validateIndex] ";
      String errorMsg = "[RemoteBDB.cloud.validateIndex] Index file is empty. " + this.cloudIndex.toString();
      throw new IndexEmptyException(errorMsg);
    }

    if (this.validationLevel == RemoteBDB$Cloud$ValidationLevel.FULL)
      this.cloudIndex.verifyFull();
  }

  /**
   * Removes everything under the index directory but keeps the directory itself, so the next open
   * starts from an empty local cache.
   */
  protected void clearIndexCache()
  {
    LocalFileUtil.getRecursiveSize(this.indexDir);
    deleteDirContents(this.indexDir);
  }

  /**
   * Children are handled depth-first, so a subdirectory is emptied before its own delete. A null
   * listing, for a missing path, a non-directory or an I/O error, does nothing, and delete results
   * are not checked.
   */
  private static void deleteDirContents(File dir)
  {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      if (f.isDirectory()) {
        deleteDirContents(f);
      }
      f.delete();
    }
  }

  /**
   * The index is closed before rebuild, and start and completion messages go to progress, the log
   * and the reporter. The rebuilt index is flushed to disk last; an IOException at any step
   * becomes IndexRebuildException naming the index.
   */
  @Override
  protected void rebuildIndex()
    throws IndexRebuildException, InterruptedException
  {
    try
    {
      this.cloudIndex.close();
      String msg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.appContext.getLocale(), new Object[] { Messages.INSTANCE.getMessage("BS_REBUILD_INDEX", this.appContext.getLocale()) });

      ProgressMessage pm = new ProgressMessage();
      pm.message = msg;
      pm.detail = "";
      pm.percent = -1;
      this.eventFirer.fireProgress(pm);
      this.eventFirer.fireLog(new LogMessage(msg, true, false));
      this.reporter.report(msg);

      this.cloudIndex.rebuild(this.eventFirer);

      msg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG", this.appContext.getLocale(), new Object[] { msg, Messages.INSTANCE.getMessage("BS_COMPLETE", this.appContext.getLocale()) });

      pm = new ProgressMessage();
      pm.message = msg;
      pm.detail = "";
      pm.percent = -1;
      this.eventFirer.fireProgress(pm);
      this.eventFirer.fireLog(new LogMessage(msg, true, false));
      this.reporter.report(msg);

      this.cloudIndex.flush();
    }
    catch (IOException e) {
      String prefix = "[RemoteBDB.cloud.rebuild] ";
      String msg = "[RemoteBDB.cloud.rebuild] Failed to rebuild index file " + this.cloudIndex.toString();
      throw new com.ixdaria.obx.core.backup.file.IndexRebuildException(msg, e);
    }
  }

  /**
   * Builds a restore profile over this index, using the restore options and filter held by the
   * parent class.
   */
  @Override
  protected EntryIterator createEntryIterator(EventSource eventSource, Iterator backupList, String prefix, String mountSrcDir)
  {
    return new CloudRestoreProfile(this.appContext, prefix, false, eventSource, 
      this.cloudIndex, backupList, mountSrcDir, this.restoreOptions, this.restoreFilter, this.eventFirer);
  }

  @Override
  public Iterator<BackupFile> listBackupFiles(String archiveName)
  {
    // Lists the given archive's files from the "Current" view of the index.
    return this.cloudIndex.listFiles("Current", archiveName, null);
  }

  @Override
  public boolean isEmpty() throws IndexQueryException {
    try {
      // Checks the root path of the "Current" view; a CbfsException becomes IndexQueryException
      // with a localized message.
      return this.cloudIndex.isEmpty("Current", "");
    }
    catch (CbfsException e)
    {
      String prefix = DEBUG ? "[RemoteBDB.cloud.isEmpty] " : "";
      String errMsg = prefix + Messages.INSTANCE.getMessage("REMOTEBDB_DETERMINE_CLOUD_FILE_FAILED", this.appContext.getLocale(), new Object[] { this.cloudIndex.toString() });

      throw new IndexQueryException(errMsg, e); }
  }

  /**
   * Records the files still waiting for upload and resets the index before finishing with an
   * upload. This closes the object, so later finish calls return null.
   */
  @Override
  public SyncResult reloadIndex(ArrayList<String> pendingUploadList, boolean uploadReport)
  {
    this.cloudIndex.setPendingFiles(pendingUploadList);
    this.cloudIndex.reset();
    return finish(true, false, uploadReport);
  }

  /**
   * Same as flush(true).
   */
  public SyncResult flushAll()
  {
    return flush(true);
  }

  public SyncResult flush(boolean p_enforceSync)
  {
    // Goes through finish, so besides the optional upload it also closes the object and its
    // storages.
    return finish(p_enforceSync, false, true);
  }

  /**
   * Synchronized so concurrent callers finish once; the second sees closed and gets null. The
   * result is null unless p_toCloud is true, and then it is the result uploadToDestinations
   * returns. The finally block runs even when the index finish or an upload throws.
   */
  @Override
  public synchronized SyncResult finish(boolean p_toCloud, boolean p_skipSyncCloud, boolean uploadSysLog)
  {
    SyncResult result = null;
    if (this.closed) {
      return result;
    }
    // Stopped first so the keep-alive task no longer runs while the index is finishing.
    this.keepAliveTask.stop();
    try
    {
      if (this.cloudIndex != null) {
        this.cloudIndex.finish(p_toCloud);
      }
      if (p_toCloud) {
        result = uploadToDestinations(p_skipSyncCloud);
        if ((uploadSysLog) && (this.appContext.isSyncEnabled())) {
          // Server-side sync of logs, statistics and system logs runs only for uploads that ask
          // for it and only when the app context has sync enabled.
          uploadSyncFiles(this.appContext, this.backupSet, this.eventFirer);
        }
      }
      return result;
    }
    finally
    {
      this.sessionPool.release(this.sessionKey);
      this.closed = true;
      // The loop stops on IndexOutOfBoundsException; if the registry was never created, it does
      // not run.
      for (int i = 0; this.destination2Cloud != null; i++)
      {
        CloudStorage cs;
        try {
          cs = this.destination2Cloud.get(i);
        }
        catch (IndexOutOfBoundsException e) {
          break;
        }

        // ReplicableManager storages are not closed here.
        if (!(cs instanceof ReplicableManager))
          cs.close();
      }
    }
  }

  /**
   * Seeds a remote index directory that does not yet exist: it is created, then every plain file
   * whose name starts with "index" is copied into it from the remote blocks path. An existing
   * directory is left alone. The listing iterator is closed even when a copy fails.
   */
  private void downloadIndexFiles(CloudStorage cs) {
    String p_dstDirPath = getRemoteDirPath(cs);
    if (cs.dirExists(p_dstDirPath)) {
      return;
    }
    cs.mkdir(p_dstDirPath);
    String srcDirPath = getRemoteIndexPath(cs);

    FolderIterator it = null;
    try
    {
      it = cs.listFolder(srcDirPath);
      if (it != null)
        while (it.hasNext()) {
          FileAttribute fa = (FileAttribute)it.next();
          if (fa.getFileSystemObjectType() != FileSystemObjectType.FILE)
            continue;
          String fileName = fa.getName();

          if (!fileName.startsWith("index")) {
            continue;
          }
          cs.copyFile(srcDirPath, fileName, p_dstDirPath, fileName); }
    }
    finally {
      if (it != null) {
        it.close();
      }
      it = null;
    }
  }

  /**
   * For each storage, index files are uploaded; logs are then considered unless skipped. With more
   * than one storage the loop stops after the first storage that gets logs, so later storages are
   * not visited at all. The returned result is that of the last storage handled, or null for an
   * empty registry.
   */
  private SyncResult uploadToDestinations(boolean p_skipSyncCloud) {
    String logTag = "[RemoteBDB.cloud.uploadFilesToDestination]";
    SyncResult result = null;
    CloudStorage cs = null;
    for (int i = 0; ; i++) {
      try {
        cs = this.destination2Cloud.get(i);
      }
      catch (IndexOutOfBoundsException e)
      {
        break;
      }
      // The destination is found by the ID stored at the same registry position as the storage.
      long destID = this.destination2Cloud.getDestinationId(i);
      AbstractDestination dest = this.backupSet.getDestination(Long.toString(destID));
      String destName = dest.getName();
      String destType = dest.getType();

      result = uploadIndexFiles(cs, destName);

      // Logs are skipped when the caller asks, or when this upload failed without a partial result
      // on a multi-storage registry and this is not the last storage. A failed upload to a single
      // storage or to the last storage still goes on to log sync.
      if ((p_skipSyncCloud) || (!result.isOk()) && (
        (!this.destination2Cloud.isSingle()) && (
        (!cs.equals(this.destination2Cloud.get(this.destination2Cloud.size() - 1))) && (!result.isPartial()))))
      {
        continue;
      }
      // The app context decides whether logs go to this storage; skipLogSync overrides it, and a
      // skip is only written to the report log.
      boolean replicate = this.appContext.checkLogSync(this, cs, destName);
      String localBackupSetFolder = getLocalDestDir();
      String remoteBackupSetFolder = getRemoteSyncPath(cs);

      if ((this.skipLogSync) || (!replicate))
      {
        String msgSkip = Messages.INSTANCE.getMessage("SKIP_SYNC_LOG_FILES_TO_DEST", this.appContext.getLocale(), new Object[] { destName, localBackupSetFolder, remoteBackupSetFolder });

        ReportLogger reportLogger = this.appContext.getReportLogger();
        reportLogger.logInfo(logTag, "Report", msgSkip);
        continue;
      }

      // OBS-type destinations receive index files here but no log files.
      if (IConstant$Cloud.OBS.name().equals(destType)) {
        continue;
      }
      uploadLogFiles(cs, destName, localBackupSetFolder, remoteBackupSetFolder);

      if (!this.destination2Cloud.isSingle())
      {
        break;
      }
    }

    return result;
  }

  /**
   * Returns the result of the first upload. When that fails and mirrorLocal is set, a second
   * upload goes to the path plus cloud name and progress name, and its result is not returned.
   */
  private SyncResult uploadIndexFiles(CloudStorage cs, String destName) {
    String dstDirPath = getRemoteDirPath(cs);
    SyncResult result = uploadIndexFiles(cs, destName, dstDirPath);
    if (result.isOk()) {
      return result;
    }
    if (this.mirrorLocal) {
      uploadIndexFiles(cs, destName, dstDirPath + cs.getCloudName() + this.progressName);
    }
    return result;
  }

  /**
   * Creates the remote directory if missing, announces the upload, then uploads the whole local
   * index directory, with an extra flag for multi-host sets. Success returns a SyncResult with no
   * throwable; any throwable becomes a progress message and a SyncResult holding it.
   */
  private SyncResult uploadIndexFiles(CloudStorage cs, String destName, String dstDirPath) {
    String srcDirPath = this.indexDir.getAbsolutePath();

    try
    {
      if (!cs.dirExists(dstDirPath))
        cs.mkdir(dstDirPath);
      String msg = Messages.INSTANCE.getMessage("START_MIRROR_INDEX_FILES_TO_DEST", this.appContext.getLocale(), new Object[] { destName, srcDirPath, dstDirPath });

      ProgressMessage pm = new ProgressMessage();
      pm.message = msg;
      pm.detail = "";
      pm.percent = -1;
      this.eventFirer.fireProgress(pm);
      this.eventFirer.fireLog(new LogMessage(msg, true, false));

      if (this.backupSet.isMultipleHostBackupSet()) {
        cs.uploadTo(srcDirPath, dstDirPath, true, true, false, true);
      }
      else
      {
        cs.uploadTo(srcDirPath, dstDirPath, true, true, false);
      }

      return new SyncResult(null);
    }
    catch (Throwable t)
    {
      String prefix = DEBUG ? "[RemoteBDB.cloud.uploadIndexFilesToDestination] " : "";
      String msg = prefix + Messages.INSTANCE.getMessage("MSG_WITH_REASON", Messages.INSTANCE.getMessage("REMOTEBDB_UPLOAD_CACHED_INDEX_FILE_FAILED", this.appContext.getLocale(), new Object[] { srcDirPath, dstDirPath, cs.toString() }), t.getMessage());

      ProgressMessage pm = new ProgressMessage();
      pm.message = msg;
      pm.detail = "";
      pm.percent = -1;
      this.eventFirer.fireProgress(pm);

      // Only a single storage or the last one in the registry raises an error event; failures on
      // earlier storages show only as progress messages.
      if ((this.destination2Cloud.isSingle()) || (cs.equals(this.destination2Cloud.get(this.destination2Cloud.size() - 1)))) {
        this.eventFirer.fireError(msg);
      }
      return new SyncResult(t);
    }
  }

  /**
   * Uploads the local backup set folder to the storage's sync path. Failures are logged as
   * warnings and not thrown.
   */
  private void uploadLogFiles(CloudStorage cs, String destName, String localBackupSetFolder, String remoteBackupSetFolder)
  {
    String logTag = "[RemoteBDB.cloud.uploadLogFilesToDestination]";
    ReportLogger reportLogger = this.appContext.getReportLogger();
    try {
      String msgSync = Messages.INSTANCE.getMessage("START_SYNC_LOG_FILES_TO_DEST", this.appContext.getLocale(), new Object[] { destName, localBackupSetFolder, remoteBackupSetFolder });

      reportLogger.logInfo(logTag, "Report", msgSync);

      if (this.eventFirer != null)
      {
        // Reports held by job event handlers are flushed under the listener collection's lock, so
        // the files on disk are up to date before they are uploaded.
        Collection listeners = this.eventFirer.getListeners();
        synchronized (listeners)
        {
          Iterator i = listeners.iterator();
          while (i.hasNext())
          {
            Object obj = i.next();
            if ((obj instanceof JobEventHandler))
            {
              BackupReport report = ((JobEventHandler)obj).getReport();
              if (report != null) {
                report.flush();
              }
            }
          }
        }
      }
      cs.uploadTo(localBackupSetFolder, remoteBackupSetFolder, true, true, true);
    }
    catch (Throwable t)
    {
      String msgWarn = Messages.INSTANCE.getMessage("REMOTEBDB_SYNC_LOG_FILES_FAILED", this.appContext.getLocale(), new Object[] { localBackupSetFolder, remoteBackupSetFolder, cs.toString() });

      msgWarn = msgWarn + t.getMessage();
      reportLogger.logWarn(logTag, "Report", msgWarn);
    }
  }

  /**
   * Runs three syncs in order. Each catches its own failures, so one failing does not stop the
   * next, though a null app context or backup set still throws.
   */
  public static void uploadSyncFiles(AppContext appContext, BackupSet backupSet, BackupSetEventFirer eventFirer)
  {
    uploadLogFilesToServer(appContext, backupSet, eventFirer);

    uploadStatisticsFilesToServer(appContext);

    uploadSystemLogFilesToServer(appContext);
  }

  /**
   * Syncs the subfolders of the cloud root directory to the server's "log" area, then the root
   * itself. A folder is synced unless its name is an optionally signed integer other than this
   * set's ID. For example, with set ID "456", "123" is skipped while "456" and "abc" are synced.
   * Failures are logged as warnings.
   */
  private static void uploadLogFilesToServer(AppContext appContext, BackupSet backupSet, BackupSetEventFirer eventFirer)
  {
    String logTag = "[RemoteBDB.cloud.uploadLogFilesToServer]";
    if (appContext == null) {
      throw new RuntimeException(logTag + " Project info cannot be NULL.");
    }
    if (backupSet == null) {
      throw new RuntimeException(logTag + " Backup set cannot be NULL.");
    }
    ReportLogger reportLogger = appContext.getReportLogger();
    try {
      String msgSync = Messages.INSTANCE.getMessage("START_SYNC_LOG_FILES_TO_SERVER", appContext.getLocale());

      reportLogger.logInfo(logTag, "Report", msgSync);

      if (eventFirer != null)
      {
        // Report files are flushed first, as in uploadLogFiles, so the synced logs hold the latest
        // entries.
        Collection listeners = eventFirer.getListeners();
        synchronized (listeners)
        {
          Iterator i = listeners.iterator();
          while (i.hasNext())
          {
            Object obj = i.next();
            if ((obj instanceof JobEventHandler))
            {
              BackupReport report = ((JobEventHandler)obj).getReport();
              if (report != null) {
                report.flush();
              }
            }
          }
        }
      }

      BackupLogger backupLogger = appContext.getBackupLogger();
      String backupLogDir = appContext.getCloudRootDir().getPath();
      String syncFolderStr = AppContext.getSyncFolderName();

      FolderIterator folderIt = FolderIterator.getInstance(backupLogDir);
      try {
        while (folderIt.hasNext()) {
          String str = (String)folderIt.next();
          File file = new File(backupLogDir, str);
          if ((file.isDirectory()) && (
            (!str.matches("[\\-]?\\d+")) || (str.equals(backupSet.getID()))))
          {
            backupLogger.syncFolder(backupLogDir, syncFolderStr, "log", str, true);
          }
        }
      }
      finally {
        folderIt.close();
      }

      backupLogger.syncFolder(backupLogDir, syncFolderStr, "log", null, false);
    }
    catch (Throwable t)
    {
      String msgwarn = Messages.INSTANCE.getMessage("FAILED_TO_SYNC_LOG_FILES_TO_SERVER_FAILED", appContext.getLocale());

      msgwarn = msgwarn + t.getMessage();
      reportLogger.logWarn(logTag, "Report", msgwarn);
    }
  }

  /**
   * Syncs the statistics directory into the server's "statistics" area; failures are logged as
   * warnings only.
   */
  private static void uploadStatisticsFilesToServer(AppContext appContext)
  {
    String logTag = "[RemoteBDB.cloud.uploadStatisticsFilesToServer]";
    if (appContext == null) {
      throw new RuntimeException(logTag + " Project info cannot be NULL.");
    }
    ReportLogger reportLogger = appContext.getReportLogger();
    try {
      String msgSync = Messages.INSTANCE.getMessage("START_SYNC_STATISTICS_FILES_TO_SERVER", appContext.getLocale());

      reportLogger.logInfo(logTag, "Report", msgSync);

      BackupLogger backupLogger = appContext.getBackupLogger();
      String srcDirPath = appContext.getStatisticsDir().getPath();
      String syncFolderStr = AppContext.getSyncFolderName();

      backupLogger.syncRoot(srcDirPath, syncFolderStr, "statistics");
    }
    catch (Throwable t)
    {
      String msgwarn = Messages.INSTANCE.getMessage("FAILED_TO_SYNC_STATISTICS_FILES_TO_SERVER_FAILED", appContext.getLocale());

      msgwarn = msgwarn + t.getMessage();
      reportLogger.logWarn(logTag, "Report", msgwarn);
    }
  }

  /**
   * Of the system log directory, only the IntegrityCheck and SpaceFreeUp subfolders are synced,
   * into the "system" area. Failures are logged as warnings only.
   */
  public static void uploadSystemLogFilesToServer(AppContext appContext)
  {
    String logTag = "[RemoteBDB.cloud.uploadSystemLogFilesToServer]";
    if (appContext == null) {
      throw new RuntimeException(logTag + " Project info cannot be NULL.");
    }
    ReportLogger reportLogger = appContext.getReportLogger();
    try {
      String msgSync = Messages.INSTANCE.getMessage("START_SYNC_SYSTEM_LOG_FILES_TO_SERVER", appContext.getLocale());

      reportLogger.logInfo(logTag, "Report", msgSync);

      BackupLogger backupLogger = appContext.getBackupLogger();
      String systemLogDir = appContext.getSystemLogDir().getPath();
      String syncFolderStr = AppContext.getSyncFolderName();

      FolderIterator folderIt = FolderIterator.getInstance(systemLogDir);
      try {
        while (folderIt.hasNext()) {
          String str = (String)folderIt.next();
          File file = new File(systemLogDir, str);
          if ((file.isDirectory()) && (
            (str.equals("IntegrityCheck")) || (str.equals("SpaceFreeUp"))))
          {
            backupLogger.syncFolder(systemLogDir, syncFolderStr, "system", str, true);
          }
        }
      }
      finally
      {
        folderIt.close();
      }
    }
    catch (Throwable t)
    {
      String msgwarn = Messages.INSTANCE.getMessage("FAILED_TO_SYNC_SYSTEM_LOG_FILES_TO_SERVER", appContext.getLocale());

      msgwarn = msgwarn + t.getMessage();
      reportLogger.logWarn(logTag, "Report", msgwarn);
    }
  }

  /**
   * Under the obsInfo lock, the counts are set on the object that snapshot returns and saved
   * through the backup logger. StorageFullException propagates, other save failures are ignored,
   * and obsInfo's timestamp is refreshed whatever happens.
   */
  public void updateObsInfo(String rootDir, long uploadedFileSize, long totalFileSize, long uploadedFilCount, long totalFileCount, long deletedFileCount, long errorFileCount)
    throws StorageFullException
  {
    synchronized (this.obsInfo) {
      BackupProgress info = this.obsInfo.snapshot();
      info.setName(rootDir);
      info.setUploadedBytes(uploadedFileSize);
      info.setTotalBytes(totalFileSize);
      info.setUploadedFiles(uploadedFilCount);
      info.setTotalFiles(totalFileCount);
      info.setDeletedFiles(deletedFileCount);
      info.setErrorCount(errorFileCount);
      BackupLogger logger;
      try {
        logger = this.appContext.getBackupLogger();
        logger.saveProgress(info);
      }
      catch (StorageFullException sfe)
      {
        throw sfe;
      }
      catch (Throwable e) {
      }
      finally { this.obsInfo.setTimestamp(System.currentTimeMillis()); }
    }
  }

  public CloudManagerRegistry getDestination2Cloud()
  {
    return this.destination2Cloud;
  }

  /** The v10 name of getDestination2Cloud() (RestoreSet.getDest2Cloud returns it as the CloudManagerRegistry). */
  public CloudManagerRegistry getDest2Cloud() { return getDestination2Cloud(); }

  public CloudBackupFileSystem getCloudIndex() {
    return this.cloudIndex;
  }

  /** The v10 name of getCloudIndex(): the index createCloudDb opens (a RemoteBDB$Cloud$2, i.e. a CloudBackupFileSystem). */
  public CloudBackupFileSystem getCloudBasic() { return getCloudIndex(); }

  /** True once finish() has closed the index (the closed flag); QuotaUtil and RequestGenerator read the index only while this is false. */
  public boolean isIndexClosed() { return this.closed; }

  /**
   * The remote blocks path for this user and set, resolved per storage; downloadIndexFiles copies
   * index files from here.
   */
  public String getRemoteIndexPath(CloudStorage cloud) {
    String userID = this.appContext.getUser().getID();
    String key = BackupSetIndex.getUserBlocksPath(userID, this.backupSet.getID(), this.backupSet.isReadOnly());

    return cloud.resolvePath(null, key);
  }

  /**
   * The remote directory that holds the index files, resolved per storage; it is the download
   * source and the upload target.
   */
  public String getRemoteDirPath(CloudStorage cloud) {
    String userID = this.appContext.getUser().getID();
    String key = BackupSetIndex.getUserFilesPath(userID, this.backupSet.getID(), this.backupSet.isReadOnly());

    return cloud.resolvePath(null, key);
  }

  /**
   * Remote target for the set's log folder in uploadToDestinations.
   */
  private String getRemoteSyncPath(CloudStorage cloud) {
    String userID = this.appContext.getUser().getID();
    String key = SyncPaths.getSyncPath(userID, this.backupSet.getID(), this.backupSet.isReadOnly());

    return cloud.resolvePath(null, key);
  }

  /**
   * Resolves to localDir/index.
   */
  protected String getLocalIndexPath() {
    return toIndexPath(this.localDir.getAbsolutePath());
  }

  /**
   * Works without an instance: working directory plus set ID, mapped through the set's relative
   * temp folder for the destination, plus "index".
   */
  public static String getIndexPathFor(BackupSet backupSet, AbstractDestination dest)
  {
    String localPath = new File(backupSet.getWorkingDir(), backupSet.getID()).getAbsolutePath();
    String tmpTempFolder = backupSet.getRelativeTempFolder(dest, localPath);
    return toIndexPath(tmpTempFolder);
  }

  public static String toIndexPath(String localPath)
  {
    return new File(localPath, "index").getAbsolutePath();
  }

  /**
   * The local folder under the cloud root named by the set ID; its contents are uploaded as logs.
   */
  private String getLocalDestDir() {
    return new File(this.appContext.getCloudRootDir(), this.backupSet.getID()).getPath();
  }

  @Override
  public String toString()
  {
    return "Cloud{dest2Cloud=" + this.destination2Cloud + ", cldbsc=" + this.cloudIndex + '}';
  }

  /**
   * With no index.xml in the index directory, "index" becomes "index.b2b". With one, the suffix
   * comes from its BlockDBConfig, and a config error falls back to ".b2b".
   */
  private String getIndexFileName(String cbfsIndexFileName)
  {
    File xmlFile = new File(this.indexDir, cbfsIndexFileName + ".xml");
    String cbfsIndexFileName1;
    if (!xmlFile.exists()) {
      cbfsIndexFileName1 = cbfsIndexFileName + ".b2b";
    } else {
      String configSuffix = null;
      try {
        BlockDBConfig dbConfig = new BlockDBConfig(xmlFile.getAbsolutePath());
        configSuffix = dbConfig.getSuffix();
        cbfsIndexFileName1 = cbfsIndexFileName + configSuffix;
      } catch (com.ixdaria.afc.db.bdb.BlockDbConfigException e) {
        cbfsIndexFileName1 = cbfsIndexFileName + ".b2b";
      }
    }
    return cbfsIndexFileName1;
  }
}
