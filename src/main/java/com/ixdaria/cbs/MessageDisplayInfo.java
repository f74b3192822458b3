/*
 * Chooses icons and names for message and contact items, using MssqlIcons and the separators from
 * MssqlBackupManager. The base name is the display name cut at its last separator, and it drives
 * both outputs. It is the lookup key for a contact icon and the text that getRelativeName trims
 * against the parent. When no rule applies, the FileInfoProvider defaults are used.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MssqlBackupManager;
import com.ixdaria.afc.microsoft.MssqlIcons;

import javax.swing.Icon;

public class MessageDisplayInfo implements FileInfoProvider {
	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getContactIcon(aFileItem, aSelectedPath);
	}

	public static Icon getContactIcon(FileItemBase<?> aFileItem, String aSelectedPath) {

		if (aFileItem == null || !(aFileItem instanceof RestoreFile)) {
			return FileInfoProvider.getDefaultIcon(aFileItem, aSelectedPath);
		}
		Icon lIcon = null;
		// A contact icon found from the sender and base name wins for files and folders alike.
		// Only folders then try a type icon.
		Icon lContactIcon = MssqlIcons.getFileIcon(((RestoreFile) aFileItem).getExMailFrom(), MessageDisplayInfo.getBaseName(aFileItem));
		if (lContactIcon != null) {
			return lContactIcon;
		}
		String lExtType = aFileItem.getExtType();
		if (aFileItem.isDir()) {
			lIcon = MssqlIcons.getTypeIcon(lExtType);
		}
		return lIcon != null ? lIcon : FileInfoProvider.getDefaultIcon(aFileItem, aSelectedPath);
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getRelativeName(aFileItem, aSelectedPath);
	}

	public static String getRelativeName(FileItemBase<?> aFileItem, String aSelectedPath) {
		String lDisplayPath = getBaseName(aFileItem);
		if (lDisplayPath != null && !"".equals(lDisplayPath.trim())) {
			if (aFileItem.getParentRestoreFile() != null) {
				// strip the parent's display name, or else the parent's path, from the front
				String lParentPath = aFileItem.getParentRestoreFile().getDisplayName();
				// Both branches need a strictly longer string that starts with the parent, and
				// they then skip one extra character for the separator. For example, base
				// "Inbox/Note" under parent "Inbox" gives "Note".
				if (lParentPath != null && lDisplayPath.length() > lParentPath.length() && lDisplayPath.startsWith(lParentPath)) {
					return lDisplayPath.substring(lParentPath.length() + 1);
				}

				lParentPath = aFileItem.getParentRestoreFile().getFullPath();
				String lFilePath = aFileItem.getFullPath();
				if (lFilePath.length() > lParentPath.length() && lFilePath.startsWith(lParentPath)) {
					return lFilePath.substring(lParentPath.length() + 1);
				}
			}
		}

		return FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

	public static String getBaseName(FileItemBase<?> aFileItem) {
		if (aFileItem == null || !(aFileItem instanceof RestoreFile)) {
			return null;
		}
		String lPath = null;
		lPath = aFileItem.getDisplayName();
		if (lPath != null && !"".equals(lPath)) {
			// cut off the trailing part after the last separator
			int lPos = lPath.lastIndexOf(MssqlBackupManager.NAME_SEPARATOR);
			if (lPos != -1) {
				return lPath.substring(0, lPos);
			}

			lPos = lPath.lastIndexOf(MssqlBackupManager.ALT_NAME_SEPARATOR);
			if (lPos != -1) {
				return lPath.substring(0, lPos);
			}
			return lPath;
		}
		// no display name, so use the path relative to the parent
		String lParentPath = null;
		FileItemBase lParentItem = aFileItem.getParentRestoreFile();
		if (lParentItem != null) {
			lParentPath = lParentItem.getFullPath();
		}

		// With no parent the path passed here is null, so relativePath returns "" and the base
		// name is empty.
		return FileInfoProvider.relativePath(aFileItem.getFullPath(), lParentPath);
	}

}
