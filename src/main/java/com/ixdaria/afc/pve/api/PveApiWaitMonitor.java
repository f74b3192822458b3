// Written for this build, in no file: QemuVm's wait on a Proxmox VE task (start/stop); the 500 ms poll and
// 10 minute limit of the built PveApiTask2, with each poll reported to the client's logger as PveApiTask2 does.
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.CountdownTimer;
import com.ixdaria.backup.cmd.Logger;

/**
 * The timer of one wait: named by the request's resource id, described as "name action".
 */
public class PveApiWaitMonitor extends CountdownTimer
{
	private final Logger logger;

	private final Object target;

	private final String resourceId;

	public PveApiWaitMonitor(Logger logger, Object target, String name, String action, String resourceId)
	{
		super(resourceId, name + " " + action, 500, 600000L, false);
		this.logger = logger;
		this.target = target;
		this.resourceId = resourceId;
	}

	/**
	 * One check of the task: tells the logger (event code 4, as PveApiTask2.pollTask), then gives
	 * false once the wait has timed out, else sleeps one interval and gives true.
	 */
	public boolean poll()
	{
		if (logger != null)
			logger.onEvent(target, resourceId, 4, this);
		if (isTimedOut())
			return false;
		sleepForRetry();
		return true;
	}
}
