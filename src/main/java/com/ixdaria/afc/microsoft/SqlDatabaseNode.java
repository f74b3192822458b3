/*
 * Represents one SQL Server database as a tree node that carries its instance, server, collation,
 * owner and recovery model. The database name doubles as the node path. getTreePath builds the
 * node's location from the encoded instance and database names, and equality compares only that
 * path.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.NameEncoder;

public class SqlDatabaseNode extends SqlObjectNode
{
    private String serverName; // name of the SQL Server to which the database belongs
    private String instanceName; // name of the instance containing the database, can be empty
    private String collation;
    private String owner;
    private String recoveryModel;
    
    public SqlDatabaseNode(String name, String serverName)
    {
        // The short forms leave the state, instance, collation, owner and recovery model as empty
        // strings.
        this(name, "", serverName);
    }

    public SqlDatabaseNode(String name, String state, String serverName)
    {
        this("", name, state, serverName, "", "", "");
    }

    public SqlDatabaseNode(String instanceName, String name, String state,
            String serverName, String collation, String owner, String recoveryModel)
    {
        // The database name is passed as both the name and the path.
        super(name, name, state);
        this.instanceName = instanceName;
        this.serverName = serverName;
        this.collation = collation;
        this.owner = owner;
        this.recoveryModel = recoveryModel;
    }

    public String getInstanceName()
    {
        return instanceName;
    }

    public void setInstanceName(String instanceName)
    {
        this.instanceName = instanceName;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getCollation()
    {
        return collation;
    }
    
    public String getOwner()
    {
        return owner;
    }

    public String getRecoveryModel()
    {
        return recoveryModel;
    }

    @Override
    public String getTreePath()
    {
        String dbName = getName();
        String pathName = NameEncoder.encode(dbName);
        // System databases go under a "System Databases" folder, e.g. encoded instance SQL1 with
        // system database master gives SQL1\System Databases\master.
        if (SQLServerMgr.isSystemDatabase(dbName)) {
            pathName = "System Databases" + "\\" + pathName;
        }
        String name = getInstanceName();
        // An empty instance name leaves the path without an instance prefix.
        return "".equals(name) ? pathName : NameEncoder.encode(name) + "\\" + pathName;
    }

    @Override
    public String getNodeType()
    {
        return "DATABASE_TYPE";
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SqlDatabaseNode)) return false;
        // Equal when the tree paths match ignoring case, so state, owner and other fields do not
        // affect equality.
        return ((SqlDatabaseNode) obj).getTreePath().equalsIgnoreCase(this.getTreePath());
    }
}
