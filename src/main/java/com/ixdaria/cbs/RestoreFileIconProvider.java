package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MssqlBackupManager;
import com.ixdaria.afc.microsoft.MssqlIcons;

import javax.swing.Icon;

/**
 * Picks an icon for restore entries in this order: a mail icon, then a type icon for directories,
 * then the default file or folder icon.
 */
public class RestoreFileIconProvider
	implements FileInfoProvider
{
	@Override
	public Icon getIcon(FileItemBase aFile, String aBasePath) {
		return getRestoreFileIcon(aFile, aBasePath);
	}

	public static Icon getRestoreFileIcon(FileItemBase aFile, String aBasePath)
	{
		if (aFile == null || !(aFile instanceof RestoreFile))
			return FileInfoProvider.getDefaultIcon(aFile, aBasePath);

		Icon lIcon = null;

		// A non-null mail icon wins over every other rule, for directories as well as files.
		lIcon = MssqlIcons.getFileIcon(((RestoreFile) aFile).getExMailFrom(), getBaseName(aFile)); // ExchangeIconUtil/ExchangeConstants delimiters (in no file) -> MssqlIcons getFileIcon/getTypeIcon, MssqlBackupManager NAME_SEPARATOR/ALT_NAME_SEPARATOR, as the built twin MessageDisplayInfo
		if (lIcon != null)
			return lIcon;

		String lExType = aFile.getExtType();
		// Only directories get a type icon from their extension type; files with an extension type
		// still get the default icon.
		if (aFile.isDir()) {
			lIcon = MssqlIcons.getTypeIcon(lExType);
		}
		return lIcon != null ? lIcon : FileInfoProvider.getDefaultIcon(aFile, aBasePath);
	}

	@Override
	public String getDisplayName4(FileItemBase aFile, String aBasePath) { // getDisplayText -> built FileInfoProvider.getDisplayName4 (the display-text hook; the 009 interface's getDisplayText default = getLabel = built resolveDisplayName)
		return getRelativeName(aFile, aBasePath);
	}

	/**
	 * Returns the name relative to the parent RestoreFile, if there is one.
	 */
	public static String getRelativeName(FileItemBase aValue, String aBasePath) {
		// Returns the label unless the entry has a parent restore file and its base name or full
		// path extends the parent's. For example, base name "Inbox/Sub" under parent "Inbox" gives
		// "Sub".
		String lBaseName = getBaseName(aValue);

		if (lBaseName == null || "".equals(lBaseName.trim()))
			return FileInfoProvider.resolveDisplayName(aValue, aBasePath);

		if (aValue.getParentRestoreFile() == null) {
			// if parent in restore list is null, no need to mangle names
			return FileInfoProvider.resolveDisplayName(aValue, aBasePath);
		}

		String lParentName = aValue.getParentRestoreFile().getDisplayName();
		// The length check guarantees a character after the parent prefix. The +1 skips that one
		// character without checking that it is a separator.
		if (lParentName != null && lBaseName.length() > lParentName.length() && lBaseName.startsWith(lParentName)) {
			return lBaseName.substring(lParentName.length() + 1);
		}
		else {
			// This second attempt compares full paths, so "/a/b/c" under parent "/a/b" gives "c".
			lParentName = aValue.getParentRestoreFile().getFullPath();
			String lFullPath = aValue.getFullPath();
			if (lFullPath.length() > lParentName.length() && lFullPath.startsWith(lParentName)) {
				return lFullPath.substring(lParentName.length() + 1);
			}
		}

		return FileInfoProvider.resolveDisplayName(aValue, aBasePath);
	}

	/**
	 * Get the base name of a RestoreFile.
	 * <p>
	 * If the display name is set, it is cut at its last delimiter (if any). Otherwise the path relative to the parent
	 * RestoreFile is returned.
	 * </p>
	 * 
	 * @param aFile the RestoreFile from which to extract the base name
	 * @return the base name of the RestoreFile, or null if the input is not a RestoreFile, or an empty string if there is no base name
	 */
	public static String getBaseName(FileItemBase aFile)
	{
		// Check if aFile is not null and is an instance of RestoreFile
		if (aFile != null && aFile instanceof RestoreFile)
		{
			// Get the display name of the RestoreFile
			String lName = aFile.getDisplayName();
			// If display name is valid, return the part before the last delimiter (if any)
			if (lName != null && !"".equals(lName)) {
				// ALT_NAME_DELIMITER is only tried when the name contains no NAME_DELIMITER at
				// all.
				int lLastSlashIndex = lName.lastIndexOf(MssqlBackupManager.NAME_SEPARATOR);
				if (lLastSlashIndex != -1)
					return lName.substring(0, lLastSlashIndex);
				lLastSlashIndex = lName.lastIndexOf(MssqlBackupManager.ALT_NAME_SEPARATOR);
				if (lLastSlashIndex != -1)
					return lName.substring(0, lLastSlashIndex);
				return lName;
			}

			// Get the parent RestoreFile of aFile
			RestoreFile lParent = (RestoreFile) aFile.getParentRestoreFile();

			// Get the full path of the parent RestoreFile if it exists
			String lParentPath = lParent != null ? lParent.getFullPath() : null;

			// Get the full path of aFile
			String lFullPath = aFile.getFullPath();

			// Get the relative path of aFile with respect to its parent RestoreFile
			return FileInfoProvider.relativePath(lFullPath, lParentPath);
		}
		else {
			// If aFile is not a valid RestoreFile, return null
			return null;
		}
	}

}
