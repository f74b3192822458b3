/*
 * Creates the worker threads for one Office 365 backup set and places each in the shared backup
 * thread group. Each thread is named from the user, the set and the label, for example
 * BackupOffice365Cmd-user1-Set1-upload.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.concurrent.ThreadFactory;

class BackupJob2$4 implements ThreadFactory {
	final AbstractCommandInfo cmdInfo;

	final BackupSet backupSet;

	final String label;

	BackupJob2$4(final BackupJob2 job, final AbstractCommandInfo cmdInfo, final BackupSet backupSet, final String label) {
		this.cmdInfo = cmdInfo;
		this.backupSet = backupSet;
		this.label = label;
	}

	@Override
	public Thread newThread(final Runnable r) {
		final User user = cmdInfo.getUser();
		// The user is read on every call, so the name reflects the command info at creation time.
		// A stack size of 0 leaves the JVM default.
		final Thread t = new Thread(BackupJob2.backupThreadGroup, r, "BackupOffice365Cmd-" + user.getName() + "-" + backupSet.getName() + "-" + label, 0);
		// Daemon threads do not keep the JVM running once the other threads end.
		t.setDaemon(true);
		return t;
	}

}
