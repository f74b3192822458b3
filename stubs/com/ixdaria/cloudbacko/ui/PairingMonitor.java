/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Watches one pairing flow: it would show the pairing QR code, count the TOTP passcode down and
 * collect the service's answer. The service is not part of this build: no pairing request is
 * made, so there is no QR code to show and no answer ever arrives (the flow stays "not paired").
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import javax.swing.Icon;

public class PairingMonitor
{
	private final RuntimeStatus runtimeStatus;
	private final ProjectInfo projectInfo;
	private final IConstant.AuthenticatorType authenticatorType;
	private final MobileBackupFlowModel flowModel;
	private PasscodeCountdownListener countdownListener;
	private boolean running = false;

	public PairingMonitor(RuntimeStatus runtimeStatus, ProjectInfo projectInfo, IConstant.AuthenticatorType authenticatorType, MobileBackupFlowModel flowModel)
	{
		this.runtimeStatus = runtimeStatus;
		this.projectInfo = projectInfo;
		this.authenticatorType = authenticatorType;
		this.flowModel = flowModel;
	}

	public PairingMonitor withCountdownListener(PasscodeCountdownListener listener)
	{
		this.countdownListener = listener;
		return this;
	}

	/** Marks the monitor running; no request goes out, so no countdown starts and no result comes. */
	public void start()
	{
		running = true;
	}

	public void stop()
	{
		running = false;
	}

	public boolean isRunning()
	{
		return running;
	}

	/** The pairing QR code: none, since no pairing request exists without the service. */
	public Icon createQrCodeIcon(Color foreground, Color background, boolean totp)
	{
		return null;
	}
}
