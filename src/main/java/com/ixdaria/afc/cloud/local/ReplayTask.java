/*
 * Replays queued change-log rows from a local state store onto a destination cloud storage, and
 * can also copy a whole local directory tree to it. run dequeues rows one by one, skips rows under
 * configured "db/" paths, and hands each to replayRow, which uploads through a FileReplicator
 * submitted to the pool, deletes a remote file, or creates a remote directory. replicate walks a
 * tree through replicateDirectory, and the "UserLog" folder is reconciled by merging a local and a
 * remote listing, with replicateLogsSkipZip used instead of replicateLogs when the destination
 * reports itself immutable. The threads share the stopped flag, the error field set by workers
 * through setError, and the pool; before a remote delete, the pool is waited on for the same file
 * so a pending upload finishes first.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudNonFatalException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.local.replicate.ReplayLogs;
import com.ixdaria.afc.cloud.local.replicate.ReplayLogs$Row;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.Interruptible;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

/**
 * Responsible for replaying the database change logs and data files from the
 * local database to the replication destination. This involves selecting the
 * logs/files from the data source, handing them to the pool to perform the
 * transfer, and recording the sequence of the replayed logs.
 *
 */
public class ReplayTask implements ReplicateTaskListener, Task2, Interruptible {

  /**
   * Used for the 60 second back-off between retries in replayRow; stop calls wakeUp on it after
   * the pool has been drained.
   */
  private final Sleeper sleeper = new Sleeper();

  /**
   * Runs every FileReplicator this task creates; waitForAll, waitForTask and waitForFile on it
   * order deletes and cleanup after uploads.
   */
  private final RuntimeContext pool = new RuntimeContext(4);

  // Error reported by the spawned replicators
  private volatile Throwable error;

  // Replicate configuration
  private final ReplicateConfig config;

  // Destination cloud storage
  private final CloudStorage<? extends FileAttribute, ?> remote;

  // Flag to indicate the transferring is stopped.
  private volatile boolean stopped = false;

  // Flag to indicate if replication is supported by the destination
  private boolean supported;

  /**
   * Constructs a {@code ReplayTask} object with the specific replicate
   * configuration and destination cloud storage.
   *
   * @param config
   *            replication configuration
   * @param remote
   *            the destination cloud storage
   * @throws CloudException
   *             if error occurs when performing operations on the destination side
   */
  public ReplayTask(ReplicateConfig config, CloudStorage<? extends FileAttribute, ?> remote) throws CloudException {
    // Both fields must be assigned before checkSupported runs, because it reads remote.
    this.config = config;

    this.remote = remote;

    checkSupported();
  }

  /**
   * Checks if the replication is supported by the destination.
   *
   * @throws CloudException
   *             if error occurs when performing operations on the destination side
   */
  private void checkSupported() throws CloudException {
    // A null remote yields false instead of failing, so every immutable-only branch is then
    // skipped.
    supported = remote != null && remote.isImmutable();
  }

  /**
   * Checks if the replication is supported by the destination.
   *
   * @return <code>true</code> if the replication is supported by the destination,
   *         <code>false</code> otherwise
   */
  public boolean isSupported() {
    return supported;
  }

  // The Interruptible name the 007 Replicator/ReplicateTask stop this task by.
  @Override
  public void interrupt() { stop(); }

  /**
   * Stops the thread and its spawn threads.
   */
  @Override
  public void stop() {
    // Set before the pool is interrupted so the loops in replayRow, replicateDirectory and the log
    // methods stop taking new work while workers are being stopped.
    stopped = true;

    if (pool != null) {
      // Interrupt the running replicators, then wait for them to finish
      pool.interruptAll(true, false);
      try {
        pool.waitForAll(this);
      } catch (InterruptedException e) {
        // Ignore
        if (IConstant.debug) {
          String sParent = "[" + Thread.currentThread().getName() + "][ReplayTask.interrupt]" + "[Login:"
                  + this.config.getLogin() + "/BSetID:" + this.config.getBackupSetId() + "/DestID:"
                  + this.config.getDestId() + "]";
          System.out.println(sParent + DateUtil.formatNow(Locale.US) + ", Interrupted when waitiing for remaining"
                  + " FileReplicator to complete.");
        }
      }
    }
    // Ends a retry back-off early, so a replayRow waiting between attempts returns to its loop,
    // sees stopped and throws.
    sleeper.wakeUp();
  }

  /**
   * Sets the error of the transferring.
   *
   * @param error
   *            the error
   */
  @Override
  public void setError(Throwable error) {
    // Called from worker threads; the field is volatile, and each loop reads it on every step and
    // rethrows it, so one failed upload aborts the whole pass.
    this.error = error;
  }

