package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

/**
 * Kept with no members of its own. Everything it offers comes from RestoreBase.
 */
public class OracleRestoreDefaults extends RestoreLocation // RestoreBase -> built RestoreLocation (the restore job's location)
{
}
