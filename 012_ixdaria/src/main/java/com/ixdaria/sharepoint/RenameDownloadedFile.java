/*
 * Moves a finished download from target onto file's name. It returns 0 when target is absent, and
 * deletes any existing file first so the rename cannot collide. It then returns 1 if the rename
 * succeeds and 0 otherwise.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;

public class RenameDownloadedFile extends RenameFile
{
	RenameDownloadedFile(CloudManager manager, String path, RemoteFile file, RemoteFile target)
	{
		super(manager, path, file, target);
	}

	@Override
	protected long rename() throws BackupException
	{
		if (!manager.exists(path, target))
		{
			return 0;
		}

		if (manager.exists(path, file))
		{
			if (TransferState.DEBUG)
			{
				System.out.println("[CloudManager.TransferItem.RenameDownloadedFile.rename] Delete path='" + path + "', name='" + pathOf(target) + "'");
			}
			// The delete result is ignored; the rename still runs afterwards.
			manager.delete(
				new ErrorInfo(ErrorKind.PERMANENT, null),
				path,
				file
				);
		}

		if (TransferState.DEBUG)
		{
			System.out.println("[CloudManager.TransferItem.RenameDownloadedFile.rename] Rename path='" + path + "', from '" + pathOf(target) + "' to '" + pathOf(file) + "'");
		}

		return (manager.rename(path, target.getPath(), path, file.getPath()) ? 1 : 0);
	}
}
