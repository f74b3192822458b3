/*
 * Event listener that relays each error, info and warning event to the logger reached through
 * owner.owner, sending infos through fireLogInfoIfChanged instead of a plain info call.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;

class SharePointFileSync$3$1 extends GeneralEventListenerAdapter
{
	final SharePointFileSync$3 owner;

	SharePointFileSync$3$1(SharePointFileSync$3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void doError(EventModel.ModelObject<?> object)
	{
		this.owner.owner.logger.fireLogError(object);
	}

	@Override
	public void doInfo(EventModel.ModelObject<?> object)
	{
		this.owner.owner.logger.fireLogInfoIfChanged(object);
	}

	@Override
	public void doWarn(EventModel.ModelObject<?> object)
	{
		this.owner.owner.logger.fireLogWarn(object);
	}
}
