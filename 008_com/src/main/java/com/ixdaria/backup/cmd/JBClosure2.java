/*
 * Receives VSS callbacks during a Hyper-V restore and sends each to the owner's restore session
 * logger twice: once written at the matching level and once fired as a log event with empty detail
 * and code -1. Only five callbacks are handled here; any other keeps the adapter's behaviour.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEventAdapter;
import com.ixdaria.cloudbacko.core.ObcRes;

/**
 * Forwards VSS log messages during a Hyper-V restore to the restore log.
 */
class JBClosure2 extends VSSDatabaseEventAdapter
{

    final RestoreHyperVCmd owner;
    
    JBClosure2(RestoreHyperVCmd paramRDRCmd)
    {
        this.owner = paramRDRCmd;
    }

    @Override
    public void logInfo(LogMessage2 paramLogMessage)
    {
        owner.restoreSession.logger.logInfo(paramLogMessage.toString());
        owner.restoreSession.logger.fireLogEvent(paramLogMessage.toString(), "", -1);
    }

    @Override
    public void logWarning(LogMessage2 paramLogMessage)
    {
        owner.restoreSession.logger.logWarning(paramLogMessage.toString());
        owner.restoreSession.logger.fireLogEvent(paramLogMessage.toString(), "", -1);
    }

    @Override
    public void logError(LogMessage2 paramLogMessage)
    {
        // Error text is treated as a message key and looked up in ObcRes, whereas info and warning
        // text is logged exactly as received.
        String message = ObcRes.messages.getMessage(paramLogMessage.toString());
        owner.restoreSession.logger.logError(message);
        owner.restoreSession.logger.fireLogEvent(message, "", -1);
    }

    @Override
    public void logStartRestoreVm(LogMessage2 paramLogMessage)
    {
        // The VM text is placed into a localized start template and logged at info level;
        // logFinishRestoreVm does the same with its finish key.
        String message = ObcRes.messages.getMessage("HYPERV_START_RESTORE_VM", paramLogMessage.toString());
        owner.restoreSession.logger.logInfo(message);
        owner.restoreSession.logger.fireLogEvent(message, "", -1);
    }

    @Override
    public void logFinishRestoreVm(LogMessage2 paramLogMessage)
    {
        String message = ObcRes.messages.getMessage("HYPERV_FINISH_RESTORE_VM", paramLogMessage.toString());
        owner.restoreSession.logger.logInfo(message);
        owner.restoreSession.logger.fireLogEvent(message, "", -1);
    }
}
