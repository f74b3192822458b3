/*
 * Log listener that forwards error, info and warn messages to the event of the manager held by its
 * owning AClosure3, so they reach the backup set's log.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.event.LogAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

class AClosure3x1 extends LogAdapter
{
	final AClosure3 owner;

	AClosure3x1(AClosure3 outer)
	{
		owner = outer;
	}

	@Override
	public void doError(LogMessage2<?> message)
	{
		owner.manager.event.fireLogErrorEvent(message);
	}

	@Override
	public void doInfo(LogMessage2<?> message)
	{
		owner.manager.event.fireLogInfoEvent(message);
	}

	@Override
	public void doWarn(LogMessage2<?> message)
	{
		owner.manager.event.fireLogWarnEvent(message);
	}
}
