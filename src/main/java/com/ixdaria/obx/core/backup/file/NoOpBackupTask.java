package com.ixdaria.obx.core.backup.file;

/**
 * Adds nothing to BackupFileEmpty and differs from it only by type name.
 */
public class NoOpBackupTask extends com.ixdaria.obx.core.backup.file.BackupFileEmpty {

} // end class NoOpBackupTask
