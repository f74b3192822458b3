/*
 * Marks a node as filtered only when its user object is a File whose name
 * OracleBackupFile.isSystemDatabase accepts, replacing the backup set's own filter check; nodes
 * that hold anything other than a File are never filtered.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.OracleBackupFile;

import java.io.File;

import javax.swing.Icon;

public class HiddenFileNode extends FileExplorerItem
{
	public HiddenFileNode(PostgreSqlExplorer explorer, Object userObject, BackupSet backupSet, Icon icon, String displayName, boolean expandable, boolean selectable)
	{
		super(userObject, backupSet, icon, displayName, expandable, selectable);
	}

	@Override
	public boolean isFiltered()
	{
		return isHiddenFile();
	}

	final boolean isHiddenFile()
	{
		// Check DB
		if (!(userObject instanceof File))
		{
			return false;
		}
		String fileName = ((File)userObject).getName(); 
		return OracleBackupFile.isSystemDatabase(fileName);
	}
}
