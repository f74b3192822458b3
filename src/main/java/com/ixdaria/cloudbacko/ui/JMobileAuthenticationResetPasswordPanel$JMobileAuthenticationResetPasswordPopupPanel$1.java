/*
 * Error-message panel for the reset-password popup: confirming it runs super.onConfirm and then
 * the popup's submitNewPassword, which re-validates the current field values before saving again.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

import javax.swing.JPanel;

class JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel$1
		extends JMobileFeatureReminderPanel$JMobileFeatureMessagePanel {
	final JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel popupPanel;

	JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel$1(JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel popupPanel,
			MainController mainController, JPanel parentPanel, Color color) {
		super(mainController, parentPanel, color);
		this.popupPanel = popupPanel;
	}

	// retry saving the new password once the message is confirmed
	@Override
	public void onConfirm() {
		super.onConfirm();
		popupPanel.submitNewPassword();
	}
}
