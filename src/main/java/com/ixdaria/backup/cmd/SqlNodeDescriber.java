/*
 * Describes SQL Server backup nodes: icons are chosen by instance and database, then by node type,
 * and labels are shown relative to the parent node. getDatabaseName supplies the name that both
 * start from.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.MssqlIcons;

import javax.swing.Icon;

public class SqlNodeDescriber
implements NodeDisplay
{
	@Override
	public Icon getIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getSqlNodeIcon(node, restoreDestinationPath);
	}

	public static Icon getSqlNodeIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		if (node == null || ! (node instanceof RestoreFile))
		{
			return NodeDisplay.getDefaultIcon(node, restoreDestinationPath);
		}
		Icon icon = null;
		// The value of getExMailFrom serves as the instance name. A file icon found for the
		// instance and database wins over any type icon.
		String instanceName = ((RestoreFile)node).getExMailFrom();
		String databaseName = SqlNodeDescriber.getDatabaseName(node);
		Icon dbFileIcon = MssqlIcons.getFileIcon(instanceName, databaseName);
		if (dbFileIcon != null)
		{
			return dbFileIcon;
		}

		String nodeType = node.getExtType();
		if (node.isDir())
		{
			icon = MssqlIcons.getTypeIcon(nodeType);
		}
		return icon != null ? icon :
			NodeDisplay.getDefaultIcon(node, restoreDestinationPath);
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getRelativeName(node, restoreDestinationPath);
	}

	public static String getRelativeName(RestoreFileView<?> node, String restoreDestinationPath)
	{
		String name = SqlNodeDescriber.getDatabaseName(node);
		if (name == null || "".equals(name.trim()) || node.getParentRestoreFile() == null)
		{
			return NodeDisplay.getPathLabel(node, restoreDestinationPath);
		}

		String dbName = node.getParentRestoreFile().getDisplayName();
		// The label first drops the parent's display name plus one separator character from the
		// front: with parent db1 and name db1/log, it is log. Otherwise the full path is cut
		// relative to the parent's full path, and the path label is the last fallback.
		if (dbName != null && name.length() > dbName.length() && name.startsWith(dbName))
		{
			return name.substring(dbName.length() + 1);
		}

		String basePath = node.getParentRestoreFile().getFullPath();
		String fullPath = node.getFullPath();
		if (fullPath.length() > basePath.length() && fullPath.startsWith(basePath))
		{
			return fullPath.substring(basePath.length() + 1);
		}
		return NodeDisplay.getPathLabel(node, restoreDestinationPath);
	}

	public static String getDatabaseName(RestoreFileView<?> node)
	{
		if (node == null || ! (node instanceof RestoreFile))
		{
			return null;
		}
		String name = node.getDisplayName();
		// Without a display name, the full path is stripped of the parent's path; a missing parent
		// passes null as the base.
		if (name == null || "".equals(name))
		{
			RestoreFileView<?> parent = node.getParentRestoreFile();
			String basePath = parent != null ? parent.getFullPath() : null;
			return NodeDisplay.stripBasePath(node.getFullPath(), basePath);
		}

		// strip the trailing suffix from the serialized name
		int i = name.lastIndexOf(MSSQLBackupManager.NAME_SUFFIX_DELIMITER);
		if (i != -1)
		{
			return name.substring(0, i);
		}
		// The alternate delimiter is tried only when the primary one is absent, and each cut is
		// made at the last occurrence.
		i = name.lastIndexOf(MSSQLBackupManager.ALT_NAME_SUFFIX_DELIMITER);
		if (i != -1)
		{
			return name.substring(0, i);
		}
		return name;
	}
}
