package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

/**
 * Base class of backup handlers.
 */

public abstract class AbstractBackupHandler2 implements BackupApplicationManager {


}
