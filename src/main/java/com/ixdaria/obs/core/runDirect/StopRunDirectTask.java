/*
 * Runnable that calls the manager's onRunComplete with its inProgress flag raised for the duration
 * of the call.
 */
package com.ixdaria.obs.core.runDirect;

class StopRunDirectTask implements Runnable
{

	final RunDirectManager manager;

	StopRunDirectTask(RunDirectManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		manager.inProgress = true;
		manager.onRunComplete();
		manager.inProgress = false;
	}

}
