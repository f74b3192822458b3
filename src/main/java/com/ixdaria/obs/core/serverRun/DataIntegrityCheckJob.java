/*
 * Runs a data integrity check for one user's backup set, either as a child JVM when the server ID
 * is "CBS" or through the inherited command path for any other server ID. For "CBS",
 * runIntegrityCheck builds JVM settings from two size values, a per-set temp folder, the time zone
 * and a serverinit flag, then passes IDs, the three option flags and encrypted credentials as
 * arguments. stopJob asks that child to stop by writing a stop file into the set's ipc folder, but
 * only while a running file is present there. run always ends "CBS" jobs afterwards, while the
 * other path ends the job only when starting its command fails.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DataIntegrityCheckJob extends AbstractServerRunJob
{
	/**
	 * A debug flag of zero or more overrides the default; -1 or lower keeps it, e.g. 4096 is used
	 * as-is while -1 gives 2048. Passed second to buildJvmArgs.
	 */
	private static long largeBufferSize = DebugFlags.serverRunDicXmx > -1 ? DebugFlags.serverRunDicXmx : 2048;

	/**
	 * Same rule with a default of 128; passed first to buildJvmArgs.
	 */
	private static long smallBufferSize = DebugFlags.serverRunDicXms > -1 ? DebugFlags.serverRunDicXms : 128;

	private boolean crcEnabled;

	private boolean rebuildEnabled;

	private boolean cleanUpRecycleBinEnabled;
	
	public DataIntegrityCheckJob(User user,
			BackupSet bs,
			String serverID,
			boolean enableCRC,
			boolean enableRebuild,
			boolean isStart,
			JobType jobType,
			boolean enableCleanUpRecycleBin)
	{
		// The job timestamp is taken from the clock when the job is built, not when it runs.
		super(user, bs, ServerJob.DATA_INTEGRITY_CHECK.getName(), serverID, DateUtil.formatTimestamp(System.currentTimeMillis()), isStart, jobType);
		this.crcEnabled = enableCRC;
		this.rebuildEnabled = enableRebuild;
		this.cleanUpRecycleBinEnabled = enableCleanUpRecycleBin;
	}

	public void runIntegrityCheck()
	{
		try
		{
			// Only MANUAL jobs are marked as manual runs; other job types keep the inherited
			// setting.
			if (JobType.MANUAL.equals(getJobType()))
			{
				setManualRun(true);
			}
			if ("CBS".equals(getServerID()))
			{
				User user = getUser();
				String jobId = getJobID();
				// With the default language on, the label comes from the English branding
				// resources of the user's owner; otherwise it is the owner's destination name in
				// the user's language.
				String destName =
						ServerConfig.useDefaultLanguage() ? WebResources.getLanguageMessage("en",
								ReportUtil.getBrandingProperties(user.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS")
								: CbsConfig.removeBuiltInLanguages().getDestinationName(user.getOwner(), user.getLanguage());
				// The child's time zone (buildJvmArgs' 4th argument, -Duser.timezone): the backup set's, else the user's.
				String timeZone = DestinationUtil.getTimeZone(user, getBackupSet()).getID();
				// For example "-Dcom.ixdaria.obcs.sch.serverinit=true" for SERVERINIT jobs and
				// "=false" for all others.
				String vmOptions = "-Dcom.ixdaria.obcs.sch.serverinit=" + JobType.SERVERINIT.equals(getJobType());
				String appHome = ServerConfig.appHome;
				// Strings that may hold spaces or secrets are encrypted (RunDataIntegrityCheck decrypts
				// them). The three flags are passed as "true" or "false".
				CloudBackupUtil.runCommand(CloudBackupUtil.buildJvmArgs(smallBufferSize,
						largeBufferSize,
						user.getTempDir() + File.separator + getBackupSetID(),
						timeZone,
						vmOptions,
						"RunDataIntegrityCheck",
						appHome,
						CloudBackupUtil.encrypt(user.getHomeDir()),
						getBackupSetID(),
						jobId,
						getDestinationID() != null ? getDestinationID() : "ALL", // none set (submitDicJob): RunDataIntegrityCheck's "ALL"; a null argument fails the process start
						Boolean.toString(crcEnabled),
						Boolean.toString(rebuildEnabled),
						Boolean.toString(cleanUpRecycleBinEnabled),
						CloudBackupUtil.encrypt(getUserName()),
						CloudBackupUtil.encrypt(user.getAccessToken()),
						CloudBackupUtil.encrypt(user.getPassword()),
						CloudBackupUtil.encrypt(destName),
						user.getClientType(),
						ServerXmlConfig.bindAddress,
						ServerXmlConfig.runOnServerPort,
						CloudBackupUtil.encrypt(user.getTempDir()),
						CloudBackupUtil.encrypt(user.getApiSecretKey())),
						getUserName(),
						getUserID(),
						null,
						DebugFlags.jobClassDebug,
						getBackupSet().getName(),
						getBackupSetID(),
						jobId);
			}
			else
			{
				try
				{
					// Creating or executing the command may throw; endJob is called here because
					// run ends only "CBS" jobs, and the rethrow lands in the outer catch.
					executeCommand(createCommand());
				}
				catch (Exception ex)
				{
					ServerConfig.getServerRun().endJob(getUserName(), getBackupSetID(), getJobID(), getJobType());
					throw ex;
				}
			}
		}
		catch (Throwable t)
		{
			// Any Throwable, including a failed child launch, is logged as a
			// DataIntegrityCheckError and never reaches run.
			CbsConfig.migrateS3Locations().logException("Unable to run data integrity check", t, SystemLog.Type.DataIntegrityCheckError);
		}
	}

	/**
	 * Stop the data integrity check job
	 */
	@Override
	public void stopJob()
	{
		try
		{
			// Non-"CBS" jobs are stopped through the inherited stopJob on the job found by ID; a
			// successful return skips the final log line.
			if (!"CBS".equals(getServerID()))
			{
				stopJob(findJob(getJobID()));
				return;
			}
			else
			{
				User user = getUser();

				// The folder is ipc/BackupSet/<set ID> under the user home, e.g. set 42 gives
				// ipc/BackupSet/42; mkdirs is called on it first.
				File ipcFile = new File(new File(new File(user.getUserHome(), "ipc"), "BackupSet"), getBackupSetID());

				FileUtil.mkdirs(ipcFile, true);

				// Without a running file nothing is written and the method returns without logging
				// the stop.
				if (!FileUtil.exists(new File(ipcFile, "running")))
				{
					return;
				}

				File socketFile = new File(ipcFile, "stop");

				FileUtil.createFile(socketFile);

				// Current time, a fixed client version tag and this job's ID in bracketed
				// KEY=value pairs; the stream then overwrites the freshly created file as UTF-8.
				String message = "[LAST_MODIFIED=" + System.currentTimeMillis() + "][CLIENT_VERSION=10.3.0.0][JOB_ID=" + getJobID() + "]";

				OutputStream out = new FileOutputStream(socketFile);

				try
				{
					out.write(message.getBytes(StandardCharsets.UTF_8));
				}
				finally
				{
					out.close();
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only printed, then execution falls through so the manual stop is still
			// logged.
			e.printStackTrace();
		}
		CbsConfig.migrateS3Locations().log("The data integrity check job is stopped manually.", SystemLog.Type.DataIntegrityCheckInfo);
	}

	@Override
	public void run()
	{
		try
		{
			runIntegrityCheck();
		}
		finally
		{
			// Runs whether the check succeeded or its failure was logged; other server IDs rely on
			// the failure path inside runIntegrityCheck.
			if ("CBS".equals(getServerID()))
			{
				ServerConfig.getServerRun().endJob(getUserName(), getBackupSetID(), getJobID(), getJobType());
			}
		}
	}

	@Override
	protected JSONObject toJson()
	{
		JSONObject json = super.toJson();
		json.put("IsCRCEnabled", crcEnabled);
		json.put("IsRebuildEnabled", rebuildEnabled);
		json.put("IsCleanUpRecycleBinEnabled", cleanUpRecycleBinEnabled);
		return json;
	}

	@Override
	public String getJobTypeName()
	{
		// The reported type name comes from the offloaded server job constants, not from the
		// ServerJob name given to the constructor.
		return IConstant.OffloadedServerJobType.DATA_INTEGRITY_CHECK.getName();
	}
}
