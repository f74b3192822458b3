/*
 * Routes listener events into the owner's ts. Error, warning and notice events each become a
 * PathInfo passed to addErrorEntry, while status events go to logEvent unchanged.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.EventListener2;
import com.ixdaria.sharepoint.PathInfo;

class ErrorLogAdapter extends EventListener2
{
	final RemoteBdbIndex owner;

	ErrorLogAdapter(RemoteBdbIndex owner)
	{
		this.owner = owner;
	}

	/**
	 * Every handler is synchronized, so events from several threads reach ts one at a time through
	 * a given adapter.
	 */
	@Override
	public synchronized void onError(AppEvent evt)
	{
		String sMessage = evt.toString();
		PathInfo pi = new PathInfo();
		pi.name = sMessage;
		pi.description = "";
		pi.index = -1;
		owner.ts.addErrorEntry(pi);
	}

	@Override
	public synchronized void onWarning(AppEvent evt)
	{
		String sMessage = evt.toString();
		PathInfo pi = new PathInfo();
		pi.name = sMessage;
		pi.description = "";
		pi.index = -1;
		owner.ts.addErrorEntry(pi);
	}

	@Override
	public synchronized void onNotice(AppEvent evt)
	{
		String sMessage = evt.toString();
		PathInfo pi = new PathInfo();
		pi.name = sMessage;
		pi.description = "";
		pi.index = -1;
		owner.ts.addErrorEntry(pi);
	}

	@Override
	public synchronized void onStatus(AppEvent evt)
	{
		owner.ts.logEvent(evt);
	}
}
