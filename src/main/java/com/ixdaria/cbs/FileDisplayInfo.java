/*
 * Names and icons plain file items in a restore tree. The display name is used when it is not
 * blank, and otherwise FileInfoProvider.resolveDisplayName derives a name from the path. Icons
 * come from LotusIcons first and from the provider's default icon second.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

public class FileDisplayInfo implements FileInfoProvider {
	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return displayNameOrDefault(aFileItem, aSelectedPath);
	}

	public static String displayNameOrDefault(FileItemBase<?> aFileItem, String aSelectedPath) {
		// aFileItem must not be null, because getDisplayName is called before any check.
		String lDisplayName = aFileItem.getDisplayName();
		return (lDisplayName != null && !"".equals(lDisplayName.trim())) ? lDisplayName : FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		// Items that are not a RestoreFile get no icon at all, rather than the default one.
		return ((aFileItem instanceof RestoreFile)) ? restoreFileIcon((RestoreFile) aFileItem, aSelectedPath) : null;
	}

	public static Icon restoreFileIcon(RestoreFile aRestoreFile, String aSelectedPath) {
		Icon lIcon = LotusIcons.getIcon(aRestoreFile.getFullPath(), aRestoreFile.isDir(), LotusIcons.isFolder(aRestoreFile) || LotusIcons.isDatabase(aRestoreFile));
		if (lIcon == null) {
			lIcon = FileInfoProvider.getDefaultIcon(aRestoreFile, aSelectedPath);
		}
		return lIcon;
	}
}
