package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.CloudSession;

import java.util.HashMap;

/**
 * Static holder of cloud sessions and a long value per key.
 */
public class CloudSessionCache
{
	/**
	 * Both maps are handed out as the live instances, not copies, and any locking is left to
	 * callers.
	 */
	private static HashMap<String, CloudSession> sessions = new HashMap<String, CloudSession>();

	private static HashMap<String, Long> sessionTimes = new HashMap<String, Long>();

	public static HashMap<String, CloudSession> getSessions()
	{
		return sessions;
	}

	public static HashMap<String, Long> getSessionTimes()
	{
		return sessionTimes;
	}
}
