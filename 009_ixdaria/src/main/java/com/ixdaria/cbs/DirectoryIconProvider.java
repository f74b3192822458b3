/*
 * Icons come from IconFactory using the expanded flag and whether the item is a directory; a null
 * item counts as not a directory. Display text is the non-blank display name, otherwise
 * FileInfoProvider.getLabel.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

public class DirectoryIconProvider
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
	public String getDisplayText(FileItemBase aFile, String aBasePath) {
		return getNameOrDefault(aFile, aBasePath);
	}

	/**
	 * Returns the display name if it is not blank, otherwise the default label.
	 */
	static String getNameOrDefault(FileItemBase aFile, String aBasePath)
	{
		if (aFile != null)
		{
			String lDisplayName = aFile.getDisplayName();
			// A name of only spaces, for example "  ", trims to "" and falls through to the label.
			if (lDisplayName != null && !"".equals(lDisplayName.trim()))
				return lDisplayName;
		}
		return FileInfoProvider.getLabel(aFile, aBasePath);
	}

}
