/*
 * Holds fixed facts about one node and one guest id on it: name, id, online flag, a local numeric
 * id and a local node name. QemuVm(QemuNode) uses this object's client and node name, and takes
 * getLocalId as the VM id.
 */
package com.ixdaria.afc.pve.api;

public class QemuNode extends PveApiObject
{
    protected final String nodeName;
    protected final String nodeId;
    protected final boolean online;
    protected final int localId;
    protected final String localNodeName;

    public QemuNode(PveApiClient client, String nodeName, String nodeId, boolean online, int localId, String localNodeName)
    {
        super(client);
        this.nodeName = nodeName;
        this.nodeId = nodeId;
        this.online = online;
        this.localId = localId;
        this.localNodeName = localNodeName;
    }

    @Override
    protected String getName()
    {
        return "PveApiQemuNode";
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public boolean isOnline()
    {
        return online;
    }

    public int getLocalId()
    {
        return localId;
    }

    public String getLocalNodeName()
    {
        return localNodeName;
    }
}
