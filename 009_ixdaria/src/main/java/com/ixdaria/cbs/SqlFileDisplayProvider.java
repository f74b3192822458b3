/*
 * Marks SQL files. An item counts as SQL when its type is not "T", its file system object type is
 * 2 or 19, and its path ends with ".sql". Such files get sqlIcon and have ".sql" stripped from
 * their label; others get the default icon and an unchanged label. getIcon is not overridden, so
 * instances use the interface default.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SqlFileDisplayProvider
	implements FileInfoProvider
{
	public static final Icon sqlIcon = new ImageIcon(SqlFileDisplayProvider.class.getResource("/images/system/node_ex_db.gif"));

	public static Icon getFileIcon(RestoreFile aFile, String aBasePath) {
		// A null file skips isSqlFile and is passed to getIconFor with false.
		return getIconFor(aFile, aBasePath, aFile != null && isSqlFile(aFile.getType(), aFile.getFileSystemObjectType(), aFile.getFullPath()));
	}

	public static Icon getIconFor(FileItemBase aFile, String aBasePath, boolean aSqlSupported) {
		return aSqlSupported ? sqlIcon : FileInfoProvider.getDefaultIcon(aFile, aBasePath);
	}

	@Override
	public String getDisplayText(FileItemBase aFile, String aBasePath) {
		return getSqlDisplayName(aFile, aBasePath);
	}

	public static String getSqlDisplayName(FileItemBase aFile, String aBasePath)
	{
		String lLabel = FileInfoProvider.getLabel(aFile, aBasePath);
		// The label is computed first, and the extension is stripped only from that result.
		return (aFile instanceof RestoreFile
				&& isSqlFile(aFile.getType(), ((RestoreFile) aFile).getFileSystemObjectType(), aFile.getFullPath()))
						? stripSqlExtension(lLabel)
						: lLabel;
	}

	public static boolean isSqlFile(String aType, byte aFileSystemObjectType, String aFullPath)
	{
		// For example, type "F", object type 19 and path "db\\a.sql" give true. Type "T" gives
		// false whatever the other values are.
		boolean isSqlFileStored = (!"T".equals(aType) && aFileSystemObjectType == 2) ||
				(!"T".equals(aType) && aFileSystemObjectType == 19);

		return (isSqlFileStored && aFullPath != null && aFullPath.endsWith(".sql"));
	}

	public static String stripSqlExtension(String aName) {
		// "backup.sql" becomes "backup". "x.SQL" is unchanged because endsWith is case-sensitive.
		return aName != null && aName.endsWith(".sql") ? aName.substring(0, aName.length() - ".sql".length()) : aName;
	}

}
