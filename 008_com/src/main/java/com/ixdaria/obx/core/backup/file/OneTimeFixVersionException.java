/*
 * Builds the I/O exception raised when a one-time fix version is incompatible, using a localized
 * message in the caller's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.OneTimeFixVersionIncompatibleException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class OneTimeFixVersionException extends BackupFileException2
{
	public OneTimeFixVersionException(AbstractCommandInfo info, OneTimeFixVersionIncompatibleException oneTimeFixVersionInfo)
	{
		// Message arguments are the found version and then the supported version, and the cause is
		// kept.
		super(ObxResources.Messages.getMessage("ONE_TIME_FIX_VERSION_INCOMPATIBLE", info.getLocale(), new Object[] { oneTimeFixVersionInfo.getVersion(), oneTimeFixVersionInfo.getSupportedVersion() }), oneTimeFixVersionInfo);
	}
}
