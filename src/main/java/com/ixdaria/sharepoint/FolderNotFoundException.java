/*
 * BackupException for a missing folder; the no-argument constructor supplies a tagged default
 * message, and the other passes its text unchanged.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

public class FolderNotFoundException extends BackupException
{
	public FolderNotFoundException()
	{
		this("[CloudException.FolderNotFoundExpt] No exception messages defined");
	}

	public FolderNotFoundException(String message)
	{
		super(message);
	}
}
