package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.OperationAbortedException;
import com.ixdaria.obx.core.backup.file.OperationFailedException;

/**
 * Represents a job to be executed
 */
public interface RemoteOperation
{
	/**
	 * Indicates if job is completed.
	 *
	 * @return true if job completed
	 */
	boolean isComplete();

	/**
	 * Executes the code required to run
	 *
	 * @throws OperationFailedException
	 * @throws OperationAbortedException
	 */
	void execute() throws OperationFailedException, OperationAbortedException;
}
