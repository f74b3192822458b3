/*
 * Walks a path one segment at a time through a RestoreSet. Each segment is looked up under the
 * file found for the previous one, and the last file reached is returned.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

public class RestoreFilePathResolver
{
	public RestoreFile resolvePath(RestoreSet restoreSet, String path, String backupDate, String storageId, String toVersion, String fileId)
	{
		if (path == null || "".equals(path)) return null;

		String[] paths = StringUtil.split(path, FileUtil.getFileSeparatorString(path));
		RestoreFile rootFile = null, currentFile = null;

		if (paths != null)
		{
			for (int i = 0; i < paths.length; i++)
			{
				boolean isLast = i == paths.length - 1;
				rootFile = restoreSet.getRestoreFile(paths[i], currentFile, 0, -1, fileId, "", backupDate, storageId, toVersion, isLast);
				// A missing segment stops the walk; the deepest file found so far is returned, or
				// null if the first segment is missing.
				if (rootFile == null) break;

				currentFile = this.adapt(rootFile);
			}
		}
		return currentFile;
	}

	protected RestoreFile adapt(RestoreFile file)
	{
		return file;
	}
}
