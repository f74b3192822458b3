/*
 * Backup-set settings state that rejects every backup set by throwing from validateBackupSet.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

class UnsupportedBackupSetSettingsState extends BackupSetSettingsState {

	@Override
	protected void validateBackupSet(BackupSet bs) {
		throw new RuntimeException("Operation not supported!");
	}
}
