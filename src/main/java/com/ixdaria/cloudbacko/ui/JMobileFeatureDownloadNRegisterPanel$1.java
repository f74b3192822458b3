/*
 * Listener registered with the panel's pairing monitor: each tick writes the seconds left into the
 * countdown label, and on expiry the passcode input is cleared, reset and refocused.
 */
package com.ixdaria.cloudbacko.ui;

class JMobileFeatureDownloadNRegisterPanel$1 implements PasscodeCountdownListener {
	final JMobileFeatureDownloadNRegisterPanel panel;

	JMobileFeatureDownloadNRegisterPanel$1(JMobileFeatureDownloadNRegisterPanel outer) {
		panel = outer;
	}

	@Override
	public void onCountdown(int secondsLeft) {
		// The monitor is built in the panel's constructor before setup creates the components, and
		// passcodeComponent exists only after an MFA refresh, so both fields can still be null
		// here.
		if (panel.countdownLabel != null) {
			// Pads to two digits: 7 gives "(00:00:07)" and 29 gives "(00:00:29)".
			String second = "" + (secondsLeft < 10 ? "0" : "") + secondsLeft;
			panel.countdownLabel.setText("(00:00:" + second + ")");
		}
	}

	@Override
	public void onExpired() {
		if (panel.passcodeComponent != null) {
			panel.passcodeComponent.setPasscode("");
			panel.passcodeComponent.resetInput();
			panel.passcodeComponent.requestInputFocus();
		}
	}
}
