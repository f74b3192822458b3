package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.backupsets.JBSetProxySettingPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetProxySettingPanel$JBSetProxySettingPopupPanel;

import java.awt.Color;

/**
 * Proxy settings panel embedded in the expired license panel; saving the settings reloads and
 * fetches license info again.
 */
class JMainPanelJLicenseExpiredPanelClosure2 extends JBSetProxySettingPanel
{
	final JMainPanel$JLicenseExpiredPanel expiredPanel;

	JMainPanelJLicenseExpiredPanelClosure2( JMainPanel$JLicenseExpiredPanel panel, MainController controller, Color sectionColor, boolean readOnly )
	{
		super( controller, sectionColor, readOnly );
		this.expiredPanel = panel;
	}

	// auto refresh the popup after saved the proxy settings
	@Override
	public void onSaved()
	{
		try
		{
			// The reload runs first so that the license fetch below uses the proxy settings just
			// saved.
			UiUtil.reload();

			// get new license info
			LicenseInfo licenseInfo = expiredPanel
				.mainPanel2.getLicenseInfo( true );

			// update account info on main panel
			expiredPanel
				.mainPanel2.updateAccountName( licenseInfo.getAccountName() );

			// refresh popup with new license info changes if any
			expiredPanel
				.init();
		}
		catch( Throwable t )
		{
			// Any failure in the reload, the fetch or init is shown in the expired panel's section
			// color.
			JMainPanel.showColoredMessage( expiredPanel.mainController,
				expiredPanel.getSectionColor(), 0, t.getMessage() );
		}
	}

	/**
	 * Show the proxy settings popup
	 */
	@Override
	public void showProxyPanel( int i )
	{
		// The subtitle is hidden before the popup is shown.
		subTitleLabel.setVisible( false );
		JBSetProxySettingPanel$JBSetProxySettingPopupPanel popup
			= new JBSetProxySettingPanel$JBSetProxySettingPopupPanel( this, expiredPanel.mainController );
		popup.showPopup( i );
	}

}
