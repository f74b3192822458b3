package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupDatabase;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Restores the files of a backup set to verify their CRC.
 *
 */
public class IntegrityChecker2
{
  //
  // Variables
  //

  /** Set once {@link #finish()} has run. */
  private boolean started = false;

  /** Receives the log messages. */
  private JobLog owner;

  /** The working directory for this process. */
  private File workDir;

  /** Table of the check errors. */
  private TemporaryTable database;

  /** Collection of the backup files to restore for integrity CRC check. */
  private RestoreSet job;

  /** Restore task that performs the check. */
  RestoreContext restoreTask;

  /** Record statistics for this check. */
  final FileStats stats = new FileStats ();

  /** Set to true if each restore message should be logged. */
  boolean verbose;

  private String backupSetName;

  private String destinationName;

  private Throwable firstError = null;

  private final ItemEventListener logListener = new CheckLogListener (this);

  //
  // Constructors
  //

  /**
   * Used during the start of a CRC check.
   *
   * @param dest is where errors are dropped.
   * @param folder is the backup folder.
   * @param root is the parent of the working directory.
   * @param author is the backup database to restore from.
   * @param isVerbose is set to true if the event log should be especially noisy.
   */
  protected IntegrityChecker2 (JobLog owner, BackupDestination dest, AbstractCommandInfo folder, String storageHost, BackupDatabase author, File root, boolean isVerbose) throws IOException
  {
    this.owner = owner;
    this.verbose = isVerbose;

    // Failed items are recorded in table 0 of the destination as ErrorRecord entries.
    this.database = dest.getTable (ErrorRecord.class, 0);

    this.backupSetName = author.getBackupSet().getName();
    this.destinationName = author.getBackupSet().getDestination(storageHost).getName();

    String suffix = author.getSuffix();
    if ((suffix != null) && (suffix.length() > 0))
      this.destinationName += " (" + suffix + ")";

    // Recreate the working directory.
    workDir = new File (root, "diccrc");
    // The working directory is wiped on every start, so files left over from an earlier run are
    // never reused.
    if (FileUtil.exists (workDir))
      FileUtil.delete (workDir);
    FileUtil.mkdirs (workDir);

    // Create the restore set for the backup database.
    job = new IntegrityCheckJob( this, folder, new BackupSetInfo( author.getBackupSet(), "" ), storageHost, "integrity-check", workDir.getAbsolutePath(), author );
    job.setPrefix("");

    // Only the current file versions are checked. They are copied into the job's own file set
    // before restoring starts.
    Collection files = job.getFileList().listCurrent("Current", "", "", "", "");
    job.getFiles().addAll(files);

    // Initialize the restore task.
    RestoreEventDispatcher dispatcher = new RestoreEventDispatcher ();
    dispatcher.addListener (logListener);

    RestoreLocation3 dest1 = new RestoreLocation3();
    // A raw restore into the working directory writes the restored data there.
    dest1.setType (RestoreDestination.RAW);
    dest1.setPath( job.getRestorePath() );

    RestoreOptions options = new RestoreOptions(
      false,
      false,
      false,
      true,
      true
    );

    // The restore runs in overwrite mode with NO_TO_ALL for both overwriting and ignoring
    // corruption, so corrupt data is reported rather than passed over.
    this.restoreTask = new IntegrityRestoreContext (
            this, job, DateUtil.formatTime(System.currentTimeMillis()), dest1, false, options.isRestoreAcl (),
            options.isRestoreTimestamp (), options.isRestoreAttributes (), options.isRestoreOwner (), options.isRestoreHidden (),
            dispatcher, new RestoreTracker(job.getConfig()), options.isUseTempDir(), "IntegrityCheck",
            "integrity-check", null, true);

    restoreTask.restorePermission = options.isRestorePermission ();

    restoreTask.deleteExtraFiles = options.isDeleteExtraFiles ();
    restoreTask.followLink = options.isFollowLink ();
    restoreTask.resolveLink = options.isResolveLink ();
    restoreTask.integrityCheck = true;
    restoreTask.setPolicy ("overwrite", OverwritePolicy.NO_TO_ALL);
    restoreTask.setPolicy ("ignoreFileDataCorruption", OverwritePolicy.NO_TO_ALL);
    restoreTask.resultTask = new ResultTask (this, restoreTask, dest, false);
  }

  //
  // Accessors
  //

