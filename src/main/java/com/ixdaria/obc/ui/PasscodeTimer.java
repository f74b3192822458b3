package com.ixdaria.obc.ui;

import javax.swing.SwingUtilities;

/**
 * Counts down the passcode shown by JMultiFactorAuthPanel.showPasscodeVerify: once a second it
 * writes the time left into the countdown label (formatCountdown) and the resend cooldown left
 * into resendCooldown (which resendPasscode checks). When the passcode expires it shows the
 * expired notice, disables the passcode field and hides OK (resendPasscode shows OK again). A new
 * showPasscodeVerify interrupts the running timer, which then ends.
 */
class PasscodeTimer extends Thread
{
	private final JMultiFactorAuthPanel panel;
	private final long passcodeExpiredInMs;
	private final long requestCoolDownInMs;

	PasscodeTimer(JMultiFactorAuthPanel panel, long passcodeExpiredInMs, long requestCoolDownInMs)
	{
		super("PasscodeTimer");
		this.panel = panel;
		this.passcodeExpiredInMs = passcodeExpiredInMs;
		this.requestCoolDownInMs = requestCoolDownInMs;
		setDaemon(true);
	}

	@Override
	public void run()
	{
		final long start = System.currentTimeMillis();
		while (!isInterrupted())
		{
			long elapsed = System.currentTimeMillis() - start;
			final long expiresIn = Math.max(0L, passcodeExpiredInMs - elapsed);
			final long coolDown = Math.max(0L, requestCoolDownInMs - elapsed);
			panel.resendCooldown = coolDown;
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					panel.countdownLabel.setText(JMultiFactorAuthPanel.access$3900(panel, expiresIn));
					if (expiresIn == 0L)
					{
						panel.passcodeExpiredLabel.setVisible(true);
						panel.passcodeField.setEnabled(false);
						panel.multiFactorAuthPopupPanel.setOkVisible(false);
					}
				}
			});
			if (expiresIn == 0L && coolDown == 0L)
			{
				return;
			}
			try
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				return; // replaced by a newer timer
			}
		}
	}
}
