/*
 * Sends diagnostic dump output to the job's backupSet as info messages.
 */
package com.ixdaria.sharepoint;

class JobLogger extends DiagnosticDump {
	final RestoreJob job;

	JobLogger(RestoreJob job) {
		this.job = job;
	}

	@Override
	protected void output(String s) {
		this.job.backupSet.logInfo(s);
	}
}
