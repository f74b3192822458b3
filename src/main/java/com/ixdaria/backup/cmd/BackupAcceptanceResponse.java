// Written for this build from its caller (BackupFileCmd.checkOtherHostBackups): no file has it.
// The 008 verdicts on the host status check (built cbs.HostStatusResult, made by
// CloudBackupIpcThread.collectHostStatus); twins: 007 HostStatusResult isWaiting/isRunning/getHostName,
// 003 HostStatusResult hasUnknownHost/hasHosts/getHostsDescription.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.HostStatusResult;

/**
 * Result of asking the other hosts of a multiple-host backup set whether this host's backup may
 * run now.
 */
public class BackupAcceptanceResponse
{
	private final HostStatusResult result;

	public BackupAcceptanceResponse(HostStatusResult result)
	{
		this.result = result;
	}

	/** A remote host's status is stale or unreadable: the caller waits and asks again. */
	public boolean isBusy()
	{
		return result.hasRemoteError();
	}

	/**
	 * Another host runs a backup of this set for an earlier job: this backup is refused. The
	 * backup is accepted only when no such host is found.
	 */
	public boolean isRejected()
	{
		return result.hasHosts();
	}

	/** The hosts in the way, as "host(jobId)". */
	public String getHostName()
	{
		return result.getHostSummary();
	}
}
