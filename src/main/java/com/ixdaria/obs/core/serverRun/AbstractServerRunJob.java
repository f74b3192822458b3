// Written for this build: the base of a job the server runs for one user's backup set (kept by ServerRunManager); members taken from its callers and subclasses.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import org.json.JSONObject;

/**
 * A server-run job: one {@link ServerJob} (backup, restore, check...) of one user's backup set,
 * run on its own thread by ServerRunManager and kept there under the key
 * loginName + "+" + backupSetId + "+" + jobType.getType() until it ends.
 * <p>
 * The job ID is the text the subclasses pass at creation (the formatted start time, or a name
 * for restore drills); jobs reloaded from the database get theirs through setJobID.
 * The requester is the product/server that asked for the job; "CBS" means the server itself,
 * which the subclasses run in a separate JVM.
 */
public abstract class AbstractServerRunJob implements Runnable
{
	/**
	 * How a job was started. getType() is the text ServerRunManager stores with the job and puts
	 * in the cache key; parse turns it back (null when unknown). Written for this build: the
	 * stored text is the constant's name.
	 */
	public enum JobType
	{
		MANUAL, SCHEDULE, SERVERINIT;

		public String getType()
		{
			return name();
		}

		public static JobType parse(String type)
		{
			if (type == null)
			{
				return null;
			}
			for (JobType t : values())
			{
				if (t.getType().equals(type))
				{
					return t;
				}
			}
			return null;
		}
	}

	/**
	 * The kind of work a job does. Written for this build: getName() is the constant's name (no
	 * file gives other values).
	 */
	public enum ServerJob
	{
		BACKUP, RESTORE, RESTORE_DRILL, SPACE_FREEING_UP, DELETE_BACKUP_DATA, DATA_INTEGRITY_CHECK, LIST_FILES;

		public String getName()
		{
			return name();
		}
	}

	private final User user;

	private final BackupSet backupSet;

	private final String serverJobName;

	private final String requester;

	private final JobType jobType;

	private String jobId;

	private boolean manual;

	private String destinationId;

	protected AbstractServerRunJob(User user, BackupSet backupSet, String serverJobName, String jobId, boolean manual, JobType jobType)
	{
		this(user, backupSet, serverJobName, null, jobId, manual, jobType);
	}

	protected AbstractServerRunJob(User user, BackupSet backupSet, String serverJobName, String requester, String jobId, boolean manual, JobType jobType)
	{
		this.user = user;
		this.backupSet = backupSet;
		this.serverJobName = serverJobName;
		this.requester = requester;
		this.jobId = jobId;
		this.manual = manual;
		this.jobType = jobType;
	}

	@Override
	public abstract void run();

	/** Whether the console may offer to stop the job: the server stops the jobs it runs. */
	public boolean isStoppable()
	{
		return true;
	}

	/** Stops the job; the subclasses that stop through stopJob() need not override this. */
	public void stop()
	{
		stopJob();
	}

	/** Stops the job's work; nothing to stop by default. */
	public void stopJob()
	{
	}

	/** A stop asked for from outside (user removed, server shutting down). */
	public void requestStop()
	{
		stop();
	}

	public void interrupt()
	{
		stop();
	}

	/** A job that cannot pause stops. */
	public void pause()
	{
		stop();
	}

