/*
 * Defines how a restore tree node is shown: its icon, label, modified-time text and size text.
 * Each default method forwards to a public static helper. An implementation can therefore override
 * one part while the other parts keep the shared logic, and callers can use the helpers without an
 * instance. formatPathWithDate is built from the overridable getDisplayLabel and getModifiedText,
 * so overriding either one also changes its output.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileSizeFormatter;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public interface NodeDisplay
{
	public default Icon getIcon(RestoreFileView<?> file, String rootDir)
	{
		return getDefaultIcon(file, rootDir);
	}

	public static Icon getDefaultIcon(RestoreFileView<?> file, String rootDir)
	{
		// file must not be null, because it is dereferenced here at once.
		if (file.isDir())
		{
			// When no root directory is given, a folder gets the root icon for its path instead of
			// the directory icon.
			if (rootDir == null || rootDir.equals(""))
			{
				return FileIcons.getRootIconForPath(file.getFullPath());
			}
			else
			{
				return FileIcons.getDirectoryIcon(file.getFullPath());
			}
		}

		return FileIcons.getFileIconByName(file.getFullPath());
	}

	default String getModifiedText(RestoreFileView<?> file, String maxDate, Locale locale)
	{
		return formatModified(file, maxDate, locale);
	}

	public static String formatModified(RestoreFileView<?> file, String maxDate, Locale locale)
	{
		String modStr = "";

		// Returns "" for a null file, a directory, a view that is not a RestoreFile, or a missing
		// modification date.
		if (file != null && !file.isDir())
		{
			if (file instanceof RestoreFile)
			{
				Date modDate = ((RestoreFile) file).getDateLastModified();
				if (modDate != null)
				{
					modStr = DateUtil.format(modDate, maxDate, locale);
				}
			}
		}

		return modStr;
	}

	default String getSizeText(RestoreFileView<?> file)
	{
		return formatSize(file);
	}

	public static String formatSize(RestoreFileView<?> file)
	{
		// The same cases return "" here. A RestoreFile whose size lookup throws gives "-" instead.
		if ((file == null) || (file.isDir()) || !(file instanceof RestoreFile))
			return "";

		String sizeStr = "-";
		try
		{
			final RestoreFile rf = (RestoreFile) file;
			// When isIFDv3 is true, the size comes from getOriginalFileSize; otherwise it comes
			// from getActualOrgFileSizeLong.
			long origFileSize = rf.isIFDv3() ? rf.getOriginalFileSize() : rf.getActualOrgFileSizeLong();
			sizeStr = FileSizeFormatter.format(origFileSize);
		}
		catch (Exception e)
		{
			// Nothing to do
		}

		return sizeStr;
	}

	/**
	 * Path label (no root stripped) followed by the file's last-modified time in the given date
	 * and time patterns; directories (no modified text) show the label only. A node without a file
	 * (an explorer tree's root, named by its own label) has no path: "".
	 */
	default String formatPathWithDate(RestoreFileView<?> file, String datePattern, String timePattern)
	{
		if (file == null)
			return "";
		String label = getDisplayLabel(file, null);
		// The two patterns are joined by one space, so "yyyy-MM-dd" and "HH:mm" become "yyyy-MM-dd
		// HH:mm".
		String modified = getModifiedText(file, datePattern + " " + timePattern, Locale.getDefault());
		return modified.isEmpty() ? label : label + " (" + modified + ")";
	}

	default String getDisplayLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		return getPathLabel(restoreFile, restoreFileRootDir);
	}

	public static String getPathLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		// Special node type, always use return value as node display name.
		String displayName = restoreFile.getDisplayName();
		// Any non-empty display name is used, even one made only of spaces. GenericNodeDisplay, by
		// contrast, trims the name before checking it.
		if (displayName != null && !displayName.isEmpty())
		{
			return displayName;
		}

		// For normal node type, remove RestoreFileRootDir
		String label = stripBasePath(restoreFile.getFullPath(), restoreFileRootDir);

		// When stripping leaves nothing, for example because the path equals the root or no root
		// was given, the full path is shown instead.
		if ("".equals(label))
		{
			label = restoreFile.getFullPath();
		}

		return label;
	}

	public static String stripBasePath(String path, String base)
	{
		// Examples: path "C:\data\a.txt" with base "C:\data" gives "a.txt". Path "D:\x" with the
		// same base is returned unchanged. A null or empty base gives "" for any path.
		if (path == null || "".equals(path) || path.equals(base))
			return "";

		if (base == null || "".equals(base))
			return "";

		if (!path.startsWith(base))
			return path;

		String out = path.substring(base.length());

		if (out.startsWith("\\") || out.startsWith("/"))
		{
			// Only one leading separator is removed. A path that is the base plus a single
			// separator gives "".
			if (out.length() <= 1)
				out = "";
			else
				out = out.substring(1);
		}

		return out;
	}

}
