/*
 * Pairs a backup subcommand with a start time; equality and hashing depend only on the subcommand,
 * not on the time.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupSubCommand;

public class RunningSubCmd {
	protected BackupSubCommand key;
	/**
	 * Stays 0 until a caller records the start.
	 */
	protected long startTime = 0;

	public RunningSubCmd(BackupSubCommand key) { this.key = key; }

	@Override
	public boolean equals(Object o) {
		// Also matches a bare BackupSubCommand with an equal key, so a lookup can use either form.
		if (o instanceof RunningSubCmd)
			return key.equals(((RunningSubCmd) o).key);
		else if (o instanceof BackupSubCommand)
			return key.equals(o);
		else
			return false;
	}

	@Override
	public int hashCode() {
		return key != null ? key.hashCode() : 0;
	}
}
