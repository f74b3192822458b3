package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.io.File;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Written for this build (in no file) from its caller TiberoNode.createItemForPath/createChild: the
 * user object of a tree node made from a selected source path that no loaded item covers (a path
 * segment below the node, a directory when more segments follow). It is a File of that path whose
 * directory flag is the one given (the path need not exist here), so the nodes treat it as they
 * treat a File: its path, its name and whether it expands.
 */
public class PathItem extends File
{
	private final boolean directory;

	public PathItem(String path, boolean isDirectory)
	{
		super(path);
		this.directory = isDirectory;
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

	/** The look-and-feel's folder or file icon, by the directory flag. */
	public Icon getIcon()
	{
		return UIManager.getIcon(directory ? "FileView.directoryIcon" : "FileView.fileIcon");
	}
}
