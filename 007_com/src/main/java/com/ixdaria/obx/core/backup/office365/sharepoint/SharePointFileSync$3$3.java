/*
 * Listener that relays errors, infos and warnings to the logger reached through owner.owner, infos
 * through fireLogInfoIfChanged; its methods take the raw ModelObject type.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.GeneralEventListenerAdapter;

class SharePointFileSync$3$3 extends GeneralEventListenerAdapter
{
	final SharePointFileSync$3 owner;

	SharePointFileSync$3$3(SharePointFileSync$3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void doError(ModelObject object)
	{
		this.owner.owner.logger.fireLogError(object);
	}

	@Override
	public void doInfo(ModelObject object)
	{
		this.owner.owner.logger.fireLogInfoIfChanged(object);
	}

	@Override
	public void doWarn(ModelObject object)
	{
		this.owner.owner.logger.fireLogWarn(object);
	}
}
