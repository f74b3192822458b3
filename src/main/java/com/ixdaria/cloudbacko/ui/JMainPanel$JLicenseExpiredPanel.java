/*
 * Panel shown when the licence has expired, with one OK action chosen by a command string: import
 * a licence file, refresh the licence, or open proxy settings. buildNavigationPanel picks the
 * button text from that command and doEnter dispatches on the same command, so both must accept
 * the same set. In import mode it also adds a change-key link and a Cancel button relabelled for
 * buying the full version. Escape restarts the main panel's licence check. init clears the main
 * panel's reference to this panel and closes it.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseConstants; // LicenseFileNames = LicenseConstants (the licence file name)
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.ConnectFailedException; // LicenseRefreshException = the licence server not reached
import com.ixdaria.core.ProjectInfo;

/**
 * This panel provides options for user to buy full license, import a new license or synchronize the license with license server again.
 */
public class JMainPanel$JLicenseExpiredPanel extends JMainPanel$JBaseMessagePanel {
	private JIxdariaTextLink changeLicenseLink;
	final JMainPanel mainPanel2;

	/**
	 * If showOkButton is false, no command is set and OK stays hidden; if importMode is false, the
	 * constructor returns early, so no change-key link or Cancel button is added.
	 */
	public JMainPanel$JLicenseExpiredPanel(JMainPanel mainPanel, MainController controller, boolean showOkButton, boolean importMode) {
		super(mainPanel, controller);
		this.mainPanel2 = mainPanel;
		this.setSectionColor(BUY_SECTION_COLOR);
		if (showOkButton) {
			// The command must be set before the text is built, because setOkAction reads it back
			// through buildNavigationPanel.
			this.setOkAction(importMode ? "ImportLicenseFile" : "RefreshLicense");
		}

		this.jOKButton.setVisible(showOkButton);
		if (!importMode) {
			return;
		}

		this.changeLicenseLink = new JMainPanelJLicenseExpiredPanelClosure(this, mainPanel); // $1 (in no file) = the change-key link closure (click -> addListeners)
		this.changeLicenseLink.setForeground(messageTextColor);
		this.changeLicenseLink.setText2(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
		this.jNavigationPanel.add(this.changeLicenseLink, "Before");
		this.setCancelButtonText(Messages.bundle.getMessage("BUY_FULL_VERSION"));
		this.jNavigationButtonPanel.add(this.jCancelButton);
	}

	protected void setOkAction(String action) {
		this.jOKButton.setCommand(action); // action key = the button's command
		this.buildNavigationPanel();
	}

	/**
	 * Any command other than the three handled here throws, so a new OK action must be added here
	 * and in doEnter. For example, the import command gives the import text with the licence file
	 * name in brackets.
	 */
	protected void buildNavigationPanel() {
		String action = this.jOKButton.getCommand();
		String text;
		if ("ImportLicenseFile".equals(action)) {
			text = Messages.bundle.getMessage("IMPORT_LICENSE_FILE") + " (" + LicenseConstants.LICENSE_FILE_NAME + ")";
		} else if ("RefreshLicense".equals(action)) {
			text = Messages.bundle.getMessage("REFRESH_LICENSE");
		} else {
			if (!"ChangeProxySettings".equals(action)) {
				throw new RuntimeException("[JMainPanel.JLicenseExpiredPanel.updateOKButtonText] Invalid OK button action command.");
			}

			text = Messages.bundle.getMessage("CHANGE_PROXY_SETTINGS");
		}

		this.jOKButton.setButtonText(text);
	}

	@Override
	public void doEnter() { // OK hook = JBasicBasePanel.doEnter (onOk -> doEnter)
		String action = this.jOKButton.getCommand();
		if ("ImportLicenseFile".equals(action)) {
			this.importLicenseFile();
		} else if ("RefreshLicense".equals(action)) {
			this.refreshLicense();
		} else {
			if (!"ChangeProxySettings".equals(action)) {
				throw new RuntimeException("[JMainPanel.JLicenseExpiredPanel.doOK] Invalid OK button action command.");
			}

			this.openProxySettings();
		}

	}

	@Override
	public void doEscape() { // cancel hook = JBasicBasePanel.doEscape
		// Cancel or Escape does not just close the panel; it restarts the licence check in the buy
		// colour.
		this.mainPanel2.startLicenseCheck(BUY_SECTION_COLOR, true);
	}

	/**
	 * Opens the licence key entry form on a fresh change-key panel; any failure is shown as an
	 * error message (type 0) instead of being thrown.
	 */
	protected void addListeners() {
		try {
			JChangeLicenseKeyPanel panel = this.createChangeLicenseKeyPanel();
			panel.showLicenseKeyForm(); // the key entry page
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, e.getMessage());
		}

	}

	/**
	 * Same setup as the key form, but goes straight to reloading the licence; failures are shown
	 * the same way.
	 */
	protected void importLicenseFile() {
		try {
			JChangeLicenseKeyPanel panel = this.createChangeLicenseKeyPanel();
			panel.reloadLicense(); // straight to the licence import page
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, e.getMessage());
		}

	}

	protected void openProxySettings() {
		new JMainPanel$JLicenseExpiredPanel$2(this, this.mainController, SETTINGS_SECTION_COLOR, true).showDialog();
	}

	/**
	 * Clearing the main panel's reference before closing, so the main panel no longer points to a
	 * closed panel.
	 */
	public void init() {
		this.mainPanel2.licenseExpiredPanel = null;
		super.closePanel();
	}

	/**
	 * Each call builds a new change-key panel whose licence listener updates trial visibility on
	 * the main panel.
	 */
	protected JChangeLicenseKeyPanel createChangeLicenseKeyPanel() {
		JChangeLicenseKeyPanel panel = new JMainPanel$JLicenseExpiredPanel$3(this, this.mainController);
		panel.setLicense(new JMainPanel$JLicenseExpiredPanel$4(this));
		return panel;
	}

	/**
	 * With no project info or licence manager, this returns without any message. On success it
	 * shows an info message (type 1) and closes. If the server cannot be reached, the panel stays
	 * open with a failure message. Other licence errors close this panel first, then pass the
	 * error to the frame's handler in the buy colour.
	 */
	protected void refreshLicense() {
		try {
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			LicenseManager licenseManager = projectInfo != null ? projectInfo.getLicenseManager() : null;
			if (licenseManager == null) {
				return;
			}

			licenseManager.getLicense(true, true); // refreshLicense = the mandatory, refreshed read (fails closed)
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 1, Messages.bundle.getMessage("YOUR_LICENSE_IS_UPDATED_MSG"));
			this.init();
		} catch (ConnectFailedException e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, Messages.bundle.getMessage("FAIL_TO_REFRESH_LICENSE_MSG"));
		} catch (LicenseException e) {
			this.init();
			JMainFrame.handleLicenseExceptionInPanel(this.mainController, BUY_SECTION_COLOR, e);
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.mainController, this.getSectionColor(), 0, e.getMessage());
		}

	}

	/**
	 * Restarts the main panel's status polling, and refreshes the settings section only if it
	 * exists.
	 */
	final void refreshParent() {
		this.mainPanel2.startStatusPoll();
		if (this.mainPanel2.settingsSectionPanel != null) {
			this.mainPanel2.settingsSectionPanel.refresh();
		}

	}
}
