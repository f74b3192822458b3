/*
 * A backup file set for a backup set, with the inherited direct flag switched on.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DirectBackupSet extends BackupFileSetBase {
  public DirectBackupSet(BackupSet backupSet) {
    super(backupSet);
    direct = true;
  }
}
