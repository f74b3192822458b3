package com.ixdaria.obx.core.backup.file;

/**
 * Distinct from com.ixdaria.afc.bfs.cloud.BackupFileException, which MoveFileTask2 catches. It has
 * no fields or message of its own.
 */
@SuppressWarnings("serial")
public class BackupFileException extends Exception {
}
