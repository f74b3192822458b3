/*
 * License-expired panel variant whose cancel button offers an upgrade purchase. Its init clears
 * the main panel's reference to it before closing.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseLicVersionNotCompatibleMethodPanel extends JMainPanel$JLicenseExpiredPanel
{
	final JMainPanel mainPanel;

	public JMainPanel$ChooseLicVersionNotCompatibleMethodPanel( JMainPanel panel, MainController controller )
	{
		super( panel, controller, false, true );
		this.mainPanel = panel;
		setCancelButtonText( Messages.messages.getMessage( "BUY_UPGRADE_OPTION" ) );
	}

	@Override
	public void showMessage( int messageType, String message, boolean indefinitely )
	{
		// the first message only refreshes the license
		if( !mainPanel.busy )
		{
			// The flag is set before refreshLicense runs, so every later call, including one made
			// during the refresh, goes to the inherited showMessage.
			mainPanel.busy = true;

			refreshLicense();
			return;
		}

		super.showMessage( messageType, message, indefinitely );
	}

	@Override
	public void init()
	{
		mainPanel.licVersionNotCompatiblePanel = null;
		super.closePanel();
	}
}
