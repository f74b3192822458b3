/*
 * An operation that only waits. run() loops over idle sleeps of getSleepTime() until interrupt()
 * marks it interrupted. It reports no conflicts, and its retry, release and conflict-handling
 * methods are empty.
 */
package com.ixdaria.obs.core.cop.opn;

import com.ixdaria.cbs.Operation;
import com.ixdaria.cbs.RepBSetList;

public class OpnUndelete extends Operation
{
	private boolean interrupted = false;
	
	public OpnUndelete(String id, String name, String userName, int type, long maxRetry, int maxQueueRetry, int maxConflictRetry, long retryInterval, String category)
	{
		super(id, name, userName, type, maxRetry, maxQueueRetry, maxConflictRetry, retryInterval, category);
	}

	/**
	 * The private flag, not the superclass interrupt, is what the run loop checks, so it must be
	 * set here.
	 */
	public void interrupt()
	{
		interrupted = true;
		super.interrupt();
	}

	public void run()
	{
		while(!interrupted)
		{
			getIdle().sleep(getSleepTime());					
		}
	}

	public void retry()
	{	
	}

	public void release()
	{
	}

	public boolean isConflict(RepBSetList repBSetList)
	{
		return false;
	}

	public void handleConflict(RepBSetList repBSetList)
	{
	}
	
	public String getDisplayName() {
		return "Undelete Operation";
	}
}
