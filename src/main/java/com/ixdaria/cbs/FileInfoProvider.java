/*
 * Defines the display contract for items in a restore tree: icon, date text, size text and display
 * name. Each default method calls a static helper with the same purpose. Implementations can
 * therefore override one part and still call the shared logic for the others. The name and
 * relative-path helpers turn a full path into text relative to the path the user selected.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.SizeFormatUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public interface FileInfoProvider {
	default Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getDefaultIcon(aFileItem, aSelectedPath);
	}

	static Icon getDefaultIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		// Folders get a directory icon when a path is selected and a root icon when the selected
		// path is null or empty. aFileItem must not be null.
		if (aFileItem.isDir()) {
			if (aSelectedPath != null && !aSelectedPath.equals("")) {
				return FileIconCache.getDirectoryIconForPath(aFileItem.getFullPath());
			} else {
				return FileIconCache.getRootIconForPath(aFileItem.getFullPath());
			}
		} else {
			return FileIconCache.getFileIconForPath(aFileItem.getFullPath());
		}
	}

	default String getDateText(FileItemBase<?> aFileItem, String aSelectedPath, Locale aLocale) {
		return formatDate(aFileItem, aSelectedPath, aLocale);
	}

	static String formatDate(FileItemBase<?> aFileItem, String aSelectedPath, Locale aLocale) {
		String lText = "";
		// Returns "" for null items, folders, non-RestoreFile items and a missing date.
		// aSelectedPath and aLocale are passed to DateUtil.format unchanged.
		if (aFileItem != null && !aFileItem.isDir()) {
			if (aFileItem instanceof RestoreFile) {
				Date lDate = ((RestoreFile) aFileItem).getDateLastModified();
				if (lDate != null) {
					lText = DateUtil.format(lDate, aSelectedPath, aLocale);
				}
			}
		}
		return lText;
	}

	default String getSizeText(FileItemBase<?> aFileItem) {
		return formatSize(aFileItem);
	}

	static String formatSize(FileItemBase<?> aFileItem) {
		String lText = "";
		if (aFileItem != null && !aFileItem.isDir()) {
			try {
				// A SimpleRestoreFile is matched first and uses its long actual size. A
				// RestoreFile uses its original size when isIFDv3 is true and its actual size
				// otherwise. Any exception yields "-".
				if (aFileItem instanceof SimpleRestoreFile) {
					lText = SizeFormatUtil.formatSize(((SimpleRestoreFile) aFileItem).getActualOrgFileSizeLong());
				} else if (aFileItem instanceof RestoreFile) {
					lText = SizeFormatUtil.formatSize(((RestoreFile) aFileItem).isIFDv3() ? ((RestoreFile) aFileItem).getOriginalFileSize() : ((RestoreFile) aFileItem).getActualOrgFileSizeLong());
				}
			} catch (Exception e) {
				lText = "-";
			}
		}
		return lText;
	}

	default String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return resolveDisplayName(aFileItem, aSelectedPath);
	}

	/**
	 * Returns the display name, or else the full path relative to the selected path
	 */
	static String resolveDisplayName(FileItemBase<?> aFileItem, String aSelectedPath) {
		String lDisplayName;
		String lDisplayPath = aFileItem.getDisplayName();
		if (lDisplayPath != null && !lDisplayPath.isEmpty()) {
			lDisplayName = lDisplayPath;
		} else {
			// For example, an empty display name with full path "/a/b" and selected path "/a/b"
			// gives a relative path of "", so "/a/b" is shown.
			String lRelativePath = relativePath(aFileItem.getFullPath(), aSelectedPath);
			lDisplayName = "".equals(lRelativePath) ? aFileItem.getFullPath() : lRelativePath;
		}
		return lDisplayName;
	}

	/**
	 * Derives the relative path of a full path with respect to the selected path
	 * 
	 * @param aFullPath
	 *            of a file/folder
	 * @param aSelectedPath
	 *            given by the user
	 * @return the relative path of aFullPath to aSelectedPath
	 */
	static String relativePath(String aFullPath, String aSelectedPath) {
		if (aFullPath == null || "".equals(aFullPath) || aFullPath.equals(aSelectedPath)) {
			return "";
		}
		String lDisplayName = "";
		// With no selected path nothing is kept, so the result is "" and resolveDisplayName falls
		// back to the full path.
		if (aSelectedPath != null && !"".equals(aSelectedPath)) {
			if (!aFullPath.startsWith(aSelectedPath)) {
				// A path outside the selection, such as "/x/y" under "/a", is returned whole.
				return aFullPath;
			}
			lDisplayName = aFullPath.substring(aSelectedPath.length());
		}
		// Strips one leading separator: "C:\data\a.txt" under "C:\data" gives "\a.txt" and then
		// "a.txt". A lone separator gives "".
		if (lDisplayName.startsWith("\\") || lDisplayName.startsWith("/")) {
			if (lDisplayName.length() <= 1) {
				return "";
			}
			lDisplayName = lDisplayName.substring(1);
		}
		return lDisplayName;
	}

}
