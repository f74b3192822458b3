package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.io.File;

/**
 * User object of an explorer node for a stored source path that the explorer no longer finds
 * (an instance, server or database that is not listed any more): the path as a File, a folder or
 * not as the caller says. The renderers show such nodes in red, without size or date.
 */
public class ExplorerWarningNode extends File
{
	private final boolean directory;

	public ExplorerWarningNode(String path, boolean directory)
	{
		super(path);
		this.directory = directory;
	}

	@Override
	public boolean isDirectory()
	{
		return directory;
	}

	@Override
	public boolean isFile()
	{
		return !directory;
	}
}
