package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.cbs.PredefinedDestinationManager;
import com.ixdaria.cbs.AzureAciManager;
import com.ixdaria.cbs.AzureCloudAccount;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DockerHostConfig;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.OnPremDockerManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$OnPremHostInfo;
import com.ixdaria.cbs.system.config.EditConfigBean$GCPAccInfo;
import com.ixdaria.cbs.system.config.EditConfigBean$AzureAccountInfo;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs$Row;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.ixdaria.obs.core.serverJobRunner.JobSpec;
import com.ixdaria.obs.core.serverJobRunner.gcpCloudRun.GcpCloudRunConfig;
import com.ixdaria.obs.core.serverJobRunner.gcpCloudRun.GcpCloudRunManager;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class OffloadedJobsManager extends ObsJob
{
	/**
	 * Monitor used to wake the scheduler loop when a job finishes or the runners change.
	 */
	private static final Object lockObj = new Object();

	/**
	 * Per-runner thread pool executors where each runner has its own executor.
	 * Key: {@link EditConfigBean.ServerJobRunner#getId()}
	 * Value: ThreadPoolExecutor for that specific runner
	 */
	private static final ConcurrentMap<String, ThreadPoolExecutor> runnerExecutors = new ConcurrentHashMap<>();

	/**
	 * Controls the scheduler loop:
	 * <ul>
	 *   <li><b>false</b>: Scheduler loop keeps polling the runners for queued jobs</li>
	 *   <li><b>true</b>: Scheduler loop ends</li>
	 * </ul>
	 * This controls the background scheduler, not individual tasks.
	 */
	private final AtomicBoolean stopped = new AtomicBoolean(false);

	/**
	 * Set of active job keys currently being executed across all runners.
	 * Format: "jobType+backupSetId+jobId"
	 */
	private final Set<String> activeJobKeys = ConcurrentHashMap.newKeySet();

	/**
	 * Azure runner configuration for China region.
	 * Used for Restore Drill jobs.
	 */
	private EditConfigBean.ServerJobRunner chinaRunner = null;

	/**
	 * Azure runner configuration for Global region.
	 * Used for Restore Drill jobs.
	 */
	private EditConfigBean.ServerJobRunner globalRunner = null;

	/**
	 * Locks per runner id. Ensures only one thread at a time modifies the executor of a given runner.
	 */
	private static final ConcurrentMap<String, Object> keyLocks = new ConcurrentHashMap<>();

	/**
	 * computeIfAbsent returns the same monitor for an id every time, even under concurrent first
	 * calls.
	 */
	private static Object lockFor(String key) {
		return keyLocks.computeIfAbsent(key, k -> new Object());
	}

	/*
	 * This class only runs queued jobs; it is not scheduled.
	 */
	@Override
	public boolean isEnabled()
	{
		// Returning false keeps the scheduler from starting this job. Work is done only by run().
		return false;
	}

	@Override
	public boolean isScheduledTime()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// ignore schedule
	}

	@Override
	public void run()
	{
		initRunners();// determine runners from Configuration
		while (!stopped.get()) {
			boolean hasSubmitted = false;
			// check each runner for a queued job
			for (Map.Entry<String, ThreadPoolExecutor> entry : runnerExecutors.entrySet()) {
				String pairKey = entry.getKey();

				ClientRunJobs$Row row = fetchJobRow(pairKey);
				if (row == null) continue;

				String runJobDetails = row.getRunJobDetails();
				JSONObject runObject;
				try {
					runObject = new JSONObject(runJobDetails);
				} catch (JSONException ignored) {
					continue;
				}
				// make sure job + runner are locked, prevent submitting it twice
				JSONObject decodedToken = runObject.getJSONObject("DecodedToken");
				String activeJobKey = jobKey(
						decodedToken.getString("JobType"),
						decodedToken.getString("BackupSetID"),
						decodedToken.getString("JobID")
				);
				synchronized (lockFor(pairKey)) {
					ThreadPoolExecutor executor = runnerExecutors.get(pairKey);
					// Re-read under the runner lock because syncRunners may have swapped this
					// runner's executor since iteration began.
					if (executor == null) continue;
					// skip submitting if runner is already at full capacity
					if (executor.getActiveCount() >= executor.getMaximumPoolSize()) continue;

					// The run job row stays in the database until deleteRunJob in startJob, so
					// fetchJobRow can return the same row on every pass while the job runs.
					// Set.add returns false for a key already present, and that keeps the job from
					// being submitted twice.
					if (activeJobKeys.add(activeJobKey)) {
						hasSubmitted = true;
						// submit the job
						executor.submit(() -> {
							try {
								startJob(
										runObject,
										row.getJwtToken(),
										row.getRunnerId(),
										row.getRunnerLocation()
								);
							} finally {
								// The key is freed in finally so that a failed job can be picked
								// up again, and the notify lets the scheduler refill the free slot
								// without waiting out the 3000 ms timeout.
								activeJobKeys.remove(activeJobKey);
								synchronized (lockObj) {
									lockObj.notify();
								} // Wake up waiting scheduler to check for new jobs, so it does not need to just waiting for time out.
							}
						});
					}
				}
			}

			// The loop waits only after a pass that submitted nothing. The 3000 ms timeout bounds
			// the polling delay when no notify arrives.
			if (! hasSubmitted) {
				synchronized (lockObj) {
					try {
						lockObj.wait(3000); // block the run() method and wait until notify is called OR 3000ms passes.
					} catch (InterruptedException ignored) {
					}
				}
			}
		}
	}


	/**
	 * shutdownNow interrupts running job threads and drops queued jobs, and notifyAll ends a
	 * pending wait so the loop sees stopped.
	 */
	@Override
	public synchronized void stop()
	{
		// mark stopped to end scheduler loop
		stopped.set(true);
		// shutdown all runner executors
		runnerExecutors.values().forEach(ThreadPoolExecutor::shutdownNow);
		// wake the scheduler loop so it can end
		synchronized (lockObj) {
			lockObj.notifyAll();
		}
	}


	private static String jobKey(String jobType, String backupSetId, String jobId)
	{
		// For example, ("X", "17", "42") gives "X+17+42". The key is unique per job across all
		// runners.
		return jobType + "+" + backupSetId + "+" + jobId;
	}

	public static void wakeWorker() {
		synchronized (lockObj) {
			lockObj.notify();
		}
	}
	/**
	 * The container of each running job (startJob records it once deployed), by jobKey.
	 */
	private static final ConcurrentMap<String, Map.Entry<DockerContainerMgr, String>> runningContainers = new ConcurrentHashMap<>();

	/*
	 * Stops the container of a running job (its job folder and stop line are logged with it); a job
	 * not running has nothing to stop.
	 */
	public static void stopJob2(String jobType, String backupSetId, String jobId, String jobFolder, String stopInfo) throws Exception {
		Map.Entry<DockerContainerMgr, String> container = runningContainers.remove(jobKey(jobType, backupSetId, jobId));
		if (container != null) {
			container.getKey().delete(container.getValue());
			ServerConfig.getSystemLogger().log("[OffloadedJobsManager.stopJob2] Container of " + jobFolder + " stopped " + stopInfo, "", "", SystemLog.Type.RoutineJobInfo);
		}
	}

	/*
	 * Re-read the runners from settings and wake the scheduler
	 */
	public void refreshRunners() {
		syncRunners(true);
	}
	/*
	 * Create executors for each server job runner from settings
	 */
	private void initRunners()
	{
		syncRunners(false);
	}

	/*
	 * Populate runnerExecutors
	 * @param wakeWorker true: also wake up the scheduler thread, false: just populate runnerExecutors
	 */
	private void syncRunners(boolean wakeWorker) {
		List<EditConfigBean.ServerJobRunner> serverJobRunners = new ArrayList<>(CbsConfig.getConfigBean().getServerJobRunnerList());
		// Add the built-in Azure runners for Restore Drill when enabled
		if (ServerConfig.resetRetentionPolicy()) {
			createAzureRunners(); //china and global region update

			// Either runner may still be null when no account matched its region, and the loop
			// below skips nulls.
			serverJobRunners.add(globalRunner);
			serverJobRunners.add(chinaRunner);
		}
		for (EditConfigBean.ServerJobRunner serverJobRunner : serverJobRunners) {
			if (serverJobRunner == null) {
				continue;
			}
			String id = serverJobRunner.getId();
			int maxConcurrentContainers = serverJobRunner.getMaxConcurrentContainers();

			synchronized (lockFor(id)) {
				ThreadPoolExecutor executor = runnerExecutors.get(id);

				if (executor == null) { // Create executor for each server job runner from settings
					executor = newExecutor(id, maxConcurrentContainers);
					runnerExecutors.put(id, executor);
				} else {
					// Dynamic mode is recognised only by the shape newExecutor gives it, core 0
					// and max Integer.MAX_VALUE, so both places must agree.
					boolean isDynamicMode = executor.getMaximumPoolSize() == Integer.MAX_VALUE
							&& executor.getCorePoolSize() == 0; // when Total Max Concurrent Jobs is set to "unlimited", maxConcurrentContainers = 0

					boolean newIsDynamic = (maxConcurrentContainers == 0);
					if (isDynamicMode != newIsDynamic) {
						// Recreate executor with new mode
						ThreadPoolExecutor oldExecutor = executor;
						// Running jobs of the old executor finish on their own threads, while new
						// submissions go to the replacement put in the map below.
						new Thread("OffloadedJobsManger-" + System.currentTimeMillis()) {
							@Override
							public void run() {
								oldExecutor.shutdown();
							}
						}.start();
						runnerExecutors.put(id, newExecutor(id, maxConcurrentContainers));
					}
					//For static pool mode, sync pool size with maxConcurrentContainers:
					if (! newIsDynamic)
					{
						int currCorePoolSize = executor.getCorePoolSize();
						int currMaxPoolSize = executor.getMaximumPoolSize();

						if (currCorePoolSize != maxConcurrentContainers || currMaxPoolSize != maxConcurrentContainers) {
							String oldSetup = "CorePoolSize =" + currCorePoolSize + ", " + "MaximumPoolSize=" + currMaxPoolSize;
							String newSetup = "CorePoolSize =" + maxConcurrentContainers + ", " + "MaximumPoolSize=" + maxConcurrentContainers;
							// log changes to System Log
							ServerConfig.getSystemLogger().log("[OffloadedJobsManager] Runner id: " + id + " (\"" + oldSetup + "\"" + "=>" + "\"" + newSetup + "\")", "", "", SystemLog.Type.SystemChangeLog);

							// Resize of current pool, order matters
							if (maxConcurrentContainers > currMaxPoolSize) {
								// Growing needs the maximum raised before the core size, and
								// shrinking needs the core lowered first. ThreadPoolExecutor
								// rejects a core size above the maximum, so the other order throws
								// IllegalArgumentException. For example, going from 2 to 5 sets
								// max 5 then core 5, and going from 5 to 2 sets core 2 then max 2.
								executor.setMaximumPoolSize(maxConcurrentContainers);
								executor.setCorePoolSize(maxConcurrentContainers);
							} else {
								executor.setCorePoolSize(maxConcurrentContainers);
								executor.setMaximumPoolSize(maxConcurrentContainers);
							}
						}
					}
				}
			}
		}
		// Only refreshRunners wakes the scheduler, so new runners are polled without waiting out
		// the timeout.
		if (wakeWorker) {// init runs before the scheduler loop starts waiting
			synchronized (lockObj) {
				lockObj.notify();
			}
		}
	}

	/*
	 * Create ThreadPoolExecutor with the specified runner id and max concurrent containers
	 */
	private ThreadPoolExecutor newExecutor(String id, int maxConcurrentContainers) {
		// If maxConcurrentContainers is 0, allow unlimited concurrent jobs
		if (maxConcurrentContainers == 0) {
			// Unlimited mode takes a SynchronousQueue, so each submit hands off to an idle thread
			// or starts a new one. Idle threads end after 60 seconds.
			return new ThreadPoolExecutor(
					0,
					Integer.MAX_VALUE,
					60L, TimeUnit.SECONDS,
					new SynchronousQueue<>(),
					r -> new Thread(r, "[OffloadedJobsManager][Runner-" + id + "]")
			);
		}
		// Fixed size, with core equal to max. The 60 second keep-alive has no effect because core
		// threads never time out here.
		return new ThreadPoolExecutor(
				maxConcurrentContainers,
				maxConcurrentContainers,
				60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<>(),
				r -> new Thread(r, "[OffloadedJobsManager][Runner-" + id + "]")
		);
	}

	private ClientRunJobs$Row fetchJobRow(String key)
	{
		try {
			// A database error is treated the same as no queued job for this runner.
			return CbsConfig.getCbsDb().getNextPendingClientRunJob(key); // getRunJob: the runner's first queued client run job
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/*
	 * Start a new linux container with Job inside
	 */
	private void startJob(JSONObject runObject, String jobToken, String runnerId, String location)
	{
		String jobType = "";
		String serverJobType = "";
		String username = "";
		String backupSetId = "";
		String jobId = "";
		// Restore Drill extra details (only for restore drill jobs)
		String owner = "";
		String userId = "";
		String destinationId = "";
		int exitCode = -1;
		try {
			JSONObject decodedToken = runObject.getJSONObject("DecodedToken");
			jobType = decodedToken.getString("JobType");

			if (IConstant.OffloadedServerJobType.RESTORE_DRILL.getName().equals(jobType)) {
				// Restore Drill jobs start from -5 instead of -1, so a failure before waitForExit
				// passes -5 to finishJob and on to RestoreDrillManager.
				exitCode = -5;
			}

			EditConfigBean.ServerJobRunner serverJobRunner;
			// Special handling for Restore Drill: runner ids starting with CBS use the built-in China or Global Azure runner
			if (ServerConfig.resetRetentionPolicy() && IConstant.OffloadedServerJobType.RESTORE_DRILL.getName().equals(jobType) && runnerId.startsWith("CBS")) {
				// These ids come from createAzureRunners as "CBS+" + region, so "CBS+CHINA"
				// selects chinaRunner and any other region selects globalRunner.
				serverJobRunner = runnerId.endsWith(AzureConstants.Region.CHINA.name()) ? chinaRunner : globalRunner;
			}
			else {
				serverJobRunner = CbsConfig.getConfigBean().getServerJobRunner(runnerId);
			}

			serverJobType = runObject.getString("ServerJobType");
			username = decodedToken.getString("Username");
			backupSetId = decodedToken.getString("BackupSetID");
			jobId = decodedToken.getString("JobID");

			// Extract extra details for Restore Drill jobs
			if (IConstant.OffloadedServerJobType.RESTORE_DRILL.getName().equals(jobType)) {
				owner = runObject.optString("Owner");
				userId = runObject.optString("UserId");
				destinationId = runObject.optString("DestinationID");
			}

			// For example, type "X", set "17" and job "42" give the name "x-17-42".
			String containerName = (jobType + "-" + backupSetId + "-" + jobId).toLowerCase();
			String systemProperties = JobSpec.SYSTEM_PROPERTIES_JSON;

			JobSpec jobSpec = new JobSpec(
					containerName,
					JobSpec.IMAGE_NAME,
					JobSpec.IMAGE_TAG,
					Map.of(
							"JOB_TOKEN", jobToken,
							"SERVER_TIMEZONE", TimeZone.getDefault().getID(),
							"TZ", TimeZone.getDefault().getID(),
							"SYSTEM_PROPERTIES_JSON", systemProperties),
					serverJobRunner.getCpu(),
					serverJobRunner.getMemoryGb(),
					getDurationSeconds(serverJobRunner),
					location
			);

			DockerContainerMgr dockerContainerMgr;
			if (DockerContainerMgr.HostType.ON_PREM.name().equals(serverJobRunner.getContainerType())) { // on-prem Docker configs
				String cbsInternalIpHeader = decodedToken.optString("Host", ""); // Host from the decoded token
				DockerHostConfig dockerHostConfig = createOnPremConfig(serverJobRunner, cbsInternalIpHeader);
				dockerContainerMgr = new OnPremDockerManager(dockerHostConfig);

			} else if (DockerContainerMgr.HostType.AZURE.name().equals(serverJobRunner.getContainerType())) { // cloud Azure Container configs
				AzureCloudAccount cloudAccount = createAzureConfig(serverJobRunner);
				dockerContainerMgr = new AzureAciManager<>(cloudAccount);
			}
			else if (DockerContainerMgr.HostType.GCP.name().equals(serverJobRunner.getContainerType())) { // cloud GCP Cloud Run configs
				GcpCloudRunConfig gcpCloudRunConfig = createGcpConfig(serverJobRunner);
				dockerContainerMgr = new GcpCloudRunManager(gcpCloudRunConfig);
			}
			else {
				throw new Exception("Unsupported server job runner type: " + serverJobRunner.getContainerType());
			}

			/* Deploy container */
			String containerId = null;
			try {
				try {
					ServerConfig.getSystemLogger().log("[OffloadedJobsManager.startJob] Start deployment of container " + containerName, "", "", SystemLog.Type.RoutineJobInfo);
					containerId = dockerContainerMgr.deploy(jobSpec);
					runningContainers.put(jobKey(jobType, backupSetId, jobId), new java.util.AbstractMap.SimpleImmutableEntry<>(dockerContainerMgr, containerId));
					ServerConfig.getSystemLogger().log("[OffloadedJobsManager.startJob] Container " + containerName + " has been successfully deployed.", "", "", SystemLog.Type.RoutineJobInfo);
				} catch (Throwable t) {
					String logMsg = "[OffloadedJobsManager.startJob] " + serverJobRunner.getName() + " failed to deploy container: " + containerName;
					ServerConfig.getSystemLogger().logErrorTraced(logMsg, t, "", "", SystemLog.Type.RoutineJobError, false);
					// only send email upon deployment error
					EmailReportScheduler.sendContainerDeploymentFailureEmail(username, backupSetId, jobType, jobId, serverJobRunner.getName(), containerName, describeError(logMsg, t)); // the scheduler's container deployment failure e-mail (its seven report fields, in order)
					// Returning here still runs both finally blocks. containerId is null, so
					// nothing is deleted, but deleteRunJob and finishJob still run with the
					// initial exitCode.
					return;
				}

				/* monitor status of the container */
				exitCode = dockerContainerMgr.waitForExit(containerId, containerName, DebugFlags.jobClassDebug); // blocks until the container terminates, with or without error
				ServerConfig.getSystemLogger().log("[OffloadedJobsManager.startJob] Container " + containerName + " has been terminated. Exit Code = " + exitCode, "", "", SystemLog.Type.RoutineJobInfo);

			} finally {
				/* delete the container */
				// A container stopJob2 has already deleted is not deleted again.
				if (containerId != null && runningContainers.remove(jobKey(jobType, backupSetId, jobId)) != null) {
					dockerContainerMgr.delete(containerId);
					ServerConfig.getSystemLogger().log("[OffloadedJobsManager.startJob] Container for " + containerName + " has been deleted.", "", "", SystemLog.Type.RoutineJobInfo);
				}

				// Removing the row stops fetchJobRow from returning this job again. If this
				// throws, the outer catch logs it.
				CbsConfig.getCbsDb().dequeueClientRunJob(jobToken); // deleteRunJob: removes the job row of the token

			}
		} catch (Throwable t) {
			ServerConfig.getSystemLogger().logException("[OffloadedJobsManager.startJob] Exception encountered. ", t, "", "", SystemLog.Type.RoutineJobError);
		} finally {
			//update job end status
			finishJob(jobType, serverJobType, username, backupSetId, jobId, owner, userId, destinationId, exitCode);
		}
	}

	/**
	 * Build a human-readable error description from a message and throwable.
	 * Used for email notifications when container deployment fails.
	 *
	 * @param message  the error message prefix
	 * @param t        the throwable
	 * @return the combined description
	 */
	private static String describeError(String message, Throwable t)
	{
		String stackTrace = com.ixdaria.afc.util.ExceptionUtil.getStackTrace(t, false);
		return message + ". Exception: " + stackTrace;
	}

	/**
	 * Based on the settings fetched for job runner, determine the DockerHostConfig
	 *
	 * @param serverJobRunner fetched CBS settings
	 * @return created DockerHostConfig
	 */
	private DockerHostConfig createOnPremConfig(EditConfigBean.ServerJobRunner serverJobRunner, String cbsInternalIpHeader)
	{
		EditConfigBean$OnPremHostInfo onPremHostInfo = serverJobRunner.getOnPremHostInfo();
		return new DockerHostConfig(
				onPremHostInfo.getHost(),
				Integer.parseInt(onPremHostInfo.getPort()),
				onPremHostInfo.getCbsInternalIp() != null && !onPremHostInfo.getCbsInternalIp().isEmpty() && !cbsInternalIpHeader.isEmpty()
						? cbsInternalIpHeader + ":" + onPremHostInfo.getCbsInternalIp() : "", // format: <source_cbs_ip:ip_to_assign>
				onPremHostInfo.isUseTLS(),
				onPremHostInfo.isVerifyTLS(),
				onPremHostInfo.getCaCertPath(),
				onPremHostInfo.getClientCertPath(),
				onPremHostInfo.getClientKeyPath()
		);
	}

	/**
	 * Based on the settings fetched for job runner, Determine the credential for cloud account
	 *
	 * @param serverJobRunner fetched CBS settings
	 * @return cloud account in created format
	 */
	private AzureCloudAccount createAzureConfig(EditConfigBean.ServerJobRunner serverJobRunner)
	{
		EditConfigBean$AzureAccountInfo azureAccInfo = serverJobRunner.getAzureAccInfo();
		return new AzureCloudAccount(
				azureAccInfo.getUsername(),
				"", "", "", "",
				azureAccInfo.getAppClientId(),
				azureAccInfo.getAppClientSecret(),
				azureAccInfo.getTenantId(),
				azureAccInfo.getSubscriptionId(),
				azureAccInfo.getResourceGroup(),
				azureAccInfo.getRegion(),
				null,
				null
		);
	}

	/**
	 * Based on the settings fetched for job runner, determine the credential for GCP cloud account
	 *
	 * @param serverJobRunner fetched CBS settings
	 * @return GcpCloudRunConfig with account credentials
	 */
	private GcpCloudRunConfig createGcpConfig(EditConfigBean.ServerJobRunner serverJobRunner)
	{
		EditConfigBean$GCPAccInfo gcpAccInfo = serverJobRunner.getGcpAccInfo();
		return new GcpCloudRunConfig(
				gcpAccInfo.getDeployerServiceAccountKeyJson(),
				gcpAccInfo.getEmail(),
				gcpAccInfo.getProjectId(),
				gcpAccInfo.getRuntimeServiceAccount(),
				null
		);
	}

	/**
	 * Compute container runtime duration in seconds based on the runner settings.
	 */
	private static long getDurationSeconds(EditConfigBean.ServerJobRunner serverJobRunner) {
		int hour = serverJobRunner.getDurationHour();
		int minute = serverJobRunner.getDurationMinute();

		// Both negative means 0, which is unlimited. A single negative part counts as 0, so hour 2
		// and minute -1 gives 7200, and hour 1 and minute 30 gives 5400.
		if (hour < 0 && minute < 0) {
			return 0L; // Both negative -> Unlimited
		}

		hour = Math.max(hour, 0);
		minute = Math.max(minute, 0);

		return hour * 3600L + minute * 60L;
	}

	/**
	 * Retrieve the Azure region, app id, app secret, tenant id, sub id and resource group name to create/start the container in Azure
	 * Create Azure Container Instance Runners settings for the Azure accounts, one for China region and one for the others
	 */
	private void createAzureRunners() {
		// A failure on one account is printed and skipped, so the remaining accounts are still
		// read.
		for (Map msp : PredefinedDestinationManager.getAzureAccounts()) {
			try {
				String appId = (String) msp.get("AppId");
				String secret = (String) msp.get("ClientSecret");
				String tenantId = (String) msp.get("TenantId");
				String subId = (String) msp.get("SubscriptionId");
				String resourceGroup = (String) msp.get("ResourceGrpName");
				String region = (String) msp.get("Region");

				// A concurrent job limit of 0, or no Restore Drill settings, gives the unlimited
				// executor mode.
				int maxConcurrentContainers = 0;
				EditConfigBean eb = CbsConfig.getConfigBean();
				EditConfigBean.RestoreDrill rd = eb != null ? eb.getRestoreDrill() : null;
				if (rd != null) {
					maxConcurrentContainers = rd.getConcurrentJobLimit();
				}

				EditConfigBean.ServerJobRunner serverJobRunner = new EditConfigBean.ServerJobRunner(
						"CBS+" + region,
						"CBS",
						DockerContainerMgr.HostType.AZURE.name(),
						16,
						4,
						maxConcurrentContainers,
						-1,
						-1, // unlimited runtime
						new EditConfigBean$OnPremHostInfo(),
						new EditConfigBean$AzureAccountInfo(
								"", region, tenantId, subId,
								"", resourceGroup, appId, secret,
								false
						),
						new EditConfigBean$GCPAccInfo()
				);
				// Only the CHINA region fills chinaRunner, and every other region overwrites
				// globalRunner, so with several non-China accounts the last one wins.
				if (AzureConstants.Region.CHINA.name().equals(region)) {
					chinaRunner = serverJobRunner;
				}
				else {
					globalRunner = serverJobRunner;
				}
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}

	}

	/**
	 * Update job status when job finishes
	 */
	private void finishJob(String jobType, String serverJobType, String username, String backupSetId, String jobId, String owner, String userId, String destinationId, int exitCode) {
		AbstractServerRunJob.JobType jobTypeEnum = AbstractServerRunJob.JobType.parse(serverJobType);
		if (IConstant.OffloadedServerJobType.BACKUP.getName().equals(jobType)) {
				ServerConfig.getServerRun().finishBackupJob(username, backupSetId, jobId, jobTypeEnum);
				// A non-zero exit leaves a backup record that still shows running, so it is marked
				// BS_STOP_INCOMPLETE here.
				if (exitCode != 0) {
					try {
						BackupJobLogRecord bRecord = ServerConfig.getDbsManager().getBackupJobLog(username, backupSetId, jobId, destinationId, new LoginUser()); // getAccountManager().getBackupJobRecord: the DbsManager job-record look-up, same arguments
						if (bRecord != null && bRecord.isRunning()) {
							User u = ServerConfig.getDbsManager().getUser(username);
							ServerConfig.addUserJobSummary(u, backupSetId, jobId, "BS_STOP_INCOMPLETE", destinationId); // getAccountManager().getJobStatusManager().updateStatus (in no file) -> ServerConfig.addUserJobSummary: the summary row of the job takes the end status (the status detail has no parameter there)
						}

					} catch (Throwable t) {
						ServerConfig.getSystemLogger().logException("[OffloadedJobsManager.finiahsedJob] Exception encountered. ", t, "", "", SystemLog.Type.RoutineJobError);
					}
				}
		} else if (IConstant.OffloadedServerJobType.DATA_INTEGRITY_CHECK.getName().equals(jobType)) {
			ServerConfig.getServerRun().finishIntegrityCheckJob(username, backupSetId, jobId, jobTypeEnum);
		} else if (IConstant.OffloadedServerJobType.SPACE_FREEING_UP.getName().equals(jobType)) {
			ServerConfig.getServerRun().finishSpaceFreeingJob(username, backupSetId, jobId, jobTypeEnum);
		} else if (IConstant.OffloadedServerJobType.RESTORE_DRILL.getName().equals(jobType)) {
			com.ixdaria.obs.core.serverRun.RestoreDrillManager.recordExitStatus(username, owner, userId, backupSetId, jobId, destinationId,
					RestoreDrillManager.toExitAction(exitCode),
					RestoreDrillManager.toEndStatus(exitCode));
		}

	}

}
