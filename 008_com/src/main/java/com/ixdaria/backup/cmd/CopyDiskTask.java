/*
 * Attaches a restored disk's backup node to the VM as a device in two phases: drive labels from
 * the executor first, then PCI addresses rebuilt from a version sequence. Success in either phase
 * sets owner.deviceAttached and returns at once.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.IndexedLabel;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;

class CopyDiskTask implements TaskBase {
	final QmpRestoreManager session;
	final PveRestoreControlQemuDisk owner;

	CopyDiskTask(PveRestoreControlQemuDisk owner, QmpRestoreManager session) {
		this.owner = owner;
		this.session = session;
	}

	@Override
	public void run() throws InterruptedException {
		int controlId = owner.control.isIdle();
		String target = owner.diskId;
		String source = owner.diskInfo.getBackupName();
		FlagPair fp = new FlagPair();
		int index = 0;
		IndexedLabel pair;
		while (true) {
			// createTask returns null when no label is left, which ends the first phase; each new
			// call resumes from the index of the last failed pair.
			pair = owner.executor.createTask(session, controlId, target, source, index);
			if (pair == null) {
				break;
			}

			//try adding hard disk
			try {
				session.addDriveDevice(source, pair.getLabel(), fp);
				owner.deviceAttached = true;

				return; //Ok done

			} catch (Throwable ignore) {
				// Any failure to add the drive is swallowed and the next request starts from this
				// pair's display index.
				index = pair.getDisplayIndex();
			}
		}

		// The second phase walks versions from START, with cancellation checked before every
		// attempt.
		ToolVersion version = ToolVersion.START;
		for (;;) {
			if (owner.monitor.isCancelled())
				throw new InterruptedException();

			ToolVersion value = owner.executor.rebuild(version, controlId, target, source);
			try {
				session.addPciDevice(owner.diskInfo.getBackupName(), value != null ? value.getMajor() : -1, value != null ? value.getMinor() : -1, new FlagPair());
				owner.deviceAttached = true;
				return; //Ok done

			} catch (Throwable error) {
				// When rebuild returned null, the attempt used -1 for both numbers, and its
				// failure is thrown instead of retried.
				if (value == null)
					throw error;

				// Each failed PCI attach moves on to the next version.
				version = value.next(); //next attempt
			}
		}
	}

}
