/*
 * A JSON object whose "Hosts" array holds HostInfo$HostItem entries keyed by hostname, matched
 * with StringUtil.isSameText. setHostItem removes every entry whose hostname matches and then
 * appends the new one, and getHostItem returns the first match. Parsing from a string rebuilds the
 * array so that its elements are HostItem objects, because both lookups skip elements of any other
 * type.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostInfo extends JSONObject
{
    public HostInfo()
    {
        super();
    }

    public HostInfo(String jsonString)
    {
        super(jsonString);

        // Re-add the parsed hosts as HostInfo$HostItem objects so that lookups by type work
        Object objectRead = this.remove("Hosts");

        // A missing or non-array "Hosts" value has already been removed, so the object is left
        // with no hosts.
        if(!(objectRead instanceof JSONArray))
        {
            return;
        }

        JSONArray hosts = (JSONArray) objectRead;

        if(hosts.length() == 0)
        {
            return;
        }

        for(Object hostData : hosts)
        {
            // Entries that are not objects, or that fail to parse, are skipped. setHostItem also
            // drops entries that have no hostname.
            if(!(hostData instanceof JSONObject))
            {
                continue;
            }

            JSONObject hostObject = (JSONObject) hostData;

            try
            {
                setHostItem(new HostInfo$HostItem(hostObject.toString()));
            }
            catch(JSONException e)
            {
            }
        }
    }

    public HostInfo$HostItem getHostItem(String hostname)
    {
        JSONArray hosts = getHosts();

        if(hosts == null)
        {
            return null;
        }

        if(hosts.length() == 0)
        {
            return null;
        }

        for(Object host : hosts)
        {
            if(!(host instanceof HostInfo$HostItem))
            {
                continue;
            }

            HostInfo$HostItem hostItem = (HostInfo$HostItem) host;

            if(StringUtil.isSameText(hostItem.getHostname(), hostname, true))
            {
                return hostItem;
            }
        }

        return null;
    }

    public void setHostItem(HostInfo$HostItem hi)
    {
        if(hi == null)
        {
            return;
        }

        if(hi.getHostname() == null)
        {
            return;
        }

        JSONArray hosts = getHosts();

        if(hosts == null)
        {
            hosts = new JSONArray();
            setHosts(hosts);
        }

        // Replace any existing entry with the same hostname
        if(hosts.length() > 0)
        {
            for(int i = 0; i < hosts.length(); i++)
            {
                Object host = hosts.opt(i);

                if(!(host instanceof HostInfo$HostItem))
                {
                    continue;
                }

                HostInfo$HostItem hi1 = (HostInfo$HostItem) host;

                if(StringUtil.isSameText(hi1.getHostname(), hi.getHostname(), true))
                {
                    // Stepping i back after the removal makes the element shifted into slot i get
                    // checked too; for example, matches at positions 0 and 1 are both removed.
                    hosts.remove(i--);
                }
            }
        }

        // The new item always goes at the end, so replacing a host moves it to the last position.
        hosts.put(hi);
    }

    public JSONArray getHosts()
    {
        return this.optJSONArray("Hosts");
    }

    protected void setHosts(JSONArray hosts)
    {
        this.put("Hosts", hosts);
    }

    public String toJSONString()
    {
        return this.toString();
    }
}
