/*
 * A switch that runs its base click handling and then has the panel recompute which devices are
 * shown, through updateDevicesVisibility.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JAuthenticationSettingPanelClosure10 extends JIxdariaSwitch
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure10(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		panel.updateDevicesVisibility();
	}

}
