/*
 * Password lock switch: its base click handling runs first, and the panel's changePasswordLock
 * runs after it.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JAuthenticationSettingPanelClosure7 extends JIxdariaSwitch
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure7(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		panel.changePasswordLock();
	}
}
