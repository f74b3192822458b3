/*
 * Switch tied to the panel whose click does only the base switch handling; no panel method is
 * called.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JAuthenticationSettingPanelClosure9 extends JIxdariaSwitch
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure9(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
	}
}
