package com.ixdaria.obx.core.backup.file;

/**
 * Which path of a backup file a display path starts from (BackupRequestTask.resolveDisplayPath):
 * FROM_PATH the source path (getFilePath), TO_PATH the backup path (getFullPath). The nested
 * enum BackupRequestTask.DisplayPathType is in no part; written from its callers
 * (BackupRequestTask, BackupFileRequest, BackupFileLogEntry), which use only these two values.
 */
public enum BackupRequestTask$DisplayPathType
{
	FROM_PATH,
	TO_PATH
}
