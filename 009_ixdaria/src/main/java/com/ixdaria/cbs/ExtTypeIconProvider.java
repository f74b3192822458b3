package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.TypeIconUtil;

import javax.swing.Icon;

/**
 * Resolves icons from the extension type against the base path fixed at construction.
 */
public class ExtTypeIconProvider
	implements FileInfoProvider
{
	private final String basePath;

	public ExtTypeIconProvider(String aBasePath) {
		basePath = aBasePath;
	}

	@Override
	public Icon getIcon(FileItemBase aValue, String aBasePath) {
		// The aBasePath argument is ignored; the basePath given to the constructor is always used.
		return getExtTypeIcon(aValue, basePath);
	}

	public static Icon getExtTypeIcon(FileItemBase aFile, String aBasePath)
	{
		if (aFile != null)
		{
			// Determine the extension type
			String lType = aFile.getExtType();
			// An entry with no extension type gets null rather than a default icon, so callers
			// must handle a missing icon.
			if (lType != null) {
				// Get the icon for the determined type
				return TypeIconUtil.getIcon(lType, aBasePath, aFile.getFullPath());
			}
		}

		// No icon found, return null
		return null;
	}

	@Override
	public String getDisplayText(FileItemBase aFile, String aBasePath) {
		return getEntryName(aFile);
	}

	/**
	 * Returns the entry name of the specified backup file.
	 * 
	 * <p>This method returns the entry name of the specified backup file based on its type. If the type is "VM_TYPE", it returns the display name
	 * of the file, or the email ID if the display name is empty. For other types, it returns the name of the file. If the file is null or not a
	 * RestoreFile, or has no type, it returns an empty string.</p>
	 *
	 * @param aFile The backup file.
	 * 
	 * @return The entry name of the backup file.
	 */
	public static String getEntryName(FileItemBase aFile)
	{
		// Stays empty for null, non-RestoreFile or untyped entries, so those cases never produce
		// null.
		String lEntryName = "";

		// Check if the file is not null
		if (aFile != null && aFile instanceof RestoreFile)
		{
			// Get the extension type of the file
			String lEntryType = aFile.getExtType();

			// If the extension type is not null
			if (lEntryType != null)
			{
				// If the extension type is VM_TYPE
				if ("VM_TYPE".equals(lEntryType)) {
					// Get the display name or, if empty, the email ID of the file
					lEntryName = "".equals(aFile.getDisplayName()) ? ((RestoreFile) aFile).getExMailId() : aFile.getDisplayName();
				}
				// For other types
				else {
					// Get the name of the file
					lEntryName = aFile.getName();
				}
			}
		}

		// Return the entry name of the file
		return lEntryName;
	}

}
