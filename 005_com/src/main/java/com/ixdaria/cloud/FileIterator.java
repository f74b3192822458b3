package com.ixdaria.cloud;

/**
 * Iterator for traversing the files or folders.
 */
class FileIterator extends com.ixdaria.obx.core.backup.file.AbstractFileIterator
{
	/**
	 * When true, each returned path is given a leading slash.
	 */
	final boolean absolute;
	final AbstractGwsAppBackupMgr owner;

	/**
	 * Constructs with path and config
	 *
	 * @param pathToTraverse Path to traverse
	 * @param fileConfig     The config to go through
	 * @param absolute       Whether to return paths with a leading slash
	 */
	FileIterator(AbstractGwsAppBackupMgr mgr, String pathToTraverse, FileSystemConfig fileConfig,
		boolean absolute)
	{
		super(pathToTraverse, fileConfig);
		this.owner = mgr;
		this.absolute = absolute;
	}

	/**
	 * Retrieves the next file node
	 *
	 * @return Next file
	 */
	synchronized public CloudFile nextFile()
	{
		// the node iterator could be null
		if (nodeIterator == null) return null;
		// A null entry ends the iteration early by returning null.
		CloudEntryCopy node = (CloudEntryCopy) nodeIterator.next();
		if (node == null) return null;
		String path = node.getName();
		if (basePath != null && !basePath.isEmpty())
		{
			// The base path is joined with "/", so base "u/Calendar" and name "x" give
			// "u/Calendar/x".
			path = basePath + "/" + path;
		}

		if (absolute)
		{
			if (!path.startsWith("/")) path = "/" + path;
		}

		return CloudFile.create(path, node);
	}

	@Override
	public Object next()
	{
		return nextFile();
	}
}
