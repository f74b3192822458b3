/*
 * Applies the replay log of local file operations to a cloud destination in sequence order. It
 * also offers a recursive full copy of a folder tree. run() repeatedly refreshes the log, skips
 * entries at or below the saved checkpoint, performs each New, Delete, Rename or Mkdirs on the
 * target and records progress. It retries an entry after a pause on CloudException; other errors
 * mark the config failed unless the task was stopped or disabled. cancel() ends the loops, cancels
 * the FileReplicator in currentReplicator and interrupts the pause. replicateFolder sends UserLog
 * to replicateLogFolder, which merges local and remote listings.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.RecordLog;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * A long running task to replicate all logged changes to the destination cloud storage.
 */
public class ReplayTask implements ManagedTask
{

  private ReplicateConfig config;
  private CloudStorage target; //the destination cloud storage manager
  /**
   * Shared with the config; run() re-reads it at the start of each pass through refresh().
   */
  private RecordLog<ReplayLogEntry> pending; // log of change operations
  /**
   * Retry pauses sleep on this queue so cancel() can cut them short through interrupt().
   */
  private MessageQueue sleeper = new MessageQueue();
  private volatile boolean stopped = false;
  /**
   * Set only while a file copy runs, so cancel() can stop it; every copy clears it again in a
   * finally block.
   */
  private FileReplicator currentReplicator; //active replicator of a file

  public ReplayTask(ReplicateConfig inConfig, CloudStorage target)
  {
    this.config = inConfig;
    this.pending = this.config.getReplayLog();
    this.stopped = false;
    this.target  = target;
  }

  @Override
  public void cancel()
  {
    // Set first so every loop sees it at its next check, then the running copy and any retry pause
    // are ended.
    this.stopped = true;
    if (this.currentReplicator != null) {
      this.currentReplicator.cancel();
    }
    this.sleeper.interrupt();
  }

