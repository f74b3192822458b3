// Written for this build from its caller (BackupFileCmd.checkOtherHostBackups): no file has it.
// The 008 verdicts on the host version check (cbs.RequiredVersionResult, made by
// CloudBackupIpcThread.collectRequiredVersion); twins: 007 RequiredVersionResult
// isMismatch/isRetryable/getComputerName/getVersion, 003 VersionCheckResult hasHosts/hasUnknownHost.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.RequiredVersionResult;

/**
 * Result of checking that every host of a multiple-host backup set runs a client at the required
 * version or later.
 */
public class InstanceCountResponse
{
	private final RequiredVersionResult result;

	public InstanceCountResponse(RequiredVersionResult result)
	{
		this.result = result;
	}

	/** True while a host of the set is missing or below the required version: the backup may not start. */
	public boolean isLimitReached()
	{
		return result.hasHosts();
	}

	/**
	 * True when a host's version is not known yet (no readable status file), so a later check may
	 * pass; false when the only hosts in the way run a lower version, which waiting cannot change
	 * (the caller then fails the backup).
	 */
	public boolean isCompatible()
	{
		return result.isMissingHost();
	}

	/** The hosts in the way, as "host(version)" ("host(-)" when unknown). */
	public String getHostName()
	{
		return result.getHostSummary();
	}

	/** The version the hosts must run (major.minor). */
	public String getVersion()
	{
		return result.getRequiredVersion();
	}
}
