/*
 * Forwards each error, info and warn log message, received as a raw LogMessage2, to the event of
 * the manager reached through its owning AClosure3.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.event.LogAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

class AClosure3x3 extends LogAdapter
{
	final AClosure3 owner;

	AClosure3x3(AClosure3 outer)
	{
		owner = outer;
	}

	@Override
	public void doError(LogMessage2 arg0)
	{
		owner.manager.event.fireLogErrorEvent(arg0);
	}

	@Override
	public void doInfo(LogMessage2 arg0)
	{
		owner.manager.event.fireLogInfoEvent(arg0);
	}

	@Override
	public void doWarn(LogMessage2 arg0)
	{
		owner.manager.event.fireLogWarnEvent(arg0);
	}
}
