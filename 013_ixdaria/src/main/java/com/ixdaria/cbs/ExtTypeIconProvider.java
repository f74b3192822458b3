/*
 * Picks icons for directories by their extension type, working out a missing type from the
 * configured base path. Files, and directories without a matching icon, get the interface's
 * default icon. Labels use a non-blank display name or the default label.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.microsoft.MicrosoftIcons;

import javax.swing.Icon;

public class ExtTypeIconProvider implements FileIconProvider
{

	/**
	 * The same base path is passed to both the type lookup and the icon lookup.
	 */
	private final String basePath;
	public ExtTypeIconProvider(String basePath)
	{
		this.basePath=basePath;
	}

	@Override
	public Icon getIcon(AbstractFile<?> file, String product)
	{
		return getTypedDirIcon(file, product, basePath);
	}

	public static Icon getTypedDirIcon(AbstractFile<?> file, String product, String basePath)
	{
		if (file == null)
		{
			return TreeIcons.fileIcon;
		}

		Icon icon = null;
		if (file.isDir())
		{
			String ext = file.getExtType();
			// A null or empty stored type is derived from the base path and the file's full path.
			if (ext == null || "".equals(ext))
			{
				ext = ExtTypeUtil.getExtType(basePath, file.getFullPath(), true);
			}

			icon = MicrosoftIcons.getIcon(basePath, ext);
		}

		// The product argument serves as the prefix path when falling back to the default icon.
		return (icon != null) ? icon : FileIconProvider.getDefaultIcon(file, product);
	}

	@Override
	public String getLabel(AbstractFile<?> file, String product)
	{
		return getNameOrDefault(file, product);
	}

	/**
	 * getLabel passes its product string in as basePath, and getDefaultLabel then uses it as the
	 * prefix for relative labels.
	 */
	static String getNameOrDefault(AbstractFile<?> file, String basePath)
	{
		String name = file.getDisplayName();
		if (name != null && !"".equals(name.trim()))
		{
			return name;
		}

		return FileIconProvider.getDefaultLabel(file, basePath);
	}
}
