/*
 * Base record for the cluster itself: name, domain, parent path, the native handle from
 * MSClusterManager.openCluster and its member node names. It holds every group in one list and a
 * split of kept groups into active and non-active lists, filled by MSClusterManager.init. Path
 * names join the name with a domain taken from MSClusterManager.domainInfo. Group and resource
 * classes extend it to reuse name and parent-path handling.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

public class MSClusterManager$MSCluster
{
    /**
     * All groups; MSClusterManager.init drops from it the groups that hold no virtual machine
     * resource.
     */
    private ArrayList<MSClusterManager$ClusterGroup> clusterGroups = new ArrayList<MSClusterManager$ClusterGroup>();
    private String name;
    /**
     * Empty until getPathName replaces it with the looked-up domain name.
     */
    private String domain = "";
    private String parentPath;
    private ArrayList<MSClusterManager$ClusterGroup> activeClusterGroups = new ArrayList<MSClusterManager$ClusterGroup>();
    private ArrayList<MSClusterManager$ClusterGroup> nonActiveClusterGroups = new ArrayList<MSClusterManager$ClusterGroup>();
    private ArrayList<String> clusterNodes = new ArrayList<String>();
    /**
     * Native handle set by MSClusterManager.initCluster and passed to the manager's native calls.
     */
    private long pointer = 0;

    public MSClusterManager$MSCluster()
    {
    }

    public long getPointer()
    {
        return pointer;
    }

    public void setPointer(long pointer)
    {
        this.pointer = pointer;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String theDomain)
    {
        domain = theDomain;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String theName)
    {
        name = theName;
    }

    public void addClusterGroup(String groupName)
    {
        MSClusterManager$ClusterGroup group = new MSClusterManager$ClusterGroup();
        group.setName(groupName);
        addClusterGroup(group);
    }

    public void addClusterGroup(MSClusterManager$ClusterGroup group)
    {
        clusterGroups.add(group);
    }

    /**
     * Returns the live list, so removals through its iterator, as in MSClusterManager.init, change
     * the cluster.
     */
    public ArrayList<MSClusterManager$ClusterGroup> getClusterGroup()
    {
        return clusterGroups;
    }

    public void addActiveClusterGroup(MSClusterManager$ClusterGroup group)
    {
        activeClusterGroups.add(group);

    }

    public ArrayList<MSClusterManager$ClusterGroup> getActiveClusterGroup()
    {
        return activeClusterGroups;
    }

    public ArrayList<MSClusterManager$ClusterGroup> getNonActiveClusterGroup()
    {
        return nonActiveClusterGroups;
    }

    public void addNonActiveClusterGroup(MSClusterManager$ClusterGroup group)
    {
        nonActiveClusterGroups.add(group);
    }

    public void addNode(String node)
    {
        clusterNodes.add(node);
    }

    public String getPathName()
    {
        // The first call with an empty domain fetches it from domainInfo and stores it, so later
        // calls reuse the stored value.
        domain = "".equals(domain) ? MSClusterManager.domainInfo.getDomainName() : domain;
        // For example, name "C1" and domain "DOM" give "C1.DOM".
        return getName() + "." + domain;
    }

    public String getV6PathName()
    {
        // Looks the v6 domain name up on every call and does not store it, unlike getPathName.
        return getName() + "." + MSClusterManager.domainInfo.getV6DomainName();
    }

    @Override
    public String toString()
    {
        return ("Cluster Name=" + this.getName());
    }

    public void setParentPath(String path)
    {
        parentPath = path;
    }

    public String getParentPath()
    {
        return parentPath;
    }

    public ArrayList<String> getClusterNodes()
    {
        return clusterNodes;
    }

    /**
     * Takes the group out of the active, non-active and full lists in turn; remove drops one
     * occurrence per list, and since equals is not overridden here, matching is by identity.
     */
    public void removeClusterGroup(MSClusterManager$ClusterGroup group)
    {

        if (this.activeClusterGroups.contains(group))
        {
            this.activeClusterGroups.remove(group);
        }

        if (this.nonActiveClusterGroups.contains(group))
        {
            this.nonActiveClusterGroups.remove(group);
        }

        if (this.clusterGroups.contains(group))
        {
            this.clusterGroups.remove(group);
        }
    }
}
