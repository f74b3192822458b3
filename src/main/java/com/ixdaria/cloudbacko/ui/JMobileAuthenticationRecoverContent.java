package com.ixdaria.cloudbacko.ui;

import java.awt.BorderLayout;

/**
 * The page of the phone recovery popup: the recover-phone panel itself (phone number, SMS code,
 * resend). OK asks for a verification code for the typed number (the recovery client's request,
 * which the stand-in refuses); the recovery only goes on when the verification callback reports a
 * verified code. Cancel stops the countdowns and tells the recover panel.
 */
public class JMobileAuthenticationRecoverContent extends JIxdariaOKCancelContentPanel
{
	private final JMobileAuthenticationRecoverPhonePanel phonePanel;
	/** True when the popup recovers a lost device (sign-in recovery), false when it changes the phone. */
	private final boolean recoveryMode;

	public JMobileAuthenticationRecoverContent(JMobileAuthenticationRecoverPhonePanel phonePanel, boolean recoveryMode)
	{
		this.phonePanel = phonePanel;
		this.recoveryMode = recoveryMode;
		setLayout(new BorderLayout());
		add(phonePanel, BorderLayout.CENTER);
	}

	public boolean isRecoveryMode()
	{
		return recoveryMode;
	}

	@Override
	protected void onOK()
	{
		phonePanel.requestVerificationCode();
	}

	@Override
	protected void onCancel()
	{
		phonePanel.stopTimers();
		phonePanel.onCancel();
	}
}
