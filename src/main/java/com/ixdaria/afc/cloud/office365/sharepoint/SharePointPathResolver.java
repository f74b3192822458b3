// Written for this build: the path FileIconLoader tests for a SharePoint item before taking the SharePoint icon (Office365BackupMgr.isSharePointPath); no file gives a separate library form: the item's own full path, which lies under its library.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.bfs.RestoreFile;

/**
 * Paths of SharePoint items in a backup.
 */
public class SharePointPathResolver
{
	private SharePointPathResolver()
	{
	}

	/** The path under which the file's library lies: the file's full path; null for no file. */
	public static String getLibraryPath(RestoreFile file)
	{
		return file != null ? file.getFullPath() : null;
	}
}
