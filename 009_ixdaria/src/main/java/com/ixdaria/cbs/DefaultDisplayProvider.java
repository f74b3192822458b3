package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

/**
 * Uses the same icon and name rules as DirectoryIconProvider, except that a null entry yields ""
 * instead of reaching getLabel.
 */
public class DefaultDisplayProvider
	implements FileInfoProvider
{
	@Override
	public Icon getIcon(FileItemBase aValue, String aBasePath)
	{
		return getDirectoryIcon(aValue, false);
	}

	public static Icon getDirectoryIcon(FileItemBase aFile, boolean aExpanded)
	{
		return IconFactory.getIcon(aExpanded, aFile != null && aFile.isDir());
	}

	@Override
	public String getDisplayText(FileItemBase aValue, String aBasePath) {
		return getNameOrDefault(aValue, aBasePath);
	}

	/**
	 * Returns the display name if it is not blank, otherwise the default label. Returns an empty string for a null file.
	 */
	static String getNameOrDefault(FileItemBase aFile, String aBasePath)
	{
		if (aFile == null)
			return "";

		String lDisplayName = aFile.getDisplayName();
		// Whitespace-only names count as blank and fall back to getLabel.
		if (lDisplayName != null && !"".equals(lDisplayName.trim()))
			return lDisplayName;
		return FileInfoProvider.getLabel(aFile, aBasePath);
	}

}
