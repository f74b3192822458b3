// Written for this build: the backup job the server runs for a run-on-server backup set (ServerRunManager starts it, stored as type "ServerBackup"); members taken from its callers, its run/stop from the sibling jobs SpaceFreeUpServerRunJob and DataIntegrityCheckJob and from RunBackupSet's arguments.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs one backup of a run-on-server backup set. When the backup set's server job runner is the
 * backup server itself ("CBS") the backup runs in a separate JVM started with the "RunBackupSet"
 * main class (its JVM in the backup set's time zone, else the user's); otherwise the job is
 * handed to the runner as a command, as the sibling jobs do.
 * <p>
 * The arguments follow RunBackupSet.main: application home, backup set ID, destinations ("ALL"
 * or a comma list of destination IDs), database path, the user's home (encrypted), the in-file
 * delta type (F/D/I or empty), log truncation, the backup job name (this job's ID: RunBackupSet's
 * "log path", which its BackupOptions hand to the built BackupCmd as the job name, as 008
 * RunBackupSetCmd does; a blank one fails BackupSetCmd.getJobLogger), then the user's login, access token,
 * password and CBS destination name (encrypted), client type, bind address and port, and the
 * user's temporary folder and API secret key (encrypted) - the same values, in the same order
 * and with the same encryption, as SpaceFreeUpServerRunJob passes to RunSpaceFreeUp.
 * <p>
 * The constructor's arguments are named after what ServerScheduleBackup passes to
 * ServerRunManager.submitBackupJob: the backup job ID, the backup type, the destinations
 * selected (null = the run-on-server destination) and the in-file delta type.
 */
public class BackupRunJob extends AbstractServerRunJob
{
	/** Heap bounds in MB: a flag value above -1 overrides the defaults of 2048 max and 128 min. */
	private static long maxHeapMb = DebugFlags.serverRunBackupXmx > -1 ? DebugFlags.serverRunBackupXmx : 2048;
	private static long minHeapMb = DebugFlags.serverRunBackupXms > -1 ? DebugFlags.serverRunBackupXms : 128;

	/** Kept with the job: RunBackupSet takes no backup type or force flag (a run-on-server set has no database backup types). */
	private final String backupType;

	private final String[] selection;

	private final String inFileDeltaType;

	private final boolean forceRun;

	public BackupRunJob(User user, BackupSet backupSet, String jobId, String backupType, String[] selection, String inFileDeltaType, boolean forceRun, boolean manual, JobType jobType)
	{
		super(user, backupSet, ServerJob.BACKUP.getName(), getRunnerHost(backupSet),
				(jobId != null && !"".equals(jobId)) ? jobId : DateUtil.formatTimestamp(System.currentTimeMillis()), manual, jobType);
		this.backupType = backupType;
		this.selection = selection;
		this.inFileDeltaType = inFileDeltaType;
		this.forceRun = forceRun;
	}

	/** The server job runner of the backup set ("CBS" = the backup server itself). */
	private static String getRunnerHost(BackupSet backupSet)
	{
		return backupSet != null && backupSet.getServerJobRunnerSettings() != null ? backupSet.getServerJobRunnerSettings().getRunnerHostId() : "CBS";
	}

