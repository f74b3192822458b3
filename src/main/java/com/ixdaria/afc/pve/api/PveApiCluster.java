/*
 * Read-only view of one cluster JSON object. The getters use optString and optInt, so a missing
 * key yields an empty string or 0 instead of throwing.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.NamedItem;

import org.json.JSONObject;

public class PveApiCluster
    extends NamedItem
{
    protected final JSONObject json;

    public PveApiCluster(JSONObject json)
    {
        this.json = json;
    }

    /**
     * Fixed label for NamedItem; it does not depend on the cluster name that getClusterName
     * returns.
     */
    @Override protected String getName()
    {
        return "PveApiClusterCluster";
    }

    public String getId()
    {
        return this.json.optString("id");
    }

    public String getClusterName()
    {
        return this.json.optString("name");
    }

    public int getNodes()
    {
        return this.json.optInt("nodes");
    }

    public String toString()
    {
        return "[PveApiClusterCluster]" + " name=" + getClusterName() + ", id=" + getId() + ", nodes=" + getNodes();
    }
}
