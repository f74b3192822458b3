/*
 * Listens for backup events and refreshes the owning command's vmHelper on every event it
 * overrides: start, end, progress, info, warn and error, plus the file and upload start, end,
 * progress, skip and failure events. The event message is never read, so each callback costs
 * exactly one refresh. The owner's vmHelper must be set before any event arrives.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupEventAdapter;

class IkClosure extends BackupEventAdapter {
	final HyperVBackupCmd owner;

	IkClosure(HyperVBackupCmd owner) {
		this.owner = owner;
	}

	@Override
	public void doStart(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doEnd(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doProgress(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doInfo(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doWarn(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doError(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doFileStart(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doFileEnd(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doFileProgress(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doFileSkipped(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doUploadStart(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doUploadEnd(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doUploadProgress(LogMessage2 info) {
		owner.vmHelper.refresh();
	}

	@Override
	public void doUploadFailed(LogMessage2 info) {
		owner.vmHelper.refresh();
	}
}
