/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The state of one mobile pairing flow (the GUI's "feature group"): which features are being set
 * up, their pairing tasks, the backup device chosen for migration, and the results. The sign-in
 * service is not part of this build, so no result ever arrives: every feature stays "not paired".
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

import java.util.ArrayList;
import java.util.List;

public class MobileBackupFlowModel
{
	/** What the service answered for one feature. */
	public static class PairingResult<D>
	{
		private final boolean success;
		private final D device;
		private final D previousDevice;
		private final String response;

		public PairingResult(boolean success, D device, D previousDevice, String response)
		{
			this.success = success;
			this.device = device;
			this.previousDevice = previousDevice;
			this.response = response;
		}

		public boolean isSuccess()
		{
			return success;
		}

		/** The device paired (or tried). */
		public D getDevice()
		{
			return device;
		}

		/** For a migration, the device the backup moved from. */
		public D getPreviousDevice()
		{
			return previousDevice;
		}

		/** The service's reply; null when none came (timeout). */
		public String getResponse()
		{
			return response;
		}
	}

	/** The user's paired backup devices and the one chosen to migrate from. */
	public static class MigrationModel
	{
		private List<MobileBackupDevice> deviceList = new ArrayList<MobileBackupDevice>();
		private MobileBackupDevice selectedDevice;

		public List<MobileBackupDevice> getDeviceList()
		{
			return deviceList;
		}

		public void setDeviceList(List<MobileBackupDevice> deviceList)
		{
			this.deviceList = (deviceList != null) ? deviceList : new ArrayList<MobileBackupDevice>();
		}

		public MobileBackupDevice getSelectedDevice()
		{
			return selectedDevice;
		}

		public void setSelectedDevice(MobileBackupDevice selectedDevice)
		{
			this.selectedDevice = selectedDevice;
		}

		public boolean isDeviceSelected()
		{
			return selectedDevice != null;
		}
	}

	private MobileAuthFeature authFeature;
	private MobileBackupFeature backupFeature;
	private MobileFeatureTask<MobileAuthenticationDevice> authTask;
	private MobileFeatureTask<MobileBackupDevice> backupTask;
	private final MigrationModel migrationModel = new MigrationModel();

	public MobileAuthFeature getAuthFeature()
	{
		return authFeature;
	}

	/** Sets (or, with null, drops) the authentication feature; its task goes with it. */
	public void setAuthFeature(MobileAuthFeature authFeature)
	{
		this.authFeature = authFeature;
		this.authTask = (authFeature != null) ? new MobileFeatureTask<MobileAuthenticationDevice>(authFeature) : null;
	}

	public MobileBackupFeature getBackupFeature()
	{
		return backupFeature;
	}

	/** Sets (or, with null, drops) the backup feature; its task goes with it. */
	public void setBackupFeature(MobileBackupFeature backupFeature)
	{
		this.backupFeature = backupFeature;
		this.backupTask = (backupFeature != null) ? new MobileFeatureTask<MobileBackupDevice>(backupFeature) : null;
	}

	public MobileFeatureTask<MobileAuthenticationDevice> getAuthTask()
	{
		return authTask;
	}

	public MobileFeatureTask<MobileBackupDevice> getBackupTask()
	{
		return backupTask;
	}

	public MigrationModel getMigrationModel()
	{
		return migrationModel;
	}

	/** The backup feature's result; null while not paired (or when no backup was requested). */
	public PairingResult<MobileBackupDevice> getBackupResult()
	{
		return (backupFeature != null) ? backupFeature.getPairingResult() : null;
	}

	/** The authentication feature's result; null while not paired (or when none was requested). */
	public PairingResult<MobileAuthenticationDevice> getAuthenticationResult()
	{
		return (authFeature != null) ? authFeature.getPairingResult() : null;
	}
}
