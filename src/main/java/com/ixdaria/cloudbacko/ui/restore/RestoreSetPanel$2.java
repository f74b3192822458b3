/*
 * Runnable that cancelAllJobs queues on the Swing event thread to cancel one task row when called
 * from another thread.
 */
package com.ixdaria.cloudbacko.ui.restore;

class RestoreSetPanel$2 implements Runnable {

	final RestoreTaskPanel taskPanel;

	RestoreSetPanel$2(RestoreSetPanel restoresetpanel, RestoreTaskPanel restoretaskpanel) {
		super();
		taskPanel = restoretaskpanel;
	}

	@Override
	public void run() {
		taskPanel.cancel();
	}

}
