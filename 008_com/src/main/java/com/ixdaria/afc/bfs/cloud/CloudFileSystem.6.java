package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BlockBinding;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.FileFinder;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.bfs.v6.ReverseLinkHelper;
import com.ixdaria.afc.db.bdb.BdbAccessException;
import com.ixdaria.afc.db.bdb.BdbCreateException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaRecord;
import com.ixdaria.afc.event.CloudEvent;
import com.ixdaria.afc.event.GeneralEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Base for cloud backup locations. Every operation goes through the file store in "database", and
 * many methods work only when that store is a SqliteBackupDb: they throw RuntimeException, return
 * null or do nothing otherwise.
 */
public abstract class CloudFileSystem implements BackupLocation, FileFinder, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants {
  // Debug flag read from a system property
  final static boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

  /**
   * Holds at most 16 entries.
   */
  private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

  // internal file store implementation
  protected CloudFileStore database = null;
  // current state, see getState() and setState()
  protected volatile int pendingCount = 0;
  // receives the info events of this file system
  protected GeneralEvent generalEvent;

  protected ChunkTracker chunkTracker = new ChunkTracker();

  protected volatile boolean closed = false;
  // sequence counter, see nextSequence()
  protected volatile int pendingCount2 = 0;
  protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();
  protected volatile int activeCount = 0;

  public static final int POOL_SIZE = threadCount;
  /**
   * Uses one thread fewer than the pool below 4 threads and two fewer from 4 up. For example, 2
   * threads give 1 and 8 threads give 6. A single thread gives 0.
   */
  protected int maxAssigned = threadCount < 4 ? threadCount - 1 : threadCount - 2;
  protected int maxChunkAssigned = threadCount < 4 ? threadCount - 1 : threadCount - 2;

  private boolean retainMode = false;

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

  public JobAttributes createJobAttributes(String sJobName, String sFromPhysicalLocation, String sToLogicalLocation, String sToPhysicalLocation, String sDesc, String sSourceEncryptionKey, String sDestEncryptionKey, boolean bIsPreview, boolean IsConsolidate) throws BackupException {
    // A placeholder entry whose job is set just below and whose permission field carries the
    // serialized attributes.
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
   * When exactMatch is false, the name used is the first job name, in JOB_NAME_COMPARATOR order,
   * that is not greater than backupJob under plain String.compareTo. The result is null when there
   * are no jobs or none qualifies. A null or empty backupJob always gives null.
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

    // Job attributes are kept as a pseudo file "$JOB_ATTRIBUTES" in "Current", with the text form
    // stored in the file permission field. createJobAttributes writes it and fromBackupFile reads
    // it.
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
   * With SQLite the values come from the store's map. Otherwise every file is scanned, and the
   * scan can be stopped through the event source. The cursor is always closed.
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
    // Only the SQLite store can look up attributes by their text form. Otherwise, or when jobAttr
    // is null, filePath is used as the job name for a non-exact search.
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

  public JobAttributes getCurrentJobAttributes() throws CloudException {
    if (!isSqliteBackend()) {
      return null;
    } else {
      String s = ((SqliteBackupDb) database).getCurrentJobAttributes();
      // An empty stored string is treated the same as a missing one.
      if (s != null && !"".equals(s)) {
        return new JobAttributes(s);
      } else {
        return null;
      }
    }
  }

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
   * Retains depth first. The children of the path are handled before the entry itself, so that a
   * directory is empty by the time it is retained. Children that are incomplete or temporary go to
   * the recycle bin instead of being retained.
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
   * The link instance is moved as an ordinary entry. The target it points to then has its reverse
   * link updated to the new job, backup job, path and type. A target that cannot be parsed or
   * updated raises LinkException or CloudException.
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
   * The target entry is moved first. Every link instance listed in its reverse links is then
   * repointed to the new location, which keeps the same backup job, path and type but a new in-job
   * folder.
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
   * Synchronized so that the existence checks and the move, replace or insert below run as one
   * step per file system instance. The entry's properties are copied into bfTo, and only its
   * in-job folder is changed.
   */
  protected synchronized BackupFile retainBackupFileDB(BackupFile from, String sRetainedFolderName, BackupItem backupItem) throws ChunkedStreamException {

    String mthdHeader = "[CloudFileSystem.retainBackupFileDB] ";

    // bfTo is returned and recorded as retained. Any field set on "from" before this call, such as
    // existAfter in retainLink, carries over into the copy.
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
          // This always ends in a ChunkedStreamException, because the finally block throws. If the
          // index update also fails, a second sentence is added to the message and the update's
          // exception is dropped.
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
    // The retained and removed entries are recorded only when the retain succeeded, including the
    // case where the failure check above found the result already correct.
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
            bfNBP.setInBackupJob("Current");
            backupItem.addRemoved(bfNBP);
            backupItem.addRetained(bf);
          }
        }
      }
    }
    return bfTo;
  }

  protected boolean hasChildFiles(BackupFile bf, boolean flags) throws CloudException {
    BackupFileCursor bfc = getBackupFilesByBlockSeqDB(bf, flags);
    // Only checks whether the cursor has a first row. The cursor is always closed.
    try {
      return bfc.hasNext();
    } finally {
      bfc.close();
    }
  }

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

    // A negative id is rejected. Zero is accepted.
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
    // Each chunk is passed to the tracker before it is deleted, so the tracker still sees it if
    // the delete throws. The iterator is always closed.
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
   * Deletes unreferenced chunks first, then unreferenced whole file data.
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
    // Passes -1 for both block bounds to the range variant.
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
    // The current sequence value is passed on to the store. The same is done in the block lookups
    // below.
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
}
