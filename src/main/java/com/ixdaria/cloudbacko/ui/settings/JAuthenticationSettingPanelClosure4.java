package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

/**
 * Change-password panel whose save also saves the authentication panel, in that order. If the
 * password save throws, the panel save is skipped and the exception propagates; otherwise it
 * returns true.
 */
class JAuthenticationSettingPanelClosure4 extends JChangePasswordSettingPanel
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure4(JAuthenticationSettingPanel panel, MainController controller, Color sectionColor)
	{
		super(controller, sectionColor);
		this.panel = panel;
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		super.saveSettings();
		panel.saveSettings();
		return true;
	}

}
