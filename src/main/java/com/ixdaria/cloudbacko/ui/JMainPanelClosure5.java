/*
 * Background thread that shows a collecting-data mask and fetches the current license. It passes
 * the license and the refresh flag to JMainPanel.access$300, and stops the running panel in every
 * case.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;

class JMainPanelClosure5 extends Thread
{
	final ProjectInfo projectInfo;
	final boolean refresh;
	final Color sectionColor;
	final JMainPanel mainPanel;

	JMainPanelClosure5( JMainPanel panel, ProjectInfo projectInfo, boolean refresh, Color sectionColor )
	{
		super();
		this.mainPanel = panel;
		this.projectInfo = projectInfo;
		this.refresh = refresh;
		this.sectionColor = sectionColor;
	}

	@Override
	public void run()
	{
		mainPanel.runningPanel.showMask( Messages.messages.getMessage( "COLLECTING_DATA_MSG" ) );
		try
		{
			LicenseManager licenseManager = projectInfo.getLicenseManager();
			License license;
			try
			{
				license = licenseManager.getLicense();
			}
			catch( LicenseException le )
			{
				// fall back to the license carried by the exception
				license = le.getLicense();
			}
			JMainPanel.access$300( mainPanel, license, refresh );
		}
		catch( LicenseException le )
		{
			// License errors go to the frame's license handler in the section color; any other
			// throwable becomes a plain message in that color.
			JMainFrame.handleLicenseExceptionInPanel( mainPanel.owner, sectionColor, le );
		}
		catch( Throwable t )
		{
			JMainPanel.showColoredMessage( mainPanel.owner, sectionColor, 0, t.getMessage() );
		}
		finally
		{
			mainPanel.runningPanel.stop();
		}
	}
}
