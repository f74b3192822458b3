/*
 * Background thread that picks the first login screen from the current user profile and then shows
 * the UI. The restore wizard leads to step 3, and so does a named profile that cannot log in
 * automatically. A missing user name leads to step 1. With a saved password and a main frame whose
 * checkPlatform passes, the thread connects, logs in and opens the main panel directly, falling
 * back to step 3 on failure.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.core.ProjectInfo;

class JLoginPanel$4 extends Thread {
	final JLoginPanel loginPanel;

	JLoginPanel$4(JLoginPanel panel) {
		this.loginPanel = panel;
		super();
	}

	public void run() {
		// Set first, so it stays -1 when project info or the profile is missing and the thread
		// returns without showing anything.
		this.loginPanel.currentStep = -1;
		try {
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			if (projectInfo == null) {
				return;
			}
			UserProfile userProfile = projectInfo.getUserProfile();
			if (userProfile == null) {
				return;
			}
			// saved passwords are only used for automatic login from the main frame
			boolean canAutoLogin = (!(this.loginPanel.mainController instanceof JMainFrame)) || (!((JMainFrame) this.loginPanel.mainController).checkPlatform()) ? false : true;
			if (projectInfo.isRestoreWizard()) {
				this.loginPanel.setStep(3);
			} else {
				String name = userProfile.getName();
				if ((name == null) || ("".equals(name))) {
					this.loginPanel.setStep(1);
				} else if ((userProfile.isSavePassword()) && canAutoLogin) {
					try {
						this.loginPanel.connectAndLogin();
						this.loginPanel.openMainPanel();
						return;
					} catch (Exception e) {
						this.loginPanel.setStep(3);
					}
				} else {
					this.loginPanel.setStep(3);
				}
			}
			this.loginPanel.popupPanel.display();

			if (((this.loginPanel.mainController instanceof JMainFrame))) {
				JSplashScreen.hideSplash();
				((JMainFrame) this.loginPanel.mainController).setVisible(true);
			}
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, e.getMessage());
			if (((this.loginPanel.mainController instanceof JMainFrame))) {
				JSplashScreen.hideSplash();
				((JMainFrame) this.loginPanel.mainController).setVisible(true);
			}
		}
	}
}
