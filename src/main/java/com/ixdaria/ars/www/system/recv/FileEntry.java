package com.ixdaria.ars.www.system.recv;

import java.util.TimeZone;

/**
 * One file row of the receiver's file browser (ShowRecvFiles, ShowRecvFilesForm; in no file): its
 * path below the receiver's root, the decoded name shown, its size and last-modified time with the
 * time zone the time is shown in, and whether the row is ticked (uncheck clears it).
 */
public class FileEntry
{
	private final String path;
	private final String name;
	private final long size;
	private final long time;
	private final TimeZone timeZone;
	private boolean checked;

	public FileEntry(String path, String name, long size, long time, TimeZone timeZone)
	{
		this.path = path;
		this.name = name;
		this.size = size;
		this.time = time;
		this.timeZone = timeZone;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
}
