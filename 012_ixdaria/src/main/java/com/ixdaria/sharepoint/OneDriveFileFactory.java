/*
 * A CloudCache whose nodes come from the OneDrive4BizManager: createNode forwards to
 * createFileHandle, which calls manager.createFile with the name first, two fixed true flags, then
 * the parent path, and the remaining arguments passed through unchanged.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.FileListOption;

class OneDriveFileFactory extends CloudCache
{
	final OneDrive4BizManager manager;

	OneDriveFileFactory(OneDrive4BizManager cr, ResumableTarget rt, Class c)
	{
		super(rt, c);
		manager = cr;
	}

	protected OneDriveItem createFileHandle(String sParent, String sName, boolean bCreate, boolean bEdit, boolean bVerbose, String sFlags, FileListOption fileFilter)
	{
		return manager.createFile(sName, bCreate, bEdit, true, true, sParent, bVerbose, sFlags, fileFilter);
	}

	@Override
	protected CacheItem createNode(final String sPath, final String sName,
							final boolean bCreate, final boolean bEdit, final boolean bVerbose, final String sFlags, final FileListOption fileFilter)
	{
		return createFileHandle(sPath, sName, bCreate, bEdit, bVerbose, sFlags, fileFilter);
	}
}
