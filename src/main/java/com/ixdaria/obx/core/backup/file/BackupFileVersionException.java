/*
 * Wraps an incompatible backup file version in this package's exception type, with a localized
 * message in the caller's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.BackupFileVersionIncompatibleException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class BackupFileVersionException extends BackupFileException2
{
	public BackupFileVersionException(AbstractCommandInfo info, BackupFileVersionIncompatibleException backupFileVersionInfo)
	{
		// Message arguments are the found version and then the supported one.
		super(ObxResources.Messages.getMessage("BACKUP_FILE_VERSION_INCOMPATIBLE", info.getLocale(), new Object[] { backupFileVersionInfo.getVersion(), backupFileVersionInfo.getSupportedVersion() }), backupFileVersionInfo);
	}
}
