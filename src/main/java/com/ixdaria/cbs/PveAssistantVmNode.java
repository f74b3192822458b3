/*
 * Read-only view over a JSON object describing an assistant VM, the cluster node it runs on and
 * that node's cluster. Each getter reads one short key from the wrapped json. Missing keys do not
 * fail: optInt yields 0 and optString yields an empty string.
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public class PveAssistantVmNode extends PveJsonObject2
{
    /**
     * The keys are short abbreviations and must match the producer's JSON exactly. A misspelt key
     * silently reads as empty or 0.
     */
    private final String idKey = "id";

    private final String nameKey = "nm";

    private final String ipKey = "ip";

    private final String hostnameKey = "hn";

    private final String nodeIpKey = "nip";

    private final String nodeNameKey = "nnm";

    private final String nodeIdKey = "nid";
    
    private final String nodeHostnameKey="nhn";
    
    private final String nodeRoleLabelKey="nrl";
    
    private final String nodeVersionKey="nvr";
    
    private final String clusterIdKey="cid";
    
    private final String clusterNameKey="cnm";

    public PveAssistantVmNode( JSONObject json )
    {
        super( json );
    }

    @Override
    protected String getTypeName()
    {
        return "PveAssistantVmNode";
    }

    /**
     * Returns 0 when "id" is absent or cannot be read as a number, so 0 cannot be told apart from
     * a missing id.
     */
    public int getId()
    {
        return json.optInt( idKey );
    }

    public String getName()
    {
        return json.optString( nameKey );
    }

    public String getIp()
    {
        return json.optString( ipKey );
    }

    public String getHostname()
    {
        return json.optString( hostnameKey );
    }

    public String getNodeIp()
    {
        // The node IP, name and hostname come from the "n"-prefixed keys, separate from the VM's
        // own ip, nm and hn.
        return json.optString( nodeIpKey );
    }

    public String getNodeName()
    {
        return json.optString( nodeNameKey );
    }
    
    public String getNodeHostname()
    {
        return json.optString( nodeHostnameKey );
    }
    
    
    public String getNodeRoleLabel()
    {
        return json.optString( nodeRoleLabelKey );
    }
    
    public String getNodeVersion()
    {
        return json.optString( nodeVersionKey );
    }
    
    public int getClusterId()
    {
        // As with getId, a missing "cid" gives 0.
        return json.optInt( clusterIdKey );
    }
    
    
    public String getClusterName()
    {
        return json.optString( clusterNameKey );
    }
}
