// Written for this build from its callers (BackupCmd.createCloudIpcThreads/startIpcThreads/stopIpcThreads,
// BackupFileCmd.checkOtherHostBackups/onPostRun): no file has it. Its role is the backup-host IPC of
// 007 cbs.CloudBackupIpcThread (same 8-argument constructor, one "backup"+host status file per host
// with CLIENT_VERSION and JOB_ID), which it extends; the members here are the 008 forms of the
// twins' host checks (007 BackupFileCmd hostCoordinator.checkRequiredVersion/checkHostStatus/
// shutdown/close, 003 HostSync resolveRequiredVersion/getHostStatuses/stop/close).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.CloudBackupIpcThread;

import java.util.List;
import java.util.Locale;

/**
 * Coordinates the backup of a multiple-host backup set between its hosts through status files in
 * the destination's IPC folder.
 */
public class CloudIpcThread extends CloudBackupIpcThread
{
	/** The destination's job event is seen by the IPC base as a dispatcher through the one bridge. */
	public CloudIpcThread(CloudStorage<? extends FileAttribute, ?> storage, String basePath, String infoFileName, String clientVersion, String jobId, String hostName, Locale locale, BackupSetEvent event)
	throws com.ixdaria.afc.cloud.CloudException // the base constructor's mkdirs
	{
		super(storage, basePath, infoFileName, clientVersion, jobId, hostName, locale, new BackupSetEventAdapter(event));
	}

	/**
	 * Version check of the set's hosts against the required version (the BlockDB limit the caller
	 * passes, raised to the highest major.minor a host reports). A listing failure is not caught:
	 * it ends the backup.
	 */
	public InstanceCountResponse checkRunningInstances(List<String> hosts, String requiredVersion)
	{
		return new InstanceCountResponse(collectRequiredVersion(hosts, requiredVersion));
	}

	/**
	 * Whether this host may back up now: no other host of the set runs a backup of an earlier job.
	 * A listing failure is not caught: it ends the backup.
	 */
	public BackupAcceptanceResponse checkBackupAcceptance(List<String> hosts)
	{
		return new BackupAcceptanceResponse(collectHostStatus(hosts));
	}

	/**
	 * Ends this host's heartbeat and removes its status file, so the other hosts see this backup
	 * as finished at once (the run loop keeps the file: CloudBackupIpcThread's release hooks are
	 * empty, as in the 003 twin). The 007/003 twins' shutdown()/stop() step.
	 */
	public void release()
	{
		stopRunning2();
		waitForFinish();

		getStatusCache().removeStatus2();
	}

	/** Closes the IPC storage (the 007 twin's close() step after the thread is stopped). */
	public void shutdown()
	{
		close();
	}

	/** Waits until the run loop has ended (after stopRunning2); an interrupt ends the wait early and stays set. */
	public void waitForFinish()
	{
		try
		{
			join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