  /**
   * Gets called by executor and performs the action.
   */
  @Override
  public void run() {
    // The prefix is only used by the debug output below.
    String sParent = Thread.currentThread().getName() + " [ReplayTask.run]" + "[Login = " + this.config.getLogin()
            + ", BSetID = " + this.config.getBackupSetId() + ", DestID = " + this.config.getDestId() + "]";

    if (IConstant.debug) {
      System.out.println(sParent + DateUtil.formatNow(Locale.US) + " Start replay task");
    }
    try {
      ReplicableManager destSession = config.getReplayManager();
      config.setLastTime(System.currentTimeMillis());
      // Clears an error left by an earlier pass, which would otherwise make the first replayRow
      // call throw at once.
      error = null;
      ReplicateDB db = config.getStateStore();
      String sLoginName = config.getLogin();
      String sBackupSetID = config.getBackupSetId();

      ReplayLogs$Row row = null;

      // The loop ends only when the store returns no row; each row is replayed before the next is
      // asked for.
      while ((row = db.dequeueReplayLog(sLoginName, sBackupSetID)) != null) {
        if (IConstant.debug) {
          System.out.println(sParent + DateUtil.formatNow(Locale.US) + " repCfg replayed Log sequence" + config
                  .getRetryCount() + ", sLoginName = " + sLoginName + ", sBackupSetID = " + sBackupSetID
                  + ", LogSeq = " + row.getLogSeq() + ", Timestamp = " + row.getTimestamp() + ", LogType = " + row
                  .getLogType()
                  .name() + ", Parent = " + (row.getParent() == null ? "null" : row.getParent()) + ", Name = " + (
                  row.getName() == null ? "null" : row.getName())
                  + ", Parent2 = " + (row.getParent2() == null ? "null" : row.getParent2()) + ", Name2 = " + (
                  row.getName2() == null ? "null" : row.getName2()));
        }
        String sParent1 = ReplicateConfig.normalizePath(row.getParent());

        // A row whose normalized parent lies under "db/<entry>/" for any entry of the path list is
        // skipped. For example, with the entry "a", a parent "db/a/x" is skipped, but "db/ab/x" is
        // replayed because the trailing slash is part of the prefix.
        if (sParent1.startsWith("db")) {
          // skip replicate path list
          boolean bSkip = false;
          Iterator it = config.getPathList().iterator();
          while (it.hasNext()) {
            String sDBSplit = (String) it.next();
            String sRepPathList = "db/" + sDBSplit + "/";
            if (sParent1.startsWith(sRepPathList)) {
              bSkip = true;
              break;
            }
          }
          if (bSkip) {
continue;
          }
        }
        replayRow(destSession, row);
      }

      try {
        // Uploads are only submitted by replayRow, so the pass waits here for them before deciding
        // whether the replay is complete.
        pool.waitForAll(this);
      } catch (InterruptedException e) {
        // Ignore...
      }

      // Sleep mode is entered only when the pass was neither stopped nor invalidated by a change.
      // The transfer counters are reset only when received bytes equal sent bytes; for example,
      // 500 sent and 480 received leaves them as they are.
      if (!stopped && !config.isChanged()) {
        config.setMode(ReplicateConfig$Mode.SLEEP);

        // Reset the transfer once everything sent has been received
        if (config.getReceivedBytes() == config.getSentBytes()) {
          config.resetTransfer(true);
        }
      }
      if (IConstant.debug) {
        System.out.println(sParent + DateUtil.formatNow(Locale.US) + " Finish replay");
      }
    }
    catch (Throwable t) {
      // No error is reported once stopped or when replay is disabled
      if (stopped || !config.isReplayEnabled()) {
        return;
      }
      t.printStackTrace();
      config.getReplayManager().getOptions().logError(
              "[Replay] Top dir:" + config.getRpsReplayer().getAccessInfo().getTopDir() + ", backup set: "
                      + config.getBackupSetId() + ", " + t.getMessage());

      // Marking the config changed makes any other replayRow or log loop throw or exit on its next
      // check, and stop then drains the pool.
      config.setChanged(true);
      stop();
    }
  }

