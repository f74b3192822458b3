/*
 * Sets the owning MySQLBackupMgr's available flag to true both when an event starts and when it
 * completes.
 */
package com.ixdaria.sharepoint;

class MySQLStateListener extends DeltaEventAdapter {

	final MySQLBackupMgr owner;

	MySQLStateListener(MySQLBackupMgr mysqlbackupmgr) {
		super();
		owner = mysqlbackupmgr;
	}

	@Override
	public void onEventStarted(AppEvent appevent) {
		owner.available = true;
	}

	@Override
	public void onEventCompleted(AppEvent appevent) {
		owner.available = true;
	}
}
