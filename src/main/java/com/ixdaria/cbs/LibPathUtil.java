package com.ixdaria.cbs;

import java.io.File;

/**
 * Path form used when VddkLib compares a library folder with the entries of the OS library path.
 */
public class LibPathUtil
{
	/**
	 * Returns the canonical path of the file, or its absolute path when it cannot be resolved, so a
	 * path is always returned.
	 */
	public static String getPath(File file)
	{
		try
		{
			return file.getCanonicalPath();
		}
		catch (Exception e)
		{
			return file.getAbsolutePath();
		}
	}
}
