/*
 * Retry panel shown when the system time is out of sync. Its OK button re-reads the licence
 * through the licence manager. On success, or after any other licence error is passed to the
 * frame's handler, super.doEnter runs. A time-not-synced error or any other failure keeps the
 * panel open and shows the message.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.TimeNotSyncedException; // TimeNotSynchronizedException = built TimeNotSyncedException
import com.ixdaria.core.ProjectInfo;

public class JMainPanel$SystemTimeNotSynchronizedPanel extends JMessagePanel {
	final JMainPanel mainPanel;

	public JMainPanel$SystemTimeNotSynchronizedPanel(JMainPanel mainPanel, MainController controller) {
		super(controller);
		this.mainPanel = mainPanel;
		this.setSectionColor(BUY_SECTION_COLOR);
		this.setOKButtonText(Messages.bundle.getMessage("RETRY"));
	}

	@Override
	public void doEnter() { // OK hook = JBasicBasePanel.doEnter (onOk -> doEnter)
		try {
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			LicenseManager licenseManager = projectInfo != null ? projectInfo.getLicenseManager() : null;
			if (licenseManager == null) {
				// A missing manager is thrown here and caught by the last handler below, so the
				// user sees this text as an error.
				throw new RuntimeException("[JMainPanel.SystemTimeNotSyncPanel.doOK] Cannot retrieve license manager.");
			}

			licenseManager.getLicense(true, true); // refreshLicense = the mandatory, refreshed read (fails closed)
			super.doEnter();
		} catch (TimeNotSyncedException e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, e.getMessage());
		} catch (LicenseException e) {
			JMainFrame.handleLicenseExceptionInPanel(this.mainController, this.getSectionColor(), e);
			// Other licence errors still go through super.doEnter after the frame has handled
			// them.
			super.doEnter();
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, e.getMessage());
		}

	}
}
