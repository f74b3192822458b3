/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Questions the GUI asks about a pairing flow (MobileBackupFlowModel), answered from the flow's
 * own state, and the entry that would start pairing with the service: that one refuses, since
 * the service is not part of this build (no network, no host).
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.obs.IConstant;

public final class MobileFeatureUtil
{
	private MobileFeatureUtil()
	{
	}

	/** The flow sets up two-step authentication. */
	public static boolean isMfaPairing(MobileBackupFlowModel model)
	{
		return model != null && model.getAuthFeature() != null;
	}

	/** The flow sets up mobile backup. */
	public static boolean isBackupPairing(MobileBackupFlowModel model)
	{
		return model != null && model.getBackupFeature() != null;
	}

	public static boolean hasAuthFeature(MobileBackupFlowModel model)
	{
		return isMfaPairing(model);
	}

	public static boolean hasBackupFeature(MobileBackupFlowModel model)
	{
		return isBackupPairing(model);
	}

	public static boolean isAuthenticationRequested(MobileBackupFlowModel model)
	{
		return isMfaPairing(model);
	}

	public static boolean isBackupRequested(MobileBackupFlowModel model)
	{
		return isBackupPairing(model);
	}

	/** Requested but without a successful result (no result counts as failed). */
	public static boolean isAuthenticationFailed(MobileBackupFlowModel model)
	{
		return isAuthenticationRequested(model) && (model.getAuthenticationResult() == null || !model.getAuthenticationResult().isSuccess());
	}

	/** Requested but without a successful result (no result counts as failed). */
	public static boolean isBackupFailed(MobileBackupFlowModel model)
	{
		return isBackupRequested(model) && (model.getBackupResult() == null || !model.getBackupResult().isSuccess());
	}

	/** Backup pairing that moves the backup from a device the user picked. */
	public static boolean isMigration(MobileBackupFlowModel model)
	{
		return isBackupPairing(model) && model.getMigrationModel().isDeviceSelected();
	}

	/** Backup pairing of one more device while others are already paired (none picked to migrate). */
	public static boolean isAddNewDevice(MobileBackupFlowModel model)
	{
		return isBackupPairing(model) && !model.getMigrationModel().isDeviceSelected() && !model.getMigrationModel().getDeviceList().isEmpty();
	}

	public static boolean isAddingNewDevice(MobileBackupFlowModel model)
	{
		return isAddNewDevice(model);
	}

	/** Third-party TOTP authenticators are not the product's apps and have no app icon. */
	public static boolean hasNoAppIcon(IConstant.AuthenticatorType type)
	{
		return type == IConstant.AuthenticatorType.THIRD_PARTY;
	}

	/**
	 * Would run the pairing tasks of the panel's flow with the sign-in service. The service is
	 * not part of this build: refused.
	 */
	public static void runTask(Refreshable panel)
	{
		throw new IllegalStateException("Mobile sign-in service is not available: device pairing refused.");
	}
}
