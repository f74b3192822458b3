/*
 * Receives the results of a recovery verification request for the phone popup and updates the
 * enclosing panel. onResult treats any error or status other than 4 as failure; on success it
 * switches to the verified state, shows the returned prefix and replaces both timers. The expiry
 * timer drives the countdown and then clears and disables the code field, while the resend timer
 * brings the resend button back. onStatus only reports errors and, for status 3, interrupts the
 * resend timer. All writes go through popupPanel.panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.RecoveryClient;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.RecoveryResult;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.obx.core.CoreMessages;

class JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure extends RecoveryClient {
	final JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel;

	JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure(
			JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel, RuntimeStatus aContext)
	{
		super(aContext);
		this.popupPanel = popupPanel;
	}
	
	@Override
	public void onResult(RecoveryResult result) {
		boolean failed = false;
		
		// status 4 is the only accepted result
		if (result.getError() != null || result.getStatus() != 4) {
			failed = true;
		}

		// On failure the panel goes to state 1, MODE_SMS_SENT. The message comes from the error
		// when there is one, otherwise from the status text.
		if (failed) {
			popupPanel.setVerificationState(1);
			
			// Show error message
			JMobileFeatureReminderPanel.showFeatureMessage(
					popupPanel.mainController,
					popupPanel.panel.sectionColor,
					0,
					result.getError() != null ? result.getError().getMessage() : result.getStatusMessage(),
					popupPanel.panel);
			return;
		}
		
		// Set verification state

		popupPanel.setVerificationState(2);
		// Set prefix
		popupPanel.panel.passcodePrefixLabel.setText(result.getPrefix());
		
		// remove expiryTimer and resendTimer
		popupPanel.panel.stopTimers();	
		
		// Start expiryTimer 
		popupPanel.panel.expiryTimer = new CountdownTimer(popupPanel.panel.runtimeStatus, result.getExpirySeconds(), "ReoverySmsExpiryTimer") {

			@Override
			protected void onTick() {
				// Each tick shows the remaining time in the countdown label.
				popupPanel.panel.countdownLabel.setText(formatTime(getRemainingTime()));
			}

			@Override
			protected void onTimeout() {
				// On expiry the status label shows the expired message with the failure icon.
				// Emptying the code field fires its document listener, which disables OK, and the
				// field itself is disabled.
				popupPanel.panel.jVerificationCodeStatusLabel.setIcon(JBulletLabel.failedTypeIcon);
				popupPanel.panel.jVerificationCodeStatusLabel.setVisible(true);
				popupPanel.panel.jVerificationCodeStatusLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_EXPIRED_BY", CoreMessages.messages.getMessage("MOBILE_AUTH_VERFICATION_CODE")));

				popupPanel.panel.verificationCodeField.setText3("");
				popupPanel.panel.verificationCodeField.setEnabled(false);
			}
		};
		
		// Start expiryTimer
		popupPanel.panel.expiryTimer.start();

		// Start resendTimer
		popupPanel.panel.resendTimer = new CountdownTimer(popupPanel.panel.runtimeStatus, MobileAuthChecker.RESEND_INTERVAL_SECONDS * 1000L + System.currentTimeMillis(), "ReoverymsResendTimer") {

			// The resend timer is given the current clock plus RESEND_INTERVAL_SECONDS in
			// milliseconds, so 60 seconds gives now + 60000; when it runs out, the resend button
			// is shown and enabled again.
			@Override
			protected void onTimeout() {
				popupPanel.panel.resendButton.setEnabled(true);
				popupPanel.panel.resendButton.setVisible(true);
			}
		};
		popupPanel.panel.resendTimer.start();
	}
	
	@Override
	public void onStatus(RecoveryResult result) {
		String errorMsg = null;
		
		// An error takes precedence over the status, and a missing message falls back to a fixed
		// text. Status 4 without an error shows nothing.
		if (result.getError() != null) {
			errorMsg = result.getError().getMessage();
			if (errorMsg == null) {
				errorMsg = "Unknown error";
			}
		} else if (result.getStatus() != 4) {
			errorMsg = result.getStatusMessage();
			if (errorMsg == null) {
				errorMsg = "Unknown status";
			}

			// status 3 stops the resend countdown
			if (popupPanel.panel.resendTimer != null) {
				if (result.getStatus() == 3) {
					popupPanel.panel.resendTimer.interrupt(); // cancel = interrupt (built CountdownTimer stops without onTimeout when interrupted)
				}
			}
		}
		
		if (errorMsg != null) {
			JMobileFeatureReminderPanel.showFeatureMessage(
					popupPanel.mainController,
					popupPanel.panel.sectionColor,
					0,
					errorMsg,
					popupPanel.panel);
		}
	}
}
