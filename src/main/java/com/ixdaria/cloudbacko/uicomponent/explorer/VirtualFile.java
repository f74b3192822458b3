package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;

import javax.swing.Icon;

/**
 * A source path that the real directory listing lacks (an unmapped network drive, a path that is
 * gone, the "/" root on Windows), shown in the file tree so that its selection mark stays visible.
 * Written from its callers: FileTreeNode.loadFiles adds one per missing source path with whether
 * further source paths lie below it, and createChild takes its icon and name for the node (006
 * JFileTreeExplorer named the same entry DiskFileNode(path, hasChild)).
 */
public class VirtualFile extends File
{
	private final boolean hasChild;

	public VirtualFile(String path, boolean hasChild)
	{
		super(path);
		this.hasChild = hasChild;
	}

	/**
	 * Whether more source paths lie below this one.
	 */
	public boolean hasChild()
	{
		return hasChild;
	}

	/**
	 * A path with source paths below it is a folder even when it cannot be listed; the tree adds
	 * directories only.
	 */
	@Override
	public boolean isDirectory()
	{
		return hasChild || super.isDirectory();
	}

	/**
	 * The root "/" has an empty file name; its path is shown instead.
	 */
	@Override
	public String getName()
	{
		String name = super.getName();
		return name == null || name.isEmpty() ? getPath() : name;
	}

	public Icon getIcon()
	{
		return isDirectory() ? FileIcons.getDirectoryIcon(getPath()) : FileIcons.getFileIconByName(getPath());
	}
}
