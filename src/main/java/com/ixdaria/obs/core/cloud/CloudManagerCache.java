package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.CloudStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's cache of open cloud managers by ID, with each one's last access time
 * (CloudCacheCleanupJob shuts down and drops the entries not accessed within its expiry).
 * get/put record the access time.
 */
public class CloudManagerCache
{
	private static final HashMap<String, CloudStorage> cloudManagers = new HashMap<String, CloudStorage>();

	private static final Map<String, Long> lastAccessTimes = new ConcurrentHashMap<String, Long>();

	public static HashMap<String, CloudStorage> getCloudManagers()
	{
		return cloudManagers;
	}

	public static Map<String, Long> getLastAccessTimes()
	{
		return lastAccessTimes;
	}

	public static synchronized CloudStorage get(String id)
	{
		CloudStorage cm = cloudManagers.get(id);
		if (cm != null)
			lastAccessTimes.put(id, System.currentTimeMillis());
		return cm;
	}

	public static synchronized void put(String id, CloudStorage cm)
	{
		cloudManagers.put(id, cm);
		lastAccessTimes.put(id, System.currentTimeMillis());
	}
}
