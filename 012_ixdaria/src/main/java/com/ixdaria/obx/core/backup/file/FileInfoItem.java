/*
 * Pairs a FileEntry2 (access path, pattern, flag) with the OAuthCredentials given at construction,
 * kept in a public field.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.OAuthCredentials;

public class FileInfoItem extends FileEntry2
{
	public OAuthCredentials info;

	public FileInfoItem(AccessInfo path, OAuthCredentials info, String filterPattern, boolean isUpdater)
	{
		super(path, filterPattern, isUpdater);
		
		this.info = info;
	}
}
