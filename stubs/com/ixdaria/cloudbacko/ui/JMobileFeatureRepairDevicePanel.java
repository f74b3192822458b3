/*
 * Stand-in for the mobile sign-in device repair dialog (not rebuilt; in no file).
 *
 * Re-pairs an authenticator device of two-step verification with the sign-in service (new secret
 * key or TOTP sync) and reports the repaired copy. This build has no sign-in service: opening the
 * dialog is refused with a message the settings page shows, no device is repaired and the
 * completion hooks are never called.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.RuntimeStatus;

import java.awt.Color;

public abstract class JMobileFeatureRepairDevicePanel
{
	private final MainController parent;
	private final Color sectionColor;
	private final RuntimeStatus runtimeStatus;
	private final JMobileFeatureRepairDevicePanel$MfaDevice device;
	/** Whether the dialog is on screen: never, as opening it is refused. */
	private boolean open = false;

	public JMobileFeatureRepairDevicePanel(MainController parent, Color sectionColor, RuntimeStatus runtimeStatus, JMobileFeatureRepairDevicePanel$MfaDevice device)
	{
		this.parent = parent;
		this.sectionColor = sectionColor;
		this.runtimeStatus = runtimeStatus;
		this.device = device;
	}

	/** The device copy this dialog repairs. */
	public JMobileFeatureRepairDevicePanel$MfaDevice getDevice()
	{
		return device;
	}

	/** Told when the sign-in service changed the device (secret key changed, TOTP synced). */
	public abstract void onDeviceUpdated(boolean isChangeSecretKey, boolean isSyncTotpDevice);

	/** Told when the repair completed; the device copy is then valid. */
	protected abstract void onRepairCompleted();

	/** Opens the dialog: refused, the sign-in service is not available (fails closed). */
	public void showDialog()
	{
		throw new UnsupportedOperationException("The mobile sign-in service is not available: the authenticator device is not repaired.");
	}

	/** Whether the dialog is on screen (never: opening it is refused). */
	public boolean isOpen()
	{
		return open;
	}

	/** Closes the dialog: it is no longer on screen. */
	public void closeDialog()
	{
		open = false;
	}
}
