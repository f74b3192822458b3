package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.SqlNodeDisplay;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

/**
 * Restore tree node of a MySQL/MariaDB backup set (JMySQLTreeRestorer's node, the 006
 * MySQLRestoreTreeNode role): a database is its ".sql" dump file, shown without the extension,
 * as the built SqlNodeDisplay does for MySQL sets. Same form as 008 PostgreSqlRestorerNode.
 */
public class MySQLRestoreNode extends JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode
{
	public MySQLRestoreNode(RestoreFile rf, CloudRestoreSet restoreSet, Object userObject, RestoreOption ro)
	{
		super(rf, restoreSet, userObject, ro);
	}

	public MySQLRestoreNode(RestoreFile rf, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy, RestoreOption ro)
	{
		super(rf, restoreSet, icon, displayName, expandable, selectable, visible, lazy, ro);
	}

	@Override
	protected String decorateName(String name)
	{
		return SqlNodeDisplay.stripSqlExtension(name);
	}

	@Override
	protected boolean isSqlDump(RestoreFile rf)
	{
		return SqlNodeDisplay.isSqlFile(rf.getType(), rf.getFileSystemObjectType(), rf.getFullPath());
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile rf)
	{
		// children share this node's restore set (profile) and restore option
		return new MySQLRestoreNode(rf, profile, userObject, restoreOption); // this node's file is the child's parent
	}
}
