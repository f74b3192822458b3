package com.ixdaria.sharepoint;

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
