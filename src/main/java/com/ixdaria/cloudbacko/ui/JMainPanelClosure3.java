/*
 * Message action that builds a grace-period extension popup from the project's license manager and
 * refreshes its mask. It then completes the message panel with doEnter.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;

class JMainPanelClosure3 implements MessageAction
{
	final MainController dialog;
	final JMainPanel mainPanel;

	JMainPanelClosure3( JMainPanel panel, MainController dialog )
	{
		this.mainPanel = panel;
		this.dialog = dialog;
	}

	@Override
	public void onAction( JMessagePanel panel )
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// With no project info, doEnter is skipped as well.
		if( projectInfo == null )
			return;
		try
		{
			LicenseManager licenseManager = projectInfo.getLicenseManager();
			JLicenseExtendGracePeriodPanel popupPanel = new JLicenseExtendGracePeriodPanel( dialog, licenseManager );
			popupPanel.refreshMask();
		}
		catch( Exception e )
		{ // ignore
		}
		// Runs even when building the popup failed, because those exceptions are swallowed.
		panel.doEnter();
	}
}
