/*
 * Provides the base for SQL Server tree nodes, holding a name, path and state string, while
 * subclasses supply the tree path and node type. A node counts as offline only when its state is
 * exactly "OFFLINE", and setOnline sets the state to "ONLINE".
 */
package com.ixdaria.afc.microsoft;

public abstract class SqlObjectNode
{
    protected String name;
    protected String path;
    protected String state;

    public SqlObjectNode(String name, String path, String state)
    {
        this.name = name;
        this.path = path;
        this.state = state;
    }

    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public String getPath()
    {
        return path;
    }
    public void setPath(String path)
    {
        this.path = path;
    }
    public String getState()
    {
        return state;
    }
    public void setState(String state)
    {
        this.state = state;
    }
    public boolean isOffline()
    {
        return "OFFLINE".equals(state);
    }
    public void setOnline()
    {
        setState("ONLINE");
    }
    public abstract String getTreePath();
    public abstract String getNodeType();
}