	public User getUser()
	{
		return user;
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	public String getBackupSetId()
	{
		return backupSet != null ? backupSet.getID() : null;
	}

	public String getBackupSetID()
	{
		return getBackupSetId();
	}

	public String getUserId()
	{
		return user != null ? user.getID() : null;
	}

	public String getUserID()
	{
		return getUserId();
	}

	public String getLoginName()
	{
		return user != null ? user.getName() : null;
	}

	public String getUserName()
	{
		return getLoginName();
	}

	public String getOwner()
	{
		return user != null ? user.getOwner() : null;
	}

	/** The owner the job's log lines go to (same as getOwner). */
	public String getOperatorName()
	{
		return getOwner();
	}

	/** The ServerJob name of this job. */
	public String getServerJobName()
	{
		return serverJobName;
	}

	public String getJobName()
	{
		return serverJobName;
	}

	/** The job shown as running ("ExecuteJob" of the live status). */
	public String getCommand()
	{
		return serverJobName;
	}

	public String getRequester()
	{
		return requester;
	}

	/**
	 * Where the job runs: the server job runner of the backup set, as ServerJobRunnerSettings'
	 * runner host ID ("CBS", its default, = the backup server itself, which runs the job in a
	 * separate JVM; another ID = an offloaded runner). The callers agree on this one slot:
	 * SpaceFreeUpServerRunJob and DataIntegrityCheckJob test it against "CBS" under getRunOn and
	 * getServerID, ServerRunManager.listRunningJobTypes lists the non-"CBS" ones under
	 * getProductName, and BackupRunJob fills it from the backup set's runner settings.
	 */
	public String getRunOn()
	{
		return requester;
	}

	public String getServerID()
	{
		return requester;
	}

	public String getProductName()
	{
		return requester;
	}

	/** The item the job was asked to work on (passed on to the job's command as is). */
	public String getSelection()
	{
		return requester;
	}

	public JobType getJobType()
	{
		return jobType;
	}

	public String getJobId()
	{
		return jobId;
	}

	public String getJobID()
	{
		return jobId;
	}

	public void setJobID(String jobId)
	{
		this.jobId = jobId;
	}

	/** The job's start time as text: the job ID is the formatted start time. */
	public String getStartTime()
	{
		return jobId;
	}

	public boolean isManual()
	{
		return manual;
	}

	public void setManual(boolean manual)
	{
		this.manual = manual;
	}

	public void setManualRun(boolean manual)
	{
		setManual(manual);
	}

	public void setEnabled(boolean manual)
	{
		setManual(manual);
	}

	public String getDestinationID()
	{
		return destinationId;
	}

	public void setDestinationID(String destinationId)
	{
		this.destinationId = destinationId;
	}

	/** The job type name of an offloaded job (the subclasses that are offloaded answer theirs). */
	public String getJobTypeName()
	{
		return serverJobName;
	}

	public String getOffloadedJobName()
	{
		return getJobTypeName();
	}

	/**
	 * The job as JSON for an offloaded run; subclasses add their options. Written for this build:
	 * key names follow the ones RestoreDrillJob2 sends (UserId, Owner, DestinationID).
	 */
	protected JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		json.put("UserId", getUserId());
		json.put("Owner", getOwner());
		json.put("BackupSetId", getBackupSetId());
		json.put("JobId", getJobId());
		json.put("JobType", jobType != null ? jobType.getType() : null);
		json.put("ServerJob", serverJobName);
		if (destinationId != null)
		{
			json.put("DestinationID", destinationId);
		}
		return json;
	}

	/**
	 * The job as an offloaded runner's job details: toJson() with the job's start type under
	 * "ServerJobType" and the job's identity under "DecodedToken" (the names OffloadedJobsManager
	 * reads back from a queued client run job).
	 */
	protected JSONObject createCommand()
	{
		JSONObject details = toJson();
		details.put("ServerJobType", jobType != null ? jobType.getType() : "");
		JSONObject token = new JSONObject();
		token.put("JobType", getOffloadedJobName());
		token.put("Username", getLoginName());
		token.put("BackupSetID", getBackupSetId());
		token.put("JobID", jobId);
		details.put("DecodedToken", token);
		return details;
	}

	/**
	 * Hands the job to its offloaded runner. A runner takes a job only with the signed job token
	 * (its sign-in to this server) that the RunJob API issues to a signed-in client; the server
	 * issues none for a job it starts itself, so the job is refused (the caller removes it).
	 */
	protected void executeCommand(JSONObject command) throws Exception
	{
		throw new IllegalStateException("[AbstractServerRunJob.executeCommand] No job token is issued for a server-started job; runner " + getRunOn() + " cannot take job " + command.optString("JobID"));
	}

	/** The client run job of this job still queued for its runner (matched by its decoded token), else null. */
	protected com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs$Row findJob(String jobId)
	{
		for (com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs$Row row : com.ixdaria.cbs.CbsConfig.getCbsDb().listClientRunJobs())
		{
			JSONObject token;
			try
			{
				token = new JSONObject(row.getRunJobDetails()).optJSONObject("DecodedToken");
			}
			catch (org.json.JSONException e)
			{
				continue;
			}
			if (token != null && jobId != null && jobId.equals(token.optString("JobID")) && String.valueOf(getBackupSetId()).equals(token.optString("BackupSetID")))
			{
				return row;
			}
		}
		return null;
	}

	/** Stops a queued job by taking it off its runner's queue; nothing when it is not queued. */
	protected void stopJob(com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs$Row job)
	{
		if (job != null)
		{
			com.ixdaria.cbs.CbsConfig.getCbsDb().dequeueClientRunJob(job.getJwtToken());
		}
	}

	@Override
	public String toString()
	{
		return "[" + serverJobName + "][" + getLoginName() + "][" + getBackupSetId() + "][" + jobId + "][" + jobType + "]";
	}
}
