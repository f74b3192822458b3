/*
 * Delays looking up the file system entry until metadata is first needed, then keeps it for later
 * queries. Permission, size, canonical path, special-file type and link queries, and
 * setEncryptedContent, all go to that kept entry. The entry is found from the inherited path using
 * the followLinks setting.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.RemoteFile;

public class LazyBackupFile extends FileEntry4
{
	protected boolean followLinks;
	/**
	 * When false, isSupported reports false whatever the superclass says.
	 */
	protected boolean enabled;
	
	public LazyBackupFile(String canonicalPath, RemoteFile file, boolean followLinks, boolean enabled)
	{
		super(canonicalPath, file);
		this.followLinks = followLinks;
		this.enabled = enabled;
	}
	
	@Override
	public boolean isSupported()
	{
		return enabled && super.isSupported();
	}
	
	@Override
	public String getFilePermission()
	{
		return getLazyFile().getFilePermission();
	}
	
	@Override
	public long getActualFileSize()
	{
		return getLazyFile().getActualFileSize();
	}
	
	@Override
	public String getCanonicalPath()
	{
		return getLazyFile().getCanonicalPath();
	}
	
	@Override
	public boolean isNamedPipe()
	{
		return getLazyFile().isNamedPipe();
	}
	
	@Override
	public boolean isSocket()
	{
		return getLazyFile().isSocket();
	}
	
	@Override
	public boolean isBlockDev()
	{
		return getLazyFile().isBlockDev();
	}
	
	@Override
	public boolean isCharDev()
	{
		return getLazyFile().isCharDev();
	}
	
	@Override
	public byte getLinkType()
	{
		return getLazyFile().getLinkType();
	}
	
	@Override
	public String FileSystemObjectTargetPath()
	{
		return getLazyFile().FileSystemObjectTargetPath();
	}
	
	@Override
	public void setEncryptedContent(String content)
	{
		getLazyFile().setEncryptedContent(content);
	}
	
	private FileInfo lazyFile = null;
	
	@Override
	public FileInfo getLazyFile()
	{
		// The entry is looked up once; a null result is not kept, so the lookup runs again on the
		// next call.
		if (lazyFile == null)
		{
			lazyFile = FileUtil.getFile(path, followLinks);
		}
		return lazyFile;
	}
}
