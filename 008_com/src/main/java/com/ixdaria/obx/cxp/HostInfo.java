/*
 * Keeps a JSON document whose Hosts array holds HostInfo$HostItem entries, at most one per host
 * name as compared by StringUtil.isEqual. Parsing JSON text takes out the raw Hosts array and
 * re-adds each object entry through setHostItem, so stored entries become HostItem instances.
 * getHostItem and setHostItem match only HostItem instances, not plain JSON objects placed in the
 * array by other means.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostInfo
extends JSONObject {


    public HostInfo() {
    }


    public HostInfo(String string) {
        super(string);
        // Removing the key first means the array is rebuilt entry by entry; if it is missing or
        // not an array, the document keeps no Hosts key.
        Object o = this.remove("Hosts");
        if (!(o instanceof JSONArray)) {
            return;
        }
        JSONArray jSONArray = (JSONArray)o;
        if (jSONArray.length() == 0) {
            return;
        }
        for (Object t : jSONArray) {
            // Non-object entries are dropped, and an entry that fails to re-parse is skipped by
            // the catch below.
            if (!(t instanceof JSONObject)) continue;
            JSONObject jSONObject = (JSONObject)t;
            try {
                HostInfo$HostItem hostItem = new HostInfo$HostItem(jSONObject.toString());
                this.setHostItem(hostItem);
                continue;
            }
            catch (JSONException jSONException) {
                // empty catch block
            }
        }
    }


    public HostInfo$HostItem getHostItem(String string) {
        JSONArray jSONArray = this.getHosts();
        if (jSONArray == null || jSONArray.length() == 0) {
            return null;
        }
        for (Object t : jSONArray) {
            if (!(t instanceof HostInfo$HostItem)) continue;
            HostInfo$HostItem hostItem = (HostInfo$HostItem)t;
            if (!StringUtil.isEqual(hostItem.getHostname(), string, true)) continue;
            return hostItem;
        }
        return null;
    }


    public void setHostItem(HostInfo$HostItem hostItem) {
        // Unnamed items are ignored, so every stored entry has a host name.
        if (hostItem == null || hostItem.getHostname() == null) {
            return;
        }
        JSONArray jSONArray = this.getHosts();
        if (jSONArray == null) {
            jSONArray = new JSONArray();
            this.setHosts(jSONArray);
        }
        if (jSONArray.length() > 0) {
            for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
                HostInfo$HostItem hostItem2;
                Object t = jSONArray.opt(i2);
                if (!(t instanceof HostInfo$HostItem) || !StringUtil.isEqual((hostItem2 = (HostInfo$HostItem)t).getHostname(), hostItem.getHostname(), true)) continue;
                // Decrementing i2 keeps the loop on the entry that shifted into this slot, so
                // matches at indexes 1 and 2 are both removed, not just the first.
                jSONArray.remove(i2--);
            }
        }
        // A replaced host moves to the end of the array rather than keeping its old position.
        jSONArray.put(hostItem);
    }


    public JSONArray getHosts() {
        return this.optJSONArray("Hosts");
    }


    protected void setHosts(JSONArray jSONArray) {
        this.put("Hosts", jSONArray);
    }


    public String toJSONString() {
        return this.toString();
    }
}
