/*
 * Defers building the backup action for one selected source path until the queue asks for it. When
 * checkExists is set, it first asks the owning job whether that path can be backed up. Subclasses
 * supply the action and read the shared path, the source list and the hidden-file flag.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.QueuedSubCmd;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;

abstract class AbstractSelectedSourceBackup extends QueuedSubCmd {
	private boolean checkExists;

	protected String path;

	protected boolean includeHidden;

	protected ArrayList<SelectedSource> selectedSources;

	final BackupJob2 owner;

	protected AbstractSelectedSourceBackup(final BackupJob2 job, final String path, final ArrayList sources, final boolean checkExists, final boolean includeHidden) {
		super();
		owner = job;
		this.path = path;
		this.selectedSources = sources;
		this.checkExists = checkExists;
		this.includeHidden = includeHidden;
	}

	@Override
	protected SharedBlockSubCmd createSubCmd() {
		// canBackupSource is called only when checkExists is true, because of the short-circuit. A
		// refused path yields null instead of an action.
		if (checkExists && !owner.canBackupSource(path)) {
			return null;
		}

		return createBackupAction();
	}

	protected abstract SharedBlockSubCmd createBackupAction();
}
