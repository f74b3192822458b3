package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.File;

import javax.swing.Icon;

/**
 * Node of the PostgreSQL source tree (JPostgreSQLTreeExplorer): the "PostgreSQL" root, whose database
 * children the explorer adds itself, or a database (its File "PostgreSQL/name", or a VirtualFile for a
 * stored database the server no longer lists). The system databases (postgres, template0, template1)
 * are shown but not backed up (PostgreSqlDumpBackup.isDatabaseExists skips them), so the explorer
 * explains why their selection cannot change. Same scheme as MySQLExplorerNode.
 */
public class PostgreSQLExplorerNode extends SQLDumpExplorerNode
{
	final JPostgreSQLTreeExplorer owner;

	public PostgreSQLExplorerNode(JPostgreSQLTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String name, boolean expandable, boolean canChangeSelection)
	{
		super(userObject, backupSet, icon, name, expandable, canChangeSelection);
		this.owner = owner;
	}

	/** A system database of the server (the restorer's isSystemSchemaFile test). */
	public boolean isSystemSchema()
	{
		String dbName = getDatabaseName();
		return dbName != null && PostgreSqlDumpBackup.isSystemDatabase(dbName);
	}

	/** A child is a database node of the same explorer. */
	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		String name = userObject instanceof File ? ((File)userObject).getName() : String.valueOf(userObject);
		return new PostgreSQLExplorerNode(owner, userObject, backupSet, JSQLDumpTreeExplorer.DatabaseIcon, name, false, isVisible());
	}
}
