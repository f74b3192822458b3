package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;

import java.io.File;
import java.util.Collection;

/**
 * File-tree helpers of FileTreeNode (in no file; written from its caller): loadFiles adds a
 * virtual entry for a source path only when no listed child has that path already.
 */
public final class FileNodeUtil
{
	private FileNodeUtil()
	{
	}

	/**
	 * Whether one of the files has the given path; Windows paths compare without case, as the
	 * tree sorts them there.
	 */
	public static boolean containsPath(Collection<File> files, String path)
	{
		if (files == null || path == null)
		{
			return false;
		}

		for (File file : files)
		{
			if (file == null)
			{
				continue;
			}

			String filePath = file.getPath();
			if (SystemInfo.isWindows ? path.equalsIgnoreCase(filePath) : path.equals(filePath))
			{
				return true;
			}
		}
		return false;
	}
}
