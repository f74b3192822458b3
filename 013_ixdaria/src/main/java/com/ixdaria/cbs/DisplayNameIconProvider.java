/*
 * Picks tree icons by the directory flag and labels by a non-blank display name, falling back to
 * the interface's default label. A null file gets an empty label.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;

import javax.swing.Icon;

public class DisplayNameIconProvider implements FileIconProvider
{

	@Override
	public Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return getFolderOrFileIcon(file, false);
	}

	public static Icon getFolderOrFileIcon(AbstractFile<?> file, boolean isParentDir)
	{
		return NodeIcons.getIcon(isParentDir, (file != null && file.isDir()));
	}

	@Override
	public String getLabel(AbstractFile<?> file, String product)
	{
		return getDisplayNameOrDefault(file, product);
	}

	static String getDisplayNameOrDefault(AbstractFile<?> file, String product)
	{
		String name = "";
		// Returning early keeps a null file away from getDefaultLabel, which calls methods on the
		// file.
		if (file == null)
		{
			return name;
		}

		name = file.getDisplayName();
		// Blank names such as "  " are rejected here, although the default label accepts them.
		if (name != null && !"".equals(name.trim()))
		{
			return name;
		}

		return FileIconProvider.getDefaultLabel(file, product);
	}
}
