package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatUtil;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

/**
 * Supplies icon, date, size and display text for backup entries. Every method has a default, so an
 * implementation overrides only what differs.
 */
public interface FileInfoProvider
{
	default public Icon getIcon(FileItemBase aValue, String aBasePath) {
		return getDefaultIcon(aValue, aBasePath);
	}

	public static Icon getDefaultIcon(FileItemBase aFile, String aBasePath)
	{
		// aFile must not be null. A directory with no base path gets the folder icon; one under a
		// base path gets the sub-folder icon.
		if (aFile.isDir()) {
			return (aBasePath == null) || (aBasePath.equals("")) ? FileIcons.getFolderIcon(aFile.getFullPath()) : FileIcons.getSubFolderIcon(aFile.getFullPath());
		}
		else {
			return FileIcons.getFileIcon(aFile.getFullPath());
		}
	}

	default public String getDateText(FileItemBase aValue, String aFormat, Locale aLocale) {
		return formatDate(aValue, aFormat, aLocale);
	}

	public static String formatDate(FileItemBase aFile, String aFormat, Locale aLocale)
	{
		// Directories and null entries show no date. Non-RestoreFile entries and entries without a
		// date also give an empty string.
		if (aFile == null || aFile.isDir()) {
			return "";
		}

		if (aFile instanceof RestoreFile) {
			Date lDate = ((RestoreFile) aFile).getDateLastModified();
			if (lDate != null) {
				return DateUtil.format(lDate, aFormat, aLocale);
			}
		}

		return "";
	}

	default public String getSizeText(FileItemBase aValue) {
		return formatSize(aValue);
	}

	public static String formatSize(FileItemBase aFile)
	{
		if (aFile == null || aFile.isDir())
			return "";

		if (aFile instanceof RestoreFile) {
			try {
				// IFDv3 entries take their size from getOriginalFileSize, all others from
				// getActualOrgFileSizeLong. Any exception shows "-" instead of failing the row.
				return SizeFormatUtil.formatSize(((RestoreFile) aFile).isIFDv3()
						? ((RestoreFile) aFile).getOriginalFileSize()
						: ((RestoreFile) aFile).getActualOrgFileSizeLong());
			}
			catch (Exception e) {
				return "-";
			}
		}

		return "";
	}

	default public String getDisplayText(FileItemBase aValue, String aBasePath) {
		return getLabel(aValue, aBasePath);
	}

	/**
	 * Returns the display name of the file. If it is empty, the path relative to the base path is returned, or the full path if the relative
	 * path is empty.
	 * 
	 * @param aFile
	 *        the backup file
	 * @param aBasePath
	 *        the basepath part to be removed (if applicable)
	 * @return the label of the file
	 * @see #getRelativePath(String, String)
	 */
	public static String getLabel(FileItemBase aFile, String aBasePath)
	{
		// aFile must not be null. An empty display name falls back to the relative path and then
		// to the full path, so a path equal to the base path is shown in full.
		String lName = aFile.getDisplayName();
		if (lName == null || lName.isEmpty()) {
			lName = getRelativePath(aFile.getFullPath(), aBasePath);
			if ("".equals(lName)) {
				lName = aFile.getFullPath();
			}
		}
		return lName;
	}

	/**
	 * Relative path without mangling. It removes just the basepath and leading "\" or "/" of rel path, if it starts with either of these chars.
	 * 
	 * @param aPath
	 *        full path of backup file
	 * @param aBasePath
	 *        the basepath to be stripped
	 * @return the relative path; the original path if it does not start with the basepath; an empty string if the path is empty, equals the
	 *         basepath or no basepath is given
	 */
	public static String getRelativePath(String aPath, String aBasePath)
	{
		if (aPath == null || "".equals(aPath) || aPath.equals(aBasePath)) // return empty str if path = basePath
			return "";

		String lRelPath = "";

		if (aBasePath != null && !"".equals(aBasePath)) {
			if (aPath.startsWith(aBasePath)) {
				lRelPath = aPath.substring(aBasePath.length());
			}
			else {
				return aPath;
			}
		}

		// Only one leading separator is removed: "C:\data\x" with base "C:\data" gives "x", and a
		// lone "\" suffix gives "".
		if (lRelPath.startsWith("\\") || lRelPath.startsWith("/")) {
			// return empty str if relpath (=suffix) contains single separator char for that path
			lRelPath = lRelPath.length() <= 1 ? "" : lRelPath.substring(1);
		}

		return lRelPath;
	}
}
