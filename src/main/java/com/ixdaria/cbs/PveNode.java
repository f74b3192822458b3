package com.ixdaria.cbs;

import com.ixdaria.afc.pve.PveConstant.NodeType;

/**
 * Base node contract: a type, a key, a raw name, and the IP and raw name of the cluster node that
 * holds the node.
 */
public interface PveNode
{
    public NodeType getNodeType();

    public String getKey();

    public String getRawName();

    public String getClusterNodeIP();

    public String getClusterNodeRawName();
}
