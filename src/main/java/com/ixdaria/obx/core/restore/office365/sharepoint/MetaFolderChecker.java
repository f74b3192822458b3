package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.RestoreFile;

import java.io.IOException;
import java.util.Collection;

/**
 * Checks that a SharePoint list's backed-up metadata is complete before the list is offered for
 * restore: the metadata file itself and every entry of its meta folder (walked down through the
 * caller's listing) must be completely backed up (BackupFile.isCompleted). Each entry visited is
 * passed to log. Written from its caller (Office365EffectiveViewFilter): in no file.
 */
public abstract class MetaFolderChecker
{
	private final RestoreFile metaData;

	public MetaFolderChecker(RestoreFile metaData)
	{
		this.metaData = metaData;
	}

	/** The restore files directly under the folder at this canonical path. */
	protected abstract Collection<RestoreFile> listFiles(String parentCanonicalPath) throws IOException;

	/** Called with the canonical path of every entry checked. */
	protected abstract void log(String canonicalPath);

	/** True when the metadata file and everything in its meta folder were completely backed up. */
	public boolean isComplete() throws IOException
	{
		if (metaData == null) {
			return false;
		}
		log(metaData.getCanonicalPath());
		if (!metaData.isCompleted()) {
			return false;
		}
		String path = (metaData.getCanonicalPath() != null) ? metaData.getCanonicalPath() : metaData.getFullPath();
		String folder = RestoreFile.getParent(path);
		return (folder == null) || isFolderComplete(folder);
	}

	private boolean isFolderComplete(String folderPath) throws IOException
	{
		Collection<RestoreFile> children = listFiles(folderPath);
		if (children == null) {
			return true;
		}
		for (RestoreFile child : children)
		{
			log(child.getCanonicalPath());
			if (child.isDir())
			{
				if (!isFolderComplete(child.getCanonicalPath())) {
					return false;
				}
			}
			else if (!child.isCompleted()) {
				return false;
			}
		}
		return true;
	}
}
