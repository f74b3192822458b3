/*
 * Delete operation whose run removes nothing. It loops on idle sleeps until interrupt() sets the
 * stop flag, then returns. Retry, release and handleConflict do nothing, and isConflict is false
 * for every view.
 */
package com.ixdaria.obs.core.cop.opn;

import com.ixdaria.cbs.Operation;
import com.ixdaria.cbs.RepBSetList;

public class OpnDelete extends Operation
{
	private boolean stopRequested = false;

	public OpnDelete(String jobName, String jobType, String oid, int max_session, long timeOut, int threadPool, int queueLimit, long checkerWaitingTime, String jobParam)
	{
		// All nine arguments pass unchanged to Operation; this class adds no checks of its own.
		super(jobName, jobType, oid, max_session, timeOut, threadPool, queueLimit, checkerWaitingTime, jobParam);
	}

	@Override
	public void retry()
	{
		;
	}

	@Override
	public void interrupt()
	{
		stopRequested = true;
		super.interrupt();
	}

	@Override
	public void handleConflict(RepBSetList view)
	{
		;
	}

	@Override
	public void release()
	{
		;
	}

	@Override
	public void run()
	{
		// Idle until interrupted
		while (!stopRequested)
		{
			getIdle().sleep(getSleepTime());
		}
	}

	@Override
	public boolean isConflict(RepBSetList view)
	{
		return false;
	}

	@Override
	public String getDisplayName()
	{
		return "Delete Operation";
	}
}
