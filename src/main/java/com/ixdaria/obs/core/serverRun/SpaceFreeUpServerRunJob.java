/*
 * Runs a space-freeing job for one backup set, either in a separate JVM when the job runs on "CBS"
 * or through the inherited createCommand and executeCommand path otherwise. The child JVM gets the
 * user's credentials, home and temp paths through CloudBackupUtil.encrypt, and runCommand blocks
 * until it exits. stop() signals a CBS job by writing a stop file into the user's per-backup-set
 * ipc folder, and stops other jobs through findJob and stopJob. The job is unregistered from
 * ServerConfig.getServerRun() by run()'s finally block for CBS jobs, and by the catch block when a
 * non-CBS job fails to start.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.obs.IConstant.OffloadedServerJobType;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerFlags;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SpaceFreeUpServerRunJob extends AbstractServerRunJob
{
	/**
	 * Read once when the class loads: any flag above -1 is used; otherwise the heap is 2048 MB
	 * maximum and 128 MB minimum.
	 */
	private static long maxHeapMb = ServerFlags.serverRunSfuXmx > -1 ? ServerFlags.serverRunSfuXmx : 2048;
	private static long minHeapMb = ServerFlags.serverRunSfuXms > -1 ? ServerFlags.serverRunSfuXms : 128;

	private boolean forceRun;

	public SpaceFreeUpServerRunJob(User user, BackupSet obsBackupSet, String jobId, boolean forceRun, boolean adhoc, AbstractServerRunJob.JobType jobType)
	{
		// Unlike the RunDirect job, this passes the caller's job id and adds the formatted current
		// time as a separate argument.
		super(user, obsBackupSet, ServerJob.SPACE_FREEING_UP.getName(), jobId, DateUtil.formatTimestamp(System.currentTimeMillis()), adhoc, jobType);
		this.forceRun = forceRun;
	}

	public void runSpaceFreeUp()
	{
		try 
		{
			// Only MANUAL jobs are flagged as manual; other job types leave the flag unchanged.
			if(JobType.MANUAL.equals(getJobType())) {
				setManual(true);
			}
			
			if ("CBS".equals(this.getRunOn()))
			{
				User u = this.getUser();
				String jobId = getJobId();
				
				// Chooses the language the same way the RunDirect restore does: English branded
				// text when updateInvalidUserIds() is true, else the destination name in the
				// user's language.
				String lang = ServerConfig.updateInvalidUserIds() ? WebResources.getLanguageMessage("en", ReportUtil.getBrandingProperties(u.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS") : CbsConfig.removeBuiltInLanguages().getDestinationName(u.getOwner(), u.getLanguage());
				
				// Credentials, home and temp paths are passed through CloudBackupUtil.encrypt. The
				// child's time zone (buildJvmArgs' 4th argument) is the backup set's, else the user's.
				String[] jvmArgs = CloudBackupUtil.buildJvmArgs(
						minHeapMb, 
						maxHeapMb, 
						u.getTempDir() + File.separator + this.getBackupSetId(), 
						DestinationUtil.getTimeZone(u, this.getBackupSet()).getID(), 
						"-Dcom.ixdaria.obcs.sch.serverinit=" + AbstractServerRunJob.JobType.SERVERINIT.equals(this.getJobType()),
						"RunSpaceFreeUp",
						ServerConfig.appHome, CloudBackupUtil.encrypt(u.getHomeDir()),
						this.getBackupSetId(),
						jobId, 
						this.getDestinationID() != null ? this.getDestinationID() : "ALL", // RunSpaceFreeUp reads the destination here ("ALL": every one), not the start time
						Boolean.toString(this.forceRun),
						CloudBackupUtil.encrypt(this.getLoginName()), 
						CloudBackupUtil.encrypt(u.getAccessToken()), 
						CloudBackupUtil.encrypt(u.getPassword()), 
						CloudBackupUtil.encrypt(lang),
						u.getClientType(), 
						ServerXmlConfig.bindAddress,
						ServerXmlConfig.runOnServerPort,
						CloudBackupUtil.encrypt(u.getTempDir()),
						CloudBackupUtil.encrypt(u.getApiSecretKey())
				);

				// Blocks until the child process exits, after which run()'s finally block
				// unregisters the job.
				CloudBackupUtil.runCommand(
					jvmArgs,
					this.getLoginName(),
					this.getUserId(),
					null,
					DebugFlags.jobClassDebug,
					this.getBackupSet().getName(),
					this.getBackupSetId(),
					jobId
				);
			}
			else
			{
				try
				{
					this.executeCommand(this.createCommand());
				}
				catch(Exception e)
				{
					// run() unregisters only CBS jobs, so a failed start here must remove its own
					// entry before rethrowing.
					ServerConfig.getServerRun().removeJob(this.getLoginName(), this.getBackupSetId(), this.getJobId(), this.getJobType());
					
					throw(e);
				}
			}
		}
		catch(Throwable t)
		{
			// Every failure on either path is logged as SpaceFreeUpError and is not rethrown.
			CbsConfig.migrateS3Locations().log("Unable to run space freeing up", t, SystemLog.Type.SpaceFreeUpError);
		}
	}
	
	@Override
	public void stop()
	{
		try
		{
			if ("CBS".equals(this.getRunOn()))
			{
				
				User obs_user = this.getUser();
			    // The folder path is userHome/ipc/BackupSet/<backupSetId>; it is created if
			    // missing, then left alone when no "running" file shows that the child is active.
			    File ipcFolder = new File(new File(new File(obs_user.getUserHome(),"ipc"), "BackupSet"), this.getBackupSetId());
			    FileUtil.mkdirs(ipcFolder, true);
			    File runningFile = new File(ipcFolder, "running");
			    
			    if(!FileUtil.exists(runningFile))
			    	return;
			    
				File stopFile = new File(ipcFolder, "stop");

				FileUtil.createFile(stopFile);

				String lastModified = System.currentTimeMillis() + "";
				// Uses the same stop message layout as the RunDirect restore: time in
				// milliseconds, a fixed client tag and this job's id.
				String message = "[LAST_MODIFIED=" + lastModified + "][CLIENT_VERSION=10.3.0.0][JOB_ID=" + this.getJobId() + "]";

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
				// Stops non-CBS jobs through the inherited job lookup and returns early, so the
				// manual-stop log entry is written only for CBS jobs.
				this.stopJob(this.findJob(this.getJobId()));
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Also reached when writing the stop file throws, since that exception is only printed.
		CbsConfig.migrateS3Locations().log("The space freeing up job is stopped manually.", SystemLog.Type.SpaceFreeUpInfo);
	}
	
	@Override
	public void run()
	{
		try
		{
			this.runSpaceFreeUp();
		}
		finally
		{
			if ("CBS".equals(this.getRunOn()))
			{
				ServerConfig.getServerRun().removeJob(this.getLoginName(), this.getBackupSetId(), this.getJobId(), this.getJobType());
			}
		}
	}
	
	@Override
	public String getOffloadedJobName()
	{
		return OffloadedServerJobType.SPACE_FREEING_UP.getName();
	}
}
