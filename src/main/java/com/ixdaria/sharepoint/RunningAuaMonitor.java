package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

/**
 * <b>RunningAuaMonitor</b> class monitors the $AUA_HOME/ipc/aua directory for a stop request
 * and stops the owning handler.
 *
 */
class RunningAuaMonitor extends IpcThread
{

	final AutoUpdateHandler owner;
	
    //----------------------------------------------------------------------------------------------------
    // CONSTRUCTOR

    RunningAuaMonitor(AutoUpdateHandler owner, String sType, File ipcDir, String sReplyPrefix, Locale oLocale, BackupTimestamp oStartTimeStamp)
    {
        super(sType, ipcDir, sReplyPrefix, oLocale, oStartTimeStamp);
        this.owner = owner;
    }

	/**
	 * Called when IpcThread sees a stop request. stop() sets the handler's stop flag and wakes its
	 * idle wait, so run() exits without waiting out the interval.
	 */
	@Override
    protected void onStopped()
    {
    	owner.stop();
    }
}
