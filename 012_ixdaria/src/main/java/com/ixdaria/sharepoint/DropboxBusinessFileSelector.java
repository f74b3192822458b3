package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * The DropboxBusinessFileSelector allows to select the file entry to restore.
 *
 * @see AbstractRestoreCmd#getFileFilter()
 */
public class DropboxBusinessFileSelector implements RestoreFileFilter
{
	protected final RestoreContext restoreSet;

	final AbstractRestoreCmd owner;

	protected DropboxBusinessFileSelector(AbstractRestoreCmd restoreCmd, RestoreContext restoreSet)
	{
		owner = restoreCmd;
		this.restoreSet = restoreSet;
	}

	@Override
	public boolean accept(FileNode restoreFile)
	{
		return true;
	}

	/**
	 * @return null if the file does not qualify for restore
	 */
	@Override
	public RestoreFileSet getRestoreFile(FileNode restoreFile) throws IOException
	{
		// Files that fail accept() give null, so no restore file is created for them.
		return accept(restoreFile) ? owner.createRestoreFile(restoreFile, false) : null;
	}

	@Override
	public boolean acceptPath(ChunkRecordEntry restoreFile)
	{
		// A null entry is never accepted.
		return restoreFile != null && restoreSet.fileSet.isSelected(restoreFile);
	}
}
