package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

/**
 * A top-level entry of an SQL dump restore tree (JSQLDumpTreeRestorer.addFileNode wraps each one):
 * a copy of the restore file that counts the database nodes built under it (the node constructor
 * increments iDBCount), so the restorers can tell a server entry with no database.
 */
public class JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile extends RestoreFile
{
	int iDBCount = 0;

	public JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile(RestoreFile restoreFile)
	{
		super(restoreFile);
	}

	public int getDBCount()
	{
		return iDBCount;
	}
}
