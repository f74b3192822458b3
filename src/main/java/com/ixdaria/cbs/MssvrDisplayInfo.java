/*
 * Gives the computer icon to items whose extended type is "MSSVR08_NODE_MACHINE".
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

public class MssvrDisplayInfo implements FileInfoProvider {
	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getMssvrIcon(aFileItem);
	}

	public static Icon getMssvrIcon(FileItemBase<?> aFileItem) {
		String lExtType;
		if (aFileItem != null && (lExtType = aFileItem.getExtType()) != null && "MSSVR08_NODE_MACHINE".equals(lExtType)) {
			return FileIconCache.computerIcon;
		}
		// Returns null rather than the default icon, so every other item shows no icon.
		return null;
	}

}
