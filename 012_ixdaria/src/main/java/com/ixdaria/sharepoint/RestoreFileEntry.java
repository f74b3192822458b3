/*
 * BackupFile subtype with an empty constructor and a copy constructor from any BackupFile.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

public class RestoreFileEntry extends BackupFile
{
	public RestoreFileEntry()
	{
		super();
	}

	public RestoreFileEntry(BackupFile fi)
	{
		super(fi);
	}
}
