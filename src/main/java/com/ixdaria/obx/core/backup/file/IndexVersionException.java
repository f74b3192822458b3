/*
 * Turns an incompatible index version into this package's exception type, with a localized message
 * in the caller's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.IndexVersionIncompatibleException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class IndexVersionException extends BackupFileException2
{
	public IndexVersionException(AbstractCommandInfo info, IndexVersionIncompatibleException indexVersionInfo)
	{
		// Arguments are the found version and then the supported version; the cause is kept.
		super(ObxResources.Messages.getMessage("INDEX_VERSION_INCOMPATIBLE", info.getLocale(), new Object[] { indexVersionInfo.getVersion(), indexVersionInfo.getSupportedVersion() }), indexVersionInfo);
	}

}
