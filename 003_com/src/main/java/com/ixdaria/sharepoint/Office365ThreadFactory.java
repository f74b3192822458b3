/*
 * Creates daemon threads in the backup command's shared thread group, naming each after the
 * session user, the backup set and the command name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.concurrent.ThreadFactory;

class Office365ThreadFactory implements ThreadFactory
{
	final AbstractCommandInfo session;
	final BackupSet backupSet;
	final String cmdName;

	Office365ThreadFactory(BackupOffice365Cmd owner, AbstractCommandInfo session, BackupSet backupSet, String cmdName)
	{
		this.session = session;
		this.backupSet = backupSet;
		this.cmdName = cmdName;
	}

	@Override
	public Thread newThread(Runnable runnable)
	{
		User user = this.session.getUser();
		// A stack size of 0 tells the JVM to ignore that parameter; names read
		// "BackupOffice365Cmd-" then user, set and command joined by hyphens.
		Thread thread = new Thread(BackupOffice365Cmd.backupThreadGroup, runnable, "BackupOffice365Cmd-" + user.getName() + "-" + this.backupSet.getName() + "-" + this.cmdName, 0L);
		// Daemon threads do not keep the JVM running on their own.
		thread.setDaemon(true);
		return thread;
	}
}
