/*
 * Supplies tree icons and labels for backup files. The icon depends only on whether the file is a
 * directory, and the label prefers a non-blank display name before falling back to the interface's
 * default label.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;

import javax.swing.Icon;

public class DefaultIconProvider implements FileIconProvider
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
		if (file != null)
		{
			String name = file.getDisplayName();
			// A name made only of whitespace counts as missing, so "  " falls through to the
			// default label.
			if (name != null && !"".equals(name.trim()))
			{
				return name;
			}
		}

		return FileIconProvider.getDefaultLabel(file, product);
	}
}
