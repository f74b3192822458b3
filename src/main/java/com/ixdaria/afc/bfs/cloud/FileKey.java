package com.ixdaria.afc.bfs.cloud;

import java.io.File;

/**
 * Key for one file whose identity is its absolute path; "done" and "error" are volatile because
 * other threads set them.
 */
class FileKey implements Comparable
{
	volatile boolean done = false;
	volatile Throwable error = null;
	final File file;

	FileKey(File f)
	{
		file = f;
	}

	/**
	 Only the path of the file is compared, not the "done" or "error" fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof FileKey)
		{
			return comparePath((FileKey) obj) == 0;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		// Uses the same absolute path as equals(), so equal keys hash alike.
		return file.getAbsolutePath().hashCode();
	}

	/**
	 Compares the absolute paths of both file keys; a null key sorts after this one.
	 */
	public int comparePath(FileKey key)
	{
		if (key == null) return -1;

		return this.file.getAbsolutePath().compareTo(key.file.getAbsolutePath());
	}

	@Override
	public int compareTo(Object obj)
	{
		// Throws ClassCastException for anything that is not a FileKey.
		return comparePath((FileKey) obj);
	}
}
