package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;

/**
 * An extended file type, representing a file/folder in a Google application.
 */
public class CloudFile extends com.ixdaria.ani.util.FileSystemObject implements FileSystemLoader
{
	protected CloudEntryCopy node;

	/**
	 * Constructs a CloudFile given the path and node info.
	 *
	 * @param path The full path.
	 * @param node The node.
	 */
	protected CloudFile(String path, CloudEntryCopy node)
	{
		super(path);
		this.node = node;
	}

	/**
	 * Creates the file type matching the type of the node.
	 *
	 * @param path The full path.
	 * @param node The node.
	 * @return The file.
	 */
	public static CloudFile create(String path, CloudEntryCopy node)
	{
		// The subclass is picked by the node's runtime type, so a CloudFolder always yields a
		// CloudFileNode and a ResourceItem a GwsFileEntry; anything else falls back to a plain
		// CloudFile.
		if (node instanceof CloudFolder)
			return new CloudFileNode(path, (CloudFolder) node);
		else if (node instanceof ResourceItem)
			return new GwsFileEntry(path, (ResourceItem) node);
		else
			return new CloudFile(path, node);
	}

	/**
	 * Checks if the file or dir is supported.
	 *
	 * @return true if the file or dir is supported.
	 */
	@Override
	public boolean isSupported()
	{
		return node.isSupported();
	}

	/**
	 * Gets the path.
	 *
	 * @return The path.
	 */
	@Override
	public String getPath()
	{
		return path;
	}

	/**
	 * Gets the node.
	 *
	 * @return The node.
	 */
	public CloudEntryCopy getNode()
	{
		return node;
	}

	/**
	 * Gets the name.
	 *
	 * @return The name.
	 */
	@Override
	public String getName()
	{
		return node.getName();
	}

	public String getDisplayName()
	{
		return getName();
	}

	/**
	 * Gets the node type name.
	 *
	 * @return The node type name.
	 */
	public String getNodeType()
	{
		return node.getType().name();
	}

	@Override
	public String getExtType() { return getNodeType(); }

	/**
	 * Checks if it is a directory.
	 *
	 * @return true if it is a directory.
	 */
	@Override
	public boolean isDir()
	{
		return node.getType().isDir();
	}

	/**
	 * Checks if it is a file.
	 *
	 * @return true if it is a file.
	 */
	@Override
	public boolean isFile()
	{
		return node.getType().isFile();
	}

	/**
	 * @see FileSystemLoader#getFilePermission()
	 */
	@Override
	public String getFilePermission()
	{
		// Always empty, since the nodes carry no permission data to report.
		return ""; // No file permission for gws
	}

	/**
	 * Gets the size in bytes.
	 *
	 * @return The size in bytes.
	 */
	@Override
	public long getSize()
	{
		return node.getSize();
	}

	/**
	 * Gets the last modified time.
	 *
	 * @return The last modified time.
	 */
	@Override
	public long getLastModified()
	{
		return node.getLastModified();
	}

	/**
	 * @see FileSystemLoader#getActualFileSize()
	 */
	@Override
	public long getActualFileSize()
	{
		// Same value as getSize(); no separate on-disk size is kept for a cloud node.
		return node.getSize();
	}

	/**
	 * Gets the canonical path
	 * @return path
	 */
	@Override
	public String getCanonicalPath()
	{
		return getPath();
	}

	/**
	 * Checks if this is a link.
	 *
	 * @return true if this is a link.
	 */
	@Override
	public boolean isLink()
	{
		return node.isLink();
	}

	/**
	 * Checks if this is a named pipe.
	 *
	 * @return true if this is a named pipe.
	 */
	@Override
	public boolean isNamedPipe()
	{
		return false;
	}

	/**
	 * Checks if this is a socket.
	 *
	 * @return true if this is a socket.
	 */
	@Override
	public boolean isSocket()
	{
		return false;
	}

	/**
	 * Checks if this is a block device.
	 *
	 * @return true if this is a block device.
	 */
	@Override
	public boolean isBlockDev()
	{
		return false;
	}

	/**
	 * Checks if this is a character device.
	 *
	 * @return true if this is a character device.
	 */
	@Override
	public boolean isCharDev()
	{
		return false;
	}

	/**
	 * Gets the link type of this file.
	 *
	 * @return The link type.
	 */
	@Override
	public byte getLinkType()
	{
		// Fixed link type for every cloud entry, whatever isLink() on the node returns.
		return 2;
	}

	/**
	 * Gets the target path of this file system object.
	 *
	 * @return Always an empty string.
	 */
	@Override
	public String FileSystemObjectTargetPath()
	{
		return "";
	}

	/**
	 * Checks if this file system object is EFS encrypted.
	 *
	 * @return true if this file system object is EFS encrypted.
	 */
	@Override
	public boolean isEfs()
	{
		return node.isEfs();
	}

	/**
	 * Gets the version of this file.
	 *
	 * @return The version of this file.
	 */
	public long getVersion()
	{
		return node.getVersion();
	}

	/**
	 * Gets the parent.
	 *
	 * @return Always null.
	 */
	public com.ixdaria.ani.util.FileSystemObject getParentFile()
	{
		// No parent is resolved, so callers walking upward stop at the first step.
		return null;
	}

	/**
	 * Equality uses the path only, so two files with different nodes at the same path are equal;
	 * hashCode is not overridden to match, so hashed collections may treat equal files as
	 * distinct.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CloudFile))
		{
			return false;
		}
		CloudFile other = (CloudFile) obj;
		return StringUtil.isEqual(getPath(), other.getPath());
	}
}
