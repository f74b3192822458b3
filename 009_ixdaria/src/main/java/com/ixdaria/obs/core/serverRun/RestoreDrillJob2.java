/*
 * Runs a restore drill for one backup set and destination, either by sending a signed job token to
 * the cloud job runner or by starting a separate process on this server and collecting its exit
 * status. run calls runRestoreDrill and then, outside cloud mode, passes the exitAction and
 * endStatus fields to recordExitStatus in a finally block. recordExitStatus turns them into a call
 * on the shared RestoreDrillCallback. In local mode the job and the drill process share an ipc
 * directory for each backup set and destination. A "running" file there marks a live drill, and
 * stop or pause write a "stop" file that holds the ExitAction value. In cloud mode, stop and pause
 * record the status at once and remove the cloud container.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.cbs.ConfigLoader;
import com.ixdaria.cbs.ConnectionInfo;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.core.util.CommandLineUtil;
import com.ixdaria.obs.api.json.user.backupSet.StopJob;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerSettings;
import com.ixdaria.obs.core.cxp.BackupSetAuth;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseServer;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobControl;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import org.json.JSONObject;

public class RestoreDrillJob2 extends AbstractServerRunJob implements RestoreDrillJobControl
{
	/**
	 * The configured limit is used when it is zero or more, and any negative setting falls back to
	 * 512; the disk limit below falls back to 128 in the same way. Both are read once, at class
	 * load, and passed to CommandLineUtil.buildCommand.
	 */
	private static long memoryLimit = ServerSettings.restoreDrillMemoryLimit > -1L ? ServerSettings.restoreDrillMemoryLimit : 512L;
	private static long diskLimit = ServerSettings.restoreDrillDiskLimit > -1L ? ServerSettings.restoreDrillDiskLimit : 128L;

	/**
	 * These defaults matter if the process never runs or an exception occurs before its status is
	 * converted: recordExitStatus then logs the UNDEFINED action and reports completion with
	 * ERROR.
	 */
	private ExitAction exitAction = ExitAction.UNDEFINED;
	private EndStatus endStatus = EndStatus.ERROR;
	private final String destinationId;
	private final String scheduleName;
	private final String progressDetail;
	private final String lastBackupRun;

	private static final RestoreDrillCallback callbackHandler = RestoreDrillCallback.getInstance();

	/**
	 * The job is always registered with the SCHEDULE job type. Null scheduleName and
	 * progressDetail become "" so later isEmpty checks never meet null, but lastBackupRun is kept
	 * as given and may be null.
	 */
	public RestoreDrillJob2(User user, BackupSet backupSet, String destinationId, String jobName, String scheduleName, String progressDetail, String lastBackupRun)
	{
		super(user, backupSet, ServerJob.RESTORE_DRILL.getName(), jobName, false, JobType.SCHEDULE);

		this.destinationId = destinationId;
		this.scheduleName=(scheduleName==null)?"":scheduleName;
		this.progressDetail=(progressDetail==null)? "":progressDetail;
		this.lastBackupRun = lastBackupRun;
	}

	/**
	 * Every Throwable is caught and logged here, so run's finally block always records whatever
	 * status fields were set by that point.
	 */
	public void runRestoreDrill()
	{
		User user = getUser();
		String userObject = user.getOwner();
		String sUserID = getUserName();
		try {
			if(com.ixdaria.obs.core.ServerContext.isCloudMode()) {
				if (JobType.MANUAL.equals(getJobType())) {
					setEnabled(true);
				}

				ConnectionInfo conInfo = LicenseServer.getConnectionInfo(true);

				JSONObject json = new JSONObject();
				json.put("Host", conInfo.getAddress());
				// Integer.parseInt throws on a non-numeric port; the outer catch logs it and the
				// cloud job is not submitted.
				json.put("Port", Integer.parseInt(conInfo.getPort()));
				json.put("Protocol", "HTTP");
				json.put("Username", user.getName());
				json.put("AccessToken", user.getAccessToken());
				json.put("Password", user.getPassword());
				json.put("BackupSetID", this.getBackupSet().getID());
				json.put("JobType", "RestoreDrill");
				json.put("JobID", this.getJobId());
				// The claims map is signed with HS256 into a compact JWT, and the same claims
				// travel unsigned under DecodedToken in the payload built next.
				String token = Jwts.builder()
						.setClaims(json.toMap())
						.signWith(SignatureAlgorithm.HS256, "<run-job-signing-key>".getBytes())
						.compact();
				JSONObject j = new JSONObject();
				j.put("DecodedToken", json);
				j.put("UserId", this.getUser().getID());
				j.put("Owner", this.getOwner());
				j.put("DestinationID", this.destinationId);
				if (lastBackupRun != null && !lastBackupRun.isEmpty()) {
					j.put("LastBackupRun", lastBackupRun);
				}
				// An empty progressDetail is sent as an empty JSON object, and any other text must
				// parse as JSON or the job is not submitted.
				j.put("ProgressDetail", progressDetail.isEmpty() ? new JSONObject() : new JSONObject(progressDetail));
				DestinationManager.getCloudJobRunner().runJob(token, scheduleName, j.toString());
			} else {
				// Pauses any drill still running in the same ipc directory before a new process is
				// started.
				pauseAndWait();
				if (JobType.MANUAL.equals(getJobType())) {
					setEnabled(true);
				}

				// Start restore drill process
				String sServerID = com.ixdaria.obs.core.ServerContext.serverId;

				// Free-text values are wrapped with CommandLineUtil.quote, while IDs and scheduler
				// settings are passed unquoted.
				String sUserHome = CommandLineUtil.quote(user.getHomeDir());
				String sSessionKey = CommandLineUtil.quote(user.getAccessToken());
				String sFullUsername = CommandLineUtil.quote(sUserID);
				String sPassword = CommandLineUtil.quote(user.getPassword());
				String sSchedType = ConfigLoader.schedulerType;
				String sScheduledEnv = ConfigLoader.scheduledEnv;
				String sLang = UserLanguage.resolve(userObject, user.getLanguage());
				sLang = CommandLineUtil.quote(sLang);
				String sKeyStoreType = user.getClientType();
				
				String sBset = getBackupSet().getID();
				String sTmpPath = DestinationManager.getSettings().getRestoreDrill().getPath();
				// The configured path is used only if it is non-empty and not a network path;
				// otherwise drills go under "restore-drill" in the server temp directory.
				boolean useTmpPath = sTmpPath != null && !sTmpPath.isEmpty() && !FileUtil.isNetworkPath(sTmpPath);
				File restoreDrillTmpDir = useTmpPath ? new File(sTmpPath) : new File(ServerContext.getTempDir(), "restore-drill");
				String sJobID = getJobId();
				// Each job gets its own directory of the form base/longLoginName/jobId with the
				// hyphens removed, so job ID "a-b-c" becomes folder "abc".
				final File tmp = new File(new File(restoreDrillTmpDir, user.getLongLoginName()), sJobID.replace("-", ""));
				FileUtil.ensureDirExistence(tmp);
				String sTmpDir = tmp.getAbsolutePath();
				String sTmpDirArg = CommandLineUtil.quote(sTmpDir);

				// This message is logged only when a path was configured but rejected; a null or
				// empty setting falls back silently.
				if (sTmpPath != null && !sTmpPath.isEmpty() && !useTmpPath){
					com.ixdaria.obs.core.ServerContext.getLogger().logInfo("Restore drill temp path '" + sTmpPath + "' "
															 + "cannot be used. Assign new temp path '" + sTmpDir + "'. "
															 + "Job=" + sJobID
															 + " sBSetID=" + getBackupSet().getID() + ", "
															 + "sDestID=" + this.destinationId, sUserID, userObject, SystemLog.Type.RestoreDrillInfo);
				}

				String sSchedName = this.scheduleName;
				// An empty schedule name is sent as "~" so that its argument is never empty.
				if (sSchedName.isEmpty()) {
					sSchedName = "~";
				}

				String sProgressDetail=this.progressDetail;
				if(sProgressDetail.isEmpty()){
					sProgressDetail="{}";
				}
				sProgressDetail=CommandLineUtil.quote(sProgressDetail);

				long iDiskLimit = diskLimit;
				long iMemoryLimit = memoryLimit;

				// The classpath points at a folder named after the backup set ID inside the job's
				// temp directory.
				String sClasspath = sTmpDir + File.separator + getBackupSetId();

				// jobToken stays null when the backup set has no token.
				String jobToken = BackupSetAuth.hasToken(getBackupSet()) ? BackupSetAuth.getToken(user, getBackupSet()).getID() : null;
				// Both flags reach the process as system properties; isSingleton is true only for
				// SCHEDULE jobs.
				boolean isSingleton = AbstractServerRunJob.JobType.SCHEDULE.equals(getJobType());
				boolean isServerInit = AbstractServerRunJob.JobType.SERVERINIT.equals(getJobType());
				// lastBackupRun is passed unquoted and may be null.
				String[] cmdArray = CommandLineUtil.buildCommand(iDiskLimit, iMemoryLimit, sClasspath, jobToken, "-Dcom.ixdaria.obcs.sch.scheduler=" + isSingleton, "-Dcom.ixdaria.obcs.sch.serverinit=" + isServerInit, "RunRestoreDrill", sServerID, sBset, this.destinationId, sUserHome, sJobID, sFullUsername, sSessionKey, sPassword, sLang, sKeyStoreType, sSchedType, sScheduledEnv, sTmpDirArg, sSchedName, sProgressDetail, lastBackupRun, CommandLineUtil.quote(user.getApiSecretKey()));

				// RestoreDrillManager converts this one integer into both the ExitAction and the
				// EndStatus that run later reports.
				int iExitStatus = CommandLineUtil.execute(cmdArray, getUserName(), getOwner(), SystemLog.Type.RestoreDrillError, DebugFlags.restoreDrill, getBackupSet().getName(), getBackupSetId(), sJobID);
				// Converts the exit status back to enum
				this.exitAction = com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toExitAction(iExitStatus);
				this.endStatus = com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toEndStatus(iExitStatus);

				com.ixdaria.obs.core.ServerContext.getLogger().logInfo("Restore drill Job '" + sJobID + "' for user (" + getUserName() + ") bset (" + getBackupSet().getName() + "," + getBackupSetId() + ") completed with exit status = '" + iExitStatus + "'", sUserID, userObject, SystemLog.Type.SystemInfo);
			}
		}
		catch(Throwable e)
		{
			com.ixdaria.obs.core.ServerContext.getLogger().logError("Unable to run restore drill", e, sUserID, userObject, SystemLog.Type.RestoreDrillError);
		}
	}

	/**
	 * In cloud mode nothing is recorded here, because stop and pause record the status themselves.
	 */
	@Override
	public void run()
	{
		try
		{
			runRestoreDrill();
		}
		finally
		{
			if (!com.ixdaria.obs.core.ServerContext.isCloudMode()) {
				recordExitStatus(getUserName(), getOwner(), getUser().getID(), getBackupSetId(), getJobId(), destinationId, exitAction, endStatus);
			}
		}
	}

	@Override
	public void interrupt()
	{
		stop();
	}

	/**
	 * Exceptions in cloud mode are only printed. In local mode this only signals the process, and
	 * run records the outcome once CommandLineUtil.execute returns its status.
	 */
	@Override
	public void stop()
	{
		if(com.ixdaria.obs.core.ServerContext.isCloudMode()){
			try {
				recordExitStatus(getUserName(), getOwner(), getUser().getID(), getBackupSetId(), getJobId(),
						destinationId, ExitAction.STOPPED, endStatus);
				StopJob.stopAndDeleteAzureContainer("RestoreDrillJob",
						getBackupSetId(), destinationId, getJobId());
			} catch(Exception e){
				e.printStackTrace();
			}
		} else {
			writeStopFile(ExitAction.STOPPED);
		}

	}

	/**
	 * Works like stop, but with ExitAction.PAUSED.
	 */
	@Override
	public void pause()
	{
		if(com.ixdaria.obs.core.ServerContext.isCloudMode()){
			try {
				recordExitStatus(getUserName(), getOwner(), getUser().getID(), getBackupSetId(), getJobId(),
						destinationId, ExitAction.PAUSED, endStatus);
				StopJob.stopAndDeleteAzureContainer("RestoreDrillJob",
						getBackupSetId(), destinationId, getJobId());
			} catch(Exception e){
				e.printStackTrace();
			}
		} else{
			writeStopFile(ExitAction.PAUSED);
		}
	}

	/**
	 * The ipc directory is always created, but the stop file is written only if the "running"
	 * marker exists, so a drill that is not running gets no signal. The file holds the action's
	 * value as UTF-8 text, and an IOException is only printed.
	 */
	private void writeStopFile(ExitAction action)
	{
			try
		{
			File stopDir = getIpcDir();
			FileUtil.mkdirs(stopDir, true);

			if(isRunning())
			{
				File stopFile = new File(stopDir, "stop");
				FileUtil.createFile(stopFile);

				OutputStream os = new FileOutputStream(stopFile);
				try
				{
					os.write(String.valueOf(action.getValue()).getBytes("UTF-8"));
				}
				finally
				{
					os.close();
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns at once if no drill is running. Otherwise it pauses the drill and checks up to 30
	 * times, 4 seconds apart (about 120 seconds). It then always waits a further 30 seconds, so a
	 * new drill can be delayed by up to about 150 seconds.
	 */
	private void pauseAndWait()
			{
				if (!isRunning()) {
			return;
		}

				pause();
		for(int i = 0; i < 30; i++)
				{
			if (!isRunning()) {
				break;
					}

			new ThreadSleeper().sleep(4000L);
				}

		// Sleep an additional amount of time after stopped
		new ThreadSleeper().sleep(30000L);
			}

	/**
	 * Only checks whether the "running" file is present.
	 */
	private boolean isRunning()
			{
		return FileUtil.exists(new File(getIpcDir(), "running"));
			}

	/**
	 * The base path is userHome/ipc/BackupSet/backupSetId, and RestoreDrillManager.getDrillDir
	 * derives the directory for the destination from it.
	 */
	private File getIpcDir()
			{
		return com.ixdaria.obx.util.restoredrill.RestoreDrillManager.getDrillDir(new File(new File(new File(getUser().getUserHome(), "ipc"), "BackupSet"), getBackupSetId()), destinationId);
	}

	/**
	 * Maps each ExitAction to a single callback, and only COMPLETED passes endStatus through.
	 * UNDEFINED is logged and reported as completed with ERROR, and any other value makes no
	 * callback. A SQLException from a callback is logged, while other exceptions propagate.
	 */
	public static void recordExitStatus(String sUserName, String sOwner, String sUserID, String sBSetID, String sJobID, String sDestID, ExitAction exitAction, EndStatus endStatus)
	{
		try
		{
			if (exitAction == ExitAction.UNDEFINED)
			{
				com.ixdaria.obs.core.ServerContext.getLogger().logError("Unexpected UNDEFINED restore drill exit status. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sJobID=" + sJobID, null, sUserName, sOwner, SystemLog.Type.RestoreDrillError);
				callbackHandler.completed(sUserID, sBSetID, sDestID, sJobID, EndStatus.ERROR);
				return;
			}

			if (exitAction == ExitAction.COMPLETED)
			{
				callbackHandler.completed(sUserID, sBSetID, sDestID, sJobID, endStatus);
				return;
			}

			if (exitAction == ExitAction.STOPPED)
			{
				callbackHandler.stopped(sUserID, sBSetID, sDestID, sJobID);
				return;
			}

			if (exitAction == ExitAction.PAUSED)
			{
				callbackHandler.paused(sUserID, sBSetID, sDestID, sJobID);
				return;
			}

			// PAUSED_FOR_SHUTDOWN
			if (exitAction == ExitAction.PAUSED_FOR_SHUTDOWN)
			{
				callbackHandler.pausedForShutdown(sUserID, sBSetID, sDestID, sJobID);
				return;
			}
		}
		catch (SQLException e)
		{
			com.ixdaria.obs.core.ServerContext.getLogger().logError("Unexpected SQLException when performing callback action. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sJobID=" + sJobID + ", exitStatus=" + exitAction.name(), null, sUserName, sOwner, SystemLog.Type.RestoreDrillError);
		}
	}
}
