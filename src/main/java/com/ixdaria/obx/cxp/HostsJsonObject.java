/*
 * A JSON object whose "Hosts" array keeps one HostInfo$HostItem per hostname, as matched by
 * StringUtil.isEqual. The parsing constructor takes the raw array out and feeds each object entry
 * back through setHostItem, which drops any entry with the same hostname and appends the new one.
 * getHostItem scans that same array for a hostname.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostsJsonObject
    extends JSONObject
{
public HostsJsonObject()
{
}

public HostsJsonObject(String sSource)
{
    super(sSource);
    // The raw array is removed first, so setHostItem rebuilds "Hosts" from HostItem instances
    // only; plain JSONObject entries would never match in getHostItem.
    Object obj = remove("Hosts");
    if(!(obj instanceof JSONArray))
        return;
    JSONArray jsnArray = (JSONArray)obj;
    if(jsnArray.length() == 0)
        return;
    Iterator iterator = jsnArray.iterator();
    do
    {
        if(!iterator.hasNext())
            break;
        Object objHost = iterator.next();
        if(objHost instanceof JSONObject)
        {
            JSONObject jsnHost = (JSONObject)objHost;
            try
            {
                // An entry whose HostItem construction throws JSONException is skipped without
                // notice.
                HostInfo$HostItem hi = new HostInfo$HostItem(jsnHost.toString());
                setHostItem(hi);
            }
            catch(JSONException ex) { }
        }
    } while(true);
}

public HostInfo$HostItem getHostItem(String sHostname)
{
    JSONArray jsnArray = getHosts();
    if(jsnArray == null || jsnArray.length() == 0)
        return null;
    Iterator iterator = jsnArray.iterator();
    do
    {
        if(!iterator.hasNext())
            break;
        Object objHost = iterator.next();
        // Entries that are not HostItem instances are passed over.
        if(objHost instanceof HostInfo$HostItem)
        {
            HostInfo$HostItem hostItem = (HostInfo$HostItem)objHost;
            if(StringUtil.isEqual(hostItem.getHostname(), sHostname, true))
                return hostItem;
        }
    } while(true);
    return null;
}

public void setHostItem(HostInfo$HostItem hi)
{
    if(hi == null || hi.getHostname() == null)
        return;
    JSONArray jsnArray = getHosts();
    if(jsnArray == null)
    {
        jsnArray = new JSONArray();
        setHosts(jsnArray);
    }
    if(jsnArray.length() > 0)
    {
        Object obj;
        for(int i = 0; i < jsnArray.length(); i++)
        {
            obj = jsnArray.opt(i);
            if((obj instanceof HostInfo$HostItem) && StringUtil.isEqual(((HostInfo$HostItem)obj).getHostname(), hi.getHostname(), true))
            {
                // Stepping back after a removal rechecks the element that shifted into slot i, so
                // consecutive duplicates are all removed.
                jsnArray.remove(i);
                i--;
            }
        }

    }
    // The item is appended last, so replacing a host moves it to the end of the array.
    jsnArray.put(hi);
}

public JSONArray getHosts()
{
    return optJSONArray("Hosts");
}

protected void setHosts(JSONArray jsnArray)
{
    put("Hosts", jsnArray);
}

public String toJSONString()
{
    return toString();
}
}
