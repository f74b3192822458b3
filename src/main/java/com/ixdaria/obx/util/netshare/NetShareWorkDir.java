/*
 * Holds a canonical work directory and derives a fixed temp subdirectory "_tmpNetS" from it.
 * Subclasses place mount points and credentials files under that directory.
 */
package com.ixdaria.obx.util.netshare;

import java.io.File;
import java.io.IOException;

public abstract class NetShareWorkDir
{
	private final String workDirPath;

	protected NetShareWorkDir(String workDir)
	{
		try
		{
			// A null or empty path is rejected here, so getTempDir always has a base.
			if (workDir == null || "".equals(workDir))
			{
				throw new IOException("WorkDir is invalid");
			}

			// The canonical form makes the stored path absolute; its IOException is rethrown
			// unchecked through sneakyThrow, since the constructor declares none.
			workDirPath = new File(workDir).getCanonicalPath();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public File getTempDir()
	{
		return new File(workDirPath, "_tmpNetS");
	}

	public abstract File getMountDir();

	public abstract File getCredentialsFile(String filename);

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
