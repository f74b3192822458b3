/*
 * Password-change panel that opens the blocking popup variant and afterwards reports how that
 * popup was closed.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.Color;

class JLoginPanel$JRequestChangePasswordPanel extends JChangePasswordSettingPanel {

	public JLoginPanel$JRequestChangePasswordPanel(MainController maincontroller, Color color) {
		super(maincontroller, color);
	}

	public void showChangePasswordPopup(boolean isInitial) {
		// Builds a fresh popup on each call, skips to the change step with the password marked
		// verified, then blocks until the popup closes.
		this.popupPanel = new JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(this, this.panelController, this);
		this.showChangeStep();
		this.passwordVerified = true;

		((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) this.popupPanel).showAndWait(isInitial);
	}

	public BasicConfirmController.OPTION initialize() {
		// Null until showChangePasswordPopup has created the popup; otherwise the option that
		// popup recorded.
		return (this.popupPanel instanceof JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) ? ((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) this.popupPanel).option
				: null;
	}

}
