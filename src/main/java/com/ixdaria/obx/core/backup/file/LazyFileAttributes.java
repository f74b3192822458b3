/*
 * Delays reading a file's native attributes until one of them is needed. Every overridden getter,
 * and setEncryptedContent, goes through getNativeFile, which loads the file once through
 * FileUtil.getFile with the resolveLinks flag and reuses it afterwards. isSupported also requires
 * the enabled flag.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.FileAttribute;

public class LazyFileAttributes extends FileEntry
{
	protected boolean resolveLinks;
	protected boolean enabled;

	private NativeFile cachedFileInfo = null;

	public LazyFileAttributes(String path, FileAttribute attributes, boolean resolveLinks, boolean enabled)
	{
		super(path, attributes);
		this.resolveLinks = resolveLinks;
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
		return getNativeFile().getFilePermission();
	}

	@Override
	public long getActualFileSize()
	{
		return getNativeFile().getActualFileSize();
	}

	@Override
	public String getCanonicalPath()
	{
		return getNativeFile().getCanonicalPath();
	}

	@Override
	public boolean isNamedPipe()
	{
		return getNativeFile().isNamedPipe();
	}

	@Override
	public boolean isSocket()
	{
		return getNativeFile().isSocket();
	}

	@Override
	public boolean isBlockDev()
	{
		return getNativeFile().isBlockDev();
	}

	@Override
	public boolean isCharDev()
	{
		return getNativeFile().isCharDev();
	}

	@Override
	public byte getLinkType()
	{
		return getNativeFile().getLinkType();
	}

	@Override
	public String FileSystemObjectTargetPath()
	{
		return getNativeFile().FileSystemObjectTargetPath();
	}

	@Override
	public void setEncryptedContent(String content)
	{
		// The content is set on the cached native object, so this call triggers the load if
		// nothing has been read yet.
		getNativeFile().setEncryptedContent(content);
	}

	protected NativeFile getNativeFile()
	{
		// file information is read on first use
		if (cachedFileInfo == null)
		{
			// Read only on the first call; later calls return this same object, so changes on disk
			// after that point are not seen.
			cachedFileInfo = FileUtil.getFile(path, resolveLinks);
		}

		return cachedFileInfo;
	}
}
