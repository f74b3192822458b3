/*
 * Builds an IncompatibleVersionException from the localized INDEX_VERSION_INCOMPATIBLE text,
 * filled with the expected and actual index versions, and keeps the mismatch as its cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.IndexVersionMismatchException;
import com.ixdaria.sharepoint.ObxResources;

public class IndexVersionException extends IncompatibleVersionException
{
	public IndexVersionException(AbstractCommandInfo cmdInfo, IndexVersionMismatchException ex)
	{
		super(ObxResources.resources.getMessage("INDEX_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[] { ex.getExpectedVersion(), ex.getActualVersion() }), ex);
	}
}
