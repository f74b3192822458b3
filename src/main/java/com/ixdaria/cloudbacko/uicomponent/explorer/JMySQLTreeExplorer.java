/*
 * Builds the backup-source tree for a MySQL backup set. createRootNode calls loadBackupSet, which
 * through init requires a MySqlBackup manager and stores its database list. Each listed database
 * becomes a child of a root named by getServerName. Saved string sources under that root that the
 * server no longer lists are added as virtual nodes, so earlier selections stay visible.
 * getCannotChangeMessage gives the schema-specific reasons why a node cannot be selected.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.backup.cmd.MySqlBackup;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JMySQLTreeExplorer extends JSQLDumpTreeExplorer
{
	/**
	 * Both icons are loaded from classpath resources once, when the class loads.
	 */
	protected static final Icon MySQLIcon = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/system/node_ex_svr.gif"));
	protected static final Icon DatabaseIcon = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/system/node_ex_db.gif"));

	MySqlBackup mySqlBackupManager = null;

	public JMySQLTreeExplorer(MainController mainController)
	{
		super(mainController);
	}

	protected void init() throws Exception
	{
		BackupApplicationManager fileManager = BackupSetFactory.getBackupManager(backupSet);

		if (fileManager instanceof MySqlBackup)
		{
			mySqlBackupManager = (MySqlBackup)fileManager;
			// The same manager is also stored as the base class's backupFileSet.
			backupFileSet = mySqlBackupManager;

			databaseNames = mySqlBackupManager.listDatabases();
		}
		else
		{
			throw new Exception("[JMySQLTreeExplorer.init] Backup manager is invalid");
		}
	}

	@Override
	protected void loadBackupSet() throws Exception
	{
		init();
	}

	/** Root name and source path prefix: "MySQL" (MariaDB's explorer names its own). */
	@Override
	protected String getServerName()
	{
		return "MySQL";
	}

	@Override
	protected SQLDumpExplorerNode createNode(Object value, Icon icon, String name, boolean isRoot)
	{
		return new MySQLExplorerNode(this, value, backupSet, icon, name, isRoot, canChangeSelection());
	}

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		loadBackupSet();

		String name = getServerName();

		// The File serves only as the root's value and path prefix; nothing on disk is read.
		File root = new File(name);

		MySQLExplorerNode mysqlNode = new MySQLExplorerNode(this, root, backupSet, MySQLIcon, name, true, canChangeSelection());

		// With no database list the root is returned empty, and the saved sources are not merged
		// either.
		if (databaseNames == null)
		{
			return mysqlNode;
		}

		ArrayList existingDBNameNodeStrings = new ArrayList<>();

		for (String dbName : databaseNames)
		{
			File db = new File(root, dbName);

			mysqlNode.add(new MySQLExplorerNode(this, db, backupSet, DatabaseIcon, dbName, false, canChangeSelection()));

			// Keys use the platform separator, for example "MySQL/test" on Unix, to match the
			// saved source strings.
			existingDBNameNodeStrings.add(name + File.separator + dbName);
		}

		ArrayList backupSrcList = new ArrayList(backupSet.getSelectedSourceList());

		backupSrcList.addAll(backupSet.getDeselectedSourceList());

		for (int i = 0; i < backupSrcList.size(); i++)
		{
			Object srcObj = backupSrcList.get(i);

			if (srcObj instanceof String)
			{
				String srcName = (String)srcObj;

				// For example, a saved "MySQL/old" that the server does not list gets a
				// VirtualFile node labelled "old", the text after the prefix and separator.
				if (srcName.startsWith(name + File.separator) && !existingDBNameNodeStrings.contains(srcName))
				{
					VirtualFile selDBName = new VirtualFile(srcName, false);

					MySQLExplorerNode dbNode = new MySQLExplorerNode(this, selDBName, backupSet, DatabaseIcon, srcName.substring(name.length() + 1), false, canChangeSelection());

					mysqlNode.add(dbNode);

					// Recording each added name stops a source that appears twice from creating a
					// second node.
					existingDBNameNodeStrings.add(srcName);
				}
			}
		}

		return mysqlNode;
	}

	@Override
	protected String getCannotChangeMessage(ExplorerItem node)
	{
		if (node instanceof MySQLExplorerNode)
		{
			MySQLExplorerNode dbNode = (MySQLExplorerNode)node;

			// The performance schema is checked before the information schema, and any other node
			// falls back to the base message.
			if (dbNode.isPerformanceSchema())
			{
				return Messages.bundle.getMessage("NOT_SUPPORT_TO_BACKUP_PERFORMANCE_SCHEMA_MSG");
			}

			if (dbNode.isInformationSchema())
			{
				return Messages.bundle.getMessage("NOT_SUPPORT_TO_BACKUP_INFORMATION_SCHEMA_MSG");
			}
		}

		return super.getCannotChangeMessage(node);
	}
}
