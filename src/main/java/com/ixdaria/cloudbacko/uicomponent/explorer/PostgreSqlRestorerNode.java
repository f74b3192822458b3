package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.SqlNodeDisplay; // OracleBackupFile (in no copy) = the built SQL-dump node helpers

import javax.swing.Icon;

/**
 * Restore tree node that formats database names and treats database nodes as SQL dumps.
 */
public class PostgreSqlRestorerNode extends JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode
{
	public PostgreSqlRestorerNode(RestoreFile rf, CloudRestoreSet restoreSet, Object userObject, RestoreOption ro)
	{
		super(rf, restoreSet, userObject, ro);
	}

	public PostgreSqlRestorerNode(RestoreFile rf, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy, RestoreOption ro)
	{
		super(rf, restoreSet, icon, displayName, expandable, selectable, visible, lazy, ro);
	}
	
	@Override
	protected String decorateName(String name)
	{
		return SqlNodeDisplay.stripSqlExtension(name); // formatDisplayName: a dump file shows as its database name
	}

	@Override
	protected boolean isSqlDump(RestoreFile rf)
	{
		return SqlNodeDisplay.isSqlFile(rf.getType(), rf.getFileSystemObjectType(), rf.getFullPath()); // isDatabaseNode (as the MySQL twin)
	}

	protected PostgreSqlRestorerNode createPostgreSqlChildNode(RestoreFile rf)
	{
		// Children share this node's restore set, user object and restore option.
		return new PostgreSqlRestorerNode(rf, profile, userObject, restoreOption); // restoreSet = inherited profile (the node's CloudRestoreSet)
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile rf)
	{
		return createPostgreSqlChildNode(rf);
	}
}