  @Override
  public void run()
  {
    if (IConstant.DEBUG) System.out.println("[ReplayTask] Start replay task");
    try {
      ReplicableManager localDisk = this.config.getMonitor();
      boolean empty = false;
      this.config.setSeqCount(System.currentTimeMillis());
      // Passes repeat until a fetch returns no entries at all, so entries logged while a pass runs
      // are handled by a later pass.
      while (!empty && !this.stopped) {
        this.pending.refresh();
        empty = true;
        Iterator<ReplayLogEntry> it = this.pending.fetch(Long.MAX_VALUE, true);
        while (it.hasNext() && !this.stopped && !config.isFailed()) {
          empty = false;
          ReplayLogEntry entry = it.next();
          // With a saved seq of 40, entries 38 to 40 are passed over and work resumes at 41; a
          // saved seq of 0 or less skips nothing.
          if (this.config.getSeq() > 0 && entry.getSeq() <= this.config.getSeq()) {
            //move ahead faster to the checkpoint
            continue;
          }
          // The same entry is attempted until it succeeds, the task stops, or the config is marked
          // failed.
          boolean bRetry = true;
          while (bRetry &&
                 !this.stopped && !config.isFailed()) {
            // Marked in progress on every attempt; both catch paths below mark it done before
            // retrying or rethrowing.
            localDisk.getLog().markInProgress(entry.getDir() + File.separator
                                              + entry.getName());
            try {
              bRetry = false;
              switch (entry.getType()) {
                case New:
                  String srcDir = entry.getDir();
                  String srcName = entry.getName();
                  
                  //check whether the logged file is still in place; otherwise locate where it has moved
                  if (!localDisk.isSameFile(entry.getDir(), entry.getName()) || 
                       localDisk.getFileSize(entry.getDir(), entry.getName()) != entry.getLastModified()) { 
                    // When the file is not where the entry says, the source is read from its moved
                    // location while the destination keeps the logged dir and name.
                    String newFile = localDisk.getMovedPath(entry.getDir(), entry.getName(), entry.getLastModified());

                    srcDir = PlatformFileUtil.getParentPath(newFile);

                    srcName = PlatformFileUtil.getLastPathComponent(newFile);

                    //the file is now in another folder; make sure that folder exists at the destination
                    if (!srcDir.equals(entry.getDir())) {
                      // A destination folder for the new parent is created only when the file
                      // moved to a different directory.
                      this.target.createFolder(ReplicateConfig.toDestPath(this.config, srcDir));
                    }
                  }

                  try {
                    this.currentReplicator = localDisk.createReplicator(
                            ReplicateConfig.toDestPath(this.config, entry.getDir()), entry.getName(), srcDir, srcName, this.config, this.target, false);
                    try {
                      this.currentReplicator.replicate();
                    } finally {
                      this.currentReplicator = null;
                    }
                  } catch (CloudException ex) {
                    // CloudException goes unchanged to the retry handler below; any other
                    // IOException from the copy becomes a FatalExpt and fails the task.
                    throw ex;
                  } catch (IOException ex) {
                    throw new FatalExpt("Failed to read file " + localDisk.getFullPath(srcDir, srcName));
                  }
                  break;
                case Delete:
                  // Delete and Rename report failure by returning false, which is treated as
                  // fatal, not retried.
                  if (!this.target.deleteEntry(ReplicateConfig.toDestPath(this.config, entry.getDir()),
                                               entry.getName())) {
                    throw new FatalExpt("[ReplayTask] Failed to delete file "
                                        + entry.getDir() + this.target.getSeparator()
                                        + entry.getName());
                  }
                  break;
                case Rename:
                  if (!this.target.moveFile(ReplicateConfig.toDestPath(this.config, entry.getDir()), entry.getName(),
                                            ReplicateConfig.toDestPath(this.config, entry.getTargetDir()), entry.getTargetName())) {
                    throw new FatalExpt("[ReplayTask] Failed to rename file "
                                        + entry.getDir() + this.target.getSeparator()
                                        + entry.getName());
                  }
                  break;
                case Mkdirs:
                  // The folder created is the entry's dir and name joined with the target's own
                  // separator.
                  this.target.createFolder(ReplicateConfig.toDestPath(this.config, entry.getDir())
                                           + this.target.getSeparator() + entry.getName());
                  break;
                default:
              }


              // A New entry cut short by cancel gets no progress record, since replicate() returns
              // without error when cancelled.
              if (!(this.stopped && entry.getType() == IConstant.LogType.New)) {

                this.config.recordProgress(entry.getSeq());

              }

              // The config is saved when seq is a multiple of 16, e.g. 16, 32, 48; a skipped entry
              // with such a seq triggers no save.
              if ((entry.getSeq() & 0xF) == 0) {

                this.config.saveConfig();
              }
            } catch (FatalExpt ex) {
              localDisk.getLog().markDone(entry.getDir() + File.separator + entry.getName());
              throw ex;
            } catch (CloudException ex) {
              System.out.println("Cloud exception: '" + ex.getMessage() + "'"
                                 + " when handling file '" + entry.getDir() + File.separator
                                 + entry.getName() + "'");
              ex.printStackTrace();
              
              localDisk.getLog().markDone(entry.getDir() + File.separator + entry.getName());
              bRetry = true;
              // Pauses up to five minutes before the same entry is tried again; cancel()
              // interrupts the pause, and reset() follows every pause.
              this.sleeper.sleep(300000L);
              this.sleeper.reset();
            }
          }
        }
        // Snapshots are pruned only after a pass that was neither stopped nor failed.
        if (!this.stopped &&
            !config.isFailed()) {
          //all pending ops have been processed.  Remove old snapshots
          pruneOldLogs();
        }
      } //while !empty

      if (!this.stopped &&
          !config.isFailed()) {
        //entire log of replay ops has been processed
        this.config.setMode(ReplicateConfig.Mode.SLEEP);
        // Completion is set only when the received and sent byte counters match.
        if (this.config.getBytesReceived() == this.config.getBytesSent()) {
          this.config.setCompleted(true);
        }
      }
      if (IConstant.DEBUG) System.out.println("Finish replay");
    } catch (Throwable ex) {
      // Errors that follow a cancel or a disable are dropped; any other is logged and sets the
      // config's failed flag.
      if (this.stopped || !this.config.isEnabled()) return;
      ex.printStackTrace();
      this.config.getMonitor().getLog().error("[Replay] Top dir:" + this.config.getLocalDisk().getAccessInfo2().getTopDir()
              + ", backup set: " + config.getJobName() + ", " + ex.getMessage());
      this.config.setFailed(true);
    }
  }

