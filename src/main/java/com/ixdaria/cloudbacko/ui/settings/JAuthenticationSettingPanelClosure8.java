/*
 * Button that runs its base click handling and then the panel's changePassword.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JAuthenticationSettingPanelClosure8 extends JIxdariaButton
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure8(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		panel.changePassword();
	}
}
