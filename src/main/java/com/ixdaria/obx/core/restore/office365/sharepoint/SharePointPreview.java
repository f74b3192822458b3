package com.ixdaria.obx.core.restore.office365.sharepoint;

/**
 * SharePoint restore preview files. A preview of a backup set is kept in the directory
 * DIR_PREFIX + backupSetId under the backup set's working dir, beside the "ChatPreview-" + id
 * directory of the Teams chat preview (SessionManager deletes both when a restore session ends).
 */
public final class SharePointPreview
{
	/** Name prefix of the per-backup-set preview directory, named like the "ChatPreview-" sibling. */
	public static final String DIR_PREFIX = "SharePointPreview-";

	private SharePointPreview()
	{
	}
}
