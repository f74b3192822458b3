/*
 * A GDriveFileIterator for SharePointLister that reads its root name and a cached total count from
 * a SharePointAttributeIterator source. Any other source gives "" and -1.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointAttributeIterator;

public class SharePointFileIterator extends GDriveFileIterator
{
	/**
	 * -1 means not fetched yet.
	 */
	private int folderTypeCache = -1;

	public SharePointFileIterator( SharePointLister owner, AbstractCloudBackupMgr backupMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String uid )
	{
		super( owner, backupMgr, filter, sPath, relativePath, followLinks, includeFiles, uid );
	}

	@Override
	public String getRootPath()
	{
		// Only a SharePointAttributeIterator source carries a name.
		if( source instanceof SharePointAttributeIterator )
		{
			return ( ( SharePointAttributeIterator )source ).getName();
		}
		return "";
	}

	public int getFolderTypeCode()
	{
		if( source instanceof SharePointAttributeIterator )
		{
			// fetched once, then cached
			if( folderTypeCache == -1 )
			{
				// If the count itself is -1, it is fetched again on each call.
				folderTypeCache = ( ( SharePointAttributeIterator )source ).getTotalCount();
			}
			return folderTypeCache;
		}
		// No SharePointAttributeIterator source means no count.
		return -1;
	}

}
