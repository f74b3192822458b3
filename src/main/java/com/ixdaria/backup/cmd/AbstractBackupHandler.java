/*
 * Abstract base that takes on the BackupApplicationManager contract but adds nothing of its own,
 * so subclasses supply that behaviour.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public abstract class AbstractBackupHandler implements BackupApplicationManager
{
}
