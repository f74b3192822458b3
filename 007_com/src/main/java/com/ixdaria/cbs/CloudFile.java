/*
 * Wraps a cloud FileAttribute as a NativeFile so that cloud objects can go through code written
 * for native files. The factory methods pick the class by attribute type: Dropbox attributes give
 * a DropboxFile, Google Workspace attributes give a GwsCloudFileNode, and any other attribute
 * gives a plain CloudFile. Name, type, size, times, link and backup support are all read from the
 * attribute. The path comes from the constructor, the special file kinds report false, and
 * equality compares paths only.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudFileNode;

public class CloudFile extends NativeFile implements IConstant
{
	/**
	 * Set once in the constructor and never checked for null, so a null attribute makes every
	 * delegating getter throw NullPointerException.
	 */
	protected FileAttribute attribute;

	protected CloudFile(String path, FileAttribute attribute)
	{
		super(path);

		this.attribute = attribute;
	}

	public static CloudFile newFromAttribute(String path, FileAttribute attribute)
	{
		// The storage path also serves as the display path.
		return newFromAttributeWithName(path, path, attribute);
	}

	public static CloudFile newFromAttributeWithName(String path, String dspPath, FileAttribute attribute)
	{
		// Only GwsCloudFileNode receives dspPath; Dropbox and plain cloud files drop it.
		if (attribute instanceof DropboxFileAttribute)
			return new DropboxFile(path, (DropboxFileAttribute) attribute);
		if (attribute instanceof GwsFileAttribute)
			return new GwsCloudFileNode(path, dspPath, (GwsFileAttribute) attribute);

		return new CloudFile(path, attribute);
	}

	@Override
	public boolean isSupported()
	{
		return attribute.isBackupable();
	}

	@Override
	public String getPath()
	{
		// sPath is the inherited field that super(path) sets.
		return sPath;
	}

	public FileAttribute getAttribute()
	{
		return attribute;
	}

	@Override
	public String getName()
	{
		return attribute.getName();
	}

	public String getShortName()
	{
		return getName();
	}

	/**
	 * Gives the name of the attribute's object type enum constant, which getExtType also returns.
	 */
	public String getObjectTypeName()
	{
		return attribute.getFileSystemObjectType().name();
	}

	@Override
	public String getExtType()
	{
		return getObjectTypeName();
	}

	@Override
	public boolean isDir()
	{
		return attribute.getFileSystemObjectType().isDir();
	}

	@Override
	public boolean isFile()
	{
		return attribute.getFileSystemObjectType().isFile();
	}

	@Override
	public String getFilePermission()
	{
		return "";
	}

	@Override
	public long getSize()
	{
		return attribute.getSize();
	}

	@Override
	public long getLastModified()
	{
		return attribute.getLastModified();
	}

	@Override
	public long getActualFileSize()
	{
		// Gives the same value as getSize; no separate stored size is kept.
		return attribute.getSize();
	}

	@Override
	public String getCanonicalPath()
	{
		// No resolution takes place, so the canonical path is the plain path.
		return getPath();
	}

	@Override
	public boolean isLink()
	{
		return attribute.isLink();
	}

	@Override
	public boolean isNamedPipe()
	{
		return false;
	}

	@Override
	public boolean isSocket()
	{
		return false;
	}

	@Override
	public boolean isBlockDev()
	{
		return false;
	}

	@Override
	public boolean isCharDev()
	{
		return false;
	}

	@Override
	public byte getLinkType()
	{
		return 2;
	}

	@Override
	public String FileSystemObjectTargetPath()
	{
		return "";
	}

	@Override
	public boolean isEfs()
	{
		return attribute.isEfs();
	}

	public long getChangeTime()
	{
		return attribute.getChangeTime();
	}

	/**
	 * Cloud files do not resolve a parent node.
	 */
	public NativeFile getParentNode()
	{
		return null;
	}

	@Override
	public boolean equals(Object object)
	{
		// Through instanceof, a DropboxFile or GwsCloudFileNode can equal a plain CloudFile with
		// the same path, and null gives false.
		if (!(object instanceof CloudFile))
			return false;

		CloudFile other = (CloudFile) object;

		return StringUtil.isEqual(getPath(), other.getPath());
	}
}
