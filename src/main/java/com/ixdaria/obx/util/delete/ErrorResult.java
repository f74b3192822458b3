/*
 * Deletion result marking an error for the destination, with the error text as its message.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

public class ErrorResult extends DeletionResult
{
	public ErrorResult(AbstractDestination pDest, String pError)
	{
		super(pDest, DataDeletionStatus.ERROR_ENCOUNTERED, pError);
	}
}
