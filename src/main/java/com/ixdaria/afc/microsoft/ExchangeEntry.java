/*
 * Browse entry with server and database names. Status is UNKNOWN for a null or empty server name,
 * ACTIVE when the upper-cased server name contains the upper-cased current server (e.g.
 * 'NODE1.LOCAL' and 'node1'), and otherwise PASSIVE.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.StatusItem;

public class ExchangeEntry
    extends StatusItem
{

    protected String serverName;

    protected String databaseName;

    protected String currentServer;

    public String getServerName()
    {
        return serverName;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    @Override
    public String getStatus()
    {
        String sName = getServerName();
        if (sName == null || "".equals(sName))
        {
            return "UNKNOWN";
        }
        else
        {
            return sName.toUpperCase().contains(currentServer.toUpperCase()) ? "ACTIVE" : "PASSIVE";
        }
    }

}
