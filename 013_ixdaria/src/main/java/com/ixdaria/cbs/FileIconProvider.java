/*
 * Defines how a tree node's icon, date text, size text and label are produced for a backup file.
 * Each default method delegates to a static helper that implementing classes also call directly.
 * Icons come from the tree icon set, split by folder or file and by whether a prefix path is
 * given. Date and size text exist only for non-directory restore files. Labels prefer the display
 * name, and otherwise use the path relative to the prefix.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public interface FileIconProvider
{

	default Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return getDefaultIcon(file, prefixPath);
	}

	static Icon getDefaultIcon(AbstractFile<?> file, String prefixPath)
	{
		if (file.isDir())
		{
			// A null or empty prefix gets the top-level folder icon, and any other prefix gets the
			// sub-folder icon.
			if (prefixPath == null || prefixPath.equals(""))
			{
				return TreeIcons.getFolderIcon(file.getFullPath());
			}
			else
			{
				return TreeIcons.getSubFolderIcon(file.getFullPath());
			}
		}
		return TreeIcons.getFileIcon(file.getFullPath());
	}


	default String getDateText(AbstractFile<?> file, String dateFormat, Locale locale)
	{
		return formatDate(file, dateFormat, locale);
	}

	static String formatDate(AbstractFile<?> file, String dateFormat, Locale locale)
	{
		String text = "";
		if (file == null || file.isDir())
		{
			return text;
		}

		// Only restore files supply a modification date, so every other file yields "".
		if (file instanceof RestoreFile)
		{
			RestoreFile rfile = (RestoreFile)file;
			Date d = rfile.getDateLastModified();
			if (d == null)
			{
				text = "";
			}
			else
			{
				text = DateUtil.format(d, dateFormat, locale);
			}
		}

		return text;
	}

	default String getSizeText(AbstractFile<?> file)
	{
		return formatSize(file);
	}

	static String formatSize(AbstractFile<?> file)
	{
		String text = "";
		if (file == null || file.isDir() || !(file instanceof RestoreFile))
		{
			return text;
		}
		// isIFDv3 chooses which size getter supplies the byte count. Any exception while reading
		// or formatting the size shows "-" instead of propagating.
		try
		{
			long size = ((RestoreFile) file).isIFDv3() 
					? ((RestoreFile) file).getOriginalFileSize()
							: ((RestoreFile) file).getActualOrgFileSizeLong();

			text = SizeUtil.format(size);
		}
		catch (Exception e)
		{
			text = "-";
		}
		return text;
	}


	default String getLabel(AbstractFile<?> file, String prefixPath)
	{
		return getDefaultLabel(file, prefixPath);
	}

	static String getDefaultLabel(AbstractFile<?> file, String prefixPath)
	{
		String name = file.getDisplayName();
		// Only an empty name is rejected here, so a name of spaces is returned as it is.
		if (name != null && !name.isEmpty())
		{
			return name;
		}

		name = relativePath(file.getFullPath(), prefixPath);

		// An empty relative path appears when there is no path, the path equals the prefix, or
		// there is no prefix; in those cases the full path is shown.
		return ("".equals(name)) ? file.getFullPath() : name;
	}

	/**
	 * Strips the prefix and one leading separator, so "C:\data\a.txt" with prefix "C:\data" gives
	 * "a.txt". A path not under the prefix comes back whole. The test is textual, so prefix "/a"
	 * turns "/ab" into "b".
	 */
	static String relativePath(String fullPath, String prefixPath)
	{
		String result = "";
		if (fullPath == null || "".equals(fullPath))
		{
			return result;
		}
		else if (fullPath.equals(prefixPath))
		{
			return result;
		}
		else
		{
			if (prefixPath == null || "".equals(prefixPath))
			{
				result = "";
			}
			else if (!fullPath.startsWith(prefixPath))
			{
				return fullPath;
			}
			else
			{
				result = fullPath.substring(prefixPath.length());
			}

			// If the remainder is a lone separator, as with "/a/" under "/a", nothing is left and
			// "" is returned.
			if (result.startsWith("\\") || result.startsWith("/"))
			{
				if (result.length() <= 1)
				{
					return "";
				}
				else
				{
					result = result.substring(1);
				}
			}
		}

		return result;
	}
}
