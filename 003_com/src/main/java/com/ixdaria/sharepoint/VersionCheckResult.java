/*
 * Holds the outcome of a client version check: the resolved version and a map of host names to
 * version strings for hosts that did not meet it. The constructor derives a required major.minor
 * version from these. It also flags whether any non-local host lacks a usable version prefix.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class VersionCheckResult
{
	private String version;
	private String requiredVersion;
	private Map hosts;
	/**
	 * Holds the local host name, so the local host is never counted as unknown.
	 */
	private String localVersion = SystemInfo.getLocalHostName();
	private boolean hasUnknownHost = false;
	
	public VersionCheckResult(String v, Map h)
	{
		version = v;
		hosts = h;
		// Starts at the major.minor of v and is raised to any host prefix with a higher version
		// number.
		requiredVersion = CloudBackupIpcThread.getVersionPrefix(v);
		Set hostNames = hosts.keySet();
		for(Iterator i = hostNames.iterator(); i.hasNext(); )
		{
			String hostName = (String)i.next();
			String hv = CloudBackupIpcThread.getVersionPrefix((String)hosts.get(hostName));
			// A value such as "7" has no second part, so getVersionPrefix returns null and that
			// host counts as unknown.
			if(!localVersion.equals(hostName) && (hv == null || "".equals(hv)))
			{
				hasUnknownHost = true;
			}
			if(requiredVersion != null && hv != null)
			{
				if(SystemInfo.compareVersions(requiredVersion, hv) < 0)
				{
					requiredVersion = hv;
				}
			}
		}
	}
	
	public String getRequiredVersion() { return requiredVersion; }
	
	public boolean hasHosts() { return hosts.size() > 0; }
	
	public boolean hasUnknownHost() { return hasUnknownHost; }
	
	public String getHostsDescription()
	{
		java.util.List list = new ArrayList();
		Set hostNames = hosts.keySet();
		String hostName;
		for(Iterator i = hostNames.iterator(); i.hasNext(); )
		{
			hostName = (String)i.next();
			String version = (String)hosts.get(hostName);
			
			if(version == null || "".equals(version))
			{
				list.add(hostName + "(-)");
			}
			else
			{
				list.add(hostName + "(" + version + ")");
			}
		}
		// Prints each host as name(version), or name(-) when it has none, comma-separated as in
		// List.toString but without the brackets.
		return StringUtil.removeEnd(StringUtil.removeStart(list.toString(), "["), "]");
	}

	@Override
	public String toString()
	{
		return "RequiredVersion=" + requiredVersion + " Host=" + hosts.toString();
	}
}
