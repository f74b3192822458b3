package com.ixdaria.cloudbacko;

import com.ixdaria.afc.util.FileUtil;

/**
 * Path helper of the Lotus restore tree (JLotusTreeRestorer.loadRestoreList): turns the database
 * path a Lotus root entry records (its permission's "dpath=") into the restore path the restorer
 * filters its entries by. The restorer compares that path with FileUtil.normalizePath of each
 * entry's full path (collectFiles) and looks the entry up by it (findRestoreFile), so the restore
 * path is the database path in the same normalized form. Written from that caller (006 twin:
 * PermissionFormatter.getRestorePath, in no file).
 */
public final class PathHelper
{
	private PathHelper()
	{
	}

	/** The normalized database path; null or "" (no database path recorded) stays as it is. */
	public static String getRestorePath(String databasePath)
	{
		if (databasePath == null || "".equals(databasePath))
		{
			return databasePath;
		}
		return FileUtil.normalizePath(databasePath);
	}
}
