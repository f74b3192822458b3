/*
 * Builds the localized POOLED_DEST_ID_NOT_MATCH message in the command's locale from the expected
 * and actual destination IDs, and passes the mismatch object on to the superclass.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.DestinationIdMismatch;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class PooledDestMismatchException extends BackupFileException2
{
	public PooledDestMismatchException(AbstractCommandInfo oInfo, DestinationIdMismatch dest)
	{
		super(ObxResources.resources.getMessage("POOLED_DEST_ID_NOT_MATCH", oInfo.getLocale(), new Object[]{dest.getExpectedId(), dest.getActualId()}), dest);
	}
}
