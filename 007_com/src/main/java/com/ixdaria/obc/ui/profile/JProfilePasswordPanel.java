/*
 * Profile password page that reuses JPasswordLockSettingPanel and changes only the caption text,
 * the help page and the privilege id it reports.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;

public class JProfilePasswordPanel extends JPasswordLockSettingPanel
{
	public JProfilePasswordPanel(MainController uiContext, Color color)
	{
		super(uiContext, color);
	}
	
	@Override
	protected void updateTexts()
	{
		// passwordLabel is inherited from the parent panel, and only this one caption is localized
		// here.
		passwordLabel.setText(Messages.instance.getMessage("PASSWORD"));
	}
	
	@Override
	public String getHelpPage()
	{
		return "Profile_Password.html";
	}
	
	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.PasswordSettings.getID();
	}
}
