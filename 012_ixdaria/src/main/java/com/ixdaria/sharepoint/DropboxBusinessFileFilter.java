package com.ixdaria.sharepoint;

/**
 * Accepts only deleted entries.
 */
public class DropboxBusinessFileFilter extends DropboxBusinessFileSelector
{
	final DropboxBusinessRestoreCmd restoreCmd;

	protected DropboxBusinessFileFilter(DropboxBusinessRestoreCmd owner, RestoreContext2 restoreSet)
	{
		super(owner, restoreSet);
		restoreCmd = owner;
	}

	@Override
	public boolean accept(FileNode restoreFile)
	{
		return restoreFile.isDeleted();
	}
}
