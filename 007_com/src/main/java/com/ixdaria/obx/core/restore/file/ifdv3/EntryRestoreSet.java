/*
 * Holds a RestoreFile together with the RestoreFileSet it restores into, and is the shared base
 * for file and folder restore requests.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;

public class EntryRestoreSet extends RestoreManagerFileSet
{
	protected final RestoreFileSet fileSet;

	protected EntryRestoreSet(RestoreFile restoreFile, RestoreFileSet fileSet)
	{
		super(restoreFile);
		this.fileSet = fileSet;
	}

	public RestoreFileSet getFileSet()
	{
		return fileSet;
	}
}
