/*
 * Backup file filter that also carries an enabled flag; the owner argument is accepted but not
 * stored.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileFilter;

class EnabledBackupFile extends BackupFileFilter {
    final boolean enabled;

    EnabledBackupFile(IntegrityCheckManager owner, boolean isDir, boolean isExist, boolean enabled) {
        super(isDir, isExist);
        this.enabled = enabled;
    }
}
