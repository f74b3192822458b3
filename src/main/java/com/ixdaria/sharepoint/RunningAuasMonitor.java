package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

/**
 * <b>RunningAuasMonitor</b> class monitors the ipc/auas directory for a stop request
 * and stops the owning handler.
 *
 */
class RunningAuasMonitor extends IpcThread
{

	final AutoUpdateHandler owner;
	
    //----------------------------------------------------------------------------------------------------
    // CONSTRUCTOR

    RunningAuasMonitor(AutoUpdateHandler owner, String sType, File ipcDir, String sReplyPrefix, Locale oLocale, BackupTimestamp oStartTimeStamp)
    {
        super(sType, ipcDir, sReplyPrefix, oLocale, oStartTimeStamp);
        this.owner = owner;
    }

	/**
	 * Called on the stop status written by shutdownAuas. stop() sets the stop flag and wakes the
	 * idle wait so the service loop exits.
	 */
	@Override
    protected void onStopped()
    {
    	owner.stop();
    }
}
