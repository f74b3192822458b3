/*
 * Marks SQL script files in the restore tree with a database icon and shows their labels without
 * the ".sql" suffix. Other files get the interface's default icon and label. A file counts as SQL
 * when its type is not "T", its object type is 2 or 19, and its full path ends in ".sql".
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SqlFileIconProvider implements FileIconProvider
{

	/**
	 * The icon is loaded from the classpath once, when the class initializes.
	 */
	public final static Icon dbIcon = new ImageIcon(SqlFileIconProvider.class.getResource("/images/system/node_ex_db.gif"));

	public static Icon getSqlIcon(RestoreFile file, String prefixPath)
	{
		boolean isSql = (file != null && isSqlFile(file.getType(), file.getFileSystemObjectType(), file.getFullPath()));
		return getIconOrDefault(file, prefixPath, isSql);
	}

	public static Icon getIconOrDefault(AbstractFile<?> file, String prefixPath, boolean isSql)
	{
		return isSql ? dbIcon : FileIconProvider.getDefaultIcon(file, prefixPath);
	}

	@Override
	public String getLabel(AbstractFile<?> file, String prefixPath)
	{
		return getSqlLabel(file, prefixPath);
	}

	/**
	 * The default label is computed first and then only trimmed, so "backup.sql" becomes "backup".
	 */
	public static String getSqlLabel(AbstractFile<?> file, String prefixPath)
	{
		String fileName = FileIconProvider.getDefaultLabel(file, prefixPath);
		if (file instanceof RestoreFile)
		{
			RestoreFile rfile = (RestoreFile)file;
			if (isSqlFile(file.getType(), rfile.getFileSystemObjectType(), file.getFullPath()))
			{
				fileName = stripSqlExtension(fileName);
			}
		}
		return fileName;
	}

	/**
	 * The suffix check is case-sensitive, so a path ending in ".SQL" does not match.
	 */
	public static boolean isSqlFile(String fileType, byte fileSystemObjectType, String fullPath)
	{
		return ((!"T".equals(fileType) && fileSystemObjectType == (byte)2) || (!"T".equals(fileType) && fileSystemObjectType == (byte)19) )
				&& fullPath != null
				&& fullPath.endsWith(".sql");
	}

	public static String stripSqlExtension(String s)
	{
		// Only a trailing ".sql" is removed. Null passes through unchanged.
		return (s != null && s.endsWith(".sql")) ? s.substring(0, s.length() - ".sql".length()) : s;
	}
}
