/*
 * Download listener of a RestoreSetPanel whose end callback makes that panel recheck whether all
 * of its tasks have stopped.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.DownloadAdapter;

class RestoreSetPanel$1 extends DownloadAdapter {

	final RestoreSetPanel panel;

	RestoreSetPanel$1(RestoreSetPanel restoresetpanel) {
		super();
		panel = restoresetpanel;
	}

	@Override
	public void onFinished() {
		panel.onJobStopped();
	}

}
