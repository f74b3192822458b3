/*
 * When started, runs the owner's performAction on this separate thread.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class RunThread extends Thread {
	final DestinationItemPanel owner;

	RunThread(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.performAction();
	}
}
