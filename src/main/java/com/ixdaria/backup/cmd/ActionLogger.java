package com.ixdaria.backup.cmd;

public interface ActionLogger
{
    void logInfo(String msg);
    
    void logWarning(String msg);
    
    void logError2(String msg, Throwable error);
    
    void logDebug(String msg);
    
    boolean isVerbose();

    String getName();
    
    /**
     * Runs a step of the given type with the given payload and name. Failures come back as
     * exceptions.
     */
    void execute(RecordHandler jobType, Object payload, String name) throws Exception; // JobStep -> RecordHandler (the implementer OpenDirectFileRestorer.execute takes a RecordHandler; one role)
}
