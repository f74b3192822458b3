/*
 * The password section of the profile page reuses the password-lock settings panel from its
 * superclass. It overrides only the heading text, the help page name and the privilege ID that it
 * returns as its title.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;

public class JProfilePasswordPanel extends JPasswordLockSettingPanel
{
	public JProfilePasswordPanel(MainController mainController, Color sectionColor)
	{
		super(mainController, sectionColor);
	}

	@Override
	protected void refreshTitle()
	{
		titleLabel.setText(Messages.bundle.getMessage("PASSWORD"));
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_Password.html";
	}

	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.PasswordSettings.getID();
	}
}
