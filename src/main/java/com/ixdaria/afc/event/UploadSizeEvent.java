package com.ixdaria.afc.event;

// Number of bytes uploaded for one backup file, fired through BackupSetEventDispatcher.fireSystemInfoEvent after the upload; written for this build, in no file.
public class UploadSizeEvent
{
	public long size;

	@Override
	public String toString()
	{
		return "UploadSize=" + size;
	}
}
