/*
 * Writes each received event's text to the parent backup manager's logger, tagged with the
 * RemoteBDBCloud.runOneTimeFixes label and the parent's log context.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.DeltaEventAdapter;

class OneTimeFixLogger extends DeltaEventAdapter
{
	final RemoteBDB$Cloud parent;

	OneTimeFixLogger(RemoteBDB$Cloud parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void onEvent(AppEvent evt)
	{
		parent.backupManager.getLogger().log("RemoteBDBCloud.runOneTimeFixes", parent.logContext, evt.toString());
	}
}