  /**
   * Replays the specific log row: uploads the file, deletes the file or creates the directory on the destination.
   *
   * @param destSession
   *          the session holding the replay data
   * @param tuple
   *          the specific file or directory
   * @throws Throwable
   *          if error occurs during the upload, delete or creating empty directory
   */
  private void replayRow(ReplicableManager destSession, ReplayLogs$Row tuple)
          throws Throwable {
    String sParent = Thread.currentThread().getName() + " [ReplayTask.run]" + "[Login = " + this.config.getLogin()
            + ", BSetID = " + this.config.getBackupSetId() + ", DestID = " + this.config.getDestId() + "]";
    if (IConstant.debug) {
      System.out.println(sParent + DateUtil.formatNow(Locale.US) + " Start replay task");
    }
    // Only the generic CloudException handler sets retry again, so any other outcome runs the row
    // once.
    boolean retry = true;

    while (retry) {
      // Each attempt, retries included, checks for a stop, a config change and a worker error
      // first, so a row never loops forever after the task ends.
      if (stopped || config.isChanged()) {
        throw new JobInterruptedException();
      }
      if (error != null) {
        throw error;
      }
      String sKey = tuple.getParent() + File.separator + tuple.getName();
      destSession.getOptions().markProcessing(sKey);
      config.setLastFile(tuple.getParent(), tuple.getName());
      boolean deleted = false;

      try
      {
        // Cleared at the start of each attempt so that a fatal exception or a success leaves the
        // loop.
        retry = false;
        boolean bMarkKey = false;

        // On an immutable destination a Delete row is first offered to handleDelete. If that
        // returns true, the type becomes Unknown, so the switch does nothing and only the sequence
        // number is recorded. If it returns false, the row becomes a New upload of an empty local
        // file named by toDiskName in the replay manager directory, and deleted marks it for
        // removal in the finally block.
        if (isSupported() && tuple.getLogType() == IConstant$LogType.Delete) {
          if (this.remote
                  .handleDelete(ReplicateConfig.resolveUserPath(this.config, tuple.getParent()),
                          tuple.getName())) {
            tuple.setLogType(IConstant$LogType.Unknown);
          } else {
            // Upload a delete indicator instead of deleting the file
            tuple.setLogType(IConstant$LogType.New);
            tuple.setName(ResyncTask.toDiskName(tuple.getName()));
            new File(this.config.getReplayManager().getDirectory().getPath(),
                    tuple.getName()).createNewFile();
            deleted = true;
          }

        }

        switch (tuple.getLogType()) {
          case New:
            // For an indicator upload, the source parent becomes the replay manager directory
            // where the empty file was just created.
            String sParent1 = tuple.getParent();
            if (deleted) {
              sParent1 = this.config.getReplayManager().getDirectory().getPath();
            }
            String sName1 = tuple.getName();

            // This check only drives debug output; it does not change what is uploaded.
            if (!destSession.exists(sParent1, sName1) &&
                    IConstant.debug) {
              System.out.println(sParent + DateUtil.formatNow(Locale.US) + " [New] Rep last modified = " +
                      destSession
                              .getLastModified(tuple.getParent(),
                                      tuple.getName())
                      + " log last modified = " + tuple.getTimestamp());
            }

            // On an immutable destination, a path that containsObsFolder accepts gets a suffix
            // derived from the row timestamp, so each version goes to its own remote path.
            String userPath = ReplicateConfig.resolveUserPath(this.config, tuple.getParent());
            if ((isSupported()) && (ResyncTask.containsObsFolder(this.config.getBackupSetId(), userPath))) {
              userPath = ResyncTask.appendImmutableSuffix(userPath, tuple.getTimestamp());
            }

            FileReplicator ft = destSession.startReplication(userPath,
                    tuple.getName(), sParent1, sName1, this.config, this.remote, this, true);
            // The indicator's source is pointed at the local empty file, not at the original
            // parent.
            if (deleted) {
              ft.setSourcePath(new File(this.config.getReplayManager().getDirectory().getPath(),
                      tuple.getName()).getPath());
            }
            this.pool.submit(ft,
                    "[ReplayTask]" + this.config.getBackupSetId() + "-" + userPath + this.remote.getSeparator() + tuple.getName());
            // The indicator upload is waited for because the finally block deletes the local file,
            // and the upload must have finished with it by then.
            if (deleted) {
              this.pool.waitForTask(ft);
            }
            break;
          // Reached only when the destination is not immutable, because the immutable branch above
          // changes every Delete row to Unknown or New.
          case Delete:
            String sParent2 = ReplicateConfig
                    .resolveUserPath(this.config, tuple.getParent());
            String sName2 = tuple.getName();

            PendingFile pf = new PendingFile(sParent2, sName2);
            // Waits for any transfer of the same destination file still in the pool, so a late
            // upload cannot recreate the file after it is deleted.
            this.pool.waitForFile(pf);
            // A failed delete of a file that still exists is fatal (CloudException2). A failed
            // delete of a file that is already gone is only reported by the non-fatal handler.
            if (!this.remote.deleteFile(sParent2, sName2)) {
              if (this.remote.exists(sParent2, sName2))
              {
                throw new CloudException2(
                        "[ReplayTask] Failed to delete file " + sParent2
                                + this.remote.getSeparator() + sName2);
              }
              throw new CloudNonFatalException(
                      "[ReplayTask] Failed to delete file, file doesn't not exist " + sParent2
                              + this.remote.getSeparator() + sName2);
            }

            break;
          case Mkdirs:
            this.remote.mkdirs(ReplicateConfig
                    .resolveUserPath(this.config, tuple.getParent())
                    + this.remote.getSeparator() + tuple.getName());

            break;
          default:
            break;
        }

        // The snapshot id records the log sequence for every row type. After a stop it is not
        // recorded for New rows, because their uploads were only submitted and may not have
        // finished.
        if ((!stopped) ||
                (tuple.getLogType() != IConstant$LogType.New)) {
          this.config.setSnapshotId(String.valueOf(tuple.getLogSeq()));
        }
      }
      catch (CloudException2 e)
      {
        // The row is marked failed and the exception is rethrown, which ends run through its error
        // path.
        destSession.getOptions().markFailed(tuple.getParent() + File.separator + tuple.getName());
        throw e;
      }
      catch (CloudNonFatalException e)
      {
        // The loop ends with retry false and no snapshot update, since the throw came before it;
        // run then continues with the next row.
        System.out
                .println("Replay task is stopped due to non fatal exception: " + e.getMessage());
      }
      catch (CloudException e)
      {
        // Other cloud errors are treated as transient: the row is marked failed and the whole
        // attempt repeats after a 60 second wait, unless stop wakes the sleeper first.
        System.out.println("Cloud exception: '" + e.getMessage() + "' when handling file '" + tuple.getParent()
                + File.separator + tuple.getName() + "'");
        e.printStackTrace();
        destSession.getOptions().markFailed(tuple.getParent() + File.separator + tuple.getName());

        retry = true;

        this.sleeper.sleep(60000L);
        this.sleeper.reset();
      } finally {
        // Runs on every attempt, so the empty indicator file never outlives the attempt that
        // created it.
        if (deleted) {
          FileUtil.delete(new File(this.config.getReplayManager().getDirectory().getPath(),
                  tuple.getName()));
        }
      }
    }
  }

