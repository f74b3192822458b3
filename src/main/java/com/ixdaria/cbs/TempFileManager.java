package com.ixdaria.cbs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Written for this build (in no copy; CloudBackupFileSystem/CloudBasic.copyFile are its callers): the temporary
 * files of a restore copy. A file is made in the manager's folder (the system temp folder when none is given)
 * and kept track of until it is released (moved or deleted by the copy) or the manager is cleaned up.
 */
public class TempFileManager
{
	private final File tempDir;
	private final List<File> files = new ArrayList<File>();

	public TempFileManager(File tempDir)
	{
		this.tempDir = tempDir;
	}

	/** A new empty temporary file whose name starts with the given name. */
	public synchronized File createTempFile(String sName) throws IOException
	{
		if (tempDir != null && !tempDir.isDirectory() && !tempDir.mkdirs())
		{
			throw new IOException("[TempFileManager.createTempFile] Cannot create folder " + tempDir);
		}
		String sPrefix = sName == null || sName.length() < 3 ? "tmp" + (sName == null ? "" : sName) : sName;
		File f = File.createTempFile(sPrefix, ".tmp", tempDir);
		files.add(f);
		return f;
	}

	/** Stops tracking a temporary file the copy moved into place. */
	public synchronized void release(File f)
	{
		files.remove(f);
	}

	/** Deletes a temporary file and stops tracking it. */
	public synchronized boolean delete(File f)
	{
		files.remove(f);
		return !f.exists() || f.delete();
	}

	/** Deletes every temporary file still tracked. */
	public synchronized void cleanup()
	{
		for (File f : new ArrayList<File>(files))
		{
			delete(f);
		}
	}
}
