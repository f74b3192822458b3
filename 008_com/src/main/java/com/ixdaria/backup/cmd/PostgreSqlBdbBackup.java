/*
 * Adapts the typed backup file filter to PostgreSQL backup sets: the constructor forwards every
 * argument unchanged, the set always reports itself as a database type, and no path is ever
 * excluded.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.backup.file.TypedBackupFileFilter;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;

public class PostgreSqlBdbBackup extends TypedBackupFileFilter {
	public PostgreSqlBdbBackup(BackupSet backupSet, RemoteBDB bds, BackupSetEvent event, String schedule, boolean bCheckFull, RequestGenerator requestGenerator, String version) {
		super(backupSet, bds, event, schedule, bCheckFull, requestGenerator, version);
	}

	@Override
	protected boolean isDatabaseType() {
		return true;
	}

	@Override
	public boolean isPathExcluded(String path) {
		return false;
	}
}
