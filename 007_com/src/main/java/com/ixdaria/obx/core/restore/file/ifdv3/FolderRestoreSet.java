/*
 * A folder restore request; RestoreManager.restoreFolder takes it and schedules its file set.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;

public class FolderRestoreSet extends EntryRestoreSet
{
	public FolderRestoreSet(RestoreFile restoreFile, RestoreFileSet fileSet)
	{
		super(restoreFile, fileSet);
	}
}