  /**
   * Delete all snapshots whose sequence is less than the current sequence.
   */
  private void pruneOldLogs()
  {
    // Nothing is deleted until a checkpoint above 0 exists.
    int seq = this.config.getSeq();
    if (seq > 0) {
      File dir = new File(this.config.getSnapshotDir());
      for (String s : dir.list()) {
        // Each snapshot name must end in a dot and an integer; that number is compared with the
        // checkpoint, e.g. "x.12" is deleted when seq is 20 and kept when seq is 12.
        int i = s.lastIndexOf(".");
        if (Integer.parseInt(s.substring(i + 1)) < seq) {
          PlatformFileUtil.delete (new File(this.config.getSnapshotDir(), s));
        }
      }
    }
  }

  /**
   * Replicate snapshot of the given directory.
   * This method is recursive.  If the given directory has any subfolder, this
   * method will call itself with the subfolder's name.  The entire folder tree
   * will eventually be replicated.
   */
  public void replicateFolder(String directory)
          throws IOException
  {
    // Checked on entry and again before each item, so a cancel or disable ends the walk, recursive
    // calls included, at the next item.
    if (!this.config.isEnabled() ||
        this.stopped) {
      return;
    }
    ReplicableManager localDisk = this.config.getMonitor();

    //we are about to send files from this folder.
    //check existence of the same folder at the destination (target)
    //and then send each file.
    FolderIterator it = localDisk.listFolder(directory);
    // The destination folder exists before any of its files are sent.
    if (!this.target.exists2(ReplicateConfig.toDestPath(this.config, directory))) {
      this.target.createFolder(ReplicateConfig.toDestPath(this.config, directory));
    }
    while (it.hasNext()) {
      if (!this.config.isEnabled() ||
          this.stopped) {
        return;
      }
      FileAttribute subdir = (FileAttribute) it.next();
      if (localDisk.isDirectory(directory, subdir.getName())) {
        // Subfolders in the config's name list and the rps folder are skipped; UserLog is
        // synchronized by comparison rather than copied outright.
        if (!this.config.getNameList().contains(subdir.getName()) &&
            !subdir.getName().equals("rps")) {
          if (subdir.getName().equals("UserLog")) {
            replicateLogFolder(directory + "/" + subdir.getName());
          } else {
            replicateFolder(directory + "/" + subdir.getName());
          }
        }
      } else {
        String srcPath = localDisk.getFullPath(directory, subdir.getName());

        //skip replicating backup job BDB file
        boolean skipReplicate = srcPath.matches(".*\\d+.bdb$") ||
                                srcPath.matches(".*\\d+.bdb.lck$");
        // Files matching the two bdb patterns are logged and skipped, not copied.
        if (skipReplicate) {
          localDisk.getLog().info("Skip replicating backup job BDB file '" + srcPath + "'");
        } else {
          FileAttribute srcFile = this.config.getLocalDisk().getAttribute(directory, subdir.getName());
          if (srcFile != null) {

            // Progress is recorded from the file size before the copy; a file with no attributes
            // adds nothing.
            this.config.recordProgress(srcFile.getSize());
          }

          //replace any file of the same name at the destination
          String destDir = ReplicateConfig.toDestPath(this.config, directory);
          // Any existing destination entry is deleted first, so the copy replaces it.
          if (this.target.existsEntry(destDir, subdir.getName())) {
            this.target.deleteEntry(destDir, subdir.getName());
          }
          // Built with lockAware false and retryOnError true, so cloud errors during the copy
          // start a new pass instead of ending the walk.
          this.currentReplicator = new FileReplicator(destDir, subdir.getName(), directory, subdir.getName(), localDisk, this.config, this.target, false, true);
          try {
            this.currentReplicator.replicate();
          } finally {
            this.currentReplicator = null;
          }
        }
      }
    } //while
  }

