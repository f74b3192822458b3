/*
 * Stand-in for the mobile sign-in (two-step verification) setup dialog (not rebuilt; in no file).
 *
 * Pairs the mobile authenticator app with the user's sign-in (setup), or sets up the recovery of
 * a lost phone (Recovery), through the mobile sign-in service. This build has no sign-in service:
 * opening either dialog is refused with a message the callers show, nothing is paired and no
 * setup completes, so the completion hooks (onSetupCompleted, afterSetup, onClose) are never
 * called by it. The two-step verification checks stay in force.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.MobileAppInfo;

import java.awt.Color;

public class JMobileAuthenticationSetupPanel
{
	private static final String REFUSED = "The mobile sign-in service is not available: two-step verification is not set up.";

	/** The device copy a recovery setup edits (the same copy the repair dialog uses). */
	public static class MfaDevice extends JMobileFeatureRepairDevicePanel$MfaDevice
	{
	}

	/** The phone recovery setup: refused as the setup is. */
	public static class Recovery
	{
		private final MainController controller;
		private final Color sectionColor;
		private final boolean openDirectly;
		private final BackupSetWrapper loginHelper;
		private final MfaDevice device;
		private final RuntimeStatus runtimeStatus;
		private final MobileAppInfo appInfo;

		public Recovery(MainController controller, Color sectionColor, boolean openDirectly, BackupSetWrapper loginHelper, RuntimeStatus runtimeStatus, MobileAppInfo appInfo)
		{
			this(controller, sectionColor, openDirectly, loginHelper, null, runtimeStatus, appInfo);
		}

		public Recovery(MainController controller, Color sectionColor, boolean openDirectly, BackupSetWrapper loginHelper, MfaDevice device, RuntimeStatus runtimeStatus, MobileAppInfo appInfo)
		{
			this.controller = controller;
			this.sectionColor = sectionColor;
			this.openDirectly = openDirectly;
			this.loginHelper = loginHelper;
			this.device = device;
			this.runtimeStatus = runtimeStatus;
			this.appInfo = appInfo;
		}

		/** The device copy the recovery starts from (null for a new recovery). */
		public MfaDevice getDevice()
		{
			return device;
		}

		/** Opens the recovery setup: refused, the sign-in service is not available (fails closed). */
		public void openPanel(boolean modal)
		{
			throw new UnsupportedOperationException(REFUSED);
		}

		/** Hook told when an opened recovery setup closes; overridden by the callers. */
		protected void onClose()
		{
		}
	}

	private final MainController parent;
	private final Color sectionColor;
	private final boolean openDirectly;
	private final BackupSetWrapper loginHelper;
	private final RuntimeStatus runtimeStatus;
	private final MobileAppInfo appInfo;

	public JMobileAuthenticationSetupPanel(MainController parent, Color sectionColor, boolean openDirectly, BackupSetWrapper loginHelper, RuntimeStatus runtimeStatus, MobileAppInfo appInfo)
	{
		this.parent = parent;
		this.sectionColor = sectionColor;
		this.openDirectly = openDirectly;
		this.loginHelper = loginHelper;
		this.runtimeStatus = runtimeStatus;
		this.appInfo = appInfo;
	}

	/** Opens the setup as a dialog (settings page): refused, the sign-in service is not available. */
	public void showDialog(boolean modal)
	{
		throw new UnsupportedOperationException(REFUSED);
	}

	/** Opens the setup as a popup (sign-in page): refused, the sign-in service is not available. */
	public void showPopup(boolean modal)
	{
		throw new UnsupportedOperationException(REFUSED);
	}

	/** Hook told when an opened setup completed (settings page); overridden by the callers. */
	protected void onSetupCompleted()
	{
	}

	/** Hook told after an opened setup ended (sign-in page); overridden by the callers. */
	protected void afterSetup()
	{
	}
}
