/*
 * Supplies the icon, name and size text for mail, Teams message and OneDrive items in an Office
 * 365 restore tree. getIcon routes through getLabelIcon, so a subclass that overrides getLabelIcon
 * changes both. The static helpers can be called without an instance. Name and size rules apply
 * only to RestoreFile items, and other items get empty text.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import javax.swing.Icon;

public class MailDisplayInfo implements FileInfoProvider {
	public CachedIcon getLabelIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return MailDisplayInfo.getTypeIcon(aFileItem);
	}

	public static CachedIcon getTypeIcon(FileItemBase<?> aFileItem) {
		// The tests run in this order, so a OneDrive file is matched by its name before the Teams
		// message check is reached.
		if (aFileItem != null && !aFileItem.isDir() && Office365BackupMgr.isUserOneDriveItemPath(aFileItem.getFullPath())) {
			return FileIconCache.getFileIconForPath(aFileItem.getName());
		} else {
			// A null item falls through with an empty type and is treated as a folder below.
			String lExtType = aFileItem != null ? aFileItem.getExtType() : "";
			if (aFileItem instanceof RestoreFile && ((RestoreFile) aFileItem).isTeamsMessageFile()) {
				return FileIconCache.getFileIconForPath(aFileItem.getDisplayName());
			} else {
				boolean lIsDir = (aFileItem != null) ? aFileItem.isDir() : true;
				return Office365Icons.getIcon(lIsDir, ExchangeAppManager.getIconType(lExtType), lExtType);
			}
		}
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getMailSubject(aFileItem);
	}

	public static String getMailSubject(FileItemBase<?> aFileItem) {
		String lMailSubject = "";
		if (aFileItem != null && aFileItem instanceof RestoreFile) {
			if (((RestoreFile) aFileItem).isTeamsMessageFile()) {
				return aFileItem.getDisplayName();
			}

			// Files use the stored mail subject and folders use their display name, and an empty
			// result from either falls back to getName. A Teams message returns earlier with its
			// display name, even when that name is empty.
			if (((RestoreFile) aFileItem).isFile()) {
				lMailSubject = ((RestoreFile) aFileItem).getExMailSubject();
			} else {
				lMailSubject = aFileItem.getDisplayName();
			}

			if (lMailSubject == null || lMailSubject.isEmpty()) {
				lMailSubject = aFileItem.getName();
			}
		}
		return lMailSubject;
	}

	@Override
	public String getSizeText(FileItemBase<?> aFileItem) {
		String lText = "";
		if (aFileItem != null && !aFileItem.isDir() && aFileItem instanceof RestoreFile) {
			// Only non-folder RestoreFile items get text, taken from getOriginalFileSize with "B"
			// appended.
			lText = SizeUtil.formatSize(((RestoreFile) aFileItem).getOriginalFileSize(), 0) + "B";
		}
		return lText;
	}

	@Override
	public Icon getIcon(FileItemBase aFileItem, String aSelectedPath) {
		return getLabelIcon(aFileItem, aSelectedPath);
	}

}
