/*
 * Keeps the hosts from CloudBackupIpcThread.collectHostStatus that run an older job, after
 * removing entries with no job id and noting whether any removed host is not the local host;
 * getHostSummary lists the rest as "host(jobId)" items joined by ", ".
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HostStatusResult
{
	private Map<String, String> hostMap;

	private String localHostName = SystemInfo.getLocalhostName();
	private boolean hasRemoteError = false;

	/**
	 * The given map is filtered in place through its iterator, so the caller's map loses the
	 * removed entries too. The local host is compared by exact equals, so only a remote host with
	 * no job id sets hasRemoteError.
	 */
	public HostStatusResult(Map<String, String> hostMap)
	{
		this.hostMap = hostMap;

		// Filter out the empty String.
		for (Iterator<Map.Entry<String, String>> iter = hostMap.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry<String, String> entry = iter.next();
			String host = entry.getKey();
			String jobId = entry.getValue();
			if (jobId == null || "".equals(jobId))
			{
				if (!localHostName.equals(host))
				{
					hasRemoteError = true;
				}
				iter.remove();
			}
		}
	}

	public boolean hasRemoteError()
	{
		return hasRemoteError;
	}

	public boolean hasHosts()
	{
		return hostMap.size() > 0;
	}

	/**
	 * list.toString gives "[a(j1), b(j2)]" and the outer brackets are trimmed, leaving "a(j1),
	 * b(j2)"; an empty map gives "".
	 */
	public String getHostSummary()
	{
		ArrayList<String> list = new ArrayList<String>();

		List<String> hosts = new ArrayList<String>(hostMap.keySet());
		for (String host : hosts)
		{
			String currentVersion = hostMap.get(host);

			if (currentVersion == null || "".equals(currentVersion))
			{
				list.add(host + "(-)");
			}
			else
			{
				list.add(host + "(" + currentVersion + ")");
			}
		}

		String hosts1 = list.toString();
		hosts1 = StringUtil.rTrim(StringUtil.lTrim(hosts1, "["), "]");
		return hosts1;
	}
}
