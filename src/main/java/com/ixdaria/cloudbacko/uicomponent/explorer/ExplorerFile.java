package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.ani.fsutil.ChildFile;

import java.io.File;

/**
 * A folder entry as the explorer lists it (ExplorerItem.listFiles): the File of the entry with the
 * type, size, date and hidden flag the folder listing read, so the tree and the file table do not
 * ask the file system again for each entry.
 */
public class ExplorerFile extends File
{
	private final ChildFile entry;

	public ExplorerFile(ChildFile entry)
	{
		super(entry.getPath());
		this.entry = entry;
	}

	@Override
	public boolean isDirectory()
	{
		return entry.isDirectory();
	}

	@Override
	public boolean isFile()
	{
		return entry.isFile();
	}

	@Override
	public boolean isHidden()
	{
		return entry.isHidden();
	}

	@Override
	public long length()
	{
		return entry.getSize();
	}

	@Override
	public long lastModified()
	{
		return entry.getLastModified();
	}
}
