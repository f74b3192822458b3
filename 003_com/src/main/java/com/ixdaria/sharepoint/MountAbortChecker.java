/*
 * Adapts a Logger3 task to the VDDK logger callbacks: messages go to the task log, cancellation is
 * read from the task, and only levels up to maxLevel are logged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkLogger;

class MountAbortChecker implements VddkLogger {
	private Logger3 task = null;
	private int maxLevel = -1;
	private boolean mounted = false;

	public MountAbortChecker(VddkDiskMounter caller, Logger3 task, int maxLevel) {
		this.task = task;
		this.maxLevel = maxLevel;
	}

	@Override
	public void log(String msg) {
		this.task.logMessage(msg);
	}

	public boolean isCancelled() {
		return this.task.isCancelled();
	}

	@Override
	public boolean isLogEnabled(int level) {
		return maxLevel >= level;
	}

	public boolean isMounted() {
		return this.mounted;
	}
}
