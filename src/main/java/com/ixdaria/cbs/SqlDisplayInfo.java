/*
 * Shows SQL database dumps in a restore tree. An item counts as a database when its type is not
 * "T", its object type is 2 or 19 and its path ends in ".sql". Such items get the database icon
 * and lose the ".sql" suffix from their name, and all others use the provider defaults.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SqlDisplayInfo implements FileInfoProvider {
	/**
	 * Loaded from the classpath once, when the class is initialised.
	 */
	final public static Icon dbIcon = new ImageIcon(SqlDisplayInfo.class.getResource("/images/system/node_ex_db.gif"));

	public static Icon getDatabaseIcon(RestoreFile aRestoreFile, String aSelectedPath) {
		// A null restore file is not treated as a database, so the default icon is chosen.
		return chooseIcon(aRestoreFile, aSelectedPath, aRestoreFile != null && isSqlDatabase(aRestoreFile.getType(), aRestoreFile.getFileSystemObjectType(), aRestoreFile.getFullPath()));
	}

	public static Icon chooseIcon(FileItemBase<?> aFileItem, String aSelectedPath, boolean aIsDatabase) {
		return aIsDatabase ? dbIcon : FileInfoProvider.getDefaultIcon(aFileItem, aSelectedPath);
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getSqlDisplayName(aFileItem, aSelectedPath);
	}

	public static String getSqlDisplayName(FileItemBase<?> aFileItem, String aSelectedPath) {
		String lSqlDisplayName = FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
		if (aFileItem instanceof RestoreFile && isSqlDatabase(aFileItem.getType(), ((RestoreFile) aFileItem).getFileSystemObjectType(), aFileItem.getFullPath())) {
			lSqlDisplayName = stripSqlSuffix(lSqlDisplayName);
		}
		return lSqlDisplayName;
	}

	public static boolean isSqlDatabase(String aType, byte aFileSystemObjectType, String aFullPath) {
		return ((!"T".equals(aType) && aFileSystemObjectType == 2) || (!"T".equals(aType) && aFileSystemObjectType == 19)) && aFullPath != null && aFullPath.endsWith(".sql");
	}

	public static String stripSqlSuffix(String aStr) {
		// For example, "sales.sql" becomes "sales", while null and other names are returned
		// unchanged.
		return (aStr != null && aStr.endsWith(".sql")) ? aStr.substring(0, aStr.length() - ".sql".length()) : aStr;
	}
}
