/*
 * Routes backup events by kind. Debug events are printed to standard output only while
 * ChangeBlockTracking.debug is set, and message and status events are both written as info to the
 * owner's vssDatabase.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.ChangeBlockTracking;

/**
 * Logs backup events through the owning manager
 */
class HyperVEventLogger extends BackupEventListener {

	final HyperVBackupManager owner;
	
   	HyperVEventLogger(final HyperVBackupManager collector) {
		owner = collector;
	}
	
    @Override
    public void onDebug(BackupEvent e) {
		if (ChangeBlockTracking.debug) {
    		System.out.println(e.toString());
    	}
    }
    
    @Override
    public void onMessage(BackupEvent e) {
    	owner.vssDatabase.info(e.toString());
    }
    
    @Override
    public void onStatus(BackupEvent e) {
    	owner.vssDatabase.info(e.toString());
    }
}
