/*
 * Runs the migration of the restore job summary log once, on a thread with the given name. The
 * start and end are written to the system log, and any failure is logged with its stack trace.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

class MigrateRestoreJobSummaryLogThread extends Thread {
  MigrateRestoreJobSummaryLogThread(String aThreadName) {
    super(aThreadName);
  }

  @Override
  public void run() {
    try {
      ServerConfig.getSystemLogger().log("[InitFile.migrateBackupRestoreLogToDatabase][Start] Started to migrate RestoreJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
      ServerConfig.getInstance().getBackupJobSummaryLog().migrateRestoreJobSummaryLog();
    } catch (Throwable t) {
      ServerConfig.getSystemLogger().logException("[InitFile.migrateBackupRestoreLogToDatabase] Failed to migrate RestoreJobSummaryLog to cbs.db.", t, "", "", Type.SystemError);
      t.printStackTrace();
    } finally {
      // Runs after both success and failure, so an End entry always follows the Start entry.
      ServerConfig.getSystemLogger().log("[InitFile.migrateBackupRestoreLogToDatabase][End] Ended migrate RestoreJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
    }
  }
}
