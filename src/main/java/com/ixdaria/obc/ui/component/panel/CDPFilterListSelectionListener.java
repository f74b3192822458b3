// Written for this build: the selection listener of JOBMCDPSettingPanel's filter list; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** The Remove and Properties buttons follow the selected filter (global filters cannot be removed). */
class CDPFilterListSelectionListener implements ListSelectionListener
{
	private final JOBMCDPSettingPanel panel;

	CDPFilterListSelectionListener(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		panel.updateFilterButtons();
	}
}
