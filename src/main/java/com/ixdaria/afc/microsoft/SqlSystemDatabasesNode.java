/*
 * Represents the fixed "System Databases" folder under one SQL Server instance; its tree path is
 * the encoded instance name followed by that folder name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.NameEncoder;

public class SqlSystemDatabasesNode extends SqlObjectNode
{
    private String instanceName;
    
    public SqlSystemDatabasesNode(String instanceName)
    {
        super("System Databases", "System Databases", "");
        this.instanceName = instanceName;
    }

    @Override
    public String getTreePath()
    {
        // An empty instance name gives an empty path.
        return "".equals(instanceName) ? "" : 
            NameEncoder.encode(instanceName) + "\\" + "System Databases";
    }

    @Override
    public String getNodeType()
    {
        return "SQL_SYS_DATABASE_FOLDER_TYPE";
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality compares toString, which is the name, so two such nodes under different
        // instances count as equal unless setName has changed one of them.
        if (!(obj instanceof SqlSystemDatabasesNode)) return false;
        // any two of this node are the same
        return this.toString().equals(obj.toString()); 
    }
}
