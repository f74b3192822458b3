/*
 * Sums up the hosts from CloudBackupIpcThread.collectRequiredVersion whose client version is
 * missing or below the minimum. The constructor raises the reported required version to the
 * highest major.minor among those hosts and notes whether a remote host has no usable version.
 * getHostSummary lists them as "host(version)" items.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequiredVersionResult
{
	private String requiredVersion;

	private String highestVersion;
	private Map<String, String> hostVersions;

	private String localHostName = SystemInfo.getLocalhostName();
	private boolean hasMissingHost = false;

	public RequiredVersionResult(String requiredVersion, Map<String, String> hostVersions)
	{
		this.requiredVersion = requiredVersion;
		this.hostVersions = hostVersions;
		this.highestVersion = CloudBackupIpcThread.majorMinorVersion(requiredVersion);

		Set<String> keySet = hostVersions.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext())
		{
			String host = iterator.next();

			String version = hostVersions.get(host);
			String majorMinorVersion = CloudBackupIpcThread.majorMinorVersion(version);
			if (!localHostName.equals(host))
			{
				if (majorMinorVersion == null || "".equals(majorMinorVersion))
					hasMissingHost = true;
			}

			if (highestVersion != null && majorMinorVersion != null && SystemInfo.compareVersionNumber(highestVersion, majorMinorVersion) < 0)
			{
				highestVersion = majorMinorVersion;
			}
		}
	}

	/**
	 * Returns the raised highestVersion, not the requiredVersion passed in.
	 */
	public String getRequiredVersion()
	{
		return highestVersion;
	}

	public boolean hasHosts()
	{
		return hostVersions.size() > 0;
	}

	public boolean isMissingHost()
	{
		return hasMissingHost;
	}

	public String getHostSummary()
	{
		ArrayList<String> list = new ArrayList<String>();

		List<String> hosts = new ArrayList<String>(hostVersions.keySet());
		for (String host : hosts)
		{
			String currentVersion = hostVersions.get(host);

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

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("RequiredVersion=").append(highestVersion).append(" ");
		sb.append("Host=").append(hostVersions.toString());

		return sb.toString();
	}
}
