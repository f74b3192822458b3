/*
 * Builds an IncompatibleVersionException from the localized POOLED_DEST_ID_NOT_MATCH text, filled
 * with the expected and actual destination ids, and keeps the pool exception as its cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.DestinationPoolException;
import com.ixdaria.sharepoint.ObxResources;

public class PooledDestIdException extends IncompatibleVersionException
{
	public PooledDestIdException(AbstractCommandInfo cmdInfo, DestinationPoolException ex)
	{
		super(ObxResources.resources.getMessage("POOLED_DEST_ID_NOT_MATCH", cmdInfo.getLocale(), new Object[] { ex.getExpectedId(), ex.getActualId() }), ex);
	}
}
