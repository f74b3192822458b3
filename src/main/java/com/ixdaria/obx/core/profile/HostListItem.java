/*
 * A profile item that holds a "Hosts" JSON array. The constructor wraps each host in a HostEntry
 * and sets its socket count to the profile's host-info value, falling back to the stored count or
 * 1. It then writes the array back. In server mode getChildArray returns the hosts, so each host
 * becomes a child; otherwise the item is its own only child.
 */
package com.ixdaria.obx.core.profile;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostListItem extends HostBoundItem
{
    protected HostListItem(VirtualizationServerProfile virtualizationServer, String sJSONObject)
    {
        super(virtualizationServer, sJSONObject);
        JSONArray hosts = getHosts();
        // An empty array is left as it is and skips the rewrite.
        if (hosts.length() == 0) return;
        JSONArray updatedHosts = new JSONArray();
        for (int i = 0; i < hosts.length(); i++)
        {
            try
            {
                JSONObject jsonHost = hosts.getJSONObject(i);
                HostEntry hostEntry = new HostEntry(virtualizationServer, jsonHost.toString());
                // Looks the host up by id in the profile's HostInfo, with the entry's current
                // socket count as the fallback.
                int ic = virtualizationServer.getHostValue(hostEntry.getId(), hostEntry.getNumCpuSocket());
                hostEntry.setNumCpuSocket(ic);
                updatedHosts.put(hostEntry);
            }
            catch (Throwable t)
            {
                // A host that throws is left out of the rewritten array, and the trace is printed
                // only when QuotaUtil.debug is set.
                if (QuotaUtil.debug) t.printStackTrace();
            }
        }
        // Replaces the original array with one that holds the HostEntry objects.
        put("Hosts", updatedHosts);
    }
    
    public JSONArray getHosts()
    {
        return getJSONArray("Hosts");
    }
    
    @Override
    protected JSONArray getChildArray()
    {
        return host.isServerMode() ? getHosts() : super.getChildArray();
    }
    
    public HostListItem duplicate()
    {
        return new HostListItem(host, toString());
    }

    @Override
    public ProfileItem copy()
    {
        return duplicate();
    }

}
