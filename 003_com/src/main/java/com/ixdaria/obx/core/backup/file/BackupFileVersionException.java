/*
 * Builds an IncompatibleVersionException whose message is the localized
 * BACKUP_FILE_VERSION_INCOMPATIBLE text, filled with the mismatch's expected and actual versions,
 * and keeps that mismatch as its cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupFileVersionMismatchException;
import com.ixdaria.sharepoint.ObxResources;

public class BackupFileVersionException extends IncompatibleVersionException
{
	public BackupFileVersionException(AbstractCommandInfo cmdInfo, BackupFileVersionMismatchException ex)
	{
		super(ObxResources.resources.getMessage("BACKUP_FILE_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[] { ex.getExpectedVersion(), ex.getActualVersion() }), ex);
	}
}
