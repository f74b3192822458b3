/*
 * A button whose click goes straight to the panel through access$2500 with the same event; the
 * base button's click handling is not called.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JAuthenticationSettingPanelClosure11 extends JIxdariaButton
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure11(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent e)
	{
		JAuthenticationSettingPanel.access$2500(panel, e);
	}

}
