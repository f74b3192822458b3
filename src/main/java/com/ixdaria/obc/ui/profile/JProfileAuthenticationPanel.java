/*
 * Reuses the authentication settings panel unchanged for the profile screen, passing every
 * constructor argument straight to the parent and overriding only the name of the help page it
 * reports.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JAuthenticationSettingPanel;

import java.awt.Color;

public class JProfileAuthenticationPanel extends JAuthenticationSettingPanel
{
	public JProfileAuthenticationPanel(MainController dialog, Color sectionColor, RuntimeStatus runtimeStatus)
	{
		super(dialog, sectionColor, runtimeStatus);
	} // end of InitConstructor

	@Override
	public String getHelpPage()
	{
		return "Profile_Authentication.html";
	}
}
