package com.ixdaria.cloudbacko.ui;

/**
 * Told by the PairingMonitor (stand-in for the mobile sign-in service) how many seconds the shown
 * TOTP passcode has left, and when it expired.
 */
public interface PasscodeCountdownListener
{
	void onCountdown(int secondsLeft);

	void onExpired();
}