  /**
   * Replicates all the files and directories under the specific directory and waits for the transfers to complete.
   *
   * @param sFileName
   *          the full pathname of the specific directory and all its containing files and directories.
   * @throws Throwable
   *          if error occurs during the upload or creating empty directory
   */
  public void replicate(String sFileName)
          throws Throwable {
    try {
      // Clears an error left by an earlier run so that the tree walk does not abort at once.
      this.error = null;

      replicateDirectory(sFileName);
      try {
        // The walk only submits uploads, so replicate returns only after all of them have
        // finished.
        this.pool.waitForAll(this);
      } catch (InterruptedException e) {
      }
    } catch (Throwable e) {
      // Any failure stops the pool before it is rethrown, so no uploads keep running after
      // replicate has failed.
      stop();

      throw e;
    }
  }

  /**
   * Replicates the files and directories under the specific directory using the cloud storage implementation specific to replication.
   *
   * @param sFileName
   *          the full pathname of the specific directory
   * @throws Throwable
   *          if error occurs during the upload or creating empty directory
   */
  private void replicateDirectory(String sFileName)
          throws Throwable {
    // Also checked between children below, so disabling replay or stopping ends the walk at the
    // next entry.
    if ((!this.config.isReplayEnabled()) || (stopped)) {
      return;
    }

    // Destination folder
    if (!this.remote.isDirectory(ReplicateConfig.resolveUserPath(this.config, sFileName))) {
      // The remote directory is created even when the local directory turns out to be empty.
      this.remote.mkdirs(ReplicateConfig.resolveUserPath(this.config, sFileName));
    }

    RowIterator files = this.config.getReplayManager()
            .listChildren(sFileName);

    // A null listing is treated as a directory with no children.
    if (files == null) {
      return;
    }
    try {
      while (files.hasNext()) {
        if ((!this.config.isReplayEnabled()) || (stopped)) {
          break;
        }

        if (this.error != null) {
          throw this.error;
        }

        FileAttribute f = (FileAttribute) files.next();
        // Directories named in the path list, and the "Replay" directory, are not copied.
        // "UserLog" is reconciled by a listing merge instead of a plain copy; every other
        // directory is walked recursively.
        if (f.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) {
          if (this.config.getPathList().contains(f.getName())) {
            continue;
          }
          if (f.getName().equals("Replay")) {
            continue;
          }

          if (f.getName().equals("UserLog")) {
            if (isSupported()) {
              replicateLogsSkipZip(sFileName + "/" + f.getName());
            }
            else {
              replicateLogs(sFileName + "/" + f.getName());
            }
            continue;
          }

          replicateDirectory(sFileName + "/" + f.getName());
        }
        else
        {
          String sFile = this.config.getReplayManager().getPath(sFileName,
                  f.getName());

          // Local .bdb files and their .lck files whose names end in digits before the extension
          // are reported as skipped and never uploaded.
          boolean bRegExp = (sFile.matches(".*\\d+.bdb$")) || (sFile.matches(".*\\d+.bdb.lck$"));

          if (bRegExp) {
            this.config
                    .getReplayManager()
                    .getOptions().fireInfoEvent("Skip replicating backup job BDB file '" + sFile + "'");
            continue;
          }

          FileAttribute destFile = null;
          // Stays -1 when the source attribute is missing, which forces any existing remote copy
          // to be replaced.
          long lSrcFileSize = -1L;

          FileAttribute srcFile = this.config.getRpsReplayer().getFileAttribute(sFileName,
                  f.getName());
          if (srcFile != null) {
            lSrcFileSize = srcFile.getSize();
            // The size is counted as sent before the remote check, so a file skipped below as
            // already present is still counted.
            this.config.addSentBytes(lSrcFileSize);
          }

          String sParent = ReplicateConfig.resolveUserPath(this.config, sFileName);

          // An existing remote file of the same size is kept. For example, a 100-byte source with
          // a 100-byte remote copy is skipped, but a 90-byte remote copy is logged, deleted after
          // its pending transfers finish, and uploaded again.
          if (this.remote.exists(sParent, f.getName())) {
            if (lSrcFileSize != -1L) {
              destFile = this.remote.getFileAttribute(sParent, f.getName());
              if ((destFile != null) && (destFile.getSize() == lSrcFileSize)) {
                continue;
              }
            }

            this.config
                    .getReplayManager()
                    .getOptions().logDelete(
                    "Delete size mismatch file on replication. sParent='" + sParent + "' sName='"
                            + f.getName() + "' sMode=replay lSrcFileSize="
                            + lSrcFileSize + " lSrcLastModified="
                            + (
                            srcFile == null ? "null" : Long
                                    .valueOf(srcFile.getLastModified()))
                            + " lDestFileSize=" + (
                            destFile == null ? "null" : Long
                                    .valueOf(destFile.getSize()))
                            + " lDestLastModified=" + (
                            destFile == null ? "null" : Long
                                    .valueOf(destFile.getLastModified())));

            PendingFile pf = new PendingFile(sParent, f.getName());
            this.pool.waitForFile(pf);
            this.remote.deleteFile(sParent, f.getName());
          }

          // The upload is only queued; replicate waits for the pool once the whole tree has been
          // walked.
          FileReplicator fr = new FileReplicator(sParent, f.getName(),
                  sFileName, f.getName(),
                  this.config.getReplayManager(), this.config, this.remote,
                  this, false, true);
          this.pool
                  .submit(fr, "[ReplayTask.replicateDB]" + this.config.getBackupSetId() + "-" + sParent +
                          this.remote.getSeparator() + f.getName());
        }
      }

      // The child iterator is closed on every exit, including an error rethrown from a worker.
      return; } finally { files.close();
    }
  }

