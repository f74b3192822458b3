package com.ixdaria.cbs;

import com.ixdaria.obs.core.CoreServices;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

class MigrateJobSummaryLogThread extends Thread {
  MigrateJobSummaryLogThread(String aThreadName) {
    super(aThreadName);
  }

  @Override
  public void run() {
    try {
      CoreServices.getSystemLog().log("[InitFile.migrateBackupRestoreLogToDatabase][Start] Started to migrate BackupJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
      CoreServices.getJobSummaryLogManager().migrateBackupJobSummaryLog();
      // The migrated flag is set and saved only when migration returns without throwing; a failure
      // leaves it unset.
      CoreServices.getMigrationStatus().setSummaryLogDbMigrated(true);
      CoreServices.saveMigrationStatus();
    } catch (Throwable t) {
      CoreServices.getSystemLog().logException("[InitFile.migrateBackupRestoreLogToDatabase] Failed to migrate BackupJobSummaryLog to cbs.db.", t, "", "", Type.SystemError);
      t.printStackTrace();
    } finally {
      CoreServices.getSystemLog().log("[InitFile.migrateBackupRestoreLogToDatabase][End] Ended migrate BackupJobSummaryLog to cbs.db.", "", "", Type.SystemInfo);
    }
  }
}
