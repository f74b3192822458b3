/*
 * Chooses a node's icon from OracleIcons by its directory flag. Labels a node by its display name,
 * or by its path label when that name is blank.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;

import javax.swing.Icon;

public class GenericNodeDisplay implements NodeDisplay
{

	@Override
	public Icon getIcon(RestoreFileView<?> file, String rootDir)
	{
		return getNodeIcon(file, false);
	}

	public static Icon getNodeIcon(RestoreFileView<?> file, boolean isDbFile)
	{
		// A null file counts as not a directory.
		boolean isDir = file != null && file.isDir();
		return OracleIcons.selectIcon(isDbFile, isDir);
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		return getDisplayName(restoreFile, restoreFileRootDir);
	}

	static String getDisplayName(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		if (restoreFile == null)
			return "";

		String label = restoreFile.getDisplayName();
		// A null, empty or whitespace-only display name falls back to the path label relative to
		// the root directory.
		label = label != null && !"".equals(label.trim()) ? label : NodeDisplay.getPathLabel(restoreFile, restoreFileRootDir);
		return label;
	}
}
