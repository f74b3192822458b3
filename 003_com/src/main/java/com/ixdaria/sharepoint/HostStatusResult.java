/*
 * Summarizes per-host results of a host status check, keyed by host name. The constructor removes
 * each entry for a host other than the local one whose value is null or empty, and records that
 * such a host existed. The entries that remain feed hasHosts and the printed description.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostStatusResult
{
	private Map hostVersions;
	/**
	 * Holds the local host name, so the local host's entry is kept even when its value is empty.
	 */
	private String localVersion = SystemInfo.getLocalHostName();
	private boolean hasUnknownHost = false;
	
	public HostStatusResult(Map hv)
	{
		hostVersions = hv;
		
		Iterator iter = hostVersions.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			String hostName = (String)entry.getKey();
			if(!localVersion.equals(hostName))
			{
				String version = (String)entry.getValue();
				if(version == null || "".equals(version))
				{
					hasUnknownHost = true;
					// Removes through the entry-set iterator, so the map passed in shrinks as
					// well.
					iter.remove();
				}
			}
		}
	}
	
	public boolean hasUnknownHost() { return hasUnknownHost; }
	
	public boolean hasHosts() { return hostVersions.size() > 0; }
	
	public String getHostsDescription()
	{
		List list = new ArrayList();
		Set hostNames = hostVersions.keySet();
		String hostName;
		for(Iterator i = hostNames.iterator(); i.hasNext(); )
		{
			hostName = (String)i.next();
			String version = (String)hostVersions.get(hostName);
			
			if(version == null || "".equals(version))
			{
				list.add(hostName + "(-)");
			}
			else
			{
				list.add(hostName + "(" + version + ")");
			}
		}
		return StringUtil.removeEnd(StringUtil.removeStart(list.toString(), "["), "]");
	}
}
