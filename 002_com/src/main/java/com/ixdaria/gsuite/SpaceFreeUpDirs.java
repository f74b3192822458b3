/*
 * Computes the SpaceFreeUp working directory as "system/SpaceFreeUp" beneath the given system
 * home.
 */
package com.ixdaria.gsuite;

import java.io.File;

public class SpaceFreeUpDirs extends SpaceFreeUpBase
	{
		public static File spaceFreeUpDir(File systemHome)
			{
				File sfuParentDir = PathUtil.subDir(systemHome, "system");
				return new File(sfuParentDir, "SpaceFreeUp");
			}
	}
