/*
 * Restore tree for SQL dumps that builds PostgreSqlRestorerNode items through the createNode hook
 * and offers static checks on a selected RestoreFile. validateSelection first rejects a file whose
 * name, stripped of its SQL extension, is a system database, then rejects anything isRestorable
 * refuses. Each rejection is an InvalidUserSelectException carrying a localized message.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.backup.cmd.SqlNodeDisplay; // OracleBackupFile (in no copy) = the built SQL-dump node helpers

import javax.swing.Icon;

public class PostgreSqlRestorer extends JSQLDumpTreeRestorer
{
	public PostgreSqlRestorer(MainController mainController, RestoreOption ropt)
	{
		super(mainController, ropt);
	}

	protected PostgreSqlRestorerNode createPostgreSqlNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy)
	{
		return new PostgreSqlRestorerNode(file, restoreSet, icon, displayName, expandable, selectable, visible, lazy, restoreOption);
	}
	
	/**
	 * A null option or file passes without any check. The system-schema test runs first, so a
	 * system dump reports the schema message even when it would also fail the restorable test.
	 */
	public static void validateSelection(RestoreOption ropt, RestoreFile rf) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		if(ropt==null || rf==null)
			return;
		
		if(isSystemSchema(rf))
	        throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", MessageBundle.DEFAULT.getMessage("CANNOT_SELECT_SYSTEM_SCHEMA_MSG")));
		
		if(!isRestorable(rf, ropt))
			throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", MessageBundle.DEFAULT.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
	}
	
	/**
	 * A raw-location restore accepts any file, so no further test runs.
	 */
	public static boolean isRestorable(RestoreFile rf, RestoreOption ropt) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		if(ropt.isRawLocation())
			return true;
		
		// The root path is accepted, except a root-file node holding zero databases, which throws
		// instead of returning false.
		if("PostgreSQL".equals(rf.getFullPath()))
		{
			if(rf instanceof JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile)
			{
				JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile rootNode = (JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile)rf;
				if(rootNode.getDBCount()==0)
					throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE"));
			}
			return true;
		}
		
		// Any other path is accepted only when SqlNodeDisplay judges it an SQL file from its type,
		// file-system object type and full path.
		return SqlNodeDisplay.isSqlFile(rf.getType(), rf.getFileSystemObjectType(), rf.getFullPath()); // isDatabaseNode (as the MySQL twin)
	}
	
	/**
	 * Compares the database name and not the raw file name, so a dump file is matched after its
	 * SQL extension is removed.
	 */
	public static boolean isSystemSchema(RestoreFile rf)
	{
		String name = SqlNodeDisplay.stripSqlExtension(rf.getName()); // getDatabaseName: the dump file's database name
		return PostgreSqlDumpBackup.isSystemDatabase(name); // postgres/template0/template1
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy)
	{
		return createPostgreSqlNode(file, restoreSet, icon, displayName, expandable, selectable, visible, lazy);
	}
}
