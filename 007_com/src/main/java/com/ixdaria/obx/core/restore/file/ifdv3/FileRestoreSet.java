/*
 * A file restore request, which RestoreManager.restoreFile and restoreFileCopy take.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;

public class FileRestoreSet extends EntryRestoreSet
{
	public FileRestoreSet(RestoreFile restoreFile, RestoreFileSet fileSet)
	{
		super(restoreFile, fileSet);
	}
}
