/*
 * Forwards debug, info, warn and error events to the owning UpdateKeeper's logger at the same
 * level, but only when the event payload is a String; any other payload, null included, is dropped
 * silently.
 */
package com.ixdaria.sharepoint;

class KeeperCallback extends ChangeListenerAdapter
{
	final UpdateKeeper keeper;
	
	KeeperCallback(UpdateKeeper keeper)
	{
		this.keeper = keeper;
	}

	@Override
	public void onDebug(AppEvent ev)
	{
		Object oMsg = ev.getPayload();
		if (oMsg instanceof String)
		{
			keeper.logger.debug((String)oMsg);
		}
	}

	@Override
	public void onInfo(AppEvent ev)
	{
		Object oMsg = ev.getPayload();
		if (oMsg instanceof String)
		{
			keeper.logger.info((String)oMsg);
		}
	}

	@Override
	public void onWarn(AppEvent ev)
	{
		Object oMsg = ev.getPayload();
		if (oMsg instanceof String)
		{
			keeper.logger.warn((String)oMsg);
		}
	}

	@Override
	public void onError(AppEvent ev)
	{
		Object oMsg = ev.getPayload();
		if (oMsg instanceof String)
		{
			keeper.logger.error((String)oMsg);
		}
	}
}
