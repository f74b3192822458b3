/*
 * Runs on the ShadowCopy Monitor thread, sleeping 60 seconds at a time on the owner's shared
 * Sleeper until keepAliveActive is cleared or isSnapShotExist finds a missing shadow.
 */
package com.ixdaria.obc.core.bset.file;

import java.util.ArrayList;

class ShadowCopy$keepShadowAlive implements Runnable {
	
	private final ShadowCopy owner;
	ArrayList list;
	
	public ShadowCopy$keepShadowAlive(ShadowCopy owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}
	
	public void run() {
		try {
			keepAlive();
		} 
		catch (Exception e) {
			// the monitor stops silently on any error
		}
	}

	private void keepAlive() {
		while (owner.keepAliveActive && owner.isSnapShotExist()) {
			ShadowCopy.getMonitor(owner).sleep(60000L);
		}
	}

}
