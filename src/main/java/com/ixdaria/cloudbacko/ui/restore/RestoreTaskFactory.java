/*
 * Sets up the SQL dump server info panel for PostgreSQL: the path chooser is the PostgreSQL
 * variant, and the restore location is a new OracleFileBackupFactory from createFileBackupFactory,
 * which subclasses can override.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.PostgreSqlDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.SqlDumpPathChooser;
import com.ixdaria.backup.cmd.AbstractDatabaseRename;
import com.ixdaria.backup.cmd.OracleFileBackupFactory;

public class RestoreTaskFactory extends SQLDumpServerInfoPanel {

	public RestoreTaskFactory(RestoreOption restoreOption) {
		super(restoreOption);
	}

	@Override
	protected SqlDumpPathChooser createPathSelector() {
		return new PostgreSqlDumpPathChooser();
	}

	protected OracleFileBackupFactory createFileBackupFactory() {
		return new OracleFileBackupFactory();
	}

	@Override
	protected AbstractDatabaseRename createRestoreLocation() {
		// Each call builds a new factory; nothing is cached between calls.
		return this.createFileBackupFactory();
	}

}
