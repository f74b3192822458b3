/*
 * Polls the admin database's client run jobs and, for each row that has a token, run details and
 * an Azure destination, starts a background thread that launches a Linux container group on Azure.
 * The thread polls that group until its container terminates, reports the result for restore drill
 * jobs and then deletes the group. Keys built from backup set, destination and job IDs are kept in
 * runningJobKeys across passes, so a job already in flight is not launched twice. launchContainer
 * tries the configured Azure accounts in order, matching China or global logins to the destination
 * region, and bundles the working resource manager and group into a ContainerGroupHandle.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.AzureDestinationHandler;
import com.ixdaria.cbs.PredefinedDestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs$Row;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;
import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.containerinstance.models.Container;
import com.azure.resourcemanager.containerinstance.models.ContainerGroup;
import com.azure.resourcemanager.containerinstance.models.ContainerGroupRestartPolicy;
import com.azure.resourcemanager.containerinstance.models.ContainerState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AzureRestoreDrillJob extends ObsJob
{
	/**
	 * Shared by execute and the worker threads, hence the synchronized list; a key is added by
	 * execute and removed only in waitForContainerExit once the container is seen as terminated.
	 */
	private List<String> runningJobKeys = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public boolean isEnabled()
	{
		// Both overrides return true, so every scheduler tick calls execute.
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		return true;
	}

	@Override
	public void execute() {
		// Any exception from one row, such as a JSON parse error, is wrapped and ends the whole
		// pass, so later rows wait for the next run.
		try {
			// [0] Get list of job from Admin Db
			List<ClientRunJobs$Row> jobs = CbsConfig.getCbsDb().listClientRunJobs();
			// A null or empty list ends the pass without reading the restore drill settings.
			if (jobs == null || jobs.isEmpty())
				return;

			EditConfigBean cbsConfig = CbsConfig.getConfigBean();
			EditConfigBean.RestoreDrill restoreDrill = cbsConfig != null ? cbsConfig.getRestoreDrill() : null;
			// Missing settings throw before any row is handled.
			if (restoreDrill == null) {
				throw new RuntimeException("[RestoreDrillManager.getServerRestoreDrillSettings] Setting is not ready");
			}

			// [0.5] get current concurrent limit to skip any restore drill job go beyond it
			int currentRunningDrillJobs = 0;
			// The running count starts at zero on each pass and counts only drill jobs launched in
			// this pass, not drills still running from earlier passes.
			int maxConcurrentLimit = restoreDrill.getConcurrentJobLimit();

			for (ClientRunJobs$Row jobRow : jobs) {
				if (jobRow == null)
					continue;

				// Check the row has token
				String token = jobRow.getJwtToken();
				// The token is handed to the container as JOB_TOKEN, so rows without one are
				// skipped.
				if (token == null || token.isEmpty()) {
					continue;
				}

				// [1] Convert json to test if destination exist
				String jobJsonContent = jobRow.getRunJobDetails();
				if (jobJsonContent == null || jobJsonContent.isEmpty()) {
					continue;
				}

				JSONObject jobJson = new JSONObject(jobJsonContent);
				// getString throws when the key is absent, which lands in the outer catch; the
				// check below only filters an empty ID.
				String destId = jobJson.getString("DestinationID");
				if (destId == null || destId.isEmpty()) { // No destination ID
					continue;
				}

				// [2] check destination
				EditDestinationBean$AzureBean azureDest = findAzureDestination(destId);
				// The destination must resolve to an Azure configuration, whose location becomes
				// the container region.
				if (azureDest == null) {
					continue;
				}

				// [3] Check decodedToken
				JSONObject decodedToken = jobJson.optJSONObject("DecodedToken");
				boolean isRestoreDrillJob = AbstractServerRunJob.ServerJob.RESTORE_DRILL.getName()
						.equalsIgnoreCase(decodedToken.optString("JobType"));

				String bsId = decodedToken.optString("BackupSetID");
				String bsDestId = jobJson.optString("DestinationID");
				String jobId = decodedToken.optString("JobID");
				// The prefix separates drill containers from backup containers in Azure resource
				// names.
				String prefix = isRestoreDrillJob ? "rdrill" : "bckup";

				if (isRestoreDrillJob && currentRunningDrillJobs > maxConcurrentLimit)
					continue; // skip restore drill jobs beyond the concurrent limit

				// [4] Get job key for list
				String jobKey = (bsId + "-" + bsDestId + "-" + jobId).toLowerCase();

				// [5] Check job Key
				if (runningJobKeys.contains(jobKey)) {
					continue;
				}
				// The key is recorded before the thread starts, so the next pass skips this job
				// even while the launch is still in progress.
				runningJobKeys.add(jobKey);

				// [6] Create Azure job runner
				new Thread(() -> {
					try {
						ContainerGroupHandle job = launchContainer(
								azureDest.getLocation(),
								prefix + "-" + jobKey + "-grp",
								prefix + "-" + jobKey,
								"public.ecr.aws/example/vendor/agent:10048",
								token,
								"/usr/local/obm/bin/RunJob.sh"
						);

						// A null handle means no account could create the group, so there is
						// nothing to poll.
						if (job == null) {
							return;
						}

						// Blocks this worker thread until the container terminates.
						waitForContainerExit(
								job.getResourceManager(),
								job.getContainerGroup().resourceGroupName(),
								job.getContainerGroup().name(),
								job.getGroupName(),
								jobKey,
								jobJson,
								decodedToken);
					} catch (Exception ex) {
						// Failures inside the worker are only printed and never reach the
						// scheduler.
						ex.printStackTrace();
					}
				}).start();

				// Add count
				if (isRestoreDrillJob) {
					// Counted only after the thread is started, and only for drill jobs.
					currentRunningDrillJobs++;
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns null when no destination has this ID; otherwise returns getAzure's result, and
	 * execute skips the row when that is null.
	 */
	public static EditDestinationBean$AzureBean findAzureDestination(String destId) {
		EditDestinationBean destBean = CbsConfig.getConfigBean().getDestinationById(destId);

		if (destBean != null) {
			return destBean.getAzure();
		}

		return null;
	}

	private ContainerGroupHandle launchContainer(String region, String groupName, String containerName,
												 String containerImage, String jwtToken, String startCmd) {
		// Accounts are tried in list order, and the first that logs in and creates the group wins.
		List<Map<String, String>> accList = PredefinedDestinationManager.getAzureAccounts();
		boolean isChinaLogin = AzureDestinationHandler.isChinaRegion(region);

		for (Map<String, String> accInfo : accList) {
			try {
				// [1] Filter the login type first
				String login_appId = accInfo.get("AppId");
				String login_secret = accInfo.get("ClientSecret");
				String login_tenantId = accInfo.get("TenantId");
				String login_subId = accInfo.get("SubscriptionId");
				String login_rg = accInfo.get("ResourceGrpName");
				String login_region = accInfo.get("Region");

				// Skip global user when region is China or vice versa
				if ((!isChinaLogin && AzureConstants.Region.CHINA.name().equals(login_region)) ||
						(isChinaLogin && AzureConstants.Region.GLOBAL.name().equals(login_region))) {
					continue;
				}

				// [2] Do login
				AzureResourceManager armManager = AzureDestinationHandler.createResourceManager(login_appId, login_secret,
						login_tenantId, login_subId, login_region, null);

				// A failed login moves on to the next account.
				if (armManager == null) {
					continue;
				}

				// The group goes into the account's resource group, but in the destination's
				// region.
				ContainerGroup container = defineContainerGroup(armManager, region, login_rg, groupName,
						containerName, containerImage, jwtToken, startCmd);

				// The container name is stored in the handle's groupName field.
				return new ContainerGroupHandle(armManager, container, containerName);

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// Null when the list is empty or when every account was skipped or failed.
		return null;
	}

	private ContainerGroup defineContainerGroup(AzureResourceManager rm, String region, String rg, String groupName,
												String containerName, String containerImage,
												String jwtToken, String startCmd) {
		// A single Linux container with 4 cores, 16 GB and external port 443 runs startCmd through
		// /bin/sh -c, with the token passed as a secured environment variable; restart policy
		// NEVER keeps the container in Terminated after it exits, which the polling loop relies
		// on.
		return rm.containerGroups().define(groupName)
				.withRegion(region)
				.withExistingResourceGroup(rg)
				.withLinux()
				.withPublicImageRegistryOnly()
				.withoutVolume()
				.defineContainerInstance(containerName)
				.withImage(containerImage)
				.withExternalTcpPort(443)
				.withCpuCoreCount(4)
				.withMemorySizeInGB(16)
				.withEnvironmentVariableWithSecuredValue("JOB_TOKEN", jwtToken)
				.withStartingCommandLine("/bin/sh", "-c", startCmd)
				.attach()
				.withRestartPolicy(ContainerGroupRestartPolicy.NEVER)
				.withDnsPrefix("onvendor")
				.create();
	}

	/**
	 * Waits for the container to reach "Terminated" state, then deletes its container group
	 */
	private void waitForContainerExit(AzureResourceManager armManager, String rg, String groupName, String containerName,
									  String keyCol1, JSONObject runJobJson, JSONObject decodedToken)
			throws InterruptedException {
		// The loop ends only on a Terminated state or when a call throws.
		while (true) {
			// The group is fetched again on every pass to get a fresh instance view.
			ContainerGroup group = armManager.containerGroups().getByResourceGroup(rg, groupName);
			Container container = group.containers().get(containerName);
			ContainerState state = container.instanceView().currentState();

			System.out.println("Current state: " + state.state());

			if ("Terminated".equalsIgnoreCase(state.state())) {
				System.out.println("Job completed.");
				System.out.println("Exit Code: " + state.exitCode());
				System.out.println("Detail Status: " + state.detailStatus());
				System.out.println("Start Time: " + state.startTime());
				System.out.println("Finish Time: " + state.finishTime());

				// The order is report, then free the key, then delete the group.
				reportRestoreDrillEnd(state.exitCode(), runJobJson, decodedToken);

				System.out.println("Deleting container group...");
				// Removing the key lets a later pass launch the same job key again.
				runningJobKeys.remove(keyCol1);
				armManager.containerGroups().deleteByResourceGroup(rg, groupName);
				System.out.println("Container group: " + groupName + " deleted.");

				break;
			}

			Thread.sleep(Duration.ofSeconds(10).toMillis()); // poll every 10 seconds
		}
	}

	private void reportRestoreDrillEnd(
			int exitCode,
			JSONObject runJobJson,
			JSONObject decodedToken)
	{
		// Backup jobs end here without recording anything.
		if (!AbstractServerRunJob.ServerJob.RESTORE_DRILL.getName().equalsIgnoreCase(decodedToken.optString("JobType")))
			return; // not a restore drill job

		ExitAction exitAction = RestoreDrillManager.toExitAction(exitCode);
		EndStatus endStatus = RestoreDrillManager.toEndStatus(exitCode);

		// The exit code is first mapped to an action and a status by the util RestoreDrillManager,
		// then recorded through the serverRun RestoreDrillManager; Username, BackupSetID and JobID
		// come from the token, and Owner, UserId and DestinationID come from the run job JSON.
		com.ixdaria.obs.core.serverRun.RestoreDrillManager.recordExitStatus(decodedToken.optString("Username"), runJobJson.optString("Owner"),
				runJobJson.optString("UserId"), decodedToken.optString("BackupSetID"), decodedToken.optString("JobID"),
				runJobJson.optString("DestinationID"), exitAction, endStatus);
	}
}
