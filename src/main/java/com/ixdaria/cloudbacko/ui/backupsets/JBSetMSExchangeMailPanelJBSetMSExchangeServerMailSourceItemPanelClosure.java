package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetWrapper;

/**
 * Change listener of the DAG server list (007 twin: the FilterPatternListListener of addDagListener).
 * The built list panel reports every row change (added, edited, removed) as one onFilterChanged
 * and adds the blank row of a new entry itself; each change marks the item panel's settings
 * changed (007 fireSettingsChanged = the 008 base notifyUpdated).
 */
class JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure
extends BackupSetWrapper
{
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel;

	JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onFilterChanged()
	{
		panel.notifyUpdated();
	}
}
