package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.event.BackupSetEvent;

import java.util.ArrayList;

/**
 * Polls once a minute while monitoring is set and stops as soon as any volume's shadow disappears.
 * The list argument is not stored.
 */
class ShadowCopy$keepShadowAlive implements Runnable {
	private BackupSetEvent event;

	public ShadowCopy$keepShadowAlive(ShadowCopy aSC, ArrayList aList, BackupSetEvent aEvent) {
		shadowCopy = aSC;
		event = aEvent;
	}

	@Override
	public void run() {
		try {
			while (true) {
				if (!shadowCopy.monitoring || !shadowCopy.isSnapShotExist(event)) {
					break;
				}
				// wait up to 60 seconds; SetBackupfinish wakes the waiter early when the backup is finished
				ShadowCopy.getWaiter(shadowCopy).waitFor(60000L);
			}
		} catch (Exception e) {
			return;
		}
	}

	private final ShadowCopy shadowCopy;
}
