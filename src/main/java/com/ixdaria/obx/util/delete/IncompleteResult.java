/*
 * Deletion result marking partial deletion with the caller's message; its status type is WARN.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

public class IncompleteResult extends DeletionResult
{
	public IncompleteResult(AbstractDestination pDest, String pMessage)
	{
		super(pDest, DataDeletionStatus.INCOMPLETE, pMessage);
	}
}
