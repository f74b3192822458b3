/*
 * Holds one container found on a node: the client, the node name and IP, the numeric vmid and the
 * container name, all fixed at construction.
 */
package com.ixdaria.afc.pve.api;

public class PveApiContainer
    extends PveApiObject
{
    protected final String nodeName;
    protected final String nodeIp;

    protected final int    vmid;
    protected final String name;

    public PveApiContainer(PveApiClient client, String nodeName, String nodeIp, int vmid, String name)
    {
        super(client);
        this.nodeName = nodeName;
        this.nodeIp = nodeIp;

        this.vmid = vmid;
        this.name = name;
    }

    @Override protected String getName()
    {
        return "PveApiContainerNode";
    }

    /**
     * Only vmid has a public getter; the other values are reachable as protected fields.
     */
    public int getVmid()
    {
        return this.vmid;
    }

}
