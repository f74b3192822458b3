package com.ixdaria.afc.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The root paths of the machine (drive roots on Windows, "/" elsewhere). PlatformFileUtil never
 * copies permissions onto them, and a filter with no top directory ("*" or "") checks every one.
 */
public class ExcludedPaths
{
	/**
	 * The root paths as an array; see getRootPaths.
	 */
	public static String[] getPaths()
	{
		List<String> paths = getRootPaths();
		return paths.toArray(new String[paths.size()]);
	}

	/**
	 * The file system roots in the order File.listRoots gives them, as absolute paths.
	 */
	public static List<String> getRootPaths()
	{
		List<String> paths = new ArrayList<String>();
		File[] roots = File.listRoots();
		if (roots != null)
		{
			for (File root : roots)
			{
				paths.add(root.getAbsolutePath());
			}
		}
		return paths;
	}
}
