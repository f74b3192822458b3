/*
 * License-expired panel variant with a proxy-settings OK action and a Close button added to the
 * navigation bar; init only closes the panel.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseConnectLicServerFailedMethodPanel extends JMainPanel$JLicenseExpiredPanel
{
	final JMainPanel mainPanel;

	public JMainPanel$ChooseConnectLicServerFailedMethodPanel( JMainPanel panel, MainController controller )
	{
		super( panel, controller, true, false );
		this.mainPanel = panel;
		setOkAction( "ChangeProxySettings" );
		setCancelButtonText( Messages.messages.getMessage( "CLOSE" ) );
		jNavigationButtonPanel.add( jCancelButton );
	}

	@Override
	public void cancel()
	{
		// Close exits the application only when the controller is a JMainFrame; with any other
		// controller the button does nothing.
		if( this.mainController instanceof JMainFrame )
		{
			((JMainFrame) this.mainController).exitApplication();
		}
	}

	@Override
	public void init()
	{
		super.closePanel();
	}
}
