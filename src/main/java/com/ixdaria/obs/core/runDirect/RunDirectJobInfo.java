/*
 * Serializable bundle of everything a run-direct start job needs: backup set, restore and job
 * identifiers, working directory, preferred host, chosen VMs, migration and power options and an
 * alternate location. It travels inside RunDirectJobParam within a StartJob request, so every
 * field is written by Java serialization. The encryption key is held only in the form
 * CloudBackupUtil.encrypt returns, and its getter turns it back with decrypt.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.cbs.core.util.CloudBackupUtil;

import java.io.Serializable;

public class RunDirectJobInfo implements Serializable
{

	private final String backupSetId;
	private final String restoreSet;
	private final String backupJob;
	private final String encryptionKey;
	private final String workingDir;

	private final String preferredHostIp;
	private final String[] selectedVMs;

	private final boolean migrate;
	private final boolean powerOn;
	private final boolean migrateByVMotion;
	private final boolean verifyDeltaFileChecksum;

	private final RunDirectAlternateLocation hostInfo;

	public RunDirectJobInfo(String backupSetId, String restoreSet, String backupJob, String encryptionKey, String workingDir, String preferredHostIp,
			String[] selectedVMs, boolean migrate, boolean powerOn, boolean migrateByVMotion, boolean verifyDeltaFileChecksum,
			RunDirectAlternateLocation runDirectailternateLocation)
	{
		this.backupSetId = backupSetId;
		this.restoreSet = restoreSet;
		this.backupJob = backupJob;
		// Encrypted here so the serialized request carries this form; getEncryptionKey decrypts it
		// on each call.
		this.encryptionKey = CloudBackupUtil.encrypt(encryptionKey);
		this.workingDir = workingDir;
		this.preferredHostIp = preferredHostIp;
		// Stored as the caller's array, not a copy, and getSelectedVMs returns that same array, so
		// a change made by either side is seen by both.
		this.selectedVMs = selectedVMs;
		this.migrate = migrate;
		this.powerOn = powerOn;
		this.migrateByVMotion = migrateByVMotion;
		this.verifyDeltaFileChecksum = verifyDeltaFileChecksum;
		this.hostInfo = runDirectailternateLocation;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public String getRestoreSet()
	{
		return restoreSet;
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public String getEncryptionKey()
	{
		return CloudBackupUtil.decrypt(encryptionKey);
	}

	public String getWorkingDir()
	{
		return workingDir;
	}

	public String getPreferredHostIp()
	{
		return preferredHostIp;
	}

	public String[] getSelectedVMs()
	{
		return selectedVMs;
	}

	public boolean isMigrate()
	{
		return migrate;
	}

	public boolean isPowerOn()
	{
		return powerOn;
	}

	public boolean isMigrateByVMotion()
	{
		return migrateByVMotion;
	}

	public boolean isVerifyDeltaFileChecksum()
	{
		return verifyDeltaFileChecksum;
	}

	public RunDirectAlternateLocation getHostInfo()
	{
		return hostInfo;
	}
}
