/*
 * Base for a task driven by the restore machinery that hands the selected items to a subclass's
 * doBackup and routes all logging into the restore context's status logger. Many lifecycle and
 * logging hooks of the parent command are overridden with empty bodies, so the added behavior
 * lives in runBackup, executeRestore, the abort check and the log methods. runBackup logs the
 * selected sources, destinations and options, then calls doBackup with a restore writer that is
 * closed afterwards. executeRestore deletes the selection's temp file once the parent restore
 * finishes or fails.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupMgr;

import java.io.IOException;
import java.sql.SQLException;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.Locale;
import com.ixdaria.afc.util.ExceptionUtil;

public abstract class SharePointBackupTask extends DropboxBusinessRestoreCmd implements PstItemSource
{
  /**
   * Read once at class load; an unset property gives false because equalsIgnoreCase of null is
   * false, and any case of "true" enables full stack messages in the log methods.
   */
  private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("Office365.SharePoint.Debug"));
  private AbstractRestoreCmd delegate;
  private SharePointApi client;

  protected SharePointApi getClient(String userId)
  {
    // The userId is ignored; the same client is returned for every user, and isSkippedPath exposes
    // it as the BackupMgr.
    return client;
  }

  @Override
  protected void startOptionThread()
  {
  }

  @Override
  protected void stopOptionThread()
  {
  }

  @Override
  protected void onTerminate()
  {
  }

  @Override
  public boolean isAborted()
  {
    // The parent's abort flag is read first, so this task's own cancel is honoured even when the
    // delegate is still running.
    boolean aborted = super.isAborted();
    if (delegate != null)
    {
      // include the abort signal of the underlying restore
      return delegate.isAborted() || aborted;
    }
    return aborted;
  }

  @Override
  protected void validateBeforeRun()
  {

  }

  @Override
  protected void logFailureCleanup()
  {

  }

  @Override
  protected void logSummary()
  {

  }

  @Override
  protected void logEndStatus()
  {

  }

  @Override
  protected void logStartRestore()
  {

  }

  @Override
  protected void logEndRestore()
  {

  }

  @Override
  protected void onBeginBackup()
  {

  }

  @Override
  protected void onEndBackup()
  {

  }

  @Override
  protected void addListener(EventListener l)
  {

  }

  @Override
  protected void removeListener(EventListener l)
  {

  }

  @Override
  protected void runBackup(RestoreJobList items)
  {
    try
    {
      RestoreLocation3 actual = restoreContext.getLocation();
      logWarning("---- Selected Source ----");
      // Iterates over a LinkedList copy of the selection, so the loop walks a snapshot of the
      // selected items.
      for (FileNode item : new LinkedList<FileNode>(restoreContext.selection.getSelectedSources()))
      {
        logWarning("[S] " + item.getPathString());
      }

      for (FileNode item : new LinkedList<FileNode>(restoreContext.selection.getSelectedDestinations()))
      {
        logWarning("[D] " + item.getPathString());
      }

      logWarning("------ User Options ------");
      logWarning(actual.toString());
      
      // Alternate info and user options are optional; each is logged only when present.
      if (actual.getAlternateInfo() != null)
      {
        logWarning(actual.getAlternateInfo().toString());
      }
      
      if (actual.getUserOptions() != null)
      {
        logWarning(actual.getUserOptions().toString());
      }
      
      logWarning("--------------------------");
      RestoreWriter output = getRestoreWriter();
      try
      {
        // The writer is always closed; any throwable is passed on as an exception.
        doBackup(items, output);
      }
      catch (Throwable t)
      {
        // Checked and unchecked exceptions keep their type; any other throwable, such as an Error,
        // becomes a plain Exception carrying only its message.
        if (t instanceof Exception)
        {
          throw (Exception)t;
        }
        
        throw new Exception(t.getMessage());
      }
      finally
      {
        output.close();
      }
    }
    catch (Throwable ex)
    {
      // The outer catch sees both the rethrown exception and setup failures, and sneakyThrow lets
      // them leave runBackup unwrapped even though it declares no checked exceptions.
      throw sneakyThrow(ex);
    }
  }
  
  protected abstract void doBackup(RestoreJobList items, RestoreWriter writer);
  
  @Override
  public void executeRestore() throws RestoreCmdException, AbstractCmdException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
  {
    try
    {
      super.executeRestore();
    }
    finally
    {
      // Runs even when the parent restore throws, so the selection's temp file is removed on every
      // exit path.
      closeRestoreWriter();
    }
  }

  protected void closeRestoreWriter()
  {
    FileUtil.delete(restoreContext.selection.getTempFile());
  }

  @Override
  protected void getFlags()
  {

  }

  public boolean isDebug()
  {
    return DEBUG;
  }

  @Override
  public boolean isReady()
  {
    // Reports ready exactly when the task is not aborted.
    return !isAborted();
  }

  @Override
  public Locale getLocale()
  {
    return jobContext.getLocale();
  }

  @Override
  public void logInfo(String message)
  {
    restoreContext.statusLogger.setCurrentStatus(message);
    restoreContext.statusLogger.updateStatus(message, "", -1);
  }

  @Override
  public void logError(String message, Throwable t)
  {
    if (t != null)
    {
      // In debug mode the reason is the full stack text; otherwise the throwable itself is
      // formatted into MSG_WITH_REASON.
      message = Messages2.instance.getMessage("MSG_WITH_REASON", jobContext.getLocale(), new Object[] { message, (isDebug()) ? ExceptionUtil.getStackMessages(t, true) : t });
    }

    restoreContext.statusLogger.setErrorStatus(message);
    restoreContext.statusLogger.updateStatus(message, "", -1);
  }

  @Override
  public void logFailure(String item, Throwable t)
  {
    // Once aborted, per-item failures are dropped, so a cancel does not flood the status with
    // follow-up errors.
    if (isAborted())
    {
      // do not log if it is already canceled
      return;
    }

    if (t != null)
    {
      item = Messages2.instance.getMessage("MSG_WITH_REASON", jobContext.getLocale(), new Object[] { item, (isDebug()) ? ExceptionUtil.getStackMessages(t, true) : t });
    }

    restoreContext.statusLogger.setWarningStatus(item);
    restoreContext.statusLogger.updateStatus(item, "", -1);
  }

  @Override
  public void logWarning(String message)
  {
    logException(message, null);
  }

  /**
   * Only the progress status is set, without updateStatus; for example logException("Copy failed",
   * new IOException("disk")) outside debug mode shows "Copy failed. Reason=disk", and logWarning
   * passes a null throwable so no reason is added.
   */
  @Override
  public void logException(String message, Throwable t)
  {
    String reason = "";
    if (t != null)
    {
      if (isDebug())
      {
        reason = ". Reason=" + ExceptionUtil.getStackMessages(t, isDebug());
      }
      else
      {
        reason = ". Reason=" + t.getMessage();
      }
    }

    restoreContext.statusLogger.setProgressStatus(message + reason);
  }

  protected DropboxBusinessFileSelector newSharePointTask()
  {
    // Subclasses can override this to supply another selector; createRestoreCallback returns
    // whatever it builds.
    return new SharePointItemFilter(this, restoreContext);
  }

  @Override
  protected AbstractCmd createRestoreCallback()
  {
    return newSharePointTask();
  }

  @Override
  protected BackupMgr isSkippedPath(String userId)
  {
    return getClient(userId);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased at runtime, so the original throwable propagates
    // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(ex).
    throw (T) thrown;
  }
}
