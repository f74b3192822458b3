/*
 * Source tree for PostgreSQL dump backup sets. loadBackupSet gets the backup manager for
 * backupSet, requires a PostgreSqlDumpBackup, and fills the inherited backupFileSet and
 * databaseNames that the parent uses to build the root. Nodes are PostgreSQLExplorerNode instances
 * under the server name "PostgreSQL". System-schema nodes get their own cannot-change message.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.PostgreSqlDumpBackup; // PostgreSQLBackupManager -> built PostgreSqlDumpBackup (the PostgreSQL set's SqlDumpBackupMgr, as JMySQLTreeExplorer's MySqlBackup)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import javax.swing.Icon;

public class JPostgreSQLTreeExplorer extends JSQLDumpTreeExplorer
{
	public JPostgreSQLTreeExplorer(MainController owner)
	{
		super(owner);
	}

	@Override
	protected void loadBackupSet() throws Exception
	{
		BackupApplicationManager backupMgr = BackupSetFactory.getBackupManager(backupSet); // ThemeColors.getBackupManager/BackupFileHandler -> BackupSetFactory (JMySQLTreeExplorer twin)
		if (backupMgr instanceof PostgreSqlDumpBackup)
		{
			backupFileSet = (PostgreSqlDumpBackup) backupMgr;
			databaseNames = backupFileSet.listDatabases(); // getDatabaseNames -> listDatabases (JMySQLTreeExplorer)
		}
		else
		{
			// Any other manager type, including null (where instanceof is false), stops root
			// creation with this exception.
			throw new Exception("[JPostgreSQLTreeExplorer.init] Backup manager is invalid");
		}
	}

	@Override
	protected String getServerName()
	{
		return "PostgreSQL";
	}

	protected PostgreSQLExplorerNode createPostgreSQLNode(Object value, Icon icon, String name, boolean isRoot)
	{
		// canChangeSelection() is read once per node, when the node is created.
		return new PostgreSQLExplorerNode(this, value, backupSet, icon, name, isRoot, canChangeSelection()); // canEditSources -> canChangeSelection (JMySQLTreeExplorer)
	}

	@Override
	protected SQLDumpExplorerNode createNode(Object value, Icon icon, String name, boolean isRoot)
	{
		return createPostgreSQLNode(value, icon, name, isRoot);
	}
	
	@Override
	protected String getCannotChangeMessage(ExplorerItem node) // getDisabledMessage(ExplorerTreeNode) -> JTreeExplorer.getCannotChangeMessage (JMySQLTreeExplorer)
	{
		// Only PostgreSQL nodes flagged as system schemas get the dedicated message. Every other
		// node uses the parent's message.
		if (node instanceof PostgreSQLExplorerNode && ((PostgreSQLExplorerNode)node).isSystemSchema())
		{
			return Messages.bundle.getMessage("NOT_SUPPORT_TO_BACKUP_SYSTEM_SCHEMA_MSG");
		}
	
		return super.getCannotChangeMessage(node);
	}
}
