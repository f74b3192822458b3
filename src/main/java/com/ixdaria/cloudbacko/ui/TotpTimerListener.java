package com.ixdaria.cloudbacko.ui;

/**
 * Told by a TotpTimer how many seconds the current one-time password still holds, and when a
 * new password replaces it.
 */
public interface TotpTimerListener
{
	/** Once a second: the whole seconds left in the current time step. */
	void onTick(int timeRemaining);

	/** The time step ended: the authenticator app now shows a new password. */
	void onExpired();
}
