/*
 * Uses the same icon rule as FolderDisplayInfo: OracleIcons by folder flag, with getIcon always
 * passing false for the closed flag. The name is the non-blank display name, or else the
 * path-based one.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;

import javax.swing.Icon;

public class GenericDisplayInfo implements FileInfoProvider {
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
		// Unlike FolderDisplayInfo, a null item yields "" here instead of reaching
		// resolveDisplayName.
		if (aFileItem == null) {
			return "";
		}
		String lDisplayName = aFileItem.getDisplayName();
		return (lDisplayName != null && !"".equals(lDisplayName.trim())) ? lDisplayName : FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

}
