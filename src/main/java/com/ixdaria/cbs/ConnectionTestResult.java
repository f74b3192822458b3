/*
 * Holds the status ID and status text of a connection test; ApiConnectionTester fills them from
 * JSON, using -1 and "Unknown" as defaults.
 */
package com.ixdaria.cbs;

/**
 * Result of a connection test.
 */
public class ConnectionTestResult extends ResultBase
{
    int statusId;
    String status;

    public int getStatusId()
    {
        return statusId;
    }

    public String getStatus()
    {
        return status;
    }

    @Override
    public String toString()
    {
        return "{\"statusId\":\"" + statusId + "\", \"status\":\"" + status + "\"}";
    }
}
