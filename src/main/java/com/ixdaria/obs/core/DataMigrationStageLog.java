/*
 * Compares two snapshots of a backup set's MigrationFlags and records differences in three fields:
 * the enabled flag, the migration status and the locked flag. writeStageChanges builds the change
 * list with AdminLog and sends each record to the system log, or to standard output when printOnly
 * is set. commitStageChanges saves the user manager and reports success as a boolean. Either
 * snapshot may be null.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;

public class DataMigrationStageLog
{
  /**
   * Snapshot taken before the stage. A null snapshot is read as false for both booleans and as
   * "NULL" for the status.
   */
  private MigrationFlags previousFlags;
  private MigrationFlags currentFlags;

  public DataMigrationStageLog(MigrationFlags previousFlags, MigrationFlags currentFlags) {
    this.previousFlags = previousFlags;
    this.currentFlags = currentFlags;
  }

  public void writeStageChanges(String prefix, User user, BackupSet backupSet, boolean printOnly) {
    ArrayList changes = new ArrayList();


    AdminLog.addBooleanChange(changes, "v6-index-to-migrate", previousFlags != null && previousFlags.isEnabled(), currentFlags != null && currentFlags.isEnabled());


    // A non-null snapshot needs a non-null migration status, since getValue is called on it.
    AdminLog.addStringChange(changes, "data-migration-status", previousFlags != null ? previousFlags.getMigrationStatus().getValue() : "NULL", currentFlags != null ? currentFlags.getMigrationStatus().getValue() : "NULL");


    AdminLog.addBooleanChange(changes, "is-data-migration-mapping-merged-to-index", previousFlags != null && previousFlags.isLocked(), currentFlags != null && currentFlags.isLocked());

    // Only the records AdminLog put into the list are emitted, one line each, naming the backup
    // set by name and ID.
    if (changes.size() > 0) {
      Iterator iterator = changes.iterator();
      while (iterator.hasNext()) {
        ChangeRecord change = (ChangeRecord) iterator.next();
        // Unless printOnly is set, lines go to the system logger as UserChangeLog under the user's
        // long login name. With printOnly, they go to standard output with a log-time prefix and
        // the user appended.
        if (!printOnly) {
          ServerConfig.getSystemLogger().log(prefix + "[BackupSet.DataMigrationStageChanges.log] Backup Set = " + backupSet
                  .getName() + "(" + backupSet.getID() + "), " + change.toString(), user
                  .getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", false);
        } else {
          System.out.println(DateUtil.getLogTime() + prefix + "[BackupSet.DataMigrationStageChanges.log] Backup Set = " + backupSet
                  .getName() + "(" + backupSet.getID() + "), " + change.toString() + " for user = " + user.getLongLoginName());
        }
      }
    }
    changes.clear();
  }

  public boolean commitStageChanges(String prefix, User user, BackupSet backupSet) {
    try {
      ServerConfig.getUserManager().save(); // commit -> save: queue the write of the users file (UserStore has no commit)
      return true;
    } catch (Throwable e) {
      // The failure message names the user, owner and backup set; the Throwable itself is not
      // passed to the log.
      String message = prefix + "[Config.DataMigrationStageChanges.commit] Failed to commit data migration stage changes, User: " + user
              .getName() + " (" + user.getID() + "), Owner: " + user.getOwner() + ", Backup Set: " + backupSet.getName() + " (" + backupSet
              .getID() + ")";
      ServerConfig.getSystemLogger().log(message, user.getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", false);
      // A false result tells the caller the save threw; nothing is rethrown.
      return false;
    }
  }

  public void logStageChanges(String prefix, User user, BackupSet backupSet) {
    writeStageChanges(prefix, user, backupSet, false);
  }

  /** logStageChanges under the name MigrateV6Data uses: the changes go to the system log. */
  public void writeSystemLog(String prefix, User user, BackupSet backupSet) { logStageChanges(prefix, user, backupSet); }

  /** commitStageChanges under the name MigrateV6Data pairs with writeSystemLog (as UpdateBackupSet pairs commit and log). */
  public boolean writeUserLog(String prefix, User user, BackupSet backupSet) { return commitStageChanges(prefix, user, backupSet); }
}
