/*
 * Wraps an Office365ExchangeDestinationPanel so callers can read its Exchange destination, its
 * alternate user destinations and its backup manager. Each getter asks the panel when it is
 * called, so the results follow later edits in the panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

public class Office365ExchangeDestinationHolder
{
	private Office365ExchangeDestinationPanel panel;

	public Office365ExchangeDestinationHolder(Office365ExchangeDestinationPanel panel)
	{
		this.panel = panel;
	}

	public Office365ExchangeOnlineDestination getDestination()
	{
		return panel.getExchangeDestination();
	}

	public OptionItem[] getAlternateDestinations()
	{
		return panel.getAlternateDestinations();
	}

	public Office365BackupMgr getSourceInfo()
	{
		return panel.getSourceInfo();
	}

}
