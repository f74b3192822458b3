/*
 * Runs on the daemon thread started by ShadowCopyManager. About once a minute it calls
 * checkSnapshots under the shared monitorLock, while monitoring stays true, and stops at the first
 * false result.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.cbs.BackupSetEventDispatcher;

import java.util.ArrayList;

class ShadowCopyMonitor implements Runnable {
  final ShadowCopyManager manager;
  private ArrayList<String> paths;
  private BackupSetEventDispatcher log;

  public ShadowCopyMonitor(ShadowCopyManager manager, ArrayList paths, BackupSetEventDispatcher log) {
    this.manager = manager;
    this.paths = paths;
    this.log = log;
  }

  @Override
  public void run() {
    // Any exception ends the thread after it is reported to the backup log.
    try {
      monitor();
    }
    catch (Exception ex) {
      log.fireLogWarn("[ShadowCopyMonitor] Snapshot monitoring stopped unexpectedly: " + ex);
    }
  }

  private void monitor() {
    boolean run = true;
    // The flag is read without a lock; onBackupFinished clears it so the loop exits at the next
    // check.
    while(manager.monitoring) {
      synchronized (ShadowCopyManager.monitorLock) {
        run = manager.checkSnapshots(log);
      }
      if (!run) {
        return;
      }
      // 1000 * 60L is 60000 ms between checks.
      manager.sleeper.sleep(1000 * 60L);
    }    

  }

}
