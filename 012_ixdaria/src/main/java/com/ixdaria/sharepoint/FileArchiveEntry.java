/*
 * Wraps a File as an archive entry: directory checks go straight to the file, and the path string
 * is fetched once, cached and then reused to build the normalized path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public class FileArchiveEntry implements ArchiveEntry
{
	final TarEntrySourceFactory owner;

	private File file;
	private boolean resolved;
	private String path;
	private long size;
	private long timestamp;

	public FileArchiveEntry(TarEntrySourceFactory owner, File file)
	{
		this.owner = owner;
		this.file = file;
		resolved = false;

		path = null;
		size = -1L;
		timestamp = -1L;
	}

	@Override
	public boolean isDirectory()
	{
		return file.isDirectory();
	}

	@Override
	public String getNormalizedPath()
	{
		// Fills the cache first, because normalizePath reads the field directly and would
		// otherwise get null.
		if(path == null)
			getPath();

		return FileUtil.normalizePath(path);
	}

	public String getPath()
	{
		if(path == null)
			path = file.getPath();

		return path;
	}
}
