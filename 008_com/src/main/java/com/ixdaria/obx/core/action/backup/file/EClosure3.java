/*
 * Forwards job log messages to a backup command, each formatted with the tag in brackets before
 * it. Normal logs go to logMessage. Debug logs go to logVerboseMessage when verbose is set, and to
 * standard output otherwise. Other logs are dropped.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

class EClosure3 extends JobListenerAdapter {
  final String tag;

  final boolean verbose;

  final BackupSetCmd backupSetCmd;

  EClosure3(BackupSetCmd backupSetCmd, String tag, boolean verbose) {
    this.backupSetCmd = backupSetCmd;
    this.tag = tag;
    this.verbose = verbose;
    super();
  }

  @Override
  public void onLog(LogMessage2 logMsg) {
    Object[] saArg = {tag, logMsg};
    String lsLog = backupSetCmd.formatMessage("[{0}] {1}", saArg);

    if (backupSetCmd.backupEvent != null) {
      backupSetCmd.logMessage(lsLog);
    }
  }

  @Override
  public void onDebugLog(LogMessage2 logMsg) {
    Object[] saArg = {tag, logMsg};
    String lsLog = backupSetCmd.formatMessage("[{0}] {1}", saArg);

    // Nothing is written while the command has no backupEvent.
    if (backupSetCmd.backupEvent != null) {
      if (verbose) {
        backupSetCmd.logVerboseMessage(lsLog);
      } else {
        System.out.println(lsLog);
      }
    }
  }

  @Override
  public void onOtherLog(LogMessage2 logMsg) {}
}