  /**
   * Replicate all existing logs file under the user log directory.
   *
   * @param sFileName
   *            user log directory
   * @throws Throwable
   *            if error occurs during the replication
   */
  private void replicateLogs(String sFileName) throws Throwable {
    // A failure to create the remote log directory is only reported; the merge still runs, and its
    // listing or uploads then report their own errors.
    String sParent = ReplicateConfig.resolveUserPath(this.config, sFileName);

    try {
      this.remote.mkdirs(sParent);
    } catch (Exception e) {
      this.config.getReplayManager().getOptions().fireErrorEvent("Failed to create log directory '" + sParent + "', " + e.getMessage());
    }

    ListFilesTask localFiles = null;
    ListFilesTask destFiles = null;
    try {
      try {
        try {
          localFiles = this.config.getRpsReplayer().newListing(this.config.getRpsReplayer(),
                  sFileName, "logSrc", false, false, true);
          // Publishes the directory being scanned before the local listing runs.
          this.config.getReplayManager().getOptions()
                  .setCurrentPath(this.config.getRpsReplayer().getPath(sFileName, ""));
          localFiles.run();
        } catch (RuntimeException e) {
          this.config.getReplayManager().getOptions().fireErrorEvent("Failed to list local log file in '" + sFileName + "', " + e.getMessage());
        }

        try {
          destFiles = this.remote.newListing(this.remote, sParent,
                  "logDest", false, false, true);
          destFiles.run();
        } catch (RuntimeException e) {
          this.config.getReplayManager().getOptions().fireErrorEvent("Failed to list remote log file in '" + sFileName + "', " + e.getMessage());
        }

        // Both listings are walked like a merge in ascending name order: a name only present
        // locally is copied, and a name only present on the destination is deleted. A listing whose
        // run failed reports its error itself and throws it from hasNext when read; only a listing
        // never made (an unchecked failure caught above) stays null, and nextAttribute takes that null.
        FileAttribute f1 = ResyncTask.nextAttribute(localFiles);
        String fn1 = f1 == null ? null : f1.getName();
        FileAttribute f2 = ResyncTask.nextAttribute(destFiles);
        String fn2 = f2 == null ? null : f2.getName();
        while (((fn1 != null) || (fn2 != null)) && (!this.stopped) && (!this.config.isChanged())) {
          if (this.error != null) {
            throw this.error;
          }

          boolean bCopy = false;
          boolean bDelete = false;
          boolean bNext = false;
          // Example: local [a, b] and remote [b, c]. "a" sorts first and is only local, so it is
          // copied and the local side advances. "b" is on both sides, so sizes are compared. "c"
          // is only remote, so it is deleted.
          if (fn2 == null) {
            bCopy = fn1 != null;
          } else if (fn1 == null) {
            bDelete = true;
          } else if (fn1.compareTo(fn2) < 0) {
            bCopy = true;
          } else if (fn1.compareTo(fn2) > 0) {
            bDelete = true;
          } else {
            // Equal names: a directory is walked recursively. A file of a different size is
            // deleted remotely and then copied. Equal sizes give no copy and fall to the last
            // branch, which advances both sides.
            bNext = true;
            try {
              if (f1.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) {
                bCopy = true;
              } else if (f1.getSize() != f2.getSize()) {
                this.config.getReplayManager().getOptions().logDelete("Delete size mismatch file on replication. sParent='" + sParent + "' sName='" + fn2 + "' sMode=replay lSrcFileSize=" + (f1 == null ? "null" : Long.valueOf(f1.getSize())) + " lSrcLastModified=" + (f1 == null ? "null" : Long.valueOf(f1.getLastModified())) + " lDestFileSize=" + (f2 == null ? "null" : Long.valueOf(f2.getSize())) + " lDestLastModified=" + (f2 == null ? "null" : Long.valueOf(f2.getLastModified())));
                PendingFile pf = new PendingFile(sParent, fn2);
                this.pool.waitForFile(pf);
                this.remote.deleteFile(sParent, fn2);
                bCopy = true;
              }
            } catch (Exception e) {
              this.config.getReplayManager().getOptions().fireErrorEvent("Failed to compare log file '" + sFileName + "/" + fn1 + "', " + e.getMessage());
            }
          }
          if (bCopy) {
            try {
              try {
                if (f1.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) {
                  replicateLogs(sFileName + "/" + fn1);
                } else {
                  FileAttribute srcFile = this.config.getRpsReplayer().getFileAttribute(sFileName,
                          fn1);
                  // A source that has vanished since the listing is skipped without any upload.
                  if (srcFile != null) {
                    this.config.addSentBytes(srcFile.getSize());
                    FileReplicator fr = new FileReplicator(sParent, fn1, sFileName, fn1, this.config
                            .getReplayManager(), this.config, this.remote, this, false, true);
                    this.pool.submit(fr, "[ReplayTask.replicateLog]" + this.config.getBackupSetId() + "-" + sParent + this.remote.getSeparator() + fn1);
                  }
                }
              } catch (IOException e) {
                this.config.getReplayManager().getOptions().fireErrorEvent("Failed to replicate log file '" + sFileName + "/" + fn1 + "', Error: " + e.getMessage());
              }
            } finally {
              // Equal names consume one entry from each listing; a local-only copy consumes only
              // the local entry.
              if (bNext) {
                f1 = ResyncTask.nextAttribute(localFiles);
                fn1 = f1 == null ? null : f1.getName();
                f2 = ResyncTask.nextAttribute(destFiles);
                fn2 = f2 == null ? null : f2.getName();
              } else {
                f1 = ResyncTask.nextAttribute(localFiles);
                fn1 = f1 == null ? null : f1.getName();
              }
            }
          }
          else if (bDelete) {
            try {
              this.config.getReplayManager().getOptions().logDelete("Delete excessive file on replication. sParent='" + sParent + "' sName='" + fn2 + "' sMode=replay");
              // A remote-only directory is removed as a whole tree; a file first waits for its
              // pending transfers.
              if (f2.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) {
                this.remote.deleteTree(sParent, fn2);
              } else {
                PendingFile pf = new PendingFile(sParent, fn2);
                this.pool.waitForFile(pf);
                this.remote.deleteFile(sParent, fn2);
              }
            } catch (CloudException e) {
              this.config.getReplayManager().getOptions().fireErrorEvent("Failed to delete log file '" + sParent + "/" + fn2 + "', " + e.getMessage());
            } finally {
              // The remote side advances even when the delete failed, so the merge always makes
              // progress.
              f2 = ResyncTask.nextAttribute(destFiles);
              fn2 = f2 == null ? null : f2.getName();
            }
          }
          else {
            f1 = ResyncTask.nextAttribute(localFiles);
            fn1 = f1 == null ? null : f1.getName();
            f2 = ResyncTask.nextAttribute(destFiles);
            fn2 = f2 == null ? null : f2.getName();
          }
        }
      } finally {
        if (destFiles != null) {
          destFiles.close();
        }
      }
    }
    finally {
      if (localFiles != null) {
        localFiles.close();
      }
    }
  }

