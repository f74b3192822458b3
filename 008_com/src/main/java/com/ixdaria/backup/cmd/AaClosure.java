/*
 * Timer action that hands its delay to ActionTimer; each doAction call runs the owner's
 * runScheduled unless the owner's stopped flag is set.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ActionTimer;

class AaClosure
	extends ActionTimer
{
	final ScheduledCloudTask owner;

	AaClosure(ScheduledCloudTask owner, long initialDelayMillis)
	{
		super(initialDelayMillis);

		this.owner = owner;
	}

	@Override
	public void doAction()
	{
		if (owner.stopped)
		{
			return;
		}

		owner.runScheduled();
	}
}
