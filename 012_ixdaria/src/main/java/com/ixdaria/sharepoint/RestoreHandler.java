package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * The task executing class that handles the restore operations.
 * <p>
 * Provides restoration based on the restore operation type.
 * </p>
 */
public abstract class RestoreHandler {

  /**
   * Lock used to ensure thread safe operations for finished
   */
  protected final Object      lock      = new Object();

  /**
   * This supplies the event dispatcher used by the logging helpers.
   */
  protected RestoreContext context;

  /**
   * Flag indicating whether this task has been finished.
   */
  protected boolean           finished  = false;

  public RestoreHandler(RestoreContext context) {
    this.context = context;
  }

  /**
   * Executes the handler to process the backed up file.
   */
  public abstract void execute();

  /**
   * Checks whether this file should be restored.
   * 
   * @param item  the backed up file
   * @param isRestore  restore flag
   * @return true, if the file should be restored.
   * @throws EntryFullException
   * @throws IOException
   * @throws SQLException
   */
  public boolean shouldRestore(BackupFile item, boolean isRestore)
      throws EntryFullException,
             IOException,
             SQLException
  {
    // By default every file is restored.
    return true;
  }

  /**
   * Checks if this task has been finished.
   * 
   * @return true, if this task has been finished
   */
  public boolean isFinished(BackupFile item)
  {
    return finished;
  }

  /**
   * Creates a restore operation task for this handler's restore type.
   * 
   * @param fileInfo   the backed up file entry
   * @return RestoreFileSet  a newly created restore task
   * @throws IOException 
   */
  public abstract RestoreFileSet createTask(FileNode fileInfo) throws IOException;

  /**
   * Builds the file name.
   * 
   * @param fName  current file name
   * @return  built file name
   */
  protected abstract String buildFileName(String fName);

  /**
   * Logs message as info level.
   * 
   * @param msg  log message
   */
  protected void logInfo(String msg)
  {
    context.eventDispatcher.info(msg);
  }

  /**
   * Logs message as warn level.
   * 
   * @param msg  log message
   */
  protected void logWarn(String msg)
  {
    context.eventDispatcher.warn(msg);
  }

  /**
   * Logs message as error level.
   * 
   * @param msg  log message
   * @param exp  the exception
   */
  protected void logError(String msg, Throwable exp)
  {
    if (exp != null)
    {
      // Only the exception message is appended. The stack trace is not logged.
      msg += " Reason = " + exp.getMessage();
    }
    context.eventDispatcher.error(msg);
  }

  protected String buildRestoredName(String fileName)
  {
    // The name is the backup set name, then "_", the file name, "_RestoredAt" and the current
    // time. For example, "Set_a.txt_RestoredAt20240101120000".
    return new StringBuilder(context.backupSet.getName()).append('_').append(fileName).append(
        "_RestoredAt").append(
        DateUtil.format(new Date(System.currentTimeMillis()),
            "yyyyMMddHHmmss")).toString();
  }

  protected File findFreeFile(File aFile)
  {
    int number = 0;
    File freeFile = aFile;
    // Numbered names are tried from 1 upward until one does not exist. Each number is derived from
    // the original file, not from the last candidate.
    while (FileUtil.exists(freeFile))
    {
      freeFile = BackupSetInfo2.getNumberedFile(aFile, ++number);
    }
    return freeFile;
  }

  }
