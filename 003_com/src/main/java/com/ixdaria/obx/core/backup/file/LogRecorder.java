/*
 * Passes each message event's payload to logMessage on the parent's ts; other events keep the
 * handling inherited from EventListener2.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.EventListener2;

class LogRecorder extends EventListener2
{
	final RemoteBDB$Cloud parent;

	LogRecorder(RemoteBDB$Cloud parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void onMessage(AppEvent evt)
	{
		parent.ts.logMessage(evt.getPayload());
	}
}
