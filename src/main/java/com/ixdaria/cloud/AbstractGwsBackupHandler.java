/*
 * An empty abstract base that implements BackupApplicationManager and declares no members of its
 * own.
 */
package com.ixdaria.cloud;

public abstract class AbstractGwsBackupHandler
		implements com.ixdaria.obx.core.backup.file.BackupApplicationManager {
}
