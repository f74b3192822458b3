package com.ixdaria.obs.core.serverJobRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The container a server job runner starts for one offloaded job (OffloadedJobsManager.startJob
 * builds it from the runner settings): container name, image name and tag, environment, CPU cores,
 * memory in GB, run time limit in seconds (0 = unlimited) and the runner's location/region. Every
 * DockerContainerMgr (OnPremDockerManager, AzureAciManager, GcpCloudRunManager) deploys it and
 * reads it under its own names, listed beside each field.
 */
public class JobSpec
{
	/**
	 * The job runner container's command line (executable first, then its arguments), as Docker's
	 * "Cmd" and Azure's starting command line take it. No file names one: it is read from the system
	 * property com.ixdaria.jobrunner.command (split at white space) like the image; unset = empty.
	 */
	public java.util.List<String> getCommand()
	{
		String command = System.getProperty("com.ixdaria.jobrunner.command", "").trim();
		return command.isEmpty() ? java.util.Collections.<String>emptyList() : java.util.Arrays.asList(command.split("\\s+"));
	}

	/**
	 * The image of the job runner container OffloadedJobsManager.startJob deploys, and its tag. No
	 * file names an image: the deployment takes them from system properties (as the push/update
	 * hosts), and an unset name makes the deployment fail as a missing image does.
	 */
	public static final String IMAGE_NAME = System.getProperty("com.ixdaria.jobrunner.image", "");
	public static final String IMAGE_TAG = System.getProperty("com.ixdaria.jobrunner.imageTag", "");

	/**
	 * The server's own system properties (those named com.ixdaria.*) as a JSON object, passed to the
	 * job container in its SYSTEM_PROPERTIES_JSON variable so the job runs with the server's settings.
	 */
	public static final String SYSTEM_PROPERTIES_JSON = productSystemPropertiesJson();

	private static String productSystemPropertiesJson()
	{
		org.json.JSONObject json = new org.json.JSONObject();
		for (String name : System.getProperties().stringPropertyNames())
		{
			if (name.startsWith("com.ixdaria."))
				json.put(name, System.getProperty(name));
		}
		return json.toString();
	}

	private final String name;
	private final String imageName;
	private final String imageTag;
	private final Map<String, String> environment;
	private final long cpu;
	private final long memoryGb;
	private final long durationSeconds;
	private final String location;

	public JobSpec(String name, String imageName, String imageTag, Map<String, String> environment, long cpu, long memoryGb, long durationSeconds, String location)
	{
		this.name = name;
		this.imageName = imageName;
		this.imageTag = imageTag;
		this.environment = environment != null ? Collections.unmodifiableMap(new HashMap<String, String>(environment)) : Collections.<String, String>emptyMap();
		this.cpu = cpu;
		this.memoryGb = memoryGb;
		this.durationSeconds = durationSeconds;
		this.location = location;
	}

	/** The container name (Docker container name, Azure container group and container name). */
	public String getName()
	{
		return name;
	}

	/** Cloud Run's job id: the container name. */
	public String getJobId()
	{
		return name;
	}

	/** The image reference: name, and ":" tag when one is given. */
	public String getImage()
	{
		return imageTag == null || imageTag.isEmpty() ? imageName : imageName + ":" + imageTag;
	}

	/** The container's environment variables (unmodifiable; AzureAciManager copies it to take JOB_TOKEN out). */
	public Map<String, String> getEnvironment()
	{
		return environment;
	}

	/** DockerApiClient's name for getEnvironment. */
	public Map<String, String> getEnv()
	{
		return environment;
	}

	/** CPU cores of the runner. */
	public long getCpu()
	{
		return cpu;
	}

	/** DockerApiClient's name for getCpu (NanoCpus = cores * 1E9). */
	public long getCpus()
	{
		return cpu;
	}

	/** Azure's name for getCpu. */
	public double getCpuCoreCount()
	{
		return cpu;
	}

	/** Memory of the runner in GB. */
	public long getMemoryGb()
	{
		return memoryGb;
	}

	/** Cloud Run's name for getMemoryGb ("&lt;n&gt;Gi"). */
	public long getMemory()
	{
		return memoryGb;
	}

	/** Azure's name for getMemoryGb. */
	public double getMemorySizeInGB()
	{
		return memoryGb;
	}

	/** The run time limit in seconds; 0 = unlimited (Cloud Run then takes its 7-day maximum). */
	public long getTimeout()
	{
		return durationSeconds;
	}

	/** The runner's location (Cloud Run location). */
	public String getLocation()
	{
		return location;
	}

	/** Azure's name for getLocation (the container group's region). */
	public String getRegion()
	{
		return location;
	}
}
