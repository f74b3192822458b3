/*
 * Shows progress for a backup run as spooling to local disk. It reuses the inherited multitask
 * backup progress dialog, retitles and relabels it, and hides its upload panel. Each static run
 * method builds the dialog, calls the inherited layoutComponents, then runBackup, and only then
 * shows the dialog. If starting fails, handleButtonClick runs and the exception is rethrown to the
 * caller. runBackup stores the set in backupJob and the returned path in logPath, and
 * showLogDialog later reads both.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.SystemStateExpt;
import com.ixdaria.obc.BackupRunException;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.awt.Frame;
import java.io.IOException;

public class JMultitaskSeedLoadProgressDialog extends JMultitaskBackupProgressDialog
{
  protected JMultitaskSeedLoadProgressDialog()
  {
    // Every constructor ends here. Exceptions while relabeling are printed and swallowed, so
    // construction still returns a dialog.
    initialize5();
  }

  protected JMultitaskSeedLoadProgressDialog(Frame parent)
  {
    super(parent);

    initialize5();
  }

  protected JMultitaskSeedLoadProgressDialog(Dialog parent)
  {
    super(parent);

    initialize5();
  }

  private void initialize5()
  {
    try
    {
      layoutComponents4();
      configureComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void layoutComponents4()
  {
    setTitle(Messages.messages.getMessage("BACKUP_TO_LOCAL_HARD_DISK"));
  }

  private void configureComponents()
  {
    // These labels and the upload panel are inherited fields, so this method must run after the
    // superclass constructor has created them.
    jLocalCopyLabel.setText(Messages.messages.getMessage("BACKUP_SPOOL") + " :");
    jUploadSizeLabel.setText(Messages.messages.getMessage("SPOOLED") + " :");
    jUploadPanel.setVisible(false);
  }

  protected void showLogDialog(String sLogPath)
  {
    // Until runBackup has stored a set, there is no job to show a log for, so the call does
    // nothing.
    if (backupJob == null)
    {
      return;
    }
    // logPath is the path returned by ErrorDialogs.startBackup, while sLogPath is the path the
    // caller supplied. The log dialog receives both, with filtering and navigation turned off.
    JSeedLoadLogDialog dialog = new JSeedLoadLogDialog(this, backupJob.getId(), logPath, sLogPath);
    dialog.setFilterEnabled(false);
    dialog.setNavigationEnabled(false);
    dialog.setVisible(true);
  }

  private void runBackup(BackupSet backupSet, String sLogPath, String logBaseName) throws MSExMessageExpt, MSExchangeExpt.ExchangeFailLoadNativeDll, MSExchangeExpt.ExchangeNotInstalled,
      MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.UnableToLoadLibrary, SystemStateExpt.SystemStateNotAvailable, BackupRunException, IOException
  {
    // With a null set, nothing starts. The run methods still go on to show the dialog.
    if (backupSet == null)
    {
      return;
    }

    // backupJob is set before the backup starts, so showLogDialog and inherited code can see the
    // job as soon as events arrive.
    backupJob = backupSet;

    // display if in file level delta is not enabled
    if (!backupSet.isInFileDeltaEnabled())
    {
      jDeltaMsgLabel.setText(Messages.messages.getMessage("INFILE_DELTA_NOT_ENABLED"));
    }

    // The listener is registered before startBackup, so events fired while starting are not
    // missed.
    BackupSetEvent setEvent = registerListener();
    try
    {
      logPath = ErrorDialogs.startBackup(this, backupSet, setEvent, sLogPath, logBaseName);
    }
    catch (Throwable e)
    {
      // A failed start is treated as a finished backup, so the inherited finish handling runs
      // before the error reaches the caller.
      onBackupFinished();
      throw e;
    }
  }

  /**
   * Does nothing for this dialog.
   */
  protected void cleanUp()
  {
  }

  public static void runInDialog(Dialog parent, BackupSet backupSet, String sLogPath, String logBaseName) throws MSExMessageExpt, MSExchangeExpt.ExchangeFailLoadNativeDll,
      MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.UnableToLoadLibrary, SystemStateExpt.SystemStateNotAvailable, BackupRunException, IOException
  {
    JMultitaskSeedLoadProgressDialog brigdeBackup = new JMultitaskSeedLoadProgressDialog(parent);
    // The layout must exist before runBackup, which may write jDeltaMsgLabel and receive events at
    // once.
    brigdeBackup.layoutComponents();

    try
    {
      brigdeBackup.runBackup(backupSet, sLogPath, logBaseName);
      brigdeBackup.setVisible(true);
    }
    catch (Throwable e)
    {
      // On any failure, the inherited button handler runs on the dialog before the exception is
      // rethrown unchanged.
      brigdeBackup.handleButtonClick();
      throw e;
    }
  }

  public static void runInFrame(Frame parent, BackupSet backupSet, String sLogPath, String logBaseName) throws MSExMessageExpt, MSExchangeExpt.ExchangeFailLoadNativeDll,
      MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.UnableToLoadLibrary, SystemStateExpt.SystemStateNotAvailable, BackupRunException, IOException
  {
    JMultitaskSeedLoadProgressDialog brigdeBackup = new JMultitaskSeedLoadProgressDialog(parent);

    // Same sequence as runInDialog, with a Frame as the owner.
    brigdeBackup.layoutComponents();

    try
    {
      brigdeBackup.runBackup(backupSet, sLogPath, logBaseName);
      brigdeBackup.setVisible(true);
    }
    catch (Throwable e)
    {
      brigdeBackup.handleButtonClick();
      throw e;
    }
  }

  public static void runStandalone(BackupSet backupSet, String sLogPath, String logBaseName) throws MSExMessageExpt, MSExchangeExpt.ExchangeFailLoadNativeDll,
      MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionMismatch, MSExchangeExpt.UnableToLoadLibrary, SystemStateExpt.SystemStateNotAvailable, BackupRunException, IOException
  {
    JMultitaskSeedLoadProgressDialog brigdeBackup = new JMultitaskSeedLoadProgressDialog();

    // Same sequence again, with no owner window.
    brigdeBackup.layoutComponents();

    try
    {
      brigdeBackup.runBackup(backupSet, sLogPath, logBaseName);
      brigdeBackup.setVisible(true);
    }
    catch (Throwable e)
    {
      brigdeBackup.handleButtonClick();
      throw e;
    }
  }
}
