/*
 * Base for net share work directories. It stores the canonical form of a path and derives a
 * _tmpNetS temp folder under it, under which subclasses place the mount and credential
 * directories.
 */
package com.ixdaria.gsuite;

import java.io.File;
import java.io.IOException;

public abstract class ShareWorkDir
{
	private final String path;

	protected ShareWorkDir(String file) throws IOException
	{
		// A null or empty path is rejected with IOException before any file access.
		if (file == null || "".equals(file))
		{
			throw new IOException("WorkDir is invalid");
		}
		// A relative path is resolved against the current directory; getCanonicalPath may itself
		// throw IOException.
		this.path = new File(file).getCanonicalPath();
	}

	public File getTempDir()
	{
		return new File(path, "_tmpNetS");
	}

	public abstract File getMountDir();

	public abstract File getCredentialsDir(String key);
}
