package com.ixdaria.obs.core.serverJobRunner;

/**
 * A server job runner's container host: OffloadedJobsManager.startJob deploys the job's container,
 * waits for it to exit and deletes it. Implemented by OnPremDockerManager (Docker engine API),
 * AzureAciManager (Azure Container Instances) and GcpCloudRunManager (Cloud Run jobs).
 */
public interface DockerContainerMgr
{
	/**
	 * Checked before a container is deployed (OnPremDockerManager, AzureAciManager): the job runner
	 * image must be set (JobSpec.IMAGE_NAME); else the deployment fails as a missing image does.
	 */
	static void prepare()
	{
		if (JobSpec.IMAGE_NAME == null || JobSpec.IMAGE_NAME.isEmpty())
			throw new IllegalStateException("No job runner image is set (com.ixdaria.jobrunner.image)");
	}

	/** The same check as prepare (AzureAciManager's name for it). */
	static void initialize()
	{
		prepare();
	}

	/** The same check as prepare (GcpCloudRunManager's name for it). */
	static void checkAvailable()
	{
		prepare();
	}

	/** The runner kinds: the EditConfigBean.ServerJobRunner container type is one of these names. */
	enum HostType
	{
		ON_PREM,
		AZURE,
		GCP
	}

	/** Creates and starts the job's container; returns the id the other calls take. */
	String deploy(JobSpec jobSpec) throws Exception;

	/** Follows the container's log (printed when showLogs) until it ends; returns its exit code. */
	int waitForExit(String containerId, String jobId, boolean showLogs) throws Exception;

	/** Removes the container. */
	void delete(String containerId) throws Exception;
}
