/*
 * Shows a change-password popup that blocks the calling thread until it closes, then reports the
 * user's YES, NO or UNKNOWN choice through init(), which reads the option field of the current
 * popup.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.Color;

class JLoginPanel$JRequestChangePasswordPanel extends JChangePasswordSettingPanel {
	public JLoginPanel$JRequestChangePasswordPanel(MainController mainController, Color color) {
		super(mainController, color);
	}

	/**
	 * Blocks until the popup closes. The answer is then read through init().
	 */
	public void showPopup(boolean hideCancel) {
		// A new popup is built on each call and replaces the previous one, so init() reports only
		// the latest answer.
		this.popupPanel = new JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(this, this.parentSection, this);
		showNewPasswordView();

		// Set before blocking, so it already holds while the popup is open.
		this.passwordChanged = true;

		((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) this.popupPanel).waitForOption(hideCancel);
	}

	public BasicConfirmController.OPTION init() {
		// Null before the first showPopup.
		return !(this.popupPanel instanceof JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) ? null : ((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel) this.popupPanel).option;
	}
}
