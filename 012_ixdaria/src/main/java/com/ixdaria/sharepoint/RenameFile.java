/*
 * Renames target to file's name unless file already exists, in which case target is deleted
 * instead. Either way the result is 1 on success and 0 otherwise.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;

public class RenameFile extends TransferItem
{
	/**
	 * The entry that is renamed away or deleted; file holds the wanted name.
	 */
	protected RemoteFile target;

	RenameFile(CloudManager manager, String path, RemoteFile file, RemoteFile target)
	{
		super(manager, path, file);
		this.target = target;
	}

	protected long rename() throws BackupException
	{
		if (manager.exists(path, file))
		{
			if (TransferState.DEBUG)
			{
				System.out.println("[CloudManager.TransferItem.RenameFile.rename] path='" + path + "', name='" + pathOf(target) + "'");
			}
			return (manager.delete(
					new ErrorInfo(ErrorKind.PERMANENT, null),
					path,
					target
					) ? 1 : 0);
		}

		if (TransferState.DEBUG)
		{
			System.out.println("[CloudManager.TransferItem.RenameFile.rename] path='" + path + "', from '" + pathOf(target) + "' to '" + pathOf(file) + "'");
		}

		return (manager.rename(path, target.getPath(), path, file.getPath()) ? 1 : 0);
	}
}
