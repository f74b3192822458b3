/*
 * Change-password panel for the password lock. It saves like its base and then saves the
 * authentication panel; once applied, it sets the lock switch and the lock panel's visibility from
 * the hidden flag.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JAuthenticationSettingPanelClosure5 extends JChangePasswordSettingPanel
{
	final JAuthenticationSettingPanel panel;

	final boolean hidden;

	JAuthenticationSettingPanelClosure5(JAuthenticationSettingPanel panel,
			MainController controller,
			Color sectionColor,
			boolean hidden)
	{
		super(controller, sectionColor);
		this.panel = panel;
		this.hidden = hidden;
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		super.saveSettings();
		panel.saveSettings();

		return true;
	}

	@Override
	protected void onApplied()
	{
		// Both follow !hidden: with hidden true, the switch turns off and the lock panel is
		// hidden.
		panel.passwordLockSwitch.setOn(!hidden);
		panel.jPasswordLockChangeSettingPanel.setVisible(!hidden);
	}
}
