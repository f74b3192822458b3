/*
 * Thin subclass that builds a backup file entry from a destination folder and a source file.
 */
package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.afc.bfs.openbfs.BackupFileEntry;

public class FileEntry extends BackupFileEntry
{
	public FileEntry(String destFolder, String srcFile)
	{
		super(destFolder, srcFile);
	}

}
