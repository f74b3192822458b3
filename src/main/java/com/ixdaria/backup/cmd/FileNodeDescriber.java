/*
 * Describes restore-tree nodes as plain files and folders: a file or folder icon, and a display
 * name that falls back to a path label.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;

import javax.swing.Icon;

public class FileNodeDescriber
implements NodeDisplay
{
	@Override
	public Icon getIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getFileOrFolderIcon(node, false);
	}

	public static Icon getFileOrFolderIcon(RestoreFileView<?> node, boolean isZipView)
	{
		return OracleIcons.selectIcon(isZipView, (node != null && node.isDir()));
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getNodeName(node, restoreDestinationPath);
	}

	/**
	 * A null node, or a display name that is blank after trimming, falls back to
	 * NodeDisplay.getPathLabel.
	 */
	static String getNodeName(RestoreFileView<?> node, String restoreDestinationPath)
	{
		if (node != null)
		{
			String name = node.getDisplayName();
			if (name != null && !"".equals(name.trim()))
			{
				return name;
			}
		}

		return NodeDisplay.getPathLabel(node, restoreDestinationPath);
	}
}
