/*
 * Runs the backup job summary log migration on its own thread, with Start and End entries in the
 * system log around it. On success it sets and saves the summary-log-migrated setting. Any
 * throwable is logged and printed, not rethrown.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

class MigrateJobSummaryLogThread extends Thread {
  MigrateJobSummaryLogThread(String aThreadName) {
    super(aThreadName);
  }

  @Override
  public void run() {
    try {
      ServerConfig.getSystemLogger().log("[InitFile.migrateBackupRestoreLogToDatabase][Start] Started to migrate BackupJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
      ServerConfig.getInstance().getBackupJobSummaryLog().migrateBackupJobSummaryLog();
      // The migrated flag is set and saved only when migration returns without throwing; a failure
      // leaves it unset.
      ServerConfig.getSystemSettings().setSummaryLogDbMigrated(true);
      // If saving throws, the flag stays set in memory but the error is logged as a migration
      // failure.
      ServerConfig.saveSettings();
    } catch (Throwable t) {
      ServerConfig.getSystemLogger().logException("[InitFile.migrateBackupRestoreLogToDatabase] Failed to migrate BackupJobSummaryLog to cbs.db.", t, "", "", Type.SystemError);
      t.printStackTrace();
    } finally {
      ServerConfig.getSystemLogger().log("[InitFile.migrateBackupRestoreLogToDatabase][End] Ended migrate BackupJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
    }
  }
}
