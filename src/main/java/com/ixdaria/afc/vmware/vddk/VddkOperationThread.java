package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.ConfigRuntimeException;

import java.util.LinkedList;
import java.util.List;

// Runs submitted VDDK actions one at a time on a single thread
class VddkOperationThread implements Runnable
{
	private final Object lock = new Object();

	volatile boolean running = false;

	private final List pending = new LinkedList();

	@Override
	public void run()
	{
		if (VddkLibHandleManager.DEBUG) System.out.println("VddkLibHandleManager operation thread start...");
		running = true;
		try
		{
			while (running)
			{
				// Waits only when the queue is empty, so a notify sent before this thread started
				// waiting is not lost.
				synchronized (lock)
				{
					// An action may have been queued before this thread reached wait()
					if (pending.isEmpty())
					{
						lock.wait();  // Woken up by submit()
					}
				}
				synchronized(pending)
				{
					while(pending.size() > 0)
					{
						VddkTask task = (VddkTask) pending.remove(0);
						try
						{
							task.log("Start running action '" + task.getDescription() + "'", VddkLibHandleManager.DEBUG);
							task.execute();
							// A TerminateLibHandle task ends the loop after it runs, so tasks
							// queued after it are never run.
							if (task instanceof TerminateLibHandle) running = false;
						}
						finally
						{
							// Set even if execute throws, so the submitter's polling loop always
							// ends.
							task.finished = true;
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			// Clearing running makes waiting submitters fail instead of polling forever.
			running = false;
			e.printStackTrace();
		}
	    if (VddkLibHandleManager.DEBUG) System.out.println("VddkLibHandleManager operation thread stop");
	}

	/**
	 * Synchronized on this object, so only one submitter waits at a time while the others block
	 * here.
	 */
	protected synchronized void submit(VddkTask action)
	{
		action.log("[VddkLibHandleManager.Operation.doAction] " + action.getDescription(), VddkLibHandleManager.DEBUG);
		if (!running)
		{
			throw new ConfigRuntimeException("[VddkLibHandleManager.Operation.doAction] Operation thread is not running. ");
		}
		synchronized (lock)
		{
			// Add new task to the tail of pending list
			synchronized(pending)
			{
				pending.add(action);
			}
			// The notify() can run even before the lock.wait() execute
			lock.notify();  // Wake up run()
		}
		// Wait until the task complete
		while (!action.finished)
		{
			if (!running)
			{
				throw new ConfigRuntimeException("Fail to run action '" + action.getDescription() + "'. Operation thread is not running.");
			}
			try
			{
				Thread.sleep(100);
			}
			catch (Throwable e)
			{
				// ThreadDeath, InterruptedException
				throw new ConfigRuntimeException("Fail to run action '" + action.getDescription() + "'.", e);
			}
		}
	}
}
