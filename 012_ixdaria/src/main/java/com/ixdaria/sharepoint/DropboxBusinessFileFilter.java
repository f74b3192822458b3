/*
 * Narrows the parent selector so that only deleted file nodes are accepted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

public class DropboxBusinessFileFilter extends DropboxBusinessFileSelector
{
	final DropboxBusinessRestoreCmd restoreCmd;

	protected DropboxBusinessFileFilter(DropboxBusinessRestoreCmd owner, RestoreContext restoreSet)
	{
		super(owner, restoreSet);
		restoreCmd = owner;
	}

	@Override
	public boolean accept(FileNode restoreFile)
	{
		// Non-deleted nodes fail here, so the inherited getRestoreFile returns null for them.
		return restoreFile.isDeleted();
	}
}
