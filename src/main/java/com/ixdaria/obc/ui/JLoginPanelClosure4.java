/*
 * Startup thread that picks the first login step and then shows the login popup and the main
 * frame. It resets currentStep and returns without showing anything if the project info or user
 * profile is null. A saved user name and password, no login restriction and a supported platform
 * lead to an automatic login: validateBackupSets, then verifyMultiFactorAuth when SMS
 * authentication is on. Success ends at finishLogin without opening the popup. The remaining paths
 * go to step 3 or step 1 and then open the popup.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.core.ProjectInfo;

class JLoginPanelClosure4 extends Thread {

	final JLoginPanel loginPanel;

	JLoginPanelClosure4(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	public void run() {
		loginPanel.currentStep = -1;

		try {
			ProjectInfo projectinfo = AppContext.getProjectInfo();

			if (projectinfo == null) {
				return;
			}

			UserProfile userprofile = projectinfo.getUserProfile();

			if (userprofile == null) {
				return;
			}

			boolean flag = false;
			if (loginPanel.mainController instanceof JMainFrame) {
				JMainFrame mainframe = (JMainFrame) loginPanel.mainController;
				// flag stays false unless the controller is a JMainFrame, and a false flag rules
				// out automatic login.
				flag = mainframe.checkPlatformSupport();
			}

			if (projectinfo.isRestoreWizard()) {
				loginPanel.goToStep(3, false);
			} else {
				String s = userprofile.getName();
				if (loginPanel.loginDisabled) {
					loginPanel.goToStep(3, false);
				} else if (s != null && !"".equals(s)) {
					if (FeatureFlags.isLoginRestricted() || !userprofile.isSavePassword() || !flag) {
						loginPanel.goToStep(3, false);
					} else {
						try {
							loginPanel.validateBackupSets();

							if (projectinfo.isSmsAuthenticationEnabled()) {
								if (loginPanel.verifyMultiFactorAuth()) {
									loginPanel.finishLogin();

									return;
								} else {
									loginPanel.goToStep(3, false);
									loginPanel.passwordField.setPasswordText("");
								}
							} else {
								loginPanel.finishLogin();

								return;
							}
						} catch (Exception exception) {
							loginPanel.goToStep(3, false);
						}
					}
				} else if (projectinfo.getCustomInfo().isRestoreMode()) {
					loginPanel.goToStep(3, false);
				} else {
					loginPanel.goToStep(1, false);
				}
			}

			loginPanel.popupPanel.open();
			if (loginPanel.mainController instanceof JMainFrame) {
				JSplashScreen.hideSplash();
				((JMainFrame) loginPanel.mainController).setVisible(true);
			}
		} catch (Throwable throwable) {
			// Even on failure the splash is hidden and the frame is made visible.
			JMainPanel.showColoredMessage(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
			if (loginPanel.mainController instanceof JMainFrame) {
				JSplashScreen.hideSplash();
				((JMainFrame) loginPanel.mainController).setVisible(true);
			}
			return;
		}
	}

}
