package com.ixdaria.obs.core.cop.opn;

import com.ixdaria.cbs.Operation;
import com.ixdaria.cbs.RepBSetList;

/**
 * Placeholder operation: run() only idles until interrupted, and retry, release and conflict
 * handling do nothing.
 */
public class OpnRestore extends Operation
{
	private boolean interrupted = false;
		
	public OpnRestore(String id, String name, String userName, int type, long maxRetry, int maxQueueRetry, int maxConflictRetry, long retryInterval, String category)
	{
		super(id, name, userName, type, maxRetry, maxQueueRetry, maxConflictRetry, retryInterval, category);
	}
	
	/**
	 * Interrupt the current operation.
	 */
	public void interrupt()
	{
		// Set the flag before super.interrupt() so that run() sees it as soon as the idle sleep
		// wakes.
		interrupted = true;
		super.interrupt();
	}

	/**
	 * Runs the operation until it is interrupted.
	 */
	public void run()
	{
		// The loop checks only this flag, so the operation ends only through interrupt().
		while(!interrupted)
		{
			getIdle().sleep(getSleepTime());					
		}
	}
	
	/**
	 * Retries the operation.
	 */
	public void retry()
	{	
	}
	
	/**
	 * Releases the operation.
	 */
	public void release()
	{
	}
	
	/**
	 * Checks whether the operation has conflict with others.
	 * @return true if its conflict; false otherwise.
	 */
	public boolean isConflict(RepBSetList repBSetList)
	{
		// Never reports a conflict, whatever list is passed, including null.
		return false;
	}

	/**
	 * Handles the operation if conflicts occur.
	 */
	public void handleConflict(RepBSetList repBSetList)
	{
	}
	
	/**
	 * Returns the display name of this operation.
	 */
	public String getDisplayName() {
		return "Restore Operation";
	}
}