  /**
   * Synchronize the user log files between local and remote destination.
   */
  private void replicateLogFolder(String directory)
  {
    ReplicableManager localDisk = this.config.getMonitor();
    // Folder-creation and listing failures only produce warnings; the merge runs with whatever
    // listings were obtained.
    String destDir = ReplicateConfig.toDestPath(this.config, directory);
    try {
      this.target.createFolder(destDir);
    } catch (Exception ex) {
      this.config.getMonitor().getLog().warn("Failed to create log directory '" + destDir + "', " + ex.getMessage());
    }
    ListFilesTask task1 = null, task2 = null;
    try {
      try {
        task1 = new ListFilesTask(this.config.getLocalDisk(), directory, "logSrc", false, false, true);
        this.config.getMonitor().getLog().logStart(this.config.getLocalDisk().getFilePath(directory, ""));
        task1.run();
      } catch (CloudException ex) {
        this.config.getMonitor().getLog().warn("Failed to list local log file in '" + directory + "', " + ex.getMessage());
      }
      try {
        task2 = new ListFilesTask(this.target, destDir, "logDest", false, false, true);
        task2.run();
      } catch (CloudException ex) {
        this.config.getMonitor().getLog().warn("Failed to list remote log file in '" + directory
                                               + "', " + ex.getMessage());
      }

      // Both listings are walked as a merge by ascending name, which needs each ListFilesTask to
      // yield sorted names. E.g. local a, b, d against remote b, c: a is copied, b is compared, c
      // is deleted, then d is copied once the remote list is exhausted.
      String name1 = ResyncTask.nextFileName(task1), name2 = ResyncTask.nextFileName(task2);
      while ((name1 != null || name2 != null) &&
             !this.stopped && !config.isFailed()) {
        boolean replicateIt = false, deleteIt = false, compare = false;
        if (name2 == null) {
          if (name1 != null)
            replicateIt = true;
          else
            replicateIt = false;
        } else if (name1 == null) {
          deleteIt = true;
        } else if (name1.compareTo(name2) < 0) {
          replicateIt = true;
        } else if (name1.compareTo(name2) > 0) {
          deleteIt = true;
        } else {
          compare = true;
          try {
            // Local directories with a matching remote name are always descended into; for files,
            // differing sizes delete the remote copy and resend it, and equal sizes leave both
            // alone.
            FileAttribute subdir1 = this.config.getLocalDisk().getAttribute(directory, name1);
            if (this.config.getLocalDisk().isDirectory(directory, name1)) {
              replicateIt = true;
            } else {
              FileAttribute subdir2 = this.target.getAttribute(destDir, name2);
              if (subdir1.getSize() != subdir2.getSize()) {
                this.target.deleteEntry(destDir, name2);
                replicateIt = true;
              }
            }
          } catch (Exception ex) {
            this.config.getMonitor().getLog().warn("Failed to compare log file '" + directory + "/" + name1 + "', " + ex.getMessage());
          }
        }
        // Failures are warned about and the merge moves on; the finally advances the local
        // listing, and the remote one too when the names matched.
        if (replicateIt) {
          try {
            if (this.config.getLocalDisk().isDirectory(directory, name1)) {
              replicateLogFolder(directory + "/" + name1);
            } else {
              FileAttribute subdir1 = this.config.getLocalDisk().getAttribute(directory, name1);
              if (subdir1 != null) {

                this.config.recordProgress(subdir1.getSize());
                this.currentReplicator = new FileReplicator(destDir, name1, directory, name1, localDisk, this.config, this.target, false, true);
                this.currentReplicator.replicate();
              }
            }
          } catch (IOException ex) {
            this.config.getMonitor().getLog().warn("Failed to replicate log file '"
                                                   + directory + "/" + name1 + "', " + ex.getMessage());
          } finally {
            this.currentReplicator = null;
            if (compare) {
              name1 = ResyncTask.nextFileName(task1);
              name2 = ResyncTask.nextFileName(task2);
            } else {
              name1 = ResyncTask.nextFileName(task1);
            }
          }
        } else if (deleteIt) {
          try {
            // Remote-only entries are removed, whole trees for directories.
            if (this.target.isDirectory(destDir, name2)) {
              this.target.deleteTree(destDir, name2);
            } else {
              this.target.deleteEntry(destDir, name2);
            }
          } catch (CloudException ex) {
            this.config.getMonitor().getLog().warn("Failed to delete log file '" + destDir + "/" + name2
                                                   + "', " + ex.getMessage());
          } finally {
            name2 = ResyncTask.nextFileName(task2);
          }
        } else { //equals
          name1 = ResyncTask.nextFileName(task1);
          name2 = ResyncTask.nextFileName(task2);
        }
      } //while

    } finally {
      // Closed in reverse order of opening, task1 even if closing task2 throws; a task whose
      // construction failed is null and skipped.
      try {
        if (task2 != null) task2.close();
      } finally {
        if (task1 != null) task1.close();
      }
    }
  }
}
