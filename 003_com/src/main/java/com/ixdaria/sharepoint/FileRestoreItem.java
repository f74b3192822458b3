package com.ixdaria.sharepoint;

/**
 * File-level restore item. It adds nothing beyond RestoreItem2.
 */
public class FileRestoreItem extends RestoreItem2
{
	/**
	 * Constructs a new instance of FileRestoreItem with the given fileSet and restoreFileSet.
	 * 
	 * @param fileSet The fileSet to restore.
	 * @param restoreFileSet The restoreFileSet the fileSet belongs to.
	 */
	public FileRestoreItem(ParticipantNode fileSet, RestoreFileSet restoreFileSet)
	{
		super(fileSet, restoreFileSet);
	}
}
