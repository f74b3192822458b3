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

	/** Still under way: started and not yet complete (008 BackupFileCmd waits on it before its index download). */
	default boolean isRunning()
	{
		return !isComplete();
	}

	/** Finishes the operation once the backup that started it is done. */
	void complete();
}
