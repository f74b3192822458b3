/*
 * Represents a SQL Server instance as a tree node with a cluster name, version and clustered flag.
 * The shorter constructors default the state to "OFFLINE", and copy or clone builds a new node
 * with the same field values.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.NameEncoder;

public class SqlInstanceNode extends SqlObjectNode
{
    private String clusterName;
    private String version;
    private boolean clustered;
    

    /**
     * Creates an offline instance node whose path is its name, with empty cluster name and version.
     * 
     * @param name
     * @param clustered
     */
    public SqlInstanceNode(String name, boolean clustered)
    {
        this(name, name, "" /*clusterName*/, "" /*version*/, clustered);
    }
    public SqlInstanceNode(String name, String path, String clusterName, String version, boolean clustered)
    {
        // Nodes made this way start with state "OFFLINE", so isOffline is true until setOnline is
        // called.
        this(name, path, clusterName, version, clustered, "OFFLINE");
    }
    public SqlInstanceNode(String name, String path, String clusterName, String version, boolean clustered, String state)
    {
        super(name, path, state);
        this.clusterName = clusterName;
        this.version = version;
        this.clustered = clustered;
    }
    public String getClusterName()
    {
        return clusterName;
    }
    public void setClusterName(String clusterName)
    {
        this.clusterName = clusterName;
    }
    public String getVersion()
    {
        return version;
    }
    public void setVersion(String version)
    {
        this.version = version;
    }
    public boolean isClustered()
    {
        return clustered;
    }

    @Override
    public String getTreePath()
    {
        // An empty name gives an empty tree path; otherwise the path is the encoded name.
        return "".equals(name) ? "" : NameEncoder.encode(name);
    }

    @Override
    public String getNodeType()
    {
        return "INSTANCE_TYPE";
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    public SqlInstanceNode copy()
    {
        return new SqlInstanceNode(getName(), getPath(), getClusterName(), getVersion(), isClustered(), getState());
    }

    @Override
    public Object clone()
    {
        // Delegates to copy instead of super.clone, so Cloneable is not needed and no
        // CloneNotSupportedException can arise.
        return copy();
    }
}
