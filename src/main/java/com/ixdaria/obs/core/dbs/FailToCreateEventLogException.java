/*
 * Signals failure to create a Windows event log. The named constructor quotes the log name in the
 * message and keeps it for getEventLogName, which returns null after the no-argument constructor.
 */
package com.ixdaria.obs.core.dbs;

/** Exception class for Windows Event Log creation fail. */

public class FailToCreateEventLogException extends DbsException
{
    private String eventLogName;

    public FailToCreateEventLogException()
    {
        super("[DbsException.FailToCreateEventLogExpt]");
    }

    public FailToCreateEventLogException(String aEventLogName)
    {
        super("[DbsException.FailToCreateEventLogExpt] Failed to create Windows event Log \"" + aEventLogName + "\".");
        eventLogName = aEventLogName;
    }

    public String getEventLogName()
    {
        return eventLogName;
    }
}
