/*
 * Supplies the computer icon only for nodes whose extension type is "MSSVR08_NODE_MACHINE". Labels
 * come from the inherited defaults.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;

import javax.swing.Icon;

public class MssqlNodeDisplay implements NodeDisplay
{

	@Override
	public Icon getIcon(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		return getMssqlIcon(restoreFile);
	}

	public static Icon getMssqlIcon(RestoreFileView<?> restoreFile)
	{
		if (restoreFile == null)
			return null;

		String extType = restoreFile.getExtType();

		if (extType != null)
		{
			if ("MSSVR08_NODE_MACHINE".equals(extType))
			{
				return FileIcons.computerIcon;
			}
		}

		// A null file, a null extension type and every other type all get a null icon.
		return null;
	}

}
