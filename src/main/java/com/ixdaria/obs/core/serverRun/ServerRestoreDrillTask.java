// Written for this build: the restore drill job RestoreDrillManager.createJob runs on the server (in no file); members taken from that caller, the RestoreDrillJobTask it returns, and the sibling server jobs (the report run of RestoreDrillManager.generateReportPdf, the stop file of AbstractRestoreDrillJobManager.stopPreviousJob, the exit handling of OffloadedJobsManager.finishJob).
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One restore drill of a backup set's destination run on the server: a separate JVM with the
 * "RunRestoreDrill" main class, given the arguments generateReportPdf gives RunGenRestoreDrillReport
 * (RunRestoreDrill reads the same order with the drill's log code after the key, and the last backup job
 * in the slot after it). Its exit code goes to RestoreDrillManager.recordExitStatus, as an offloaded drill's
 * does. stop, pause and pauseForShutdown write the "stop" file into the drill's ipc folder with their exit action.
 * The constructor takes createJob's arguments in the order AbstractRestoreDrillJobManager passes them.
 */
class ServerRestoreDrillTask implements RestoreDrillJobTask
{
	/** Heap bounds in MB, as RestoreDrillManager's report run: a flag value above -1 overrides 512 max and 128 min. */
	private static final long maxHeapMb = DebugFlags.serverRunRestoreDrillXmx > -1 ? DebugFlags.serverRunRestoreDrillXmx : 512;
	private static final long minHeapMb = DebugFlags.serverRunRestoreDrillXms > -1 ? DebugFlags.serverRunRestoreDrillXms : 128;

	private final User user;
	private final BackupSet bset;
	private final String destId;
	private final String jobId;
	private final String key;
	private final String logCode;
	private final String lastBackupJob;

	ServerRestoreDrillTask(User user, BackupSet bset, String destId, String jobId, String key, String logCode, String lastBackupJob)
	{
		this.user = user;
		this.bset = bset;
		this.destId = destId;
		this.jobId = jobId;
		this.key = key;
		this.logCode = logCode;
		this.lastBackupJob = lastBackupJob;
	}

	@Override
	public void run()
	{
		// As OffloadedJobsManager: a drill that could not be run ends with exit code -5.
		int exitCode = -5;
		String bsetId = bset.getID();
		try
		{
			String owner = user.getOwner();
			String restoreTempFolderDir = CbsConfig.getEditConfig().getRestoreDrill().getPath();
			boolean isResolvedTempOK = restoreTempFolderDir != null && !restoreTempFolderDir.isEmpty() && !FileUtil.isNetworkPath(restoreTempFolderDir);
			File checkingFolder = isResolvedTempOK ? new File(restoreTempFolderDir) : new File(ServerConfig.getBaseTempDir(), "restore-drill");
			// The temp folder layout canStartJob checks: <path>/<long login name>/<job id without '-'>.
			File destTempDir = new File(new File(checkingFolder, user.getLongLoginName()), jobId.replace("-", ""));
			FileUtil.ensureDirExistence(destTempDir);
			String absPath = destTempDir.getAbsolutePath();

			String[] args = CloudBackupUtil.buildJvmArgs(minHeapMb, maxHeapMb, absPath + File.separator + bsetId,
					DestinationUtil.getTimeZone(user, bset).getID(),
					"RunRestoreDrill", ServerConfig.appHome, bsetId, destId, CloudBackupUtil.encrypt(user.getHomeDir()), jobId,
					CloudBackupUtil.encrypt(user.getName()), CloudBackupUtil.encrypt(user.getAccessToken()), CloudBackupUtil.encrypt(user.getPassword()),
					CloudBackupUtil.encrypt(ServerRunManager.getDestinationDisplayName(owner, user.getLanguage())), user.getClientType(),
					ServerXmlConfig.bindAddress, ServerXmlConfig.runOnServerPort,
					CloudBackupUtil.encrypt(absPath), key == null || key.isEmpty() ? "~" : key, CloudBackupUtil.encrypt(logCode != null ? logCode : ""),
					lastBackupJob != null ? lastBackupJob : "", CloudBackupUtil.encrypt(user.getApiSecretKey()));

			exitCode = CloudBackupUtil.runCommand(args, user.getName(), owner, SystemLog.Type.RestoreDrillError, DebugFlags.jobClassDebug, bset.getName(), bsetId, jobId);
		}
		catch (Throwable t)
		{
			ServerConfig.getSystemLogger().logError("Unable to run restore drill '" + jobId + "'", t, user.getLongLoginName(), user.getOwner(), SystemLog.Type.RestoreDrillError);
		}
		finally
		{
			RestoreDrillManager.recordExitStatus(user.getName(), user.getOwner(), user.getID(), bsetId, jobId, destId,
					com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toExitAction(exitCode),
					com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toEndStatus(exitCode));
		}
	}

	@Override
	public void stop()
	{
		writeStopFile(ExitAction.STOPPED);
	}

	/** The drill's process takes the same stop file; its exit code tells the manager how it ended. */
	@Override
	public void pauseForShutdown()
	{
		writeStopFile(ExitAction.PAUSED_FOR_SHUTDOWN);
	}

	@Override
	public void pause()
	{
		writeStopFile(ExitAction.PAUSED);
	}

	/**
	 * The "stop" file in the drill's ipc folder, while its "running" marker is there. It holds the exit action's value, which
	 * the drill's process reads as how to end (as 009 RestoreDrillJob2 and the client's RestoreDrillJobRunnable write it).
	 */
	private void writeStopFile(ExitAction action)
	{
		try
		{
			File ipcFolder = new File(new File(new File(user.getUserHome(), "ipc"), "BackupSet"), bset.getID());
			File drillDir = com.ixdaria.obx.util.restoredrill.RestoreDrillManager.getDrillDir(ipcFolder, destId);
			if (!FileUtil.exists(new File(drillDir, "running")))
			{
				return;
			}
			File stopFile = new File(drillDir, "stop");
			FileUtil.createFile(stopFile);
			try (OutputStream out = new FileOutputStream(stopFile))
			{
				out.write(String.valueOf(action.getValue()).getBytes(StandardCharsets.UTF_8));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