  /**
   * Replicate all existing logs file in zip format under the user log directory, if the destination supports replication.
   *
   * @param sFileName
   *            user log directory
   * @throws Throwable
   *            if error occurs during the replication
   */
  private void replicateLogsSkipZip(String sFileName) throws Throwable {
    // Immutable-destination variant: instead of deleting remote log files, it uploads delete
    // indicators (names from toDiskName) and stores ".log" files with timestamps.
    String sParent = ReplicateConfig.resolveUserPath(this.config, sFileName);

    try {
      this.remote.mkdirs(sParent);
    } catch (Exception e) {
      this.config.getReplayManager().getOptions().fireErrorEvent("Failed to create log directory '" + sParent + "', " + e.getMessage());
    }

    ListFilesTask localFiles = null;
    ListFilesTask destFiles = null;
    try {
      try {
        try {
          localFiles = this.config.getRpsReplayer().newListing(this.config.getRpsReplayer(),
                  sFileName, "logSrc", false, false, true);
          this.config.getReplayManager().getOptions()
                  .setCurrentPath(this.config.getRpsReplayer().getPath(sFileName, ""));
          localFiles.run();
        } catch (RuntimeException e) {
          this.config.getReplayManager().getOptions().fireErrorEvent("Failed to list local log file in '" + sFileName + "', " + e.getMessage());
        }

        try {
          destFiles = this.remote.newListing(this.remote, sParent,
                  "logDest", false, false, true);
          destFiles.run();
        } catch (RuntimeException e) {
          this.config.getReplayManager().getOptions().fireErrorEvent("Failed to list remote log file in '" + sFileName + "', " + e.getMessage());
        }

        FileAttribute f1 = ResyncTask.nextAttribute(localFiles);
        String fn1 = f1 == null ? null : f1.getName();
        FileAttribute f2 = ResyncTask.nextAttribute(destFiles);
        String fn2 = f2 == null ? null : f2.getName();
        while (((fn1 != null) || (fn2 != null)) && (!this.stopped) && (!this.config.isChanged())) {
          if (this.error != null) {
            throw this.error;
          }
          boolean bCopy = false;
          boolean bDelete = false;
          boolean bNext1 = false;
          boolean bNext2 = false;
          if (fn2 == null) {
            // Today's log is never uploaded, presumably because it may still be growing; other
            // local-only names are copied.
            bCopy = ((fn1 != null) && (!ResyncTask.isTodayLog(fn1)));
            bNext1 = true;
          } else if (fn1 == null) {
            bDelete = true;
            bNext2 = true;
          } else if ((fn1.endsWith(".log")) || (fn1.endsWith(".log.zip"))) {
            String fn = fn1;
            if (fn1.endsWith(".log.zip")) {
              fn = fn1.replace(".log.zip", ".log");
            }
            String compressedName = null;
            FileAttribute compressedFile = null;
            while ((fn2 != null) && (fn2.startsWith(fn))) {
              if (fn2.endsWith(".del")) {
                compressedName = null;
                compressedFile = null;
              } else {
                compressedName = fn2;
                compressedFile = f2;
              }
              f2 = ResyncTask.nextAttribute(destFiles);
              fn2 = f2 == null ? null : f2.getName();
            }
            if (compressedFile != null) {
              if (!ResyncTask.isTodayLog(fn1)) {
                // A local .log whose remote copy is a .zip is compared against the size and
                // last-modified time parsed from the zip's name. Any other pair compares sizes
                // directly. On a mismatch the remote name gets a delete indicator and the local
                // file is copied; today's log is left alone.
                if ((fn1.endsWith(".log")) && (compressedName.endsWith(".zip"))) {
                  if ((f1.getSize() != ResyncTask.parseZipSize(compressedName)) || (f1.getLastModified() != ResyncTask.parseZipLastModified(compressedName))) {
                    createDeleteIndicator(sParent, compressedName);
                    bCopy = true;
                  }
                }
                else if (f1.getSize() != compressedFile.getSize()) {
                  createDeleteIndicator(sParent, compressedName);
                  bCopy = true;
                }
              }
            } else {
              // With no surviving remote copy, a ".log" is copied unless it is today's, while a
              // ".log.zip" is always copied.
              if (fn1.endsWith(".log")) {
                if (!ResyncTask.isTodayLog(fn1)) {
                  bCopy = true;
                }
              }
              else {
                bCopy = true;
              }

            }

            // The remote side was already advanced by the consuming loop above, so only the local
            // side moves on.
            bNext1 = true;
          }
          else
          {
            if (fn1.compareTo(fn2) < 0) {
              bCopy = true;
              bNext1 = true;
            } else if (fn1.compareTo(fn2) > 0) {
              // A remote-only name is checked against the next remote name. If that next name is
              // its toDiskName form, an indicator already exists, so bNext2 skips past it.
              // Otherwise an indicator is created, and the already advanced remote entry is
              // compared on the next pass.
              String previousName = fn2;
              f2 = ResyncTask.nextAttribute(destFiles);
              fn2 = f2 == null ? null : f2.getName();
              if (!ResyncTask.toDiskName(previousName).equals(fn2))
              {
                createDeleteIndicator(sParent, previousName);
              } else {
                bNext2 = true;
              }
            } else {
              // Equal non-log names are taken as already replicated; their sizes are not compared
              // in this variant.
              bNext1 = true;
              bNext2 = true;
            }
          }try
          {
            if (bCopy) {
              try {
                if (f1.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY) {
                  replicateLogsSkipZip(sFileName + "/" + fn1);
                } else {
                  FileAttribute srcFile = this.config.getRpsReplayer().getFileAttribute(sFileName,
                          fn1);
                  if (srcFile != null) {
                    this.config.addSentBytes(srcFile.getSize());
                    FileReplicator fr = new FileReplicator(sParent, fn1, sFileName, fn1, this.config.getReplayManager(), this.config, this.remote, this, false, true);
                    // Only plain ".log" uploads are timestamped; zip files keep their names.
                    fr.setTimestamped(fn1.endsWith(".log"));
                    this.pool.submit(fr, "[ReplayTask.replicateLog]" + this.config.getBackupSetId() + "-" + sParent + this.remote.getSeparator() + fn1);
                  }
                }
              } catch (IOException e) {
                this.config.getReplayManager().getOptions().fireErrorEvent("Failed to replicate log file '" + sFileName + "/" + fn1 + "', Error: " + e.getMessage());
              }
            }
            else if (bDelete) {
              // Reached when the local listing is exhausted; the remote-only file is marked with
              // an indicator instead of being deleted.
              createDeleteIndicator(sParent, fn2);
            }

          }
          finally
          {
            // Each branch sets its own advance flags, and this block runs even when an upload or
            // indicator step throws, so the merge never stalls on one name.
            if (bNext1) {
              f1 = ResyncTask.nextAttribute(localFiles);
              fn1 = f1 == null ? null : f1.getName();
            }
            if (bNext2) {
              f2 = ResyncTask.nextAttribute(destFiles);
              fn2 = f2 == null ? null : f2.getName();
            }
          }
        }
      } finally {
        if (destFiles != null) {
          destFiles.close();
        }
      }
    }
    finally {
      if (localFiles != null) {
        localFiles.close();
      }
    }
  }

