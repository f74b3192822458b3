package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;

/**
 * Relays VSS database events to the owning Exchange command as log lines and progress entries.
 */
class ExchangeDatabaseLogListener extends VSSDatabaseListenerAdapter
{
  private String indent2 = "  ";

  private String indent4 = "    ";

  private String indent6 = "      ";

  private String indent8 = "        ";

  final ExchangeBackupCmd command;

  /**
   * Constructor.
   * @param command ExchangeBackupCmd
   */
  ExchangeDatabaseLogListener(ExchangeBackupCmd command)
  {
    this.command = command;
  }

  /**
   * Logs the event and reports it as the initial progress entry.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void initialized(BackupEvent evt)
  {
    command.logTrace(evt.toString());
    LogEntry le = new LogEntry();
    le.message = evt.toString();
    le.detail = "";
    // A percent of -1 is passed with every entry here; none of these events carries a completion
    // figure.
    le.percent = -1;
    // Only this event starts the progress display; the other callbacks update it.
    command.backupLog.initProgress(le);
  }

  /**
   * Logs the event and reports it as progress.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void connected(BackupEvent evt)
  {
    command.logInfo(evt.toString());
    LogEntry le = new LogEntry();
    le.message = evt.toString();
    le.detail = "";
    le.percent = -1;
    command.backupLog.updateProgress(le);
  }

  /**
   * Logs the event and reports it as progress.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void disconnected(BackupEvent evt)
  {
    // A disconnect is logged as a warning, unlike connect which is logged as info.
    command.logWarn(evt.toString());
    LogEntry le = new LogEntry();
    le.message = evt.toString();
    le.detail = "";
    le.percent = -1;
    command.backupLog.updateProgress(le);
  }

  /**
   * Passes the localized message of the event to the command and reports it as progress.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void failed(BackupEvent evt)
  {
    String executing = evt.toString();
    // The event text is used as a message key, so the localized text is what both the command and
    // the progress entry receive.
    String failed = Messages.INSTANCE.getMessage(executing);

    // The localized text is logged as a warning by the command.
    command.logWarn(failed);
    LogEntry le = new LogEntry();
    le.message = failed;
    le.detail = "";
    le.percent = -1;
    command.backupLog.updateProgress(le);
  }

  /**
   * Logs the start-of-backup message together with the event text.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void completed(BackupEvent evt)
  {
    String startBackup = Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.INSTANCE.getMessage("BS_MSEXCHANGE_START_BACKUP_DATABASE"));
    String action = evt.toString();
    // The detail line is indented by six spaces so it nests under outer log lines; the progress
    // entry keeps message and event text in separate fields.
    String fullAction = indent6 + Messages2.INSTANCE.getMessage("BS_GENERAL_MSG", startBackup, action);
    command.logInfo(fullAction);
    LogEntry le = new LogEntry();
    le.message = startBackup;
    le.detail = action;
    le.percent = -1;
    command.backupLog.updateProgress(le);
  }

  /**
   * Logs the end-of-backup message.
   * @param evt Event object representing the context of
   * this listener's invocation
   */
  @Override
  public void cancelled(BackupEvent evt)
  {
    String stopBackup = Messages.INSTANCE.getMessage("BS_MSEXCHANGE_END_BACKUP_DATABASE");
    String fullAction = indent6 + stopBackup;
    command.logInfo(fullAction);
    LogEntry le = new LogEntry();
    le.message = stopBackup;
    le.detail = "";
    le.percent = -1;
    command.backupLog.updateProgress(le);
  }
}
