/*
 * Returns the machine icon only for items whose ext type is exactly "MSSVR08_NODE_MACHINE". It
 * returns null for every other item, including a null item or a null type, so callers must handle
 * a null icon.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

public class MssvrNodeIconProvider
	implements FileInfoProvider
{
	@Override
	public Icon getIcon(FileItemBase aValue, String aBasePath) {
		return getMssvrNodeIcon(aValue);
	}

	public static Icon getMssvrNodeIcon(FileItemBase aFile)
	{
		if (aFile != null)
		{
			String lExtType = aFile.getExtType();
			if (lExtType != null)
			{
				if ("MSSVR08_NODE_MACHINE".equals(lExtType))
				{
					return FileIcons.MACHINE_ICON;
				}
			}
		}

		return null;
	}

}
