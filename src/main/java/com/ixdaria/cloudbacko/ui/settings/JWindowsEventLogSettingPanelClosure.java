/*
 * A switch for the Windows event log settings panel; after its own click handling, it tells that
 * panel to refresh which log options are visible.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JWindowsEventLogSettingPanelClosure extends JIxdariaSwitch {

	final JWindowsEventLogSettingPanel panel;

	JWindowsEventLogSettingPanelClosure(JWindowsEventLogSettingPanel panel) {
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		panel.updateLogOptionVisibility();
	}

}
