/*
 * Deletion result marking the destination skipped with a reason; its status type is WARN.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

public class SkippedResult extends DeletionResult
{
	public SkippedResult(AbstractDestination pDest, String pMessage)
	{
		super(pDest, DataDeletionStatus.SKIPPED, pMessage);
	}
}
