package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.SwingUtilities;

/**
 * The background check of an MFA method answered on the phone (app notification, voice call) that
 * JBSetOffice365MfaDoAuthPanel starts and resends: shows the waiting state, asks the panel's
 * GraphAuthHelper for the answer and, unless the user cancelled meanwhile, shows the outcome. A
 * refused or failed check (this build signs in nothing) ends in the resend state with its message.
 */
class MfaVerificationTask implements Runnable
{
	private final JBSetOffice365MfaDoAuthPanel panel;

	MfaVerificationTask(JBSetOffice365MfaDoAuthPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		if (panel.cancelled)
			return;

		SwingUtilities.invokeLater(() -> panel.updateForState(1));
		try
		{
			panel.graphAuthHelper.verifyAuthMethod(panel.authMethod);
			if (!panel.cancelled)
			{
				// answered: the popup's OK fetches the token
				SwingUtilities.invokeLater(() -> panel.updateForState(2));
			}
		}
		catch (Exception e)
		{
			if (panel.cancelled)
				return;
			final String message = e.getMessage();
			SwingUtilities.invokeLater(() ->
			{
				panel.updateForState(2);
				panel.showMessage(panel.mainUi, 0, message);
			});
		}
	}
}
