/*
 * Notification of an available software update. Its OK button, labelled as details, opens the
 * settings section and passes the stored update info to its software update handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.UpdateInfo; // cloudbacko.UpdateInfo -> built backup.cmd.UpdateInfo (the update's version info, beside the built UpdateManager)
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

public class JMainPanel$UpdateNotificationPanel extends JMessagePanel {
	UpdateInfo updateInfo;
	final JMainPanel mainPanel;

	public JMainPanel$UpdateNotificationPanel(JMainPanel mainPanel, MainController controller, UpdateInfo updateInfo) {
		super(controller);
		this.mainPanel = mainPanel;
		this.setSectionColor(SETTINGS_SECTION_COLOR);
		this.setOKButtonText(Messages.bundle.getMessage("DETAILS"));
		this.updateInfo = updateInfo;
	}

	@Override
	public void doEnter() { // OK hook = JBasicBasePanel.doEnter (onOk -> doEnter)
		(new Thread() {
			@Override
			public void run() {
				JMainPanel$UpdateNotificationPanel.this.setButtonsEnabled(false);

				try {
					JMainPanel$UpdateNotificationPanel.this.mainPanel.showSettings(false);
					// This relies on showSettings having set settingsSectionPanel. If it is null,
					// the resulting exception is caught below and shown as an error, and
					// super.doEnter is skipped.
					JMainPanel$UpdateNotificationPanel.this.mainPanel.settingsSectionPanel.applySoftwareUpdate(JMainPanel$UpdateNotificationPanel.this.updateInfo); // showUpdateInfo -> JSettingsSectionPanel.applySoftwareUpdate (opens the Software Update tab with the info)
					JMainPanel$UpdateNotificationPanel.super.doEnter();
				} catch (Throwable e) {
					JMainPanel.showMessage3(JMainPanel$UpdateNotificationPanel.this.mainController, 0, e.getMessage());
				} finally {
					JMainPanel$UpdateNotificationPanel.this.setButtonsEnabled(true);
				}

			}
		}).start();
	}
}
