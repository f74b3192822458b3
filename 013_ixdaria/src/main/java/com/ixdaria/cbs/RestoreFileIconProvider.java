/*
 * Chooses icons and labels for restore-file nodes. A node is first matched against Exchange mail
 * icons, and a directory is then matched against Exchange folder icons by extension type. Labels
 * are cut down to the part below the parent restore file, by display-name prefix first and then by
 * path prefix. Base names drop the text after the last Exchange name separator. Any case without a
 * match falls back to the interface defaults.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.ExchangeConstant;
import com.ixdaria.afc.microsoft.ExchangeIcons;

import javax.swing.Icon;

public class RestoreFileIconProvider implements FileIconProvider
{

	@Override
	public Icon getIcon(AbstractFile<?> file, String product)
	{
		return getRestoreIcon(file, product);
	}

	public static Icon getRestoreIcon(AbstractFile<?> file, String product)
	{
		// Non-restore files skip the Exchange lookups.
		if (file == null || !(file instanceof RestoreFile))
		{
			return FileIconProvider.getDefaultIcon(file, product);
		}

		Icon icon = null;
		// The mail check runs before the directory check, so a mail icon wins even for a
		// directory.
		Icon exMailIcon = ExchangeIcons.getMailIcon(((RestoreFile) file).getExMailFrom(), getBaseName(file));
		if (exMailIcon != null)
		{
			return exMailIcon;
		}
		String ext = file.getExtType();
		if (file.isDir())
		{
			icon = ExchangeIcons.getFolderIcon(ext);
		}
		return (icon != null) ? icon : FileIconProvider.getDefaultIcon(file, product);
	}

	@Override
	public String getLabel(AbstractFile<?> file, String prefixPath)
	{
		return getRelativeLabel(file, prefixPath);
	}

	public static String getRelativeLabel(AbstractFile<?> file, String prefixPath)
	{
		String name = getBaseName(file);
		if (name != null && !"".equals(name.trim()))
		{
			AbstractFile<?> parentFile = file.getParentRestoreFile();
			if (parentFile != null)
			{
				String displayName = parentFile.getDisplayName();
				// For example, base name "Inbox/Msg" under parent "Inbox" gives "Msg"; the +1
				// skips one separator character after the parent's name.
				if (displayName != null && name.length() > displayName.length() && name.startsWith(displayName))
				{
					return name.substring(displayName.length() + 1);
				}
				else
				{
					String parentPath = parentFile.getFullPath();
					String fullPath = file.getFullPath();
					// This is the same cut made on paths, so "/a/b" under "/a" gives "b".
					if (fullPath.length() > parentPath.length() && fullPath.startsWith(parentPath))
					{
						return fullPath.substring(parentPath.length() + 1);
					}
				}
			}
		}

		return FileIconProvider.getDefaultLabel(file, prefixPath);
	}

	public static String getBaseName(AbstractFile<?> file)
	{
		if (file == null || !(file instanceof RestoreFile))
		{
			return null;
		}

		String name = file.getDisplayName();
		if (name != null && !"".equals(name))
		{
			// Text after the last separator is dropped. The alternate separator is tried only when
			// the primary one is absent.
			int index = name.lastIndexOf(ExchangeConstant.NAME_SEPARATOR);
			if (index != -1)
			{
				name = name.substring(0, index);
			}
			else
			{
				index = name.lastIndexOf(ExchangeConstant.ALT_NAME_SEPARATOR);
				if (index != -1)
				{
					name = name.substring(0, index);
				}
			}
		}
		else
		{
			// With no display name, the base name is the path relative to the parent restore file.
			// It is "" when there is no parent, because relativePath returns "" for a null prefix.
			AbstractFile<?> parentFile = file.getParentRestoreFile();
			String parentPath = (parentFile != null) ? parentFile.getFullPath() : null;
			name = FileIconProvider.relativePath(file.getFullPath(), parentPath);
		}
		return name;
	}

}
