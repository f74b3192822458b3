package com.ixdaria.afc.bfs.cloud;

import java.io.File;

/**
 * A block that the index downloads into its temp cache folder. One entry stands for one cache file:
 * two entries for the same file are equal (and sort by the file's path, as the cache's keys), so a reader finds the entry another thread is already
 * downloading and waits on it. The downloader sets {@code completed} when the file is written, or
 * {@code error} when the download failed.
 */
class TempFileEntry implements Comparable<TempFileEntry>
{
	final File file;

	boolean completed = false;

	Throwable error = null;

	TempFileEntry(File file)
	{
		this.file = file;
	}

	public int compareTo(TempFileEntry o)
	{
		return file.compareTo(o.file);
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof TempFileEntry) && file.equals(((TempFileEntry) o).file);
	}

	@Override
	public int hashCode()
	{
		return file.hashCode();
	}

	@Override
	public String toString()
	{
		return file.getPath();
	}
}
