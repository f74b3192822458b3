/*
 * Forwards each output line that the base handler passes to logLine into the owning Oracle backup
 * command's log, with false as the second argument.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.OracleObject;

class OutputLineLogger extends com.ixdaria.sharepoint.OutputLineHandler {
  final BackupOracleCmd owner;

  OutputLineLogger(BackupOracleCmd owner, OracleObject stopBackupCmd, int count) {
    super(stopBackupCmd, count);
    this.owner = owner;
  }

  @Override
  protected void logLine(String line) {
    owner.logMessage(line, false);
  }
}
