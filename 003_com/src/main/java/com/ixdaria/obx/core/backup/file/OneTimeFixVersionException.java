/*
 * Builds an IncompatibleVersionException from the localized ONE_TIME_FIX_VERSION_INCOMPATIBLE
 * text, filled with the expected and actual one-time-fix versions, and keeps the mismatch as its
 * cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.OneTimeFixVersionMismatchException;

public class OneTimeFixVersionException extends IncompatibleVersionException
{
	public OneTimeFixVersionException(AbstractCommandInfo cmdInfo, OneTimeFixVersionMismatchException ex)
	{
		super(ObxResources.resources.getMessage("ONE_TIME_FIX_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[] { ex.getExpectedVersion(), ex.getActualVersion() }), ex);
	}
}
