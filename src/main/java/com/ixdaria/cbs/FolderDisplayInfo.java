/*
 * Shows items with icons from OracleIcons, chosen by the folder flag, and getIcon always passes
 * false for the closed flag. Items are named by a non-blank display name, or else by the
 * path-based name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

public class FolderDisplayInfo implements FileInfoProvider {
	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return folderIcon(aFileItem, false);
	}

	public static Icon folderIcon(FileItemBase<?> aFileItem, boolean aClosed) {
		return OracleIcons.getOracleIcon(aClosed, aFileItem != null && aFileItem.isDir());
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return displayNameOrDefault(aFileItem, aSelectedPath);
	}

	static String displayNameOrDefault(FileItemBase<?> aFileItem, String aSelectedPath) {
		// A null item skips the display-name check and goes straight to resolveDisplayName.
		if (aFileItem != null) {
			String lDisplayName = aFileItem.getDisplayName();
			if (lDisplayName != null && !"".equals(lDisplayName.trim())) {
				return lDisplayName;
			}
		}
		return FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

}
