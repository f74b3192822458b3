/*
 * Immutable outcome of deleting one destination's data, a status and message that
 * DeletionTask.update applies at most once.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

public class DeletionResult
{
	private final String destinationId;
	private final DataDeletionStatus status;
	private final String message;
	
	public DeletionResult(AbstractDestination pDest, DataDeletionStatus pStatus, String pMessage)
	{
		// Only the destination's ID is kept, and a null destination fails here.
		destinationId = pDest.getID();
		status = pStatus;
		message = pMessage;
	}
	
	public DataDeletionStatus getStatus()
	{
		return status;
	}
	
	public String getMessage()
	{
		return message;
	}
}