  /**
   * Called to finish the process. Logs the summary and releases the resources.
   */
  protected void finish ()
  {
    // The started flag makes a repeated call a no-op, so resources are released only once.
    if (started) {
      return;
    }
    started = true;

    // Log the summary.
    logInfo ("Verify CRC from BackupSet '" + backupSetName + "' with destination '" + destinationName + "'. " + stats.toString());

    // Close the task resources.
    if (restoreTask != null) {
      // Each resource is released separately, and failures are printed rather than thrown. This
      // way one failure does not stop the remaining cleanup.
      restoreTask.stop ();
      if (restoreTask.resultTask != null) {
        try {
          restoreTask.resultTask.release ();
        } catch (Throwable t) {
          t.printStackTrace ();
        }
        restoreTask.resultTask = null;
      }
      restoreTask = null;
    }

    // Delete the table and its store.
    if (database != null) {
      try {
         // Dropping the table discards the recorded errors, so getOptions() only works before
         // finish().
         database.drop ();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      database = null;
    }

    // Shutdown the job.
    if (job != null) {
      try {
        job.closeQuietly();
      } catch (Throwable e) {
        e.printStackTrace ();
      }
      job = null;
    }

    if (FileUtil.exists (workDir)) {
      FileUtil.delete (workDir);
    }
  }

  /**
   * @return true if the process should stop early.
   */
  protected boolean isCancelled ()
  {
    // Always false here, so the loop in run() stops only when the results run out.
    return false;
  }

  /**
   * Creates the restore file set that checks the given file.
   *
   * @param e is the backup file to restore.
   * @return a test entry that can be checked for results.
   */
  private RestoreFileSet createCheckTask (FileNode e) throws IOException
  {
    RestoreFileSet test =
      new CheckRestoreFileSet (
        this, restoreTask, BackupSetInfo2.wrap( job.getRemoteBdb().getRoot(), e ),
        RestoreFileSet.buildRestoreFile( e.getRelativePath(), restoreTask.failedVms, job.getRestorePath() ),
        e.getRelativePath(), null, null);
    return test;
  }

  //
  // MessageLogger
  //

  /**
   * Progress is ready.
   *
   * @param progress is the percentage of progress.
   */
  protected void logProgress (int progress)
  {
    String sGeneralProcess = Messages2.INSTANCE.getMessage("BS_GENERAL_PROCESS_SMSG", job.getConfig().getLocale(), new Object[]{backupSetName, progress, destinationName});
    owner.progress( Messages2.INSTANCE.getMessage("INT_CHECK_CRC", job.getConfig().getLocale(), new Object[]{ sGeneralProcess }) );
  }

  protected void logInfo (String text)
  {
    owner.info (text);
  }


  /**
   * Writes the warning message out to the job log.
   */
  protected void logWarn (String text)
  {
    owner.warning (text);
  }

  /**
   * Writes the error message out to the job log.
   */
  protected void logError (String text)
  {
    owner.error (text);
  }

  protected void logDebug (String text)
  {
    owner.debug (text);
  }

  /**
   * POST: Increments the skipped count of items.
   */
  protected void countSkipped (BackupFile item)
  {
    stats.skipped++;
  }

  /**
   * Records the result of checking an item.
   *
   * @param errorMessage is null if the check succeeded; otherwise the error that occurred.
   */
  final void reportFailure (BackupFile item, Throwable errorMessage)
  {
    String errorPrefix = Messages2.INSTANCE.getMessage("INT_CHECK_CRC", job.getConfig().getLocale(), new Object[]{describeItem(item)});
    String complete = Messages2.INSTANCE.getMessage("BS_COMPLETE", job.getConfig().getLocale());
    String outputMessage = Messages2.INSTANCE.getMessage ("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", errorPrefix, complete);
    if (errorMessage == null) {
      // A null error is a success; it is logged as information and nothing is stored in the table.
      logInfo (outputMessage);
    } else {
      // Store the error in the table; keep the first failure to store it.
      try {
        // The current error count becomes the record's id, so ids start at 0 and follow insertion
        // order.
        database.insert (new ErrorRecord (stats.errors.getAndIncrement(), item, errorMessage));
      } catch (Throwable t) {
        // Only the first insert failure is kept; run() rethrows it after all items are processed.
        if (firstError == null)
          firstError = t;
      }

      // Write the output to the live log stream.
      logWarn (outputMessage + ". " + Messages2.INSTANCE.getMessage("ERROR", job.getConfig().getLocale()) + " = " + ErrorFormatter.format (errorMessage) );
    }
  }

  protected void run ()
  {
    try {
      // Start the restore task.
      Thread t = new Thread (restoreTask, "IntegrityRestoreCheck");
      // Daemon status keeps the restore thread from holding the JVM open if run() leaves early.
      t.setDaemon (true);
      t.start ();

      RunListener runEvents = new RunListener (this);

      File sTempDir = restoreTask.tempInfo.getTempDir();
      ProgressCounter monitor = new ProgressCounter();
      FileProgressTracker fileMonitor = new FileProgressTracker(monitor,sTempDir,true);
      RestoreRunner runner =
        new RestoreRunner(runEvents,runEvents,restoreTask,monitor,fileMonitor,sTempDir, -1l);

      try {
        // Iterate the results to check.
        ResultIterator results = restoreTask.resultTask.openIterator ();
        try {
          for (; results.hasNext() && ! isCancelled(); ) {
            BackupFile e = (BackupFile) results.next ();

            // Items that cannot be restored are skipped and do not count as processed.
            if (! e.isRestorable ()) continue;

            stats.processed ++;

            try
            {
              // Create the test task, and schedule it for execution.
              FileNode node = new FileNode(e);
              RestoreFileSet test = createCheckTask (node);

              runner.submit(new CheckTaskEntry(node,test));
            }
            catch (Throwable error)
            {
              // A failure to build or submit one item is recorded, and the loop moves on to the
              // next item.
              reportFailure (e, error);
            }
          }
          // Wait until all items are processed ...
          runner.waitForCompletion();
        } finally {
          // The results iterator is closed before the runner, even if waiting for completion
          // throws.
          results.close ();
        }
      } finally {
        // Cleanup and close the task resources.
        runner.close();
      }

      // Throw captured errors
      if (firstError != null) {
        throw firstError;
      }
    } catch (Throwable thrown) {
      // Checked exceptions are rethrown unwrapped without being declared, so callers may receive
      // an IOException from a method that declares none.
      throw sneakyThrow (thrown);
    }
  }

  protected RowCursor getOptions ()
  {
    return database.listAll();
  }

  private String describeItem (BackupFile item)
  {
    return item.getDisplayName() + " (InJob: " + item.getInJobOffset() + ", ByJob: " + item.getByJobOffset() + ")";
  }

  /** Rethrows the throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
  {
    // The unchecked cast is erased, so the original throwable object is thrown as is.
    throw (T) thrown;
  }
}