	/**
	 * The backup handler of a backup set: the application manager of its type (cloud file,
	 * Office 365, Google Workspace), working in the backup set's working directory; null for
	 * other types. The caller finishes it.
	 */
	public static BackupPathResolver createBackupHandler(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return null;
		}
		String workingDir = backupSet.getWorkingDir();
		return backupSet.getApplicationManager(workingDir != null ? workingDir : "");
	}

	/** "ALL", or the selected destination IDs; without a selection the run-on-server destination. */
	private String getDestinations()
	{
		if (selection != null && selection.length > 0)
		{
			return String.join(",", selection);
		}
		AbstractDestination ros = getBackupSet().getROSDestination();
		return ros != null ? ros.getID() : "ALL";
	}

	/** Runs the backup; failures are logged, not thrown. */
	public void start()
	{
		try
		{
			if (JobType.MANUAL.equals(getJobType()))
			{
				setManual(true);
			}

			if ("CBS".equals(getRunOn()))
			{
				User user = getUser();
				String jobId = getJobId();
				String destinations = getDestinations();

				// As DataIntegrityCheckJob: with the default language the name comes in English
				// from the owner's branding, otherwise in the owner's language.
				String destName = ServerConfig.useDefaultLanguage() ? WebResources.getLanguageMessage("en",
						ReportUtil.getBrandingProperties(user.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS")
						: CbsConfig.removeBuiltInLanguages().getDestinationName(user.getOwner(), user.getLanguage());

				String[] jvmArgs = CloudBackupUtil.buildJvmArgs(
						minHeapMb,
						maxHeapMb,
						user.getTempDir() + File.separator + getBackupSetId(),
						DestinationUtil.getTimeZone(user, getBackupSet()).getID(),
						"-Dcom.ixdaria.obcs.sch.serverinit=" + JobType.SERVERINIT.equals(getJobType()),
						"RunBackupSet",
						ServerConfig.appHome,
						getBackupSetId(),
						destinations,
						"",
						CloudBackupUtil.encrypt(user.getHomeDir()),
						inFileDeltaType != null ? inFileDeltaType : "",
						Boolean.toString(false),
						jobId,
						CloudBackupUtil.encrypt(getLoginName()),
						CloudBackupUtil.encrypt(user.getAccessToken()),
						CloudBackupUtil.encrypt(user.getPassword()),
						CloudBackupUtil.encrypt(destName),
						user.getClientType(),
						ServerXmlConfig.bindAddress,
						ServerXmlConfig.runOnServerPort,
						CloudBackupUtil.encrypt(user.getTempDir()),
						CloudBackupUtil.encrypt(user.getApiSecretKey()));

				CloudBackupUtil.runCommand(jvmArgs, getLoginName(), getUserId(), null, DebugFlags.jobClassDebug, getBackupSet().getName(), getBackupSetId(), jobId);
			}
			else
			{
				try
				{
					executeCommand(createCommand());
				}
				catch (Exception e)
				{
					// As the sibling jobs: off the server the job is removed only on failure.
					ServerConfig.getServerRun().removeJob(getLoginName(), getBackupSetId(), getJobId(), getJobType());
					throw e;
				}
			}
		}
		catch (Throwable t)
		{
			CbsConfig.migrateS3Locations().logException("Unable to run backup", t, SystemLog.Type.BackupError);
		}
	}

	/**
	 * On the server, asks the backup's JVM to stop by writing a stop file (time stamp and job ID)
	 * into the backup set's ipc folder, only while its running marker is there; off the server the
	 * runner's job is stopped.
	 */
	@Override
	public void stop()
	{
		try
		{
			if ("CBS".equals(getRunOn()))
			{
				File ipcFolder = new File(new File(new File(getUser().getUserHome(), "ipc"), "BackupSet"), getBackupSetId());
				FileUtil.mkdirs(ipcFolder, true);
				if (!FileUtil.exists(new File(ipcFolder, "running")))
				{
					return;
				}

				File stopFile = new File(ipcFolder, "stop");
				FileUtil.createFile(stopFile);
				String message = "[LAST_MODIFIED=" + System.currentTimeMillis() + "][CLIENT_VERSION=10.3.0.0][JOB_ID=" + getJobId() + "]";
				OutputStream out = new FileOutputStream(stopFile);
				try
				{
					out.write(message.getBytes(StandardCharsets.UTF_8));
				}
				finally
				{
					out.close();
				}
			}
			else
			{
				stopJob(findJob(getJobId()));
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		CbsConfig.migrateS3Locations().log("The backup job is stopped manually.", SystemLog.Type.BackupInfo);
	}

	@Override
	public void run()
	{
		try
		{
			start();
		}
		finally
		{
			// On the server the job ends with its JVM.
			if ("CBS".equals(getRunOn()))
			{
				ServerConfig.getServerRun().removeJob(getLoginName(), getBackupSetId(), getJobId(), getJobType());
			}
		}
	}
}
