/*
 * Reuses the password-lock settings page as the profile's Password page. It supplies only the
 * localized title, the help page and the privilege-based title identifier; layout and saving come
 * from JPasswordLockSettingPanel.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;

public class JProfilePasswordPanel extends JPasswordLockSettingPanel
{	
	/**
	 * Passes the section color straight to the base page.
	 */
	public JProfilePasswordPanel(UiContext listener, Color c)
	{
		super(listener, c);
	}

	protected void updateTitle()
	{
		titleLabel.setText(Messages.bundle.getMessage("PASSWORD"));
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_Password.html";
	}

	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.PasswordSettings.getID();
	}
}
