/*
 * Restore tree for PostgreSQL dumps. It builds PostgreSqlRestorerNode nodes that also carry the
 * restore option, and offers static checks on a selected restore file. validateRestoreSelection
 * rejects a system-schema dump first, then any file that isRestorableFile refuses. The server root
 * counts as restorable unless it is a RestoreRootFile with no databases, which throws instead of
 * returning false.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.backup.cmd.SqlNodeDisplay; // PostgreSQLBackupManager's node statics (in no copy) = the built SQL-dump helpers
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JPostgreSQLTreeRestorer  extends JSQLDumpTreeRestorer
{
	public JPostgreSQLTreeRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);
	}

	protected PostgreSqlRestorerNode createRestoreNode( // PostgreSQLRestoreNode = PostgreSqlRestorerNode (same ctor form)
			RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon normalIcon, String userName, boolean showFileDetails, boolean showCheckBox, boolean showPath, boolean isTreeNode)
	{
		return new PostgreSqlRestorerNode(restoreFile, restoreSet, normalIcon, userName, showFileDetails, showCheckBox, showPath, isTreeNode, restoreOption); // statusHelper = the restore option (as the MySQL twin passes)
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon normalIcon, String userName, boolean showFileDetails, boolean showCheckBox, boolean showPath, boolean isTreeNode)
	{
		return createRestoreNode(restoreFile, restoreSet, normalIcon, userName, showFileDetails, showCheckBox, showPath, isTreeNode);
	}
	
	public static void validateRestoreSelection(RestoreOption restoreOption, RestoreFile restoreFile) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		// A null option or file passes without any check.
		if (restoreOption == null || restoreFile == null)
		{
			return;
		}
		
		//cannot select system schema file
		if (isSystemSchemaFile(restoreFile))
		{
			// The system-schema test comes before the restorable test, so a system-schema dump is
			// rejected even for raw-location restores.
			throw
			new JRestoreWizardPanel.InvalidUserSelectException
				(Messages.bundle.getMessage
					("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
					 Messages.bundle.getMessage("CANNOT_SELECT_SYSTEM_SCHEMA_MSG")));
		
		}
		else
		if (!isRestorableFile(restoreFile, restoreOption))
		{
			throw
			new JRestoreWizardPanel.InvalidUserSelectException
				(Messages.bundle.getMessage
					("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
					 Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}	
	}

	public static boolean isRestorableFile(RestoreFile restoreFile, RestoreOption restoreOption) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		// Raw-location restores accept any file without path or type checks.
		if (restoreOption.isRawLocation())
		{
			return true;
		}
		
		// the server root node
		if ("PostgreSQL".equals(restoreFile.getFullPath()))
		{
			// Only the RestoreRootFile form of the server node is checked for emptiness. Any other
			// file whose full path is "PostgreSQL" passes.
			if (restoreFile instanceof JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile)
			{
				if (((JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile)restoreFile).getDBCount() == 0)
				{
					throw
					new JRestoreWizardPanel.InvalidUserSelectException
						(Messages.bundle.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE"));
				}
			}
			
			return true;
		}
		else
		{
			// Files other than the server root are restorable only when SqlNodeDisplay.isSqlFile
			// accepts their type, object type and full path.
			return SqlNodeDisplay.isSqlFile(restoreFile.getType(), restoreFile.getFileSystemObjectType(), restoreFile.getFullPath());
		}
	}

	public static boolean isSystemSchemaFile(RestoreFile restoreFile)
	{
		// The file name goes through stripSqlExtension before the system-database lookup.
		String schemaName = SqlNodeDisplay.stripSqlExtension(restoreFile.getName());
		
		return PostgreSqlDumpBackup.isSystemDatabase(schemaName);
	}	
}
