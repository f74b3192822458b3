package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * The licence page's "buy full version" button: a click tells the page's status listeners
 * (JLicenseSettingPanel.notifyStatusListeners; in no file).
 */
class JLicenseSettingPanelClosure5 extends JIxdariaButton
{
	private final JLicenseSettingPanel panel;

	JLicenseSettingPanelClosure5(JLicenseSettingPanel panel)
	{
		this.panel = panel;
	}

	protected final void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		JLicenseSettingPanel.notifyStatusListeners(panel, e);
	}
}
