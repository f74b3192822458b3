/*
 * Restore manager owned by a RestoreJob. Its restore limit is the job's timeout, and it reports
 * delta support only while the job's pendingItems list is non-empty at the time of the call.
 */
package com.ixdaria.sharepoint;

import java.io.File;

class RestoreWorker extends RestoreManager {
	final RestoreJob job;

	RestoreWorker(RestoreJob job, RestoreLogger logger, RestoreSourceProvider workerPool, RestoreTask context,
			RestoreLimits sessionStore, CacheControlBase userRequest, File targetFile) {
		super(logger, workerPool, context, sessionStore, userRequest, targetFile);
		this.job = job;
	}

	@Override
	protected long getRestoreLimit() {
		return this.job.timeout;
	}

	@Override
	protected boolean supportsDelta() {
		return this.job.pendingItems.size() > 0;
	}
}
