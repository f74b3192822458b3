/*
 * Stand-in for the sign-in service's SMS passcode sender (not rebuilt).
 *
 * Would ask the backup server to send a one-time passcode to the selected phone of the
 * multi-factor sign-in screen (restarting the resend countdown when startTimer is set) and then
 * show the verify step. The service is not part of this build (no network, no host): the task
 * refuses, shows why on the sign-in screen, sends nothing and never reaches the verify step, so
 * the second sign-in step cannot pass.
 */
package com.ixdaria.obc.ui;

class SendPasscodeTask extends Thread
{
	private final JMultiFactorAuthPanel panel;
	private final boolean startTimer;

	SendPasscodeTask(JMultiFactorAuthPanel panel, boolean startTimer)
	{
		this.panel = panel;
		this.startTimer = startTimer;
	}

	@Override
	public void run()
	{
		JMainPanel.showMessage(panel.owner, panel.sectionColor, 0, "SMS passcode service is not available: no passcode was sent.");
	}
}
