/*
 * Frees space for one backup set by launching a separate command-line process with block-size
 * limits, a per-set temp path, escaped user credentials and the destination name; launch failures
 * go to the system log. run reports completion to the server run manager whatever happens inside.
 * interrupt asks the external process to stop by writing a stop file beside its running marker in
 * the user's ipc folder. Block sizes come from debug flags when those are zero or more, and
 * otherwise default to 128 and 2048.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ConfigLoader;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.RunOptions;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.core.util.CommandLineUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Job to free up space on OBS.<br>
 */
public class SpaceFreeUpJob extends AbstractServerRunJob
{
	/**
	 * Default: 2048
	 */
	private static long maxBlockSize = (DebugFlags.SPACE_FREE_UP_MAX_BLOCK_SIZE > -1) ? DebugFlags.SPACE_FREE_UP_MAX_BLOCK_SIZE : 2 * 1024;
	
	/**
	 * Default: 128
	 */
	private static long minBlockSize = (DebugFlags.SPACE_FREE_UP_MIN_BLOCK_SIZE > -1) ? DebugFlags.SPACE_FREE_UP_MIN_BLOCK_SIZE : 128;
	
	/**
	 * Flag to indicate the job is forced to run in the option.
	 */
	private boolean forceRun = false;

	/**
	 * Create a Server Run Job to free up file space.<br>
	 * 
	 * @param user_ User object
	 * @param backupSet_ Backup set object
	 * @param jobId_ Unique job ID
	 * @param jobType_ Type of job
	 */
	public SpaceFreeUpJob(User user_, BackupSet backupSet_, String jobId_, boolean forceRun_, boolean enabled_, JobType jobType_)
	{
		// The job name is fixed to the space-freeing-up server job, and the start time is the
		// formatted construction time.
		super(user_, backupSet_, ServerJob.SPACE_FREEING_UP.getName(), jobId_, DateUtil.formatTimestamp(System.currentTimeMillis()), enabled_, jobType_);
		forceRun = forceRun_;
	}

	/**
	 * Free up space.<br>
	 */
	public void freeUpSpace()
	{
		try
		{
			if (JobType.MANUAL.equals(getJobType()))
			{
				// Manual jobs always run enabled, whatever enabled_ was passed in.
				setEnabled(true);
			}

			User user = getUser();
			BackupSet backupSet = getBackupSet();

			String jobId = getJobId();

			// In CBS mode the name is a message looked up for the owner's report language;
			// otherwise it is the configured default destination name for the owner and the user's
			// language.
			String destinationName = (ServerContext.isCbsMode()) ? MessageLookup.getMessage("en", ReportPropertiesUtil.getLanguage(user.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS") : DestinationManager.getDestinationConfig().getDefaultDestinationName(user.getOwner(), user.getLanguage());

			// The time zone ID is sent only when the backup set runs on the client, and null
			// otherwise. The server-init property is true only for SERVERINIT jobs, and
			// user-supplied strings are escaped before they join the command.
			CommandLineUtil.execute(CommandLineUtil.buildCommand(minBlockSize, maxBlockSize,
			                                    user.getTempDir() + File.separator + getBackupSetId(), DestinationUtil.isRunningOnClient(backupSet) ? DestinationUtil.resolveTimeZone(user, backupSet).getID() : null, "-Dcom.ixdaria.obcs.sch.serverinit=" + JobType.SERVERINIT.equals(getJobType()),
			                                    "RunSpaceFreeUp",
			                                    ServerContext.APP_HOME, CommandLineUtil.escape(user.getHomeDir()),
			                                    getBackupSetId(), jobId,
			                                    getSelection(),
			                                    Boolean.toString(forceRun),
			                                    CommandLineUtil.escape(getUserName()),
                                                CommandLineUtil.escape(user.getAccessToken()),   // pass in access token
                                                CommandLineUtil.escape(user.getPassword()),
													CommandLineUtil.escape(destinationName), user.getClientType(), ConfigLoader.CONFIG_DIR, ConfigLoader.CONFIG_FILE, CommandLineUtil.escape(user.getTempDir()), CommandLineUtil.escape(user.getApiSecretKey())), getUserName(), getOwner(), null, RunOptions.DEFAULT,
			                      getBackupSet().getName(), getBackupSetId(), jobId);
		}
		catch (Throwable e)
		{
			// Catching Throwable keeps every failure, errors included, inside this method, and the
			// failure is logged as a SpaceFreeUpError.
			DestinationManager.getSystemLogger().logError("Unable to run space freeing up", e, SystemLog.Type.SpaceFreeUpError);
		}
	}

	/**
	 * Interrupt the job.<br> 
	 * 
	 * A stop signal file is created to be monitored by the space freeing up job.<br> 
	 * 
	 * @see AbstractServerRunJob#interrupt()
	 */
	@Override
	public void interrupt()
	{
		try
		{
			// The path is userHome/ipc/BackupSet/backupSetId, the folder whose running and stop
			// files this method checks and writes.
			File backupSetShutdownDir = new File(new File(new File(getUser().getUserHome(), "ipc"), "BackupSet"), getBackupSetId());
			FileUtil.mkdirs(backupSetShutdownDir, true); // Create the folder if missing
			File runningFlag = new File(backupSetShutdownDir, "running");
			// Without a running marker, nothing is written and the method returns before the
			// stopped message is logged.
			if (!FileUtil.exists(runningFlag))
			{
				return;
			}

			File stopFlag = new File(backupSetShutdownDir, "stop");
			FileUtil.createFile(stopFlag);

			// The bracketed fields carry the write time in epoch milliseconds, the client version
			// and the job ID.
			String content = "[LAST_MODIFIED=" + System.currentTimeMillis() + "]" + "[CLIENT_VERSION=10.1.0.24]" + "[JOB_ID=" + getJobId() + "]";

			// Opening the stream truncates the file just created; the fields are then written as
			// UTF-8.
			OutputStream out = new FileOutputStream(stopFlag);
			try
			{
				out.write(content.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			// An I/O failure is only printed, and the stopped message below is still logged.
			e.printStackTrace();
		}

		DestinationManager.getSystemLogger().log("The space freeing up job is stopped manually.", SystemLog.Type.SpaceFreeUpInfo);
	}

	/**
	 * Runs the space freeing up job.<br> 
	 */
	@Override
	public void run()
	{
		try
		{
			freeUpSpace();
		}
		finally
		{
			// This sits in finally so the manager hears of the finished job even if freeUpSpace
			// throws.
			ServerContext.getServerRunManager().onJobFinished(getUserName(), getBackupSetId(), getJobId(), getJobType());
		}
	}
}