  /**
   * Create for delete indicate file and replicate this indicate file.
   *
   * @param sParent
   *            destination parent for delete indicate file
   * @param sName
   *            file name of the log need to create delete indicate file
   */
  private void createDeleteIndicator(String sParent, String sName) {
    // The empty indicator file is created locally in the replay manager directory under the disk
    // name and uploaded under that same name in sParent.
    String deletedName = ResyncTask.toDiskName(sName);
    this.config.getReplayManager().getOptions().logDelete("Create delete indicator for excessive file on replication. sParent='" + sParent + "' sName='" + deletedName + "' sMode=replay");
    File indicatorFile = new File(this.config.getReplayManager().getDirectory(), deletedName);
    try {
      indicatorFile.createNewFile();
      FileReplicator fr = new FileReplicator(sParent, deletedName, this.config.getReplayManager().getDirectory().getPath(), deletedName, this.config.getReplayManager(), this.config, this.remote, this, false, true);
      fr.setSourcePath(indicatorFile.getPath());
      this.pool.submit(fr, "[ReplayTask.replicateLog]" + this.config.getBackupSetId() + "-" + sParent + this.remote.getSeparator() + deletedName);
      // Blocks until the upload has finished, because the finally block removes the local file it
      // reads from.
      this.pool.waitForTask(fr);
    } catch (Exception e) {
      // Failures are only reported, so a missing indicator does not stop the log merge.
      this.config.getReplayManager().getOptions().fireErrorEvent("Failed to upload delete indicator for log file '" + sParent + "/" + deletedName + "', " + e.getMessage());
    } finally {
      // The local indicator is deleted whether or not the upload succeeded.
      FileUtil.delete(indicatorFile);
    }
  }
}
