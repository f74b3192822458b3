/*
 * Abstract BackupFileListener implementation that leaves onBackupFile for subclasses to define.
 */
package com.ixdaria.obx.core.backup.file;

public abstract class AbstractBackupFileListener implements BackupFileListener {
}
