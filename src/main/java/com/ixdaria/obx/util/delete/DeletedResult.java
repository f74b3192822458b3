/*
 * Deletion result for a destination whose data was fully deleted, with an empty message.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

public class DeletedResult extends DeletionResult
{
	public DeletedResult(AbstractDestination pDest)
	{
		super(pDest, DataDeletionStatus.DELETED, "");
	}
}
