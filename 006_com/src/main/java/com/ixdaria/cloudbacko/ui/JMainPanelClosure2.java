/*
 * A background thread that refreshes the license and hands the result to the main panel's buy
 * handling while a running indicator is shown. Failures are shown in the given section colour, and
 * the finally block hides the indicator on every path.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;

import javax.swing.JOptionPane;

/*package */final class JMainPanelClosure2 extends Thread {
	private final ProjectInfo	info;
	private final boolean		enabled;
	private final Color			sectionColor;
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure2(final JMainPanel mainPanel, final ProjectInfo info, final boolean enabled, final Color sectionColor) {
		this.mainPanel	=mainPanel;
		this.info		= info;
		this.enabled	= enabled;
		this.sectionColor	= sectionColor;
	}
	
	
	@Override
	public final void run() {
		mainPanel.runningPanel.showRunning(Messages.bundle.getMessage("COLLECTING_DATA_MSG"));
		try {
			final LicenseManager licenseManager	= info.getLicenseManager();
			LicenseInfo2 licenseInfo;
			try {
				// A buy-manager exception during refresh still carries license info, which is used
				// instead; one thrown later by handleBuyAction goes to the frame's handler.
				licenseInfo	= licenseManager.refresh();
			}
			catch(BuyManagerException v) { licenseInfo = v.getLicenseInfo();}
			
			JMainPanel.handleBuyAction(mainPanel, licenseInfo, enabled);
		}	catch (BuyManagerException v) {
			JMainFrame.handleException(mainPanel.owner, sectionColor, v);
		}	catch (Throwable e) {
			JMainPanel.showColoredMessage(mainPanel.owner, sectionColor, JOptionPane.ERROR_MESSAGE, e.getMessage());
		}	finally {
			mainPanel.runningPanel.hideRunning();
		}
	}
}
