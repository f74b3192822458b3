package com.ixdaria.obx.core.backup.file;

/**
 * A backup file task that does nothing.
 */
public class NoopBackupFileTask extends BackupFileTaskBase
{

}
