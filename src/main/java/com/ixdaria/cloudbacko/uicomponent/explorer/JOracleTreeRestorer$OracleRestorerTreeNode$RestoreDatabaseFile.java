/*
 * Restore entry for an Oracle tree node built from a path and display name instead of backup data.
 * The isDir flag sets the type code, and getIcon returns the pluggable database icon for directory
 * entries and the tablespace icon for the rest.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

class JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile extends RestoreFile
{
	protected JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile(String fullPath, String displayName, boolean isDir)
	{
		super();
		setFullPath(fullPath);
		setDisplayName(displayName);
		typeCode = isDir ? (byte) 0 : (byte) 2; // BackupFile.typeCode holds the file type code (0 = directory, as isDir reads it)
	}
	
	protected Icon getIcon()
	{
		return isDir() ? JOracleTreeExplorer.OraclePluggableDBIcon : JOracleTreeExplorer.TablespaceIcon;
	}
}
