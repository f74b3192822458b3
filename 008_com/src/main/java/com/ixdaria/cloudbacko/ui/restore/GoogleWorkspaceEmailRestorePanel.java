/*
 * Google Workspace email restore screen: an email preview panel over a MailExplorer wizard that
 * supplies an EmailItemRestorePanel as its restore panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.MailExplorer;

import java.awt.Color;

public class GoogleWorkspaceEmailRestorePanel extends EmailPreviewPanel<MailExplorer>
{
	public GoogleWorkspaceEmailRestorePanel(MainController controller, Color color, MailExplorer wizard, RestoreOption option)
	{
		super(controller, color, wizard, option);
	}

	@Override
	protected AbstractRestorePanel<com.ixdaria.cloudbacko.uicomponent.explorer.MailExplorer> createRestorePanel(MainController controller, Color color, RestoreOption option, com.ixdaria.cloudbacko.uicomponent.explorer.MailExplorer wizardPanel)
	{
		// The wizard panel given here is the one passed to the constructor and then on to the
		// parent, so the inner restore panel works on the same MailExplorer.
		return new EmailItemRestorePanel(controller, color, option, wizardPanel);
	}

	@Override
	protected String getPreviewType()
	{
		return "TODO: Gws email preview html help";
	}
}
