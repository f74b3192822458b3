/*
 * Holds the server name, instance name and major version of one SQL Server instance, together with
 * a SQLServerMgr reference. The three-argument constructor sets the major version to 1.
 */
package com.ixdaria.afc.microsoft;

/**
 * Represents a MS SQL Server instance.
 *
 */
class SqlInstanceInfo
{
    private String serverName;
    private String instanceName;
    private int majorVersion;
    final SQLServerMgr manager;

    public SqlInstanceInfo(SQLServerMgr manager, String serverName, String instanceName)
    {
        this(manager, serverName, instanceName, 1);
    }

    public SqlInstanceInfo(SQLServerMgr manager, String serverName, String instanceName, int majorVersion)
    {
        this.manager = manager;
        this.serverName = serverName;
        this.instanceName = instanceName;
        this.majorVersion = majorVersion;
    }

    public String getInstanceName()
    {
        return instanceName;
    }

    public int getMajorVersion()
    {
        return this.majorVersion;
    }

}
