// Written for this build: the managers' "already shut down" error (in no file; the OBS manager's addTask and the 008 GDriveManager's enqueue throw it for a task queued after shutdown, where the flattened 012 manager throws its NonFatalMessageException): a thin join on NonFatalExpt.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class ShutdownException extends NonFatalExpt
{
    public ShutdownException(String message)
    {
        super(message);
    }
}
