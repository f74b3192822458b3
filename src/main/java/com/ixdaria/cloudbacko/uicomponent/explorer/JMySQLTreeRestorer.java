/*
 * Shows a restore tree for MySQL dump backups and enforces what may be picked. addFileNode hangs
 * each restored file directly under the root after loading its children. createNode makes
 * MySQLRestoreNode instances that carry the restore option. The static checkRestoreSelection is
 * also called by the restorer's validation. It rejects the information schema first, then anything
 * that is not a database dump unless the restore is a search restore.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.MySqlBackup;
import com.ixdaria.backup.cmd.SqlNodeDisplay;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import javax.swing.Icon;

public class JMySQLTreeRestorer extends JSQLDumpTreeRestorer // 008 SQL-dump tree base (as JPostgreSQLTreeRestorer), so JMySQLRestorer can be the JSQLDumpRestorer the wizard casts to
{

	public JMySQLTreeRestorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected void addFileNode(RestoreFile fs)
	{
		if (rootNode == null || fs == null) // rootNode2 (006 JFileTreeRestorer) = RestoreTreeExplorer.rootNode
		{
			return;
		}

		RestoreTreeNode fileNode = rootNode.createChildNode(fs);

		// A file for which createChildNode returns no node is skipped silently.
		if (fileNode == null)
		{
			return;
		}

		// Children are loaded before the node is attached to the root.
		fileNode.loadChildren();

		rootNode.add(fileNode);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile fs, CloudRestoreSet rs, Icon icon, String root, boolean parent, boolean decrypted, boolean directory, boolean setNameWithIcon)
	{
		return new MySQLRestoreNode(fs, rs, icon, root, parent, decrypted, directory, setNameWithIcon, this.restoreOption);
	}

	public static void checkRestoreSelection(RestoreOption restoreOption, RestoreFile fs) throws InvalidUserSelectException
	{
		if (restoreOption == null || fs == null)
		{
			return;
		}

		// This check comes before isRestorable, so the information schema is refused even in a
		// search restore.
		if (isInformationSchema(fs))
		{
			String message = Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CANNOT_SELECT_INFORMATION_SCHEMA_MSG"));

			throw new InvalidUserSelectException(message);
		}

		if (!isRestorable(fs, restoreOption))	// except search restore
		{
			String message = Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG"));

			throw new InvalidUserSelectException(message);
		}
	}

	public static boolean isRestorable(RestoreFile fs, RestoreOption restoreOption)
	{
		// A search restore accepts any entry.
		if (restoreOption.isSearchRestore())
		{
			return true;
		}
		return SqlNodeDisplay.isSqlFile(fs.getType(), fs.getFileSystemObjectType(), fs.getFullPath()); // FileNameUtil.isDatabaseEntry = built SqlNodeDisplay.isSqlFile (a database node is its .sql dump)
	}

	public static boolean isInformationSchema(RestoreFile fs)
	{
		// The file name passes through SqlNodeDisplay.stripSqlExtension before MySqlBackup judges
		// it.
		return MySqlBackup.isInformationSchema(SqlNodeDisplay.stripSqlExtension(fs.getName())); // FileNameUtil.toDatabaseName/isInformationSchemaName = built SqlNodeDisplay.stripSqlExtension / MySqlBackup.isInformationSchema
	}
}
