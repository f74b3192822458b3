// Written for this build: JOBMCDPSettingPanel's listener on its filter dialog; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.CdpFilterListener;

/** An added filter joins the panel's list (selected); an edited one is shown again with its new name. */
class CDPFilterEventHandler implements CdpFilterListener
{
	private final JOBMCDPSettingPanel panel;

	CDPFilterEventHandler(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void filterAdded(BackupFilter filter)
	{
		panel.addFilter(filter);
	}

	@Override
	public void filterEdited(BackupFilter filter)
	{
		panel.jFilterList.repaint();
		panel.updateFilterButtons();
	}
}
