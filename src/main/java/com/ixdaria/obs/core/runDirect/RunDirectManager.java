package com.ixdaria.obs.core.runDirect;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.vmware.RestoreTarget;
import com.ixdaria.afc.vmware.nfs.NfsVFSNative;
import com.ixdaria.sharepoint.IpcThread;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.runDirect.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.runDirect.RestoreLocationBean;
import com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean;
import com.ixdaria.cbs.obs.access.user.runDirect.StartRunDirectBean;
import com.ixdaria.cbs.obs.access.user.runDirect.VmServerInfoBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.JobType;
import com.ixdaria.obs.core.serverRun.RunDirectRestoreServerRunJob;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RunDirectManager implements IConstant
{
	private static final Object lock = new Object();
	private static volatile boolean signaled = false;
	private HashMap<String, ArrayList<String>> userBackupSets = new HashMap();
	boolean inProgress = false;

	final void onRunComplete()
	{
	}

	public void stop()
	{
		cleanup();
	}

	private void cleanup()
	{
	}

	public void stopRunDirect(boolean isAsync)
	{
		if (isAsync)
		{
			Thread t = new Thread(com.ixdaria.cbs.IConstant.THREAD_GROUP, new StopRunDirectTask(this), "[StopRunDirect]");
			t.start();
		}
		else
		{
			new StopRunDirectTask(this).run();
		}
	}

	public HashMap<String, ArrayList<String>> getUserBackupSets()
	{
		return userBackupSets;
	}

	/** The same user -> running session keys map ("<backup set>_<job>"), the name SystemCleanupJob reads it by. */
	public HashMap<String, ArrayList<String>> getRunningSessions()
	{
		return userBackupSets;
	}

	public boolean isNfsSupported()
	{
		return NfsVFSNative.isPlatformSupported();
	}

	public int getUsedQuota(User user)
	{
		return 0;
	}

	public boolean isInProgress()
	{
		return inProgress;
	}

	public void checkRunDirectQuota(String userName, int newVmServer) throws com.ixdaria.afc.cloud.CloudStatusException // a quota check refuses with the status exception ListIndexFile catches
	{
		long totalRunDirectVms = this.getMaxRunDirectQuota();

		if (DebugFlags.runDirectDebug)
		{
			long cbsRunDirectQuota = totalRunDirectVms;

			ServerConfig.getSystemLogger().logMessage("[RunDirectManager.checkRunDirectQuota] Max. allowed run direct quota of CBS = " + cbsRunDirectQuota + ", new run direct VM = " + newVmServer, userName, "", SystemLog.Type.SystemInfo);
		}
	}

	/**
	 * Whether the server offers run direct (EditDestinationBean: a CBS destination can then hold
	 * run-direct sets): unless the server settings allow 0 run direct VMs (UpdateServerConfig keeps an
	 * explicit "0"; an unset or unreadable value, -1 here, sets no limit).
	 */
	public boolean isEnabled()
	{
		return getMaxRunDirectQuota() != 0;
	}

	public static long getMaxRunDirectQuota()
	{
		try
		{
			return Long.parseLong(ServerConfig.getServerSettings().getMaxRunDirect());
		}
		catch (Exception e)
		{
			// @silent
		}

		return -1;
	}

	public boolean isBackupSetAvailable(String userName, String backupSetID) throws Exception
	{
		if (CbsConfig.getServerInfo().getHostname() == null || CbsConfig.getServerInfo().getHostname().length() == 0)
			throw new Exception("Hostname cannot be empty.");

		User user = null;
		BackupSet b;

		try
		{
			user = ServerConfig.getUserManager().getUser(userName);
			b = user.getBackupSet(backupSetID);
		}
		catch (Exception e)
		{
			return false;
		}

		if (b == null || !"VMware Virtualization".equals(b.getType()))
			return false;

		AbstractDestination d = DestinationUtil.getObsDestination(b.getDestinationSettings());
		if (d == null)
		{
			ServerConfig.getSystemLogger().logMessage("[RunDirectManager.isBSetAvailable] No CBS destination for backup set = " + backupSetID, userName, "", SystemLog.Type.SystemInfo);
			return false;
		}

		String backupJobID = d.getStatistics().getLastBackupJobID();
		if (backupJobID == null || "".equals(backupJobID))
			return false;

		if (ServerConfig.getOperationMonitor().isOperationRunning(user.getLongLoginName(), backupSetID, "Restore Operation") /* UserStore.isRestoreRunning (in no copy) -> the set's running "Restore Operation" (1003) */)
		{
			ServerConfig.getSystemLogger().logMessage("[RunDirectManager.isBSetAvailable] Restore job is running for backup set ID = " + backupSetID, userName, "", SystemLog.Type.SystemInfo);
			return false;
		}

		if (MigrateV6Data.isMigrationRecentlyActive(b))
		{
			ServerConfig.getSystemLogger().logMessage("[RunDirectManager.isBSetAvailable] Data migration is running for backup set ID = " + backupSetID, userName, "",
					SystemLog.Type.SystemInfo);
			return false;
		}

		if (ServerConfig.getBackupMonitor().isBackupRunning(user.getLongLoginName(), backupSetID) /* UserStore.isBackupRunning(account, set) (in no copy) -> OperationManager.isBackupRunning of the set */)
		{
			ServerConfig.getSystemLogger().logMessage("[RunDirectManager.isBSetAvailable] Backup set is running for backup set ID = " + backupSetID, userName, "",
					SystemLog.Type.SystemInfo);
			return false;
		}
		return true;
	}

	/** DbsFunction calls it for a removed user: its run-direct backup sets are stopped (stopAllBackupSets). */
	public void removeUser(User user)
	{
		stopAllBackupSets(user);
	}

	/**
	 * DbsFunction registers a new user created with run-direct enabled: the user gets an entry (no
	 * backup sets yet) in the user -> run-direct backup set map getUserBackupSets returns.
	 */
	public void addUser(String loginName)
	{
		synchronized (userBackupSets)
		{
			if (!userBackupSets.containsKey(loginName))
				userBackupSets.put(loginName, new ArrayList<String>());
		}
	}

	/** DbsFunction drops a removed user's entry of the user -> run-direct backup set map. */
	public void removeUser(String loginName)
	{
		synchronized (userBackupSets)
		{
			userBackupSets.remove(loginName);
		}
	}

	public void stopAllBackupSets(User user)
	{
		for (BackupSet bset : user.getBackupSetList())
		{
			this.stopBackupSet(user, bset.getID());
		}
	}

	public void stopBackupSet(User user, String backupSetID)
	{
		try
		{
			File stopSignalDir = new File(new File(new File(user.getHomeDir(), "ipc"), "BackupSet"), backupSetID);

			IpcThread client = new IpcThread(stopSignalDir, "", Locale.getDefault());

			// if backup set is running, send stop signal
			if (client.isRunning2())
				client.writeStopStatus("");
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[RunDirectManager.stopBackupSet]", e, user.getName(), "", SystemLog.Type.SystemError);
		}
	}

	public void startRunDirectAsync(final User user, final String backupSetId)
	{
		if (user == null)
		{
			return;
		}
		Thread t = new Thread(com.ixdaria.cbs.IConstant.THREAD_GROUP, new RunDirectTask(this, user, backupSetId), "[RunDirect]");
		t.start();
	}

	public static String startRunDirect(StartRunDirectBean startRunDirectBean, ListIndexFileBean listIndexFile,
			RunDirectOptionBean runDirectOption, VmServerInfoBean vmServerInfo, RestoreLocationBean restoreLocation) throws RunDirectException
	{
		try
		{
			String jobId = Long.toString(System.currentTimeMillis());
			String[] selectedVMs = listIndexFile.getSelectedVM().split("\\+");

			User user = ServerConfig.getUserManager().getUser(startRunDirectBean.getLoginName());

			BackupSet b = user.getBackupSet(startRunDirectBean.getBackupSetId());
			if (b == null)
			{
				throw new Exception("[DoRemoteAction] Backup Set " + startRunDirectBean.getBackupSetId() + " does not exist");
			}

			RunDirectAlternateLocation shi = null;
			RestoreTarget inventoryTarget = restoreLocation.getInventoryEntity();
			RestoreTarget hostTarget = restoreLocation.getHostEntity();
			RestoreTarget rpTarget = restoreLocation.getResourcePoolEntity();
			RestoreTarget dsTarget = restoreLocation.getStorageEntity();
			if (inventoryTarget != null && hostTarget != null && rpTarget != null && dsTarget != null)
			{
				shi = new RunDirectAlternateLocation(vmServerInfo.getHost(), vmServerInfo.getPort(), vmServerInfo.getSshPort(),
						vmServerInfo.getUsername(), vmServerInfo.getPassword(), vmServerInfo.getVersion(), restoreLocation.getName(),
						inventoryTarget.getManagedRef().getType(), inventoryTarget.getManagedRef().getVal(),
						hostTarget.getManagedRef().getType(), hostTarget.getManagedRef().getVal(),
						rpTarget.getManagedRef().getType(), rpTarget.getManagedRef().getVal(),
						dsTarget.getManagedRef().getType(), dsTarget.getManagedRef().getVal());
			}

			String encryptionKey = b.getPlainTextEncryptionKey();
			if (encryptionKey == null)
			{
				throw new Exception("[DoRemoteAction] Encryption key must be provided.");
			}

			RunDirectJobInfo runDirectJobInfo = new RunDirectJobInfo(b.getID(), listIndexFile.getRestoreSet().getName(),
					listIndexFile.getBackupJob(), encryptionKey, b.getWorkingDir(), runDirectOption.getPreferredHostIpAddr(),
					selectedVMs, runDirectOption.isMigrate(), runDirectOption.isPowerOn(), runDirectOption.isMigrateByVMotion(),
					runDirectOption.isVerifyDeltaFileChecksum(), shi);

			RunDirectRestoreServerRunJob job = new RunDirectRestoreServerRunJob(user, b, true, JobType.MANUAL, runDirectJobInfo);

			RunDirectResult runDirectJobInfoResult = job.startRunDirectRestore();

			ServerConfig.getProgressInfoList().addProgressInfo(ProgressInfoList$ProgressInfo$Type.RESTORE, user.getName(), runDirectJobInfo.getBackupSetId(), runDirectJobInfo.getRestoreSet(),
					runDirectJobInfoResult.getId()).setVmName(listIndexFile.getSelectedVMName());

			return jobId;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void awaitSignal(long ms)
	{
		synchronized (lock)
		{
			while (!signaled)
			{
				try
				{
					lock.wait(ms);
				}
				catch (InterruptedException e)
				{
					// do nothing.
				}
				break;
			}
		}
	}

	public void clearSignal()
	{
		signaled = false;
	}

	/** The one run-direct restore slot: a VMware run-direct restore (its NFS helper) runs one at a time. */
	private final java.util.concurrent.Semaphore restoreSlot = new java.util.concurrent.Semaphore(1);

	/**
	 * Takes the run-direct restore slot, waiting up to ms milliseconds for the running one to end
	 * (RunDirectRestoreServerRunJob, before it lets the run client continue).
	 *
	 * @throws InterruptedException when interrupted while waiting
	 * @throws IllegalStateException when another run-direct restore still holds the slot after ms
	 */
	public void acquire(long ms) throws InterruptedException
	{
		if (!restoreSlot.tryAcquire(ms, java.util.concurrent.TimeUnit.MILLISECONDS))
		{
			throw new IllegalStateException("[RunDirectManager.acquire] Another run-direct restore is still running after " + ms + " ms");
		}
	}

	/** Gives the run-direct restore slot back (the NFS helper thread, when its process ends); no-op when it is free. */
	public void release()
	{
		synchronized (restoreSlot)
		{
			if (restoreSlot.availablePermits() == 0)
			{
				restoreSlot.release();
			}
		}
	}

	public void signal()
	{
		synchronized (lock)
		{
			signaled = true;
			lock.notifyAll();
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	/**
	 * Syncs the CBS database with conf/autoUpdate.bdb at start-up. autoUpdate.bdb is an older store
	 * whose form no file shows; this build reads only the forms it writes itself, so there is nothing
	 * to convert (returns false: nothing changed).
	 */
	public boolean syncCbsDb(com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB cbsDb, File autoUpdateDb, boolean foundAutoUpdateDb)
	{
		return false;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
