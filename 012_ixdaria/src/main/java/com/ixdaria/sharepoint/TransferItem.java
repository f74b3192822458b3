/*
 * Pairs a parent path with a remote file. pathOf formats the file's own path through
 * CloudManager.formatPath using its directory, version and deleted flags, and buildPath applies
 * those flags to another path, as parseEntry does.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public class TransferItem extends TransferItemBase
{
	protected String     path;
	protected RemoteFile file;

	TransferItem(CloudManager manager, String path, RemoteFile file)
	{
		super(manager);
		this.path = path;
		this.file = file;
	}

	public static String pathOf(RemoteFile file)
	{
		return buildPath(file, file.getPath());
	}

	protected static String buildPath(RemoteFile file, String path)
	{
		return CloudManager.formatPath(
				path,
				file.isDirectory(),
				file.getVersion(),
				file.isVersioned(),
				file.isDeleted()
				);
	}
}
