/*
 * Files flagged as database files get a fixed database icon, and all other files get the default
 * icon. Labels of qualifying files ending in ".sql" have that extension removed.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SqlNodeDisplay implements NodeDisplay
{
	/**
	 * Loaded once from a classpath image when the class is initialised.
	 */
	public final static Icon dbIcon = new ImageIcon(SqlNodeDisplay.class.getResource("/images/system/node_ex_db.gif"));

	/**
	 * This overload does not override NodeDisplay.getIcon. Calls made through the two-argument
	 * getIcon still return the default icon.
	 */
	public Icon getIcon(RestoreFileView<?> file, String rootDir, boolean isDbFile)
	{
		return selectIcon(file, rootDir, isDbFile);
	}

	public static Icon selectIcon(RestoreFileView<?> file, String rootDir, boolean isDbFile)
	{
		return isDbFile ? dbIcon : NodeDisplay.getDefaultIcon(file, rootDir);
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		return getSqlDisplayLabel(restoreFile, restoreFileRootDir);
	}

	public static String getSqlDisplayLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		String label = NodeDisplay.getPathLabel(restoreFile, restoreFileRootDir);

		// A view that is not a RestoreFile keeps the plain path label, because the filesystem
		// object type is available only on RestoreFile.
		if (!(restoreFile instanceof RestoreFile))
			return label;

		if (isSqlFile(restoreFile.getType(), ((RestoreFile) restoreFile).getFileSystemObjectType(),
				restoreFile.getFullPath()))
		{
			label = stripSqlExtension(label);
		}

		return label;
	}

	public static boolean isSqlFile(String type, byte fsType, String fullPath)
	{
		// A file qualifies when its type is not "T", its fsType is 2 or 19, and its full path ends
		// in ".sql". For example, type "F" with fsType 19 and path "db/a.sql" qualifies, while the
		// same file with fsType 5 does not.
		boolean isSql = (!"T".equals(type) && fsType == 2)
				|| (!"T".equals(type) && fsType == 19);

		return isSql && fullPath != null && fullPath.endsWith(".sql");
	}

	/**
	 * The check is case-sensitive: "orders.sql" becomes "orders", but "orders.SQL" is left
	 * unchanged.
	 */
	public static String stripSqlExtension(String label)
	{
		// Only a trailing ".sql" is removed from the label.
		return label != null && label.endsWith(".sql") ? label.substring(0, label.length() - ".sql".length()) : label;
	}
}
