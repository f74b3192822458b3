/*
 * Bridges SharePoint progress callbacks to the backup job. Stop checks defer to the job. The start
 * and finish of each location are formatted in the job's locale by SharePointOnlineBackup and
 * logged through the job, while plain messages are logged unchanged.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointProgressListener;

class BackupJob2$5 extends SharePointProgressListener {
	final BackupJob2 owner;

	BackupJob2$5(final BackupJob2 job) {
		super();
		owner = job;
	}

	@Override
	public boolean isStopped() {
		return owner.isStopped();
	}

	@Override
	public void onStart(final LocationOption locationOption) {
		final String msg = SharePointOnlineBackup.formatProgressMessage(owner.cmdInfo.getLocale(), locationOption);
		owner.logStart(msg);
	}

	@Override
	public void onFinish(final LocationOption locationOption) {
		final String msg = SharePointOnlineBackup.formatProgressMessage(owner.cmdInfo.getLocale(), locationOption);
		owner.logFinish(msg);
	}

	@Override
	public void onMessage(final String msg) {
		owner.logMessage(msg);
	}

}
