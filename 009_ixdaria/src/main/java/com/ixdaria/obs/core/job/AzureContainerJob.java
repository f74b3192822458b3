/*
 * Launches each pending job row from the client run jobs table as a one-shot Azure container group
 * and follows it until it finishes. execute reads the rows and skips any row that lacks a token, a
 * destination or Azure settings. It caps restore drills at the configured limit and reserves a
 * lowercase key per job in activeJobKeys before starting one thread per job. That thread calls
 * createJobContainer, which tries the stored Azure accounts in turn, then waitForContainerExit,
 * which polls until the container terminates, records a restore drill's exit status, releases the
 * key and deletes the group. A failure in the thread also releases the key and deletes any group
 * already created.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.cbs.AzureAccountStore;
import com.ixdaria.cbs.AzureUtil;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ClientRunJobs;
import com.ixdaria.obs.core.serverRun.RestoreDrillJob2;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.ExitCodeMapper;
import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.containerinstance.models.Container;
import com.azure.resourcemanager.containerinstance.models.ContainerGroup;
import com.azure.resourcemanager.containerinstance.models.ContainerGroupRestartPolicy;
import com.azure.resourcemanager.containerinstance.models.ContainerState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;

public class AzureContainerJob extends ScheduledJob
{
	/**
	 * Keys of jobs whose container has been launched and not yet seen terminated. A key is added
	 * before the launch thread starts and is removed in waitForContainerExit, or when the launch or
	 * polling fails, so later passes skip the same job row in the meantime.
	 */
	private final List<String> activeJobKeys = new ArrayList<>();

	/**
	 * Number of restore drills whose key is held in activeJobKeys.
	 */
	private final AtomicInteger activeRestoreDrills = new AtomicInteger();

	/**
	 * Both checks return true, so the scheduler runs execute on every pass and all limits are
	 * applied inside execute.
	 */
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		return true;
	}

	@Override
	public void execute()
	{
		try
		{
			List<ClientRunJobs.Row> jobList = DestinationManager.getCbsDb().listClientRunJobs();

			if (jobList == null || jobList.isEmpty())
			{
				return;
			}

			EditConfigBean config = DestinationManager.getConfigBean();
			EditConfigBean.RestoreDrill restoreDrillSetting = config != null ? config.getRestoreDrill() : null;

			if (restoreDrillSetting == null)
			{
				// The outer catch wraps and rethrows this, so a missing restore drill setting
				// stops the pass before any row is launched.
				throw new RuntimeException("[RestoreDrillManager.getServerRestoreDrillSettings] Setting is not ready");
			}

			// Counts restore drills still running from earlier passes and those launched in
			// this pass.
			int runningRestoreDrill = activeRestoreDrills.get();
			// Example: with a limit of 2 and one drill still held from an earlier pass, the count
			// starts at 1. The first restore drill row raises it to 2, and later drill rows in
			// this pass are skipped. Backup rows are not limited.
			int concurrentJobLimit = restoreDrillSetting.getConcurrentJobLimit();

			for (ClientRunJobs.Row row : jobList)
			{
				if (row == null)
				{
					continue;
				}

				String uuid = row.getJobToken();
				if (uuid == null || uuid.isEmpty())
				{
					continue;
				}

				String tokenText = row.getJobDetail();
				if (tokenText == null || tokenText.isEmpty())
				{
					continue;
				}

				// Malformed JSON or a missing DestinationID key makes org.json throw here, and the
				// outer catch then ends the pass for the remaining rows.
				JSONObject wholeTokenJSON = new JSONObject(tokenText);

				String destinationID = wholeTokenJSON.getString("DestinationID");
				if (destinationID == null || destinationID.isEmpty())
				{
					continue;
				}

				EditDestinationBean$AzureBean azureDestination = findAzureDestination(destinationID);
				if (azureDestination == null)
				{
					continue;
				}

				// DecodedToken holds the job details such as job type, username, backup set ID and job ID
				JSONObject decodedTokenJSON = wholeTokenJSON.optJSONObject("DecodedToken");
				boolean isRestoreDrill = "RestoreDrill".equals(decodedTokenJSON.optString("JobType"));
				String backupSetID = decodedTokenJSON.optString("BackupSetID");
				String destId = wholeTokenJSON.optString("DestinationID");
				String jobID = decodedTokenJSON.optString("JobID");
				String jobType = isRestoreDrill ? "rdrill" : "bckup";

				// determine if maximum job limit is reached for restore drill
				if (isRestoreDrill && runningRestoreDrill >= concurrentJobLimit)
				{
					continue;
				}

				// determine if a job is running based on backup set id, destination id and job id
				String containerGrpName = (backupSetID + "-" + destId + "-" + jobID).toLowerCase();
				synchronized (activeJobKeys)
				{
					if (activeJobKeys.contains(containerGrpName))
					{
						continue;
					}

					activeJobKeys.add(containerGrpName);
					if (isRestoreDrill)
					{
						activeRestoreDrills.incrementAndGet();
					}
				}

				// run job
				new Thread(() -> {
					AzureJobContext ctx = null;
					try
					{
						ctx = createJobContainer(
							azureDestination.getLocation(),
							jobType + "-" + containerGrpName + "-grp",
							jobType + "-" + containerGrpName,
							"public.ecr.aws/example/backup-client:10048",
							uuid,
							"/usr/local/obm/bin/RunJob.sh");

						// A null context means no account could define the group, so the key is
						// released and a later pass can pick the row up again.
						if (ctx == null)
						{
							releaseJobKey(containerGrpName, isRestoreDrill);
							return;
						}

						// ctx.getGroupName() holds the container name given to createJobContainer
						// and is used to find the container inside the group.
						waitForContainerExit(ctx.getResourceManager(), ctx.getContainerGroup().resourceGroupName(), ctx.getContainerGroup()
							.name(), ctx.getGroupName(), containerGrpName, wholeTokenJSON, decodedTokenJSON);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
						// waitForContainerExit may already have released the key; a second call
						// finds nothing to remove and leaves the drill counter unchanged.
						releaseJobKey(containerGrpName, isRestoreDrill);
						if (ctx != null)
						{
							try
							{
								ctx.getResourceManager().containerGroups().deleteByResourceGroup(ctx.getContainerGroup().resourceGroupName(), ctx.getContainerGroup().name());
							}
							catch (Exception e2)
							{
								e2.printStackTrace();
							}
						}
					}
				}).start();

				// The snapshot taken before the loop does not see this pass's launches, so the
				// local count keeps the limit check current.
				if (isRestoreDrill)
				{
					runningRestoreDrill++;
				}
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the Azure settings of the destination with this ID, or null when none matches;
	 * execute skips the row on a null result.
	 */
	public static EditDestinationBean$AzureBean findAzureDestination(String destinationID)
	{
		EditDestinationBean matchedDestination = DestinationManager.getConfigBean().getDestinationById(destinationID);
		if (matchedDestination != null)
		{
			return matchedDestination.getAzure();
		}

		return null;
	}

	/**
	 * Decrements only when the key was actually removed, so activeRestoreDrills stays equal to the
	 * drill keys held even when this runs twice for one job.
	 */
	private void releaseJobKey(final String jobKey, final boolean isRestoreDrill)
	{
		synchronized (activeJobKeys)
		{
			if (activeJobKeys.remove(jobKey) && isRestoreDrill)
			{
				activeRestoreDrills.decrementAndGet();
			}
		}
	}

	private AzureJobContext createJobContainer(
		final String location,
		final String groupName,
		final String containerName,
		final String image,
		final String jobToken,
		final String command)
	{
		// Get Azure accounts from account store
		List<Map<String, Object>> accountList = AzureAccountStore.getAccounts();

		// A non-global location skips GLOBAL accounts, and a global location skips CHINA accounts;
		// all other regions are tried in both cases.
		boolean isGlobal = AzureUtil.isGlobalLocation(location);

		// The first account that yields a resource manager and defines the group wins. A failing
		// account is printed and the next one is tried, and null is returned when none succeeds,
		// including when the list is empty.
		for (Map<String, Object> azureAccount : accountList)
		{
			try
			{
				String username = (String) azureAccount.get("Username");
				String password = (String) azureAccount.get("Password");
				String appID = (String) azureAccount.get("AppId");
				String subscriptionID = (String) azureAccount.get("SubscriptionId");
				String resourceGroupName = (String) azureAccount.get("ResourceGrpName");
				String region = (String) azureAccount.get("Region");

				if ((!isGlobal && AzureConstants.Region.GLOBAL.name().equals(region)) || (isGlobal && AzureConstants.Region.CHINA.name().equals(region)))
				{
					continue;
				}

				AzureResourceManager azure = AzureUtil.createResourceManager(username, password, appID, subscriptionID, region, null);
				if (azure == null)
				{
					continue;
				}

				ContainerGroup containerGroup = defineContainerGroup(azure, location, resourceGroupName, groupName, containerName, image, jobToken, command);

				return new AzureJobContext(azure, containerGroup, containerName);
			}
			catch (Throwable t1)
			{
				t1.printStackTrace();
			}
		}

		return null;
	}

	private ContainerGroup defineContainerGroup(
		final AzureResourceManager azure,
		final String location,
		final String resourceGroupName,
		final String groupName,
		final String containerName,
		final String image,
		final String jobToken,
		final String command)
	{
		// Defines one Linux container with 4 cores, 16 GB and TCP port 443, passes the token in
		// the secured variable JOB_TOKEN, and runs the command through /bin/sh -c. Restart policy
		// NEVER lets the container stay in the terminated state that polling waits for.
		return azure.containerGroups()
			.define(groupName)
			.withRegion(location)
			.withExistingResourceGroup(resourceGroupName)
			.withLinux()
			.withPublicImageRegistryOnly()
			.withoutVolume()
			.defineContainerInstance(containerName)
			.withImage(image)
			.withExternalTcpPort(443)
			.withCpuCoreCount(4)
			.withMemorySizeInGB(16)
			.withEnvironmentVariableWithSecuredValue("JOB_TOKEN", jobToken)
			.withStartingCommandLine("/bin/sh", new String[]{"-c", command})
			.attach()
			.withRestartPolicy(ContainerGroupRestartPolicy.NEVER)
			.create();
	}

	private void waitForContainerExit(
		final AzureResourceManager azure,
		final String resourceGroupName,
		final String groupName,
		final String containerName,
		final String jobKey,
		final JSONObject wholeTokenJSON,
		final JSONObject decodedTokenJSON) throws InterruptedException
	{
		// Polls every 10 seconds with no upper bound; only a terminated state or an exception ends
		// the loop, and an exception goes to the launching thread's catch.
		while (true)
		{
			ContainerGroup running = azure.containerGroups()
				.getByResourceGroup(resourceGroupName, groupName);

			Container container = running.containers()
				.get(containerName);

			ContainerState state = container.instanceView()
				.currentState();

			System.out.println("Current state: " + state.state());

			if ("Terminated".equalsIgnoreCase(state.state()))
			{
				System.out.println("Job completed.");
				System.out.println("Exit Code: " + state.exitCode());
				System.out.println("Detail Status: " + state.detailStatus());
				System.out.println("Start Time: " + state.startTime());
				System.out.println("Finish Time: " + state.finishTime());

				// Recording comes before the release and the delete, so if recording fails, the
				// thread's catch handles the key and deletes the group.
				reportRestoreDrillExit(state.exitCode(), wholeTokenJSON, decodedTokenJSON);

				System.out.println("Deleting container group...");
				releaseJobKey(jobKey, "RestoreDrill".equals(decodedTokenJSON.optString("JobType")));
				azure.containerGroups().deleteByResourceGroup(resourceGroupName, groupName);
				System.out.println("Container group: " + groupName + " deleted.");
				break;
			}

			Thread.sleep(Duration.ofSeconds(10).toMillis());
		}
	}

	private void reportRestoreDrillExit(
		final int exitCode,
		final JSONObject wholeTokenJSON,
		final JSONObject decodedTokenJSON)
	{
		String jobType = decodedTokenJSON.optString("JobType");

		// skip backup job
		if (!"RestoreDrill".equals(jobType))
		{
			return;
		}

		// The exit code is mapped to both an action and an end status, which are recorded with the
		// user, owner, backup set, job and destination taken from the token.
		ExitAction exitAction = ExitCodeMapper.toExitAction(exitCode);
		EndStatus endStatus = ExitCodeMapper.toEndStatus(exitCode);
		RestoreDrillJob2.recordExitStatus(decodedTokenJSON.optString("Username"), wholeTokenJSON.optString("Owner"), wholeTokenJSON.optString("UserId"), decodedTokenJSON.optString("BackupSetID"), decodedTokenJSON.optString("JobID"), wholeTokenJSON.optString("DestinationID"), exitAction, endStatus);
	}
}
