/*
 * Starts a separate JVM that serves VMware RunDirect restores, then asks it to begin this job's
 * restore through RunDirectClient. The child runs on a background thread, and the static nfsThread
 * and nfsServer fields track it for every instance, so later restores reuse it while its IpcThread
 * reports running. When the child exits, the thread's finally block clears both fields and
 * releases the RunDirect manager that startRunDirectRestore acquires before each start request.
 * stop() talks to the child only through files in the shared ipc folder. run() goes through
 * runDirectRestore, which logs any failure instead of throwing it.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.IpcThread;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerFlags;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.runDirect.RunDirectClient;
import com.ixdaria.obs.core.runDirect.RunDirectJobInfo;
import com.ixdaria.obs.core.runDirect.RunDirectResult;
import com.ixdaria.obs.core.runDirect.RunDirectVmServerInfo;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class RunDirectRestoreServerRunJob extends AbstractServerRunJob {
	/**
	 * Static, so these are read once from ServerFlags when the class loads; any flag above -1
	 * wins, so a maximum flag of -1 gives 2048 MB and a minimum flag of -1 gives 128 MB.
	 */
	private static long maxHeapMb = ServerFlags.serverRunVrdXmx > -1 ? ServerFlags.serverRunVrdXmx : 2048;
	private static long minHeapMb = ServerFlags.serverRunVrdXms > -1 ? ServerFlags.serverRunVrdXms : 128;
	private final RunDirectJobInfo restoreSettings;

	/**
	 * Shared by all restore jobs, so only one child process is tracked at a time;
	 * startRunDirectRestore reads them and the child's thread resets them to null.
	 */
	static Thread nfsThread = null;
	static IpcThread nfsServer = null;

	public RunDirectRestoreServerRunJob(User user, BackupSet backupSet, 
			boolean adhoc, AbstractServerRunJob.JobType jobType, RunDirectJobInfo restoreSettings) {
		// The job is named after ServerJob.RESTORE, and the formatted current time is passed in
		// the position where other jobs pass a job id.
		super(user, backupSet, ServerJob.RESTORE.getName(), DateUtil.formatTimestamp(System.currentTimeMillis()), adhoc, jobType);
		this.restoreSettings = restoreSettings;
	}

	public static File getRunDirectFolder() {
		return new File(ServerConfig.getTempDir(), "rundirect");
	}

	public static File getIpcFolder() {
		return new File(getRunDirectFolder(), "ipc");
	}
	
	/**
	 * runCommand blocks for as long as the child lives, so the finally block runs only after it
	 * exits, whether normally or by error, and makes the next startRunDirectRestore launch a fresh
	 * child.
	 */
	private synchronized void startNfsThread(String[] cloudBackupRunCommand) {
		nfsThread = new Thread("[RunDirect-" + getIpcFolder() + "]") {
			@Override
			public void run() { 
				try {
					CloudBackupUtil.runCommand(
						cloudBackupRunCommand, 
						getLoginName(),
						getUserId(),
						null, 
						DebugFlags.jobClassDebug, 
						"",
						"", 
						""
					);
				} catch (Throwable e) {
					ServerConfig.getSystemLogger().logJobError("[VMWareRunDirectRestoreServerRunJob] Unable to start NFS.", e, getLoginName(), getUserId(), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RestoreError);
				} finally {
					System.out.println("NFS thread ended");
					nfsServer = null;
					nfsThread = null;
					ServerConfig.getRunDirectManager().release();
				}
			}
		};
		nfsThread.start();
	}

	public RunDirectResult startRunDirectRestore() throws Throwable {
		User user = getUser();
		// When updateInvalidUserIds() is true, the text is the English branded message for the
		// owner; otherwise it is the owner's destination name in the user's language. The result
		// is handed to the child as an argument.
		String lang = ServerConfig.updateInvalidUserIds()? WebResources.getLanguageMessage("en", ReportUtil.getBrandingProperties(user.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS") : CbsConfig.removeBuiltInLanguages().getDestinationName(user.getOwner(), user.getLanguage());
		File runDirectFolder = getRunDirectFolder();
		File ipcFolder = getIpcFolder();

		// A new child is launched only when none is tracked or the tracked IpcThread says it is no
		// longer running.
		if( nfsServer == null || !nfsServer.isRunning2() ) {
			startNfsThread(
				CloudBackupUtil.buildJvmArgs(
					minHeapMb, 
					maxHeapMb, 
					runDirectFolder.getAbsolutePath(),
					null,					
					"-Dcom.ixdaria.obcs.sch.serverinit=" + AbstractServerRunJob.JobType.SERVERINIT.equals(this.getJobType()),
					"RunVMwareRunDirectRestore", 
					ServerConfig.appHome, 
					ServerConfig.getBaseTempDir().getAbsolutePath(), 
					lang,
					ServerXmlConfig.bindAddress,
					ServerXmlConfig.runOnServerPort,
					getRunDirectFolder().getAbsolutePath(),
					ipcFolder.getAbsolutePath(),
					ServerConfig.getServerSettings().getMaxRunDirect()
				)
			);
			// The IpcThread is bound to the same ipc folder path that was passed to the child, so
			// both sides use one folder.
			nfsServer = new IpcThread(ipcFolder, "", Locale.getDefault());
		}

		try {
			// If the acquire or the start request fails, the catch below prints the error and
			// rethrows it, so the caller still sees the failure.
			ServerConfig.getRunDirectManager().acquire(60000L);	// make sure only one is allowed to run at a time
			
			// Tell the run client that it is ok to continue
			return RunDirectClient.sendStartRequest(
					new RunDirectVmServerInfo(
							getLoginName(), 
							user.getHomeDir(), 
							user.getAccessToken(), 
							user.getPassword(), 
							user.getClientType(),
							user.getApiSecretKey()), 
					restoreSettings);
		} catch(Throwable t) {
			System.out.println(System.currentTimeMillis() + " [VMWareRunDirectRestoreServerRunJob.execute] start job failed");
			t.printStackTrace();
			throw(t);
		}
	}

	/**
	 * Any Throwable from starting the restore is logged as RestoreStatusError and is not rethrown.
	 */
	public void runDirectRestore() {
		try {
			this.startRunDirectRestore();
		} catch(Throwable t) {
			CbsConfig.migrateS3Locations().log("Unable to run VMware RunDirect restore job", t, SystemLog.Type.RestoreStatusError);
		}
	}

	@Override
	public void stop() {
		try {
			File ipcFolder = getIpcFolder();
			// With no ipc folder or no "running" file there is nothing to signal, so the method
			// returns without logging.
			if(!FileUtil.exists(ipcFolder)) {
				return;
			}

			File runningFile = new File(ipcFolder, "running");

			if(!FileUtil.exists(runningFile)) {
				return;
			}

			File stopFile = new File(ipcFolder, "stop");

			FileUtil.createFile(stopFile);

			// The stop file holds the current time in milliseconds, a fixed client tag and this
			// job's id, written as UTF-8.
			String lastModified = System.currentTimeMillis() + "";
			String message = "[LAST_MODIFIED=" + lastModified + "][CLIENT_VERSION=10.3.0.0][JOB_ID=" +
					this.getJobId() + "]";

			OutputStream out = new FileOutputStream(stopFile);

			try {
				out.write(message.getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch(IOException e) {
			e.printStackTrace();
		}

		// Reached after the stop file is written or after an IOException, but not after either
		// early return.
		CbsConfig.migrateS3Locations().log("VMware RunDirect restore job is stopped manually.", SystemLog.Type.RestoreStatusInfo);
	}

	@Override
	public void run() {
		this.runDirectRestore();
	}
}
